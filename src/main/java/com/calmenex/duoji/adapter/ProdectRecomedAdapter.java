/*
 * Fills product preview cards for recommended items, choosing which price, badge, country flag and
 * crossed-out original price to show. convert first resets the parts of a recycled card that the
 * later steps set conditionally. It then applies the tag type, a comparison of the initial price
 * against the tag discount, and finally the price type. Later steps overwrite earlier ones, so the
 * price type has the last word on the price text.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class ProdectRecomedAdapter extends BaseQuickAdapter<RecommendProductBean, BaseViewHolder> {

    private Context context;

    public ProdectRecomedAdapter(Context context, List<RecommendProductBean> data) {
        super(R.layout.item_product_preview, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendProductBean item) {
        //设置图片
        Glide.with(context).load("https://cdn.shop.example/photos/" + item.getPicture()).asBitmap().centerCrop().placeholder(R.mipmap.icon_product_place).into((ImageView) helper.getView(R.id.item_product_preview_iv_product_preview));
        helper.setText(R.id.item_product_preview_tv_product_name, item.getProductName());

        ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(DoubleUtils.getPrice(Double.valueOf(item.getPrice())));

        // Recycled rows may still show these from a previous item, so they are hidden or cleared
        // before the conditions below re-show them.
        helper.setVisible(R.id.iv_tag, false);
        helper.setVisible(R.id.tv_original_price, false);
        helper.setText(R.id.tv_discount, "");


        // Tag type 3 shows the global badge and loads a country flag. Any other type hides the
        // flag, which the reset above leaves untouched.
        if (item.getTagType() == 3) {
            helper.setVisible(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag, R.mipmap.icon_global_list);

            helper.setVisible(R.id.iv_country, true);
            ImageLoader.load(mContext, "https://cdn.shop.example/photos/" + item.getTagImg(), (ImageView) helper.getView(R.id.iv_country));
        } else {
            helper.setVisible(R.id.iv_country, false);
        }

        // For example, an initial price of 80 with a tag discount of 100 shows "¥" plus the
        // formatted 100 as the original price. It also switches the badge to the discount icon,
        // replacing a global icon set just above.
        if (item.getInitPrice() < item.getTagDiscount()) {
            helper.setText(R.id.tv_original_price, "¥" + DoubleUtils.getPrice(item.getTagDiscount()));
            helper.getView(R.id.tv_original_price).setVisibility(View.VISIBLE);
            helper.setVisible(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag, R.mipmap.icon_discount_list);
        }

        // Cases 2 and 3 rewrite tv_original_price with the initial price, so for those types the
        // text set by the discount check is lost. Any other price type keeps the string-parsed
        // price set first.
        switch (item.getPriceType()) {
            case 1://普通商品，默认
                ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(DoubleUtils.getPrice(item.getInitPrice()));
                break;
            case 2://秒杀商品
                ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(DoubleUtils.getPrice(item.getSecondKillPrice()));
                helper.getView(R.id.tv_original_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_original_price, " ¥" + DoubleUtils.getPrice(item.getInitPrice()));
                break;
            case 3: //正在限时折扣商品
                helper.getView(R.id.tv_original_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_original_price, " ¥" + DoubleUtils.getPrice(item.getInitPrice()));
                // With no rebate, the price stays as set earlier and tv_discount stays empty.
                if (item.getRebate() != null) {
                    helper.setText(R.id.tv_discount, item.getRebate().getRebateRatio());
                    ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(DoubleUtils.getPrice(item.getRebate().getRebatePrice()));
                }
                break;
        }
    }
}
