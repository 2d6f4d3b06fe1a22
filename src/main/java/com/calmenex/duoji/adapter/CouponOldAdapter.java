/*
 * Shows coupon entities in a plain RecyclerView adapter. Its Holder draws the status artwork,
 * amount, threshold and validity, and in edit mode lets the user toggle a checkbox on selectable
 * coupons. The host supplies the list through setData and switches modes with setIsEdit, which
 * rebinds every row so checkbox visibility follows. Each bind runs loadData, setData and
 * setListener in that order, because the later two read the entity stored by loadData. Claiming is
 * reported through itemCouponToUse, and selection changes through itemCouponSelectAdd.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.utils.DateUtil;

import java.util.List;

public class CouponOldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CouponEntity> data;
    /**
     * Read at bind time for checkbox visibility, and at click time to decide whether a row tap
     * toggles selection.
     */
    private boolean isEdit = false;//是否为可选择或者不可选择
    private boolean isExpire = false;
    /**
     * Only compared with -1: any value above it adds the received badge to status 20 coupons.
     */
    private int type = -1;//-1：普通优惠券 >-1:代表可领取优惠券

    private Context context;
    private ItemCouponListener itemCouponListener;

    public CouponOldAdapter(ItemCouponListener itemCouponListener) {
        this.itemCouponListener = itemCouponListener;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinding every row applies the new mode to checkboxes already on screen; with no list
        // yet there is nothing to redraw.
        if (data != null) {
            notifyItemRangeChanged(0, data.size());
        }
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<CouponEntity> couponGroupsBean) {
        // The list is kept by reference, so later changes to it appear only after another notify
        // call. The notify happens only for a non-null list.
        this.data = couponGroupsBean;
        if (data != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_old, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((Holder) holder).loadData(data.get(position));
        ((Holder) holder).setData(position);
        ((Holder) holder).setListener(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvToUse;
        private ImageView ivBG;
        private ImageView image_type;
        private TextView tvTitle;
        private TextView text_biaozhi;
        private TextView text_money;
        private TextView text_manjian;
        private TextView text_lingqu;//领取
        private TextView tvStartTime;
        private TextView tvEndTime;
        private CheckBox item_coupon_cb_choose;
        /**
         * The entity of the current binding; the row click listener flips its selected flag.
         */
        private CouponEntity data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvToUse = itemView.findViewById(R.id.item_coupon_tv_use_coupon);
            ivBG = itemView.findViewById(R.id.item_coupon_bg_image);
            image_type = itemView.findViewById(R.id.image_type);
            tvTitle = itemView.findViewById(R.id.item_coupon_title);
            tvStartTime = itemView.findViewById(R.id.item_coupon_start_time);
            tvEndTime = itemView.findViewById(R.id.item_coupon_end_time);

            text_biaozhi = itemView.findViewById(R.id.text_biaozhi);
            text_money = itemView.findViewById(R.id.text_money);
            text_manjian = itemView.findViewById(R.id.text_manjian);
            text_lingqu = itemView.findViewById(R.id.text_lingqu);

            item_coupon_cb_choose = itemView.findViewById(R.id.item_coupon_cb_choose);

        }

        void loadData(CouponEntity data) {
            this.data = data;
        }


        //优惠券状态10：待领取 20：未使用 30：已使用 40：已过期
        void setData(int position) {
            // Each bind resets the claim button, badge and enabled state before the switch,
            // because a recycled holder keeps whatever the previous coupon set.
            text_biaozhi.setVisibility(View.INVISIBLE);
            text_lingqu.setVisibility(View.GONE);

            image_type.setVisibility(View.GONE);
            itemView.setEnabled(true);
            text_biaozhi.setVisibility(View.VISIBLE);

            switch (data.getCodeStatus()) {

                // Status 10 shows the claim button and enables it again, undoing the disable its
                // click handler applied on an earlier binding.
                case 10:

                    ivBG.setImageResource(R.mipmap.cash_coupon_unused);
                    text_lingqu.setEnabled(true);
                    text_lingqu.setVisibility(View.VISIBLE);
                    break;

                case 20://未使用

                    ivBG.setImageResource(R.mipmap.cash_coupon_unused);
                    // A type above -1 adds the received badge to an unused coupon.
                    if (type > -1) {
                        image_type.setVisibility(View.VISIBLE);
                        image_type.setImageResource(R.mipmap.icon_yilingqu);
                    }

                    // The flag is cleared first and set again only for selectedStatus 2, so after
                    // binding it matches the checkbox.
                    data.setSelected(false);
                    //是否选择
                    if (TextUtils.isEmpty(data.getSelectedStatus())) {
                        ivBG.setImageResource(R.mipmap.cash_coupon_unused);
                        item_coupon_cb_choose.setChecked(false);

                    } else {
                        // selectedStatus must be numeric text, because a non-numeric value makes
                        // Integer.valueOf throw NumberFormatException. Values other than 0, 1 and
                        // 2 leave the checkbox untouched.
                        switch (Integer.valueOf(data.getSelectedStatus())) {
                            case 0://不能用的状态
                                // Status 0 swaps in the gray cash_coupon_unsed background and
                                // unchecks the box.
                                ivBG.setImageResource(R.mipmap.cash_coupon_unsed);
                                item_coupon_cb_choose.setChecked(false);
                                break;

                            case 1://可用，但是没有用
                                ivBG.setImageResource(R.mipmap.cash_coupon_unused);
                                item_coupon_cb_choose.setChecked(false);
                                break;

                            case 2://可用，选择使用

                                data.setSelected(true);
                                ivBG.setImageResource(R.mipmap.cash_coupon_unused);
                                item_coupon_cb_choose.setChecked(true);
                                break;
                        }

                    }
                    break;

                // Used (30) and expired (40) coupons both get the gray background and differ only
                // in the badge image.
                case 30://已使用
                    image_type.setVisibility(View.VISIBLE);
                    ivBG.setImageResource(R.mipmap.cash_coupon_unsed);
                    image_type.setImageResource(R.mipmap.has_used);

                    break;
                case 40://已过期
                    image_type.setVisibility(View.VISIBLE);
                    ivBG.setImageResource(R.mipmap.cash_coupon_unsed);
                    image_type.setImageResource(R.mipmap.yiguoqi);
                    break;
            }


            // Amount and minimum are shown by plain string concatenation, with no rounding or
            // formatting.
            text_money.setText(data.getAmount() + "");
            text_manjian.setText("满" + data.getFullAmountUse() + "可用");

            tvTitle.setText(data.getName());
            // A start time of 0 means there is no fixed period: the end date is hidden and the
            // start line shows a relative validity text built from getValidDay.
            if (data.getStartTime() != 0) {//时间段
                tvStartTime.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(data.getStartTime() + ""), "yyyy-MM-dd HH:mm", "yyyy.MM.dd") + " - ");
                tvEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(data.getEndTime() + ""), "yyyy-MM-dd HH:mm", "yyyy.MM.dd"));

            } else {
                tvEndTime.setVisibility(View.GONE);
                tvStartTime.setText("领取后" + data.getValidDay() + "天有效");
            }
            // The checkbox is drawn only in edit mode, but the switch above sets its checked state
            // in both modes.
            if (isEdit) {
                item_coupon_cb_choose.setVisibility(View.VISIBLE);
            } else {
                item_coupon_cb_choose.setVisibility(View.GONE);
            }
        }

        void setListener(CouponEntity couponsBean, int postion) {
            text_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The claim button disables itself before reporting, so repeated taps send one
                    // callback until a later status 10 bind enables it again.
                    text_lingqu.setEnabled(false);
                    itemCouponListener.itemCouponToUse(couponsBean);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Outside edit mode, row taps do nothing.
                    if (!isEdit) {
                        return;
                    }
                    itemView.setEnabled(true);
                    // Only a selectedStatus of 1 or more can toggle, and an empty value or 0 is
                    // ignored. For example, with "2" and the box checked, a tap clears selected,
                    // unchecks the box and then calls itemCouponSelectAdd.
                    if (!TextUtils.isEmpty(couponsBean.getSelectedStatus())
                            && Integer.valueOf(couponsBean.getSelectedStatus()) > 0) {//代表优惠券可用
                        // data is the same entity as couponsBean, since loadData stored it in the
                        // same bind that created this listener.
                        if (item_coupon_cb_choose.isChecked()) {
                            data.setSelected(false);
                        } else {
                            data.setSelected(true);
                        }
                        item_coupon_cb_choose.setChecked(!item_coupon_cb_choose.isChecked());
                        // Called for both selecting and deselecting, with the position captured at
                        // bind time.
                        itemCouponListener.itemCouponSelectAdd(postion);

                    }
                }

            });
        }
    }

    /**
     * Callbacks that the host implements; the shown holder code calls itemCouponToUse and
     * itemCouponSelectAdd.
     */
    public interface ItemCouponListener {

        void itemCouponSelectRemove();

        void itemCouponSelectAdd(int position);

        void itemGraySelectAdd(int position);

        void itemCouponToUse(CouponEntity coupon);
    }
}
