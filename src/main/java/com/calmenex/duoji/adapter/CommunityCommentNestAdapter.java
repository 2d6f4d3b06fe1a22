/*
 * Binds nested replies under a comment through BaseQuickAdapter, which calls convert once for each
 * reply row shown. Each row gets a name, display date, text, like state and circular avatar. Taps
 * on the reply, like and user areas are only registered here as child-click ids for the owning
 * screen's listener. A tap on the highlighted "@name", however, opens UserCommunityActivity
 * directly.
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
import com.calmenex.duoji.entity.CommunityCommentNewBean;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommunityCommentNestAdapter extends BaseQuickAdapter<CommunityCommentNewBean.ForumCommentExtBean, BaseViewHolder> {

    /**
     * Used for SimpleText, Glide and starting the profile activity, and kept for the adapter's
     * lifetime.
     */
    private Context context;

    public CommunityCommentNestAdapter(Context context, List<CommunityCommentNewBean.ForumCommentExtBean> entity) {
        super(R.layout.item_community_comment_nest, entity);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommunityCommentNewBean.ForumCommentExtBean item) {
        helper.setText(R.id.tvUserName, item.getNickName());
        helper.setText(R.id.tvCommentTime, item.getDisplayDate());
        // An at-user id above zero marks a reply aimed at someone. The "@name" part is colored and
        // made clickable, and tapping it opens the profile for item.getAtUserId().
        if (item.getAtUserId() > 0) {
            // E.g. at-user "abc" with content "hello" gives "回复: @abc hello". allStartWith matches
            // every word starting with "@", so an "@" word inside the content is also colored and
            // also opens the at-user's profile.
            String content = "回复: @" + item.getAtUserName() + " " + item.getContent();
            SimpleText simpleText = SimpleText.create(context, content)
                    .allStartWith("@")
                    .tags(item)
                    .textColor(R.color.btn_clicking)
                    .onClick(new OnTextClickListener() {
                        @Override
                        public void onClicked(CharSequence clickText, Range range, Object tag) {
                            UserCommunityActivity.start(context, item.getAtUserId());
                        }
                    });
            // linkify is applied to the TextView before the text is set so the click span can
            // receive taps.
            simpleText.linkify((TextView) helper.getView(R.id.tvCommentContent));
            helper.setText(R.id.tvCommentContent, simpleText);
        } else {
            helper.setText(R.id.tvCommentContent, item.getContent());
        }
        // Only 1 means liked: the red icon shows and the count view is disabled. Any other value
        // gives the gray icon and re-enables it, which a recycled row needs.
        if (item.getIsLike() == 1) {
            ((ImageView) helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_zan_red);
            helper.getView(R.id.text_zan_num).setEnabled(false);
        } else {
            ((ImageView) helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_zan_gray);
            helper.getView(R.id.text_zan_num).setEnabled(true);
        }

        helper.setText(R.id.text_zan_num, "" + item.getCommentLikeCount());
        helper.addOnClickListener(R.id.text_back);
        helper.addOnClickListener(R.id.linear_zan);
        helper.addOnClickListener(R.id.realtive_back_user);
        // The avatar loads with full disk caching, a circle crop and a default head shown until it
        // arrives.
        Glide.with(context).load("https://cdn.photos.example/photos/" + item.getAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_default_head)
                .into((ImageView) helper.getView(R.id.ivUserHead));

    }
}
