/*
 * Binds each product of an order to a row showing its name, properties, "x"-prefixed count,
 * formatted single price and cover image. A discount badge is shown only when a rebate exists and
 * is flagged.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<OrderBean.ProductsBean, BaseViewHolder> {

    private Context context;

    public GoodsListAdapter(List<OrderBean.ProductsBean> datas, Context context) {
        super(R.layout.item_goodslist,datas);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.ProductsBean item) {
        helper.setText(R.id.item_order_create_name, item.getProductName());
        helper.setText(R.id.tv_properties, item.getProperties());
        helper.setText(R.id.tv_goodsCount, "x" + item.getCount());
        helper.setText(R.id.item_order_create_price, DoubleUtils.getPrice(item.getSingleProductPrice()));
        // The cover value is appended to a fixed base address, so it must be a relative path.
        ImageLoader.loadImage(context, "https://cdn.shop.example/photos/" + item.getCover(), (ImageView) helper.getView(R.id.item_order_create_preview));

        // Both branches set visibility, so a recycled row never keeps a badge; a null rebate
        // counts as no discount.
        if (item.getRebate()!=null&& item.getRebate().isRebate()){
            helper.setVisible(R.id.iv_discount,true);
        }else {
            helper.setVisible(R.id.iv_discount,false);
        }
    }

}
