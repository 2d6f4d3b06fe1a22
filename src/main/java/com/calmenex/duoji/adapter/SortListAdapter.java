/*
 * Binds product preview cards through BaseQuickAdapter, which calls convert for each item with a
 * recycled helper. convert loads the cover and sets the name and price, then picks at most one
 * badge. Tag type 3 gets a global badge with a country image. Otherwise a discount badge appears
 * when the price is below the tag discount and there is no spike, or a seckill badge when a spike
 * exists. Both price badges also show the tag discount as the original price.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class SortListAdapter extends BaseQuickAdapter<ProductPreviewEntity, BaseViewHolder> {
    private Context context;

    public SortListAdapter(Context context, List<ProductPreviewEntity> list) {
        super(R.layout.item_product_preview, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPreviewEntity item) {
        // The cover loads as a centre-cropped bitmap and shows a placeholder until it arrives.
        Glide.with(context)
                .load("https://cdn.shop.example/photos/" + item.getCover())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.icon_product_place)
                .into((ImageView) helper.getView(R.id.item_product_preview_iv_product_preview));
        // All badge views are hidden first because rows are recycled; without this, a card would
        // keep the badge of the product it showed before.
        helper.setVisible(R.id.iv_tag, false);
        helper.setVisible(R.id.iv_country, false);
        helper.setVisible(R.id.tv_original_price, false);
        ((TextView) helper.getView(R.id.item_product_preview_tv_product_name)).setText(item.getProductName());
        ((MoneyView) helper.getView(R.id.item_product_preview_tv_product_price)).setMoneyText(DoubleUtils.getPrice(Double.valueOf(item.getPrice())));
        // Tag type 3 shows the global badge and loads the country image from the tag image path.
        if(item.getTagType()==3) {
            helper.setVisible(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag,R.mipmap.icon_global_list);
            helper.setVisible(R.id.iv_country, true);
            helper.setVisible(R.id.iv_tag, true);
            ImageLoader.load(mContext,"https://cdn.shop.example/photos/"+item.getTagImg(),(ImageView)helper.getView(R.id.iv_country));
        }else {
            // Example: price "79" and tag discount "99" with no spike show the discount badge,
            // plus " ¥" and 99 formatted by DoubleUtils.getPrice. Both strings must parse as
            // numbers, or parseDouble throws.
            if (Double.parseDouble(item.getPrice()) < Double.parseDouble(item.getTagDiscount()) && item.getSpike()==null) {
                helper.setVisible(R.id.iv_tag, true);
                helper.setVisible(R.id.tv_original_price, true);
                helper.setImageResource(R.id.iv_tag, R.mipmap.icon_discount_list);
                helper.setText(R.id.tv_original_price, " ¥" + DoubleUtils.getPrice(Double.parseDouble(item.getTagDiscount())));
            } else if (item.getSpike() != null) {
                helper.setVisible(R.id.iv_tag, true);
                helper.setVisible(R.id.tv_original_price, true);
                helper.setImageResource(R.id.iv_tag, R.mipmap.icon_seckill_list);
                helper.setText(R.id.tv_original_price, " ¥" + DoubleUtils.getPrice(Double.parseDouble(item.getTagDiscount())));
            } else {
                // No badge applies; iv_country was already hidden above, and iv_tag and the
                // original price stay hidden as well.
                helper.setVisible(R.id.iv_country, false);
            }
        }
    }
}
