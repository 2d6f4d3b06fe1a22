/*
 * Binds follower notifications to rows with a follow button, a round avatar and the notification
 * text. The button's label, text color and background depend on whether the user is already
 * followed. The button is hidden on the logged-in user's own entry. Button taps are passed on
 * through the base adapter's child-click mechanism rather than handled here.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.utils.TokenUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MessageFensAdapter extends BaseQuickAdapter<MessageFensBean, BaseViewHolder> {

    private Context context;

    public MessageFensAdapter(Context context, List<MessageFensBean> data) {
        super(R.layout.item_message_type, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,final MessageFensBean item) {
        // Both branches set the label, text color and background, so a recycled row never keeps
        // the other state's look.
        if(item.isIsFollowFans()){
            helper.setText(R.id.item_include_single_product_history_tv_find,"已关注");
            ((TextView) helper.getView(R.id.item_include_single_product_history_tv_find)).setTextColor(context.getResources().getColor(R.color.gray_text));
            helper.getView(R.id.item_include_single_product_history_tv_find).setBackgroundResource(R.drawable.order_status_shape);
        }else{
            helper.setText(R.id.item_include_single_product_history_tv_find,"关注");
            ((TextView) helper.getView(R.id.item_include_single_product_history_tv_find)).setTextColor(context.getResources().getColor(R.color.red_main));
            helper.getView(R.id.item_include_single_product_history_tv_find).setBackgroundResource(R.drawable.shape_product_history);
        }
        // hide the follow button on the logged-in user's own entry
        if (!TextUtils.isEmpty(TokenUtil.getToken())) {
            if (item.getUserId() == UserMode.getInstance().getUser().getId()) {
                helper.getView(R.id.item_include_single_product_history_tv_find).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.item_include_single_product_history_tv_find).setVisibility(View.VISIBLE);
            }
        }
        // The avatar path is appended to the fixed photo base URL, cropped to a circle and fully
        // cached on disk.
        Glide.with(context)
                .load("https://cdn.shop.example/photos/"+item.getUserAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_default_head)
                .into((ImageView) helper.getView(R.id.ivUserHead));
        helper.setText(R.id.text_desc,item.getContent());
        // The host's child-click listener receives follow-button taps along with the row position.
        helper.addOnClickListener(R.id.item_include_single_product_history_tv_find);
    }


}
