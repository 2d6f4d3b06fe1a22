/*
 * Binds each rush-buy tile with the product name, the cover loaded through ImageLoader with a
 * placeholder, an old-price line built from the tag discount with a ¥ prefix, and the kill price
 * in a MoneyView.
 */
package com.calmenex.duoji.adapter.home;

import android.content.Context;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class SkipeAdapter extends BaseQuickAdapter<RushTimeBean.IndexRushDataBean, BaseViewHolder> {
    private static final String TAG = "SkipeAdapter";

    private Context context;
    ForegroundColorSpan foregroundColorSpan;
    BackgroundColorSpan backgroundColorSpan;


    public SkipeAdapter(Context context, List<RushTimeBean.IndexRushDataBean> datas) {
        super(R.layout.item_new_rushbuy, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RushTimeBean.IndexRushDataBean bean) {
        Log.i(TAG, "convert: "+"https://cdn.store.example/photos/"+bean.getCover());
        helper.setText(R.id.item_rushbuy_tv_price, bean.getName());
        ImageLoader.loadImageByUrl(context, "https://cdn.store.example/photos/" +bean.getCover(), (ImageView) helper.getView(R.id.item_rushbuy_iv_pre),R.mipmap.icon_home_skipe_place);
        // Both price fields arrive as text and are parsed on every bind. A non-numeric value makes
        // Double.parseDouble throw NumberFormatException and a null one throws
        // NullPointerException, so the bind fails instead of showing a blank price.
        helper.setText(R.id.text_old_price,"¥" + DoubleUtils.setPrice(Double.parseDouble(bean.getTagDiscount())));
        MoneyView moneyView = helper.getView(R.id.item_rushbuy_tv_killPrice);
        moneyView.setMoneyText(DoubleUtils.getPrice(Double.parseDouble(bean.getPrice())));

    }
}
