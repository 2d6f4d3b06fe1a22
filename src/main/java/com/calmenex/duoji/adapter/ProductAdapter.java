/*
 * Fills product preview cards with a cover image, name, view count and price, switching the layout
 * first by price type and then by tag type. The price switch decides whether the discount block
 * and the original price are visible. The tag check runs afterwards and can overwrite the original
 * price text with the tag discount. The country flag is hidden on every card.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<RecommendProductBean, BaseViewHolder> {

    private Context context;

    public ProductAdapter(Context context, List<RecommendProductBean> data) {
        super(R.layout.item_product_preview, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendProductBean item) {
        //设置图片
        ImageLoader.loadImageByUrl(context,
                "https://cdn.shop.example/photos/" + item.getPicture() + "!372x496",
                (ImageView) helper.getView(R.id.item_product_preview_iv_product_preview), R.mipmap
                        .icon_product_place);
        helper.setText(R.id.item_product_preview_tv_product_name, item.getProductName());
        // Appending "" passes text rather than an int, which setText would otherwise treat as a
        // string resource id.
        helper.setText(R.id.item_product_preview_tv_product_sold, item.getSeeCount() + "");
        helper.setVisible(R.id.iv_country, false);

        // Price types outside 1 to 3 leave ll_discount, tv_original_price and the price as the
        // recycled card last had them.
        switch (item.getPriceType()) {
            case 1://普通商品，默认
                helper.setVisible(R.id.ll_discount, false);
                helper.setVisible(R.id.tv_original_price, false);
                ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(
                        DoubleUtils.getPrice(item.getPrice()));
                break;
            case 2://秒杀商品
                helper.setVisible(R.id.ll_discount, false);
                helper.setVisible(R.id.tv_original_price, true);
                ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(
                        DoubleUtils.getPrice(item.getSecondKillPrice()));
                // The original price is the raw price value turned into text, not formatted
                // through DoubleUtils.getPrice like the current price.
                helper.setText(R.id.tv_original_price, item.getPrice() + "");
                break;
            case 3://正在限时折扣商品
                helper.setVisible(R.id.ll_discount, true);
                helper.setVisible(R.id.tv_original_price, true);
                // Case 3 calls getRebate() without a null check, so every item of this type needs
                // a rebate.
                helper.setText(R.id.tv_discount, item.getRebate().getRatio());
                ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(
                        DoubleUtils.getPrice(item.getRebate().getPrice()));
                helper.setText(R.id.tv_original_price, item.getPrice() + "");
                break;
        }

        if (item.getTagType() == 3) {
            helper.setVisible(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag, R.mipmap.icon_global_list);
        } else if (item.getTagType() == 2) {
            helper.setVisible(R.id.iv_tag, true);
            helper.setVisible(R.id.tv_original_price, true);
            helper.setImageResource(R.id.iv_tag, R.mipmap.icon_discount_list);
            helper.setText(R.id.tv_original_price, item.getTagDiscount() + "");
        } else {
            helper.setVisible(R.id.iv_tag, false);
        }

    }
}
