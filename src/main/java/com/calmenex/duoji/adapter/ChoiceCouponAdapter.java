/*
 * Binds CouponEntity items to item_coupon_choice rows for picking a coupon. Each convert call
 * clears the check box and chooses red or gray artwork from the status code. For code 20 the
 * choice also depends on the selected status. It then fills in the threshold text, the face value,
 * the remaining days, the name and the expiry date.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.Utils;

import java.util.List;

public class ChoiceCouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    private Context context;
    private boolean checkedStatus = false;

    public ChoiceCouponAdapter(Context context, List<CouponEntity> data) {
        super(R.layout.item_coupon_choice, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        CheckBox cb = helper.getView(R.id.fragment_browse_history_cb_choose);
        cb.setChecked(false);
        // Codes 10 and 20 draw red, and 30 and 40 draw gray. Any other code leaves the recycled
        // backgrounds as they were. The check box starts unchecked, and only code 20 can tick it.
        switch (item.getCodeStatus()) {
            case 10:
                helper.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_red_bg);
                helper.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_line_red);
                break;
            case 20:
                // the selected status decides the background and the check state
                if (!TextUtils.isEmpty(item.getSelectedStatus())) {
                    // A non-numeric selected status makes Integer.valueOf throw
                    // NumberFormatException. An empty or null one takes the else branch below,
                    // which draws the same as status 1.
                    switch (Integer.valueOf(item.getSelectedStatus())) {
                        // Status 0 draws gray and unchecked, and 1 draws red and unchecked. Status
                        // 2 draws red with a tick. Status 3 and any unlisted value leave the
                        // recycled backgrounds untouched.
                        case 0:
                            helper.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_gray);
                            helper.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_gray_bg);
                            cb.setChecked(false);
                            break;
                        case 1:
                            helper.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_red_bg);
                            helper.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_line_red);
                            cb.setChecked(false);
                            break;
                        case 2:
                            // Status 2 also writes the selected flag back onto the entity, so
                            // binding this row changes the model.
                            item.setSelected(true);
                            helper.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_red_bg);
                            helper.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_line_red);
                            cb.setChecked(true);
                            break;
                        case 3:
                            break;
                    }

                } else {
                    helper.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_red_bg);
                    helper.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_line_red);
                    cb.setChecked(false);
                }
                break;
            case 30:
                helper.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_gray);
                helper.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_gray_bg);
                break;
            case 40:
                helper.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_gray);
                helper.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_gray_bg);
                break;
        }
        // A positive threshold is placed between 满 and 可用. Zero or less shows 无金额门槛 instead.
        if (item.getFullAmountUse() > 0) {
            helper.setText(R.id.text_manjian, new StringBuffer().append("满").append(item.getFullAmountUse()).append("可用").toString());
        } else {
            helper.setText(R.id.text_manjian, "无金额门槛");
        }
        // For type "20", the scale is shown through Utils.floast2String with tv_zhe visible and
        // text_biaozhi hidden.
        if ("20".equals(item.getType())) {
            helper.setText(R.id.text_money, Utils.floast2String(item.getScale()));
            helper.setVisible(R.id.tv_zhe, true);
            helper.setVisible(R.id.text_biaozhi, false);
        } else {
            // Any other type uses the scale when it is nonzero and otherwise the amount, then
            // casts to int, which drops the fraction. For example, scale 0 and amount 15.8 give
            // "15".
            helper.setText(R.id.text_money, String.valueOf((int) (item.getScale() != 0 ? item.getScale() : item.getAmount())));
            helper.setVisible(R.id.tv_zhe, false);
            helper.setVisible(R.id.text_biaozhi, true);
        }

        // A null or empty remaining-days string hides the label. Any other value is shown as it
        // is.
        if (TextUtils.isEmpty(item.getRemaindDays())) {
            helper.setVisible(R.id.tv_last_days, false);
        } else {
            helper.setVisible(R.id.tv_last_days, true);
            helper.setText(R.id.tv_last_days, item.getRemaindDays());
        }
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        helper.setText(R.id.item_coupon_title, "" + item.getName());
        // The end time is made a string and passed through DateUtil.timestampToDate. DvDateUtil
        // then reads the result with the yyyy-MM-dd HH:mm pattern and writes it as yyyy.MM.dd, and
        // 到期 is appended.
        helper.setText(R.id.item_coupon_end_time, DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(item.getEndTime() + ""), "yyyy-MM-dd HH:mm", "yyyy.MM.dd") + "到期");
    }


    public boolean getCheckedStatus() {
        return checkedStatus;
    }
}
