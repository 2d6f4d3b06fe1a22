/*
 * Renders coupon entities through BaseQuickAdapter, whose convert callback fills one recycled row
 * per coupon. Each bind first resets the text colors and the remaining-days text. A switch on the
 * status code then picks the state label, its enabled flag and red or gray artwork, and later
 * steps fill the amount, threshold, title and end date. Colors are reapplied on every bind because
 * a recycled row may still carry the gray styling of a used coupon.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.Utils;

import java.util.List;

public class CouponNewsAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    /**
     * Supplied once by the constructor and used for every color and string lookup.
     */
    private Context context;

    public CouponNewsAdapter(Context context, List<CouponEntity> list) {
        super(R.layout.item_coupon_news, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponEntity item) {

        ((TextView) baseViewHolder.getView(R.id.text_biaozhi)).setTextColor(context.getResources().getColor(R.color.black));
        ((TextView) baseViewHolder.getView(R.id.text_money)).setTextColor(context.getResources().getColor(R.color.black));
        ((TextView) baseViewHolder.getView(R.id.item_coupon_title)).setTextColor(context.getResources().getColor(R.color.black));
        ((TextView) baseViewHolder.getView(R.id.text_manjian)).setTextColor(context.getResources().getColor(R.color.black));
        ((TextView) baseViewHolder.getView(R.id.item_coupon_end_time)).setTextColor(context.getResources().getColor(R.color.gray_text));
        ((TextView) baseViewHolder.getView(R.id.item_day)).setTextColor(context.getResources().getColor(R.color.color_FF5A5A));
        // Cleared so that a row reused from a status 10 or 20 coupon loses its bracketed day count
        // when the new coupon has none or a status of 30 or 40.
        baseViewHolder.setText(R.id.item_day, "");
        //优惠券状态10：待领取 20：未使用 30：已使用 40：已过期
        switch (item.getCodeStatus()) {
            // Statuses 10 and 20 draw identically: the same label, an enabled state, red artwork,
            // and the remaining days in full-width brackets when that text is non-empty. A code
            // outside 10 to 40 changes no label or artwork.
            case 10:
                baseViewHolder.setText(R.id.text_state, R.string.coupon_not_use_txt);
                baseViewHolder.getView(R.id.text_state).setEnabled(true);
                baseViewHolder.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_red_bg);
                baseViewHolder.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_line_red);
                if (!TextUtils.isEmpty(item.getRemaindDays())) {
                    baseViewHolder.setText(R.id.item_day, "（" + item.getRemaindDays() + "）");
                }
                break;
            case 20:
                baseViewHolder.setText(R.id.text_state, R.string.coupon_not_use_txt);
                baseViewHolder.getView(R.id.text_state).setEnabled(true);
                baseViewHolder.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_red_bg);
                baseViewHolder.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_line_red);
                if (!TextUtils.isEmpty(item.getRemaindDays())) {
                    baseViewHolder.setText(R.id.item_day, "（" + item.getRemaindDays() + "）");
                }
                break;

            // Used coupons gray every text that the opening lines set to black or red, while
            // expired coupons (40) keep those colors and only swap the label and artwork.
            case 30://已使用
                ((TextView) baseViewHolder.getView(R.id.text_biaozhi)).setTextColor(context.getResources().getColor(R.color.gray_text_b3b3b3));
                ((TextView) baseViewHolder.getView(R.id.text_money)).setTextColor(context.getResources().getColor(R.color.gray_text_b3b3b3));
                ((TextView) baseViewHolder.getView(R.id.item_coupon_title)).setTextColor(context.getResources().getColor(R.color.gray_text_b3b3b3));
                ((TextView) baseViewHolder.getView(R.id.text_manjian)).setTextColor(context.getResources().getColor(R.color.gray_text_b3b3b3));
                ((TextView) baseViewHolder.getView(R.id.item_coupon_end_time)).setTextColor(context.getResources().getColor(R.color.gray_text_b3b3b3));
                ((TextView) baseViewHolder.getView(R.id.item_day)).setTextColor(context.getResources().getColor(R.color.gray_text_b3b3b3));

                baseViewHolder.setText(R.id.text_state, R.string.coupon_used_txt);
                // text_state is disabled for statuses 30 and 40 and re-enabled for 10 and 20, so a
                // recycled row always gets the flag of its current status.
                baseViewHolder.getView(R.id.text_state).setEnabled(false);
                baseViewHolder.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_gray);

                baseViewHolder.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_gray_bg);
                break;
            case 40://已过期
                baseViewHolder.setText(R.id.text_state, R.string.coupon_expired_txt);
                baseViewHolder.getView(R.id.text_state).setEnabled(false);
                baseViewHolder.getView(R.id.image_tag).setBackgroundResource(R.mipmap.icon_coupon_gray);
                baseViewHolder.getView(R.id.linear_coupon).setBackgroundResource(R.mipmap.icon_coupon_gray_bg);
                break;
        }

        //优惠券类型（10：代表满减券  20：代表折扣券）
        if ("20".equals(item.getType())) {
            // Type "20" formats the amount with Utils.floast2String, shows tv_zhe and hides
            // text_biaozhi. A type other than "20" or "10" leaves the text and visibility from the
            // row's previous binding.
            baseViewHolder.setText(R.id.text_money, Utils.floast2String(item.getAmount()));
            baseViewHolder.setVisible(R.id.tv_zhe, true);
            baseViewHolder.setVisible(R.id.text_biaozhi, false);
        } else if ("10".equals(item.getType())) {
            // The (int) cast drops the fraction, so an amount of 15.8 shows as "15".
            baseViewHolder.setText(R.id.text_money, String.valueOf((int) item.getAmount()));
            baseViewHolder.setVisible(R.id.tv_zhe, false);
            baseViewHolder.setVisible(R.id.text_biaozhi, true);
        }
        //判断最小使用金额是否大于0
        if (item.getFullAmountUse() > 0) {
            // A positive minimum is inserted as text into the full_money_use_txt format, and zero
            // or a negative value falls through to the fixed literal.
            baseViewHolder.setText(R.id.text_manjian, String.format(context.getString(R.string.full_money_use_txt), String.valueOf(item.getFullAmountUse())));
        } else {
            baseViewHolder.setText(R.id.text_manjian, "无金额门槛");
        }
        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        baseViewHolder.setText(R.id.item_coupon_title, item.getName() + "");
        // The end timestamp is made into a string and passed to DateUtil.timestampToDate.
        // DvDateUtil then reformats it from the "yyyy-MM-dd HH:mm" pattern to "yyyy.MM.dd", and
        // the coupon_maturity_txt suffix is appended.
        baseViewHolder.setText(R.id.item_coupon_end_time, DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(item.getEndTime() + ""), "yyyy-MM-dd HH:mm", "yyyy.MM.dd") + context.getString(R.string.coupon_maturity_txt));
    }
}
