/*
 * Binds each product in a home zone strip: a rounded cover image, an old price struck through and
 * shown only when the tag discount exceeds the price, and a kill price plus a title. The tag type
 * decides which tag icon appears, and type 3 also fills a country row with a name and an image.
 * Every bind first hides the country row and the tag icon, so on a recycled view only the matching
 * branch turns them back on.
 */
package com.calmenex.duoji.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.AppSpecialIconBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ZoneAdapter extends BaseQuickAdapter<AppSpecialIconBean.ProductListBean, BaseViewHolder> {

    private Context context;
    ForegroundColorSpan foregroundColorSpan;
    BackgroundColorSpan backgroundColorSpan;


    public ZoneAdapter(Context context, List<AppSpecialIconBean.ProductListBean> datas) {
        super(R.layout.item_home_index_zone, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppSpecialIconBean.ProductListBean bean) {
        helper.setVisible(R.id.ll_country, false);
        // SOURCE disk caching keeps the original download, and the same placeholder is used both
        // while loading and on error.
        Glide.with(context).load("https://cdn.store.example/photos/" +bean.getPicture()).asBitmap().placeholder(R.mipmap.icon_home_skipe_place).error(R.mipmap.icon_home_skipe_place)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into((RoundedImageView) helper.getView(R.id.item_rushbuy_iv_pre));
        // The switch fills this builder, and every branch appends only the product name, so the
        // title ends up as the plain name.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        helper.setVisible(R.id.iv_tag, false);
        // The comparison is strict. A tag discount of 59.0 against a price of 39.0 shows the old
        // price, while equal values hide it.
        if (bean.getTagDiscount() > bean.getPrice()) {
            ((TextView) helper.getView(R.id.text_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TextView) helper.getView(R.id.text_old_price)).getPaint().setAntiAlias(true);
            helper.setText(R.id.text_old_price,"¥" + DoubleUtils.setPrice(bean.getTagDiscount()));
            helper.setVisible(R.id.text_old_price, true);

        } else {
            helper.setVisible(R.id.text_old_price, false);

        }
        Log.i("setVisible", "convert: " + bean.getTagDiscount());
        // Types 2 and 3 show a tag icon and only type 3 fills the country row. Any other value
        // leaves both hidden.
        switch (bean.getTagType()) {
            case 2:
                builder.append(bean.getProductName());
                helper.setImageResource(R.id.iv_tag, R.mipmap.icon_preferential);
                helper.setVisible(R.id.iv_tag, true);
                helper.setText(R.id.item_rushbuy_tv_killPrice,"¥" + DoubleUtils.setPrice(bean.getPrice()));
                break;
            case 3:
                builder.append(bean.getProductName());
                helper.setImageResource(R.id.iv_tag, R.mipmap.icon_global_icon);

                helper.setVisible(R.id.iv_tag, true);

                helper.setText(R.id.tv_country,bean.getTagName());
                ImageLoader.loadImageByUrl(mContext,"https://cdn.store.example/photos/"+bean.getTagImg(),(ImageView)helper.getView(R.id.iv_country));
                helper.setVisible(R.id.ll_country, true);
                helper.setText(R.id.item_rushbuy_tv_killPrice,"¥" + DoubleUtils.setPrice(Double.valueOf(bean.getPrice())));
                break;
            default:
                // All three branches format the kill price the same way, with DoubleUtils.setPrice
                // behind a ¥ prefix.
                helper.setText(R.id.item_rushbuy_tv_killPrice,"¥" + DoubleUtils.setPrice(Double.valueOf(bean.getPrice())));
                builder.append(bean.getProductName());
                break;
        }
        helper.setText(R.id.item_rushbuy_tv_price, builder);
    }
}
