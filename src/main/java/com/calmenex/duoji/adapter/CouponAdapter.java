/*
 * Shows a list of coupons, each with its value, spending threshold, validity dates and a claim
 * button, and reports claim taps and selection taps to an ItemCouponListener. The list arrives
 * through setData, and setIsEdit turns on per-row checkboxes for choosing coupons and refreshes
 * all rows. Each bind runs loadData, setData and setListener on the holder in that order, because
 * the later two read the coupon that loadData stores. Selection is recorded on the CouponEntity
 * objects themselves through setSelected, both while binding and on taps.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.calmenex.duoji.utils.Utils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData is called. getItemCount then reports zero, so no row is bound from a null
     * list.
     */
    private List<CouponEntity> data;
    private ItemCouponListener itemCouponListener;
    /**
     * Shows the per-row checkboxes and enables tap-to-select. It is changed through setIsEdit,
     * which rebinds every existing row.
     */
    private boolean isEdit = false;

    /**
     * Set in onCreateViewHolder. The holder uses it for the string resource shown when a coupon
     * has no start time.
     */
    private Context context;
    private boolean isExpire = false; // 是否不可用

    /**
     * -1 by default. Any value above -1 makes code-20 coupons show the already-claimed label with
     * the button disabled. setType does not rebind rows, so the change shows only on the next
     * bind.
     */
    private int type = -1;

    public CouponAdapter(ItemCouponListener itemCouponListener) {
        this.itemCouponListener = itemCouponListener;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Only existing rows are refreshed. With no data there is nothing to notify.
        if (data != null) notifyItemRangeChanged(0, data.size());
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list by reference and rebinds everything. Passing null empties the count
     * through getItemCount but skips the notify call.
     */
    public void setData(List<CouponEntity> data) {
        this.data = data;
        if (data != null) notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder) holder;
        // The holder must receive the coupon before setData and setListener run, because both read
        // it.
        mHolder.loadData(data.get(position));
        mHolder.setData(position);
        mHolder.setListener(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }


    class Holder extends RecyclerView.ViewHolder {

        private View itemView;
        private CouponEntity data;
        private ImageView ivBG, image_type;
        private TextView tvTitle, tvStartTime, tvEndTime, tvToUse, tv_zhe, text_biaozhi;
        private TextView text_money, text_manjian, text_lingqu;
        private CheckBox item_coupon_cb_choose;
        /**
         * Captured from the freshly inflated layout before any bind. Codes 10 and 20 use it to
         * restore the original background after a recycled row showed the spent background of code
         * 30 or 40.
         */
        private Drawable defaultBg;
        /**
         * The layout's original claim-button text, restored for code 20 when type is -1 or below.
         */
        private CharSequence defaultLingqu;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvToUse = itemView.findViewById(R.id.item_coupon_tv_use_coupon);
            ivBG = itemView.findViewById(R.id.item_coupon_bg_image);
            image_type = itemView.findViewById(R.id.image_type);
            tvTitle = itemView.findViewById(R.id.item_coupon_title);
            tvStartTime = itemView.findViewById(R.id.item_coupon_start_time);
            tvEndTime = itemView.findViewById(R.id.item_coupon_end_time);

            tv_zhe = itemView.findViewById(R.id.tv_zhe);
            text_biaozhi = itemView.findViewById(R.id.text_biaozhi);
            text_money = itemView.findViewById(R.id.text_money);
            text_manjian = itemView.findViewById(R.id.text_manjian);
            text_lingqu = itemView.findViewById(R.id.text_lingqu);
            defaultBg = ivBG.getDrawable();
            defaultLingqu = text_lingqu.getText();

            item_coupon_cb_choose = itemView.findViewById(R.id.item_coupon_cb_choose);
        }

        void loadData(CouponEntity data) {
            this.data = data;
        }

        void setData(int position) {
            // Visibility and enabled state are reset first, because the holder may be reused from
            // a coupon in another state.
            text_biaozhi.setVisibility(View.INVISIBLE);
            image_type.setVisibility(View.GONE);
            itemView.setEnabled(true);

            text_biaozhi.setVisibility(View.VISIBLE);
            // Code 20 is handled for selection. Codes 30 and 40 lock the claim button and switch
            // to the spent background. Codes 10 and 20 restore the layout background, and code 10
            // unlocks the button. Other codes leave these views as they were.
            switch (data.getCodeStatus()) {
                case 20:
                    ivBG.setImageDrawable(defaultBg);
                    // With the default type -1, the button keeps the layout's label and stays
                    // enabled. A caller that sets type to 0 or more sees every code-20 coupon as
                    // claimed.
                    if (type > -1) {
                        text_lingqu.setText("已领取");
                        text_lingqu.setEnabled(false);
                    } else {
                        text_lingqu.setText(defaultLingqu);
                        text_lingqu.setEnabled(true);
                    }
                    /*默认没选中*/
                    data.setSelected(false);
                    // The entity was just cleared and is set again only for selected status "2".
                    // An empty status, "0" or "1" leaves the box unchecked. Any other number
                    // leaves the checkbox as the previous bind left it while the entity stays
                    // unselected. A non-numeric status makes Integer.valueOf throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(data.getSelectedStatus())) {
                        item_coupon_cb_choose.setChecked(false);
                    } else {
                        switch (Integer.valueOf(data.getSelectedStatus())) {
                            case 0:
                                item_coupon_cb_choose.setChecked(false);
                                break;
                            case 1:
                                item_coupon_cb_choose.setChecked(false);
                                break;
                            case 2:
                                data.setSelected(true);
                                item_coupon_cb_choose.setChecked(true);
                                break;
                        }
                    }

                    break;
                case 30:
                    text_lingqu.setText("已使用");
                    text_lingqu.setEnabled(false);
                    ivBG.setImageResource(R.mipmap.cash_coupon_unsed);
                    break;
                case 40:
                    text_lingqu.setText("已过期");
                    text_lingqu.setEnabled(false);
                    ivBG.setImageResource(R.mipmap.cash_coupon_unsed);
                    break;
                case 10:
                    ivBG.setImageDrawable(defaultBg);
                    text_lingqu.setText("领取");
                    text_lingqu.setEnabled(true);
                    break;
            }
            // Type "20" formats the amount with Utils.floast2String, shows tv_zhe and hides
            // text_biaozhi. Type "10" truncates the amount to whole units, so 9.9 shows as "9",
            // and it swaps the two marks. Any other type leaves text_money and both marks as the
            // previous bind set them.
            if ("20".equals(data.getType())) {
                text_money.setText(Utils.floast2String(data.getAmount()));
                tv_zhe.setVisibility(View.VISIBLE);
                text_biaozhi.setVisibility(View.GONE);
            } else if ("10".equals(data.getType())) {
                text_money.setText(String.valueOf((int) data.getAmount()));
                tv_zhe.setVisibility(View.GONE);
                text_biaozhi.setVisibility(View.VISIBLE);
            }
            Log.i("text_money", "setData: " + data.getAmount());
            // A threshold of 0 or below shows the no-minimum text. A positive threshold is
            // inserted into the spend-threshold text.
            if (data.getFullAmountUse() > 0) {
                text_manjian.setText("满" + data.getFullAmountUse() + "可用");
            } else {
                text_manjian.setText("无金额门槛");
            }
            tvTitle.setText(data.getName());
            // A start time of 0 hides the end date, and the start field shows the
            // coupon_not_receive string filled with getUsedTimeDays. Otherwise both timestamps go
            // through DateUtil.timestampToDate and then DvDateUtil.getTimeFromTemplate with target
            // pattern yyyy.MM.dd. The start date is followed by a dash so the two read as a range,
            // and the end field is made visible again.
            if (data.getStartTime()!=0) {
                tvStartTime.setText(DvDateUtil.getTimeFromTemplate((DateUtil.timestampToDate(data.getStartTime() + "")),
                        "yyyy-MM-dd HH:mm", "yyyy.MM.dd") + " - ");
                tvEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(DvDateUtil.getTimeFromTemplate((DateUtil.timestampToDate(data.getEndTime() + "")),
                        "yyyy-MM-dd HH:mm", "yyyy.MM.dd"));
            }else {
                tvEndTime.setVisibility(View.GONE);
                tvStartTime.setText(context.getResources().getString(R.string.coupon_not_receive,data.getUsedTimeDays()));
            }

            // Checkbox visibility follows the adapter-wide edit flag, which is read again on each
            // bind.
            if (isEdit) {
                item_coupon_cb_choose.setVisibility(View.VISIBLE);
            } else {
                item_coupon_cb_choose.setVisibility(View.GONE);
            }
        }

        /**
         * Listeners are reinstalled on every bind and capture this coupon and its bind-time
         * position.
         */
        void setListener(final CouponEntity couponsBean, final int postion) {
            text_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled before the callback, so repeated taps cannot claim
                    // twice. Only a rebind with code 10, or code 20 with type -1, enables it again.
                    text_lingqu.setEnabled(false);
                    itemCouponListener.itemCouponToUse(couponsBean);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //优惠券是选择状态
                    if (!isEdit) return;
                    itemView.setEnabled(true);
                    // Outside edit mode, taps return early and do nothing. In edit mode, only
                    // coupons whose selected status parses to more than 0 can be toggled. The
                    // entity's selected flag and the checkbox flip together, and the position goes
                    // to itemCouponSelectAdd whether the coupon was just selected or deselected.
                    // Example: status "1" with an unchecked box becomes checked and selected, and
                    // a second tap reverts both.
                    if (!TextUtils.isEmpty(couponsBean.getSelectedStatus())
                            && Integer.valueOf(couponsBean.getSelectedStatus()) > 0) {
                        if (item_coupon_cb_choose.isChecked()) {
                            data.setSelected(false);
                        } else {
                            data.setSelected(true);
                        }
                        item_coupon_cb_choose.setChecked(!item_coupon_cb_choose.isChecked());
                        itemCouponListener.itemCouponSelectAdd(postion);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the owning screen. This adapter calls itemCouponToUse with the tapped coupon
     * and itemCouponSelectAdd with a bind-time position.
     */
    public interface ItemCouponListener {

        void itemCouponSelectAdd(int pos);

        void itemCouponSelectRemove();

        void itemGraySelectAdd(int pos);

        void itemCouponToUse(CouponEntity couponEntity);
    }
}
