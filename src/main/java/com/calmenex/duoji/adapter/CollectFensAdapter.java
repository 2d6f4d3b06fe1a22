/*
 * Binds CollectFensBean users to item_choice_fens rows with a circular avatar, a nickname, a line
 * of counts and a follow tag. Taps on the tag go through BaseQuickAdapter's child-click
 * registration rather than a handler in this class.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CollectFensBean;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.utils.TokenUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CollectFensAdapter extends BaseQuickAdapter<CollectFensBean, BaseViewHolder> {

    private Context context;

    public CollectFensAdapter(Context context, List<CollectFensBean> data) {
        super(R.layout.item_choice_fens, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectFensBean item) {
        // Followed users show 取消关注, and the rest show 关注.
        if (item.isIsFollowFans()) {
            helper.setText(R.id.text_tag, "取消关注");
        } else {
            helper.setText(R.id.text_tag, "关注");
        }
        // The tag's visibility changes only when a token is stored: it is hidden on the signed-in
        // user's own row and shown on every other row. With no token, the recycled view keeps
        // whatever visibility it had.
        if (!TextUtils.isEmpty(TokenUtil.getToken())) {
            if (item.getUserId() == UserMode.getInstance().getUser().getId()) {
                helper.getView(R.id.text_tag).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.text_tag).setVisibility(View.VISIBLE);
            }
        }
        helper.setText(R.id.text_name, item.getUserNickName());
        // For example, 3 notes, 10 fans and 5 follows render as " 笔记3  粉丝10  关注5".
        helper.setText(R.id.text_desc, " 笔记" + item.getUserForumCount() +
                "  粉丝" + item.getUserFansCount() +
                "  关注" + item.getUserFollowCount());
        // The avatar is cached on disk in every form (DiskCacheStrategy.ALL) and cropped to a
        // circle. A default head is shown while it loads.
        Glide.with(context).load("https://cdn.shop.example/photos/" + item.getUserAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_default_head)
                .into((ImageView) helper.getView(R.id.ivUserHead));
        // The tag is registered for the adapter's item-child click callback.
        helper.addOnClickListener(R.id.text_tag);
    }
}
