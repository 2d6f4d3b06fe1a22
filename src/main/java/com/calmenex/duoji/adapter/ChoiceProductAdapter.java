/*
 * Binds OrderProductBean items to item_product_choice rows that show a center-cropped cover, the
 * product name, a check box mirroring the item's check flag and a formatted price.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderProductBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class ChoiceProductAdapter extends BaseQuickAdapter<OrderProductBean, BaseViewHolder> {

    private Context context;

    public ChoiceProductAdapter(Context context, List<OrderProductBean> data) {
        super(R.layout.item_product_choice, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductBean item) {
        // Glide shows a placeholder until the cover loads as a bitmap. The cover URL is a fixed
        // photo host prefix plus the cover path.
        Glide.with(context).load("https://cdn.shop.example/photos/" + item.getCover()).asBitmap().centerCrop().placeholder(R.mipmap.icon_product_place).into((ImageView) helper.getView(R.id.image_product));
        helper.setText(R.id.item_product_preview_tv_product_name, item.getProductName());
        CheckBox cb = helper.getView(R.id.fragment_browse_history_cb_choose);
        // The box is set from the bean on every bind, so a recycled row never keeps another item's
        // tick.
        cb.setChecked(item.isCheck());
        MoneyView moneyView = helper.getView(R.id.item_product_preview_tv_product_price);
        // The price goes through Double.valueOf and then DoubleUtils.getPrice before MoneyView
        // renders it.
        moneyView.setMoneyText(DoubleUtils.getPrice(Double.valueOf(item.getPrice())));
    }
}
