/*
 * Binds comment notifications to rows with a round avatar, a colored title line, the comment text
 * and its display time. Type 0 is a comment on a forum post: the title names the commenter and the
 * post title, and the reply-context area is hidden. Any other type is a reply to the user's
 * comment: the reply area shows the parent comment's content, and the body may carry a tappable
 * mention. Taps on the more-comments view are passed on through the base adapter's child-click
 * mechanism.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.MessageCommentBena;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MessageCommentAdapter extends BaseQuickAdapter<MessageCommentBena, BaseViewHolder> {

    private Context context;

    public MessageCommentAdapter(Context context, List<MessageCommentBena> data) {
        super(R.layout.item_message_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageCommentBena item) {
        // The avatar path is appended to the fixed photo base URL; the image is cropped to a
        // circle and cached on disk in all forms.
        Glide.with(context)
                .load("https://cdn.shop.example/photos/" + item.getAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_default_head)
                .into((ImageView) helper.getView(R.id.ivUserHead));
        if (item.getType() == 0) {
            String title = item.getNickName() + " 评论了 " + item.getForumTitle();
            // The nickname and the post title are each colored at their first occurrence in the
            // combined title string.
            helper.setText(R.id.tvUserName, SimpleText.create(context, title)
                            .first(item.getNickName())
                            .textColor(R.color.btn_clicking)
                            .first(item.getForumTitle())
                            .textColor(R.color.btn_clicking)
            );
            helper.setText(R.id.tvCommentContent, item.getContent());
            helper.getView(R.id.linear_ishuifu).setVisibility(View.GONE);
        } else {
            // The reply area is made visible here because type-0 rows hide it and views are
            // recycled.
            helper.getView(R.id.linear_ishuifu).setVisibility(View.VISIBLE);
            String title = item.getNickName() + " 回复了你的评论";
            helper.setText(R.id.tvUserName, SimpleText.create(context, title)
                    .first(item.getNickName())
                    .textColor(R.color.btn_clicking)
            );
            // A positive atUserId adds an "@name " prefix. Every word starting with "@" is
            // colored, and tapping it opens the community page of getAtUserId().
            if (item.getAtUserId() > 0) {
                // For example, an at-user name "Ann" and the content "hi" give "@Ann hi".
                String atContent = "@" + item.getAtUserName() + " " + item.getContent();
                helper.setText(R.id.tvCommentContent, SimpleText
                        .create(context, atContent)
                        .allStartWith("@").textColor(R.color.btn_clicking)
                        .onClick(new OnTextClickListener() {
                            @Override
                            public void onClicked(CharSequence clickableText, Range range, Object data) {
                                UserCommunityActivity.start(context, item.getAtUserId());
                            }
                        }));
                // The parent content gets a fixed label in front, and only that label is greyed.
                String pstr = "原贴：" + item.getParentCommentContent();
                helper.setText(R.id.text_huifu, SimpleText
                        .create(context, pstr)
                        .first("原贴：")
                        .textColor(R.color.gray_font)
                );
            } else {
                // Without a mention the content is shown plain, and the reply area is filled the
                // same way as in the mention branch.
                helper.setText(R.id.tvCommentContent, item.getContent());
                String pstr1 = "原贴：" + item.getParentCommentContent();
                helper.setText(R.id.text_huifu, SimpleText
                        .create(context, pstr1)
                        .first("原贴：")
                        .textColor(R.color.gray_font)
                );
            }

        }
        helper.setText(R.id.tvCommentTime, item.getDisplayDate());
        // Registers the view with the base adapter's child-click handling, so the host gets the
        // tap together with the row position.
        helper.addOnClickListener(R.id.text_more_comment);
    }


}
