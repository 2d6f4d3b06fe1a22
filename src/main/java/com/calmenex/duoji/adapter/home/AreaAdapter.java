/*
 * Binds each product row of an area list. The row's price type decides which of the second-kill
 * badge, struck old price and discount label are shown, and which price fills the money view.
 * Glide then loads the picture and the title is set. The base adapter inflates item_new_area and
 * calls convert on every bind of a recycled row, so each view this switch touches is set again
 * every time.
 */
package com.calmenex.duoji.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.AppSpecialIconBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AppSpecialIconBean.ProductListBean, BaseViewHolder> {

    /**
     * Held for the Glide.with call in convert, since the base adapter receives only the layout and
     * the list.
     */
    private Context context;


    public AreaAdapter(Context context, List<AppSpecialIconBean.ProductListBean> datas) {
        super(R.layout.item_new_area, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppSpecialIconBean.ProductListBean bean) {
        MoneyView moneyView= helper.getView(R.id.text_money);
        TextView tv_price_old = helper.getView(R.id.tv_price_old);
        // Strike-through is added to the paint flags on every bind. The old-price text is always
        // struck through, whether or not it is visible.
        tv_price_old.setPaintFlags(tv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Type 1 shows the plain price alone, type 2 the second-kill price over the old price, and
        // type 3 the rebate price with the old price and a discount label.
        switch (bean.getPriceType()){
            case 1:
                helper.setVisible(R.id.iv_second_kill,false);
                helper.setVisible(R.id.tv_discount,false);
                helper.setVisible(R.id.tv_price_old,false);
                moneyView.setMoneyText(DoubleUtils.getPrice(bean.getPrice()));
                break;
            case 2:
                helper.setVisible(R.id.iv_second_kill,true);
                helper.setVisible(R.id.tv_price_old,true);
                helper.setVisible(R.id.tv_discount,false);
                moneyView.setMoneyText(DoubleUtils.getPrice(bean.getSecondKillPrice()));
                // The old price goes through String.valueOf rather than being formatted by
                // DoubleUtils like the main price.
                helper.setText(R.id.tv_price_old, String.valueOf(bean.getPrice()));
                break;
            case 3:
                helper.setVisible(R.id.iv_second_kill,false);
                helper.setVisible(R.id.tv_price_old,true);
                helper.setVisible(R.id.tv_discount,true);
                // getRebate must be non-null for type 3 rows, because both its price and its ratio
                // are read here.
                moneyView.setMoneyText(DoubleUtils.getPrice(bean.getRebate().getPrice()));
                helper.setText(R.id.tv_price_old, String.valueOf(bean.getPrice()));
                // The ratio is split on a literal dot. "8.0" gives two parts ending in "0" and
                // shows as 8 with the 折 suffix, while "8.5" keeps its full text. A ratio with no
                // dot or with more than one dot goes to the else branch and is shown unchanged.
                String[] discountStr = bean.getRebate().getRatio().split("\\.");
                if (discountStr.length == 2) {
                    if (discountStr[1].equals("0")) {
                        helper.setText(R.id.tv_discount, bean.getRebate().getRatio().split("\\.")[0] + "折");
                    } else {
                        helper.setText(R.id.tv_discount, bean.getRebate().getRatio() + "折");
                    }
                }
                else{
                    helper.setText(R.id.tv_discount, bean.getRebate().getRatio() + "折");
                }
                break;
            default:
                break;
        }
        // The picture path is appended to the CDN prefix and loaded as a center-cropped bitmap,
        // with the placeholder shown until it arrives.
        Glide.with(context).load("https://cdn.store.example/photos/" + bean.getPicture()).asBitmap()
                .centerCrop().placeholder(R.mipmap.icon_product_place).into((ImageView) helper.getView(R.id.image_area));
        helper.setText(R.id.text_title, bean.getProductName());

    }
}
