/*
 * Renders each order detail item as a row through BaseQuickAdapter, which calls convert once per
 * bound row with that row's holder and item; convert fills in the name, property text, count, unit
 * price, cover and rebate badge.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class OrderListNestAdapter extends BaseQuickAdapter<OrderEntity.OrderDetailResponsesBean, BaseViewHolder> {

    private Context context;

    public OrderListNestAdapter(List<OrderEntity.OrderDetailResponsesBean> list, Context context) {
        super(R.layout.item_order_list_nest, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity.OrderDetailResponsesBean item) {
        helper.setText(R.id.item_order_create_name, item.getProductName());
        helper.setText(R.id.tv_properties, item.getPropertyName());
        // The count gets an x prefix, so a count of 3 reads x3.
        helper.setText(R.id.tv_goodsCount, "x" + item.getCount());
        MoneyView money = helper.getView(R.id.item_order_create_price);
        money.setMoneyText(DoubleUtils.getPrice(item.getSingleProductPrice()));
        // The cover loads from a fixed photo base URL followed by the item's cover path, and a
        // placeholder shows until it arrives.
        Glide.with(context)
                .load("https://cdn.example/photos/" + item.getCover())
                .placeholder(R.mipmap.icon_cart_place)
                .into((ImageView) helper.getView(R.id.item_order_create_preview));

        // Visibility is set in both branches so a recycled row does not keep the badge from its
        // previous item.
        if (item.getRebate() != null && item.getRebate().isRebate()) {
            helper.setVisible(R.id.iv_discount, true);
        } else {
            helper.setVisible(R.id.iv_discount, false);
        }
        Log.i("convert", "convert: " + item.toString());
    }
}
