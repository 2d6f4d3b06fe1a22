/*
 * Binds community posts into feed cards that show the first picture, author, title, text and like
 * state, plus a delete marker for selected items. ScaleImageView gets the picture's width and
 * height before the load so it can reserve its size. Like and author taps are registered as
 * BaseQuickAdapter child-click ids for the owning screen.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityFindAdapter extends BaseQuickAdapter<CommunityNewBean, BaseViewHolder>{

    private Context context;

    public CommunityFindAdapter(Context context, List<CommunityNewBean> entity) {
        super(R.layout.item_community_new, entity);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNewBean entity) {
        ScaleImageView bigImage = (ScaleImageView) helper.getView(R.id.image_big);
        // With no pictures the drawable is cleared and the view hidden, so a recycled card never
        // keeps the previous post's image.
        if (entity.getPics().size()>0){
            bigImage.setVisibility(View.VISIBLE);
            bigImage.setInitSize(entity.getPics().get(0).getWidth(),entity.getPics().get(0).getHeight());
            ImageLoader.load(context, "https://cdn.photos.example/photos/" +entity.getPics().get(0).getUrl(),bigImage);
        }else {
            bigImage.setImageDrawable(null);
            bigImage.setVisibility(View.GONE);
        }
        ImageLoader.loadImageHeader(context, "https://cdn.photos.example/photos/" +entity.getUserAvastar(),(CircleImageView) helper.getView(R.id.item_essay_user_image));

        helper.setText(R.id.item_title,entity.getTitle());
        helper.setText(R.id.item_content,entity.getContent());
        helper.setText(R.id.item_username,entity.getUserNickName());
        // A zero count shows the praise_label text instead of "0"; e.g. 4 shows "4".
        if (entity.getLikeCount()>0){
            helper.setText(R.id.text_zan_num,""+entity.getLikeCount());
        }else {
            helper.setText(R.id.text_zan_num,context.getString(R.string.praise_label));
        }
        // isSelect controls only whether the delete marker is visible.
        if (entity.isSelect()){
            helper.getView(R.id.dynamic_delte_image).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.dynamic_delte_image).setVisibility(View.GONE);
        }
        // Liked posts get the red icon and red count, others gray; both are set on every bind so
        // recycled cards match their post.
        if (entity.isIsLike()){
            ((ImageView)helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_list_community_red);
            ((TextView)helper.getView(R.id.text_zan_num)).setTextColor(context.getResources().getColor(R.color.red_main));
        }else {
            ((ImageView)helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_list_community_gray);
            ((TextView)helper.getView(R.id.text_zan_num)).setTextColor(context.getResources().getColor(R.color.gray_text));
        }

        helper.addOnClickListener(R.id.linear_zan);
        // Avatar and username register separately, so the listener receives either id for a tap on
        // the author.
        helper.addOnClickListener(R.id.item_essay_user_image);
        helper.addOnClickListener(R.id.item_username);
    }

}
