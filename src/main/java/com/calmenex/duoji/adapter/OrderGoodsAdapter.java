/*
 * Binds each ordered product into the item_order_goods layout through BaseQuickAdapter, which
 * calls convert for every row with its bean. The cover is loaded with Glide from a fixed base
 * address and shows icon_cart_place until it arrives, and a discount icon marks rebated items.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderEntity.OrderDetailResponsesBean, BaseViewHolder> {

    private Context context;

    public OrderGoodsAdapter(List<OrderEntity.OrderDetailResponsesBean> data, Context context) {
        super(R.layout.item_order_goods, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity.OrderDetailResponsesBean bean) {
        helper.setText(R.id.item_order_create_name, bean.getProductName());
        helper.setText(R.id.tv_properties, bean.getPropertyName());
        helper.setText(R.id.tv_goodsCount, "x" + bean.getCount());

        MoneyView moneyView = helper.getView(R.id.item_order_create_price);
        moneyView.setMoneyText(DoubleUtils.getPrice(bean.getSingleProductPrice()));

        Glide.with(context)
                .load("https://cdn.shop.example/photos/" + bean.getCover())
                .placeholder(R.mipmap.icon_cart_place)
                .into((ImageView) helper.getView(R.id.item_order_create_preview));

        // The icon shows only when a rebate object exists and reports isRebate, so a null rebate
        // counts as no discount; both branches set visibility because recycled rows keep the
        // previous bean's state.
        if (bean.getRebate() != null && bean.getRebate().isRebate()) {
            helper.setVisible(R.id.iv_discount, true);
        } else {
            helper.setVisible(R.id.iv_discount, false);
        }
    }
}
