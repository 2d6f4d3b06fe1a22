/*
 * Fills user search result rows through BaseQuickAdapter, which calls convert once for each bound
 * row with that row's bean. The follow badge's text, background and text colour depend on whether
 * the user is already followed. The badge is registered as a child click so the hosting screen can
 * handle follow taps. Glide loads the avatar, crops it to a circle, and shows a default head until
 * it arrives.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SerachUserBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SerachUserAdapter extends BaseQuickAdapter<SerachUserBean, BaseViewHolder> {

    private Context context;

    public SerachUserAdapter(Context context, List<SerachUserBean> list) {
        super(R.layout.item_serach_user, list);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SerachUserBean item) {
    // Both branches set text, background and colour, so a recycled row never keeps the other
    // state's styling.
    if(item.isFollow()){
        helper.setText(R.id.text_tag,"已关注");
        helper.getView(R.id.text_tag).setBackgroundResource(R.drawable.order_status_shape);
        ((TextView)helper.getView(R.id.text_tag)).setTextColor(context.getResources().getColor(R.color.gray_text));
    } else {
        ((TextView)helper.getView(R.id.text_tag)).setTextColor(context.getResources().getColor(R.color.red_main));
        helper.setText(R.id.text_tag,"关注");
        helper.getView(R.id.text_tag).setBackgroundResource(R.drawable.shape_product_history);
    } helper.setText(R.id.text_name,item.getUserNickName());

        // Joins the note, fan and follow counts with their labels. Counts of 3, 10 and 5 give "
        // 笔记3  粉丝10  关注5".
        helper.setText(R.id.text_desc," 笔记"+ item.getForumCount() + "  粉丝"  +  item .getFansCount() + "  关注"  + item.getFollowCount( ));
        // The avatar path from the bean is appended to a fixed image base address. ALL caches both
        // the source and the transformed image on disk.
        Glide.with(context).load("https://cdn.shop.example/photos/" + item.getUserAvastar()).diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(context)).placeholder(R.drawable.ic_default_head).into(((ImageView)helper.getView(R.id.ivUserHead)));


        // Registers the badge with BaseQuickAdapter's child-click mechanism, and this adapter
        // handles no clicks itself.
        helper.addOnClickListener(R.id.text_tag);
    }
}
