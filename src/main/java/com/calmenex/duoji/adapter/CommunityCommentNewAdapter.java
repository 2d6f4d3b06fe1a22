/*
 * Binds top-level community comments, each with an optional one-reply preview taken from
 * getForumCommentExt. convert fills the preview block first, then the like state, click ids and
 * the comment's own name, text, date and avatar. Like, reply and user taps are only registered as
 * BaseQuickAdapter child-click ids. The "@name" in a preview only shows a toast.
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
import com.calmenex.duoji.entity.CommunityCommentNewBean;
import com.calmenex.duoji.utils.ToastUtil;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommunityCommentNewAdapter extends BaseQuickAdapter<CommunityCommentNewBean, BaseViewHolder> {

    private Context context;

    public CommunityCommentNewAdapter(Context context, List<CommunityCommentNewBean> entity) {
        super(R.layout.item_community_comment_new, entity);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityCommentNewBean entity) {
        CommunityCommentNewBean.ForumCommentExtBean extBean = entity.getForumCommentExt();

        // A null ext means there is no reply to preview, so the whole block is hidden; otherwise
        // it is shown and rebuilt.
        if (extBean != null) {
            helper.getView(R.id.linear_ishuifu).setVisibility(View.VISIBLE);
            SimpleText simpleText = null;

            if (extBean.getAtUserId() > 0) {
                // E.g. nickname "a", at-user "b" and content "hi" give "a：@b hi", with a
                // full-width colon.
                String content = extBean.getNickName() + "：" + "@" + extBean.getAtUserName() + " " + extBean.getContent();

                // The first textColor and the click handler apply to every "@" word. Then first()
                // narrows to the leading nickname, and the second textColor grays it.
                simpleText = SimpleText.create(context, content)
                        .allStartWith("@")
                        .textColor(R.color.btn_clicking)
                        .onClick(new OnTextClickListener() {
                            @Override
                            public void onClicked(CharSequence clickText, Range range, Object tag) {
                                ToastUtil.show(context, "点击@了");
                            }
                        })
                        .first(extBean.getNickName())
                        .textColor(R.color.gray_text);
            } else {
                // With no at-user only the leading nickname is styled, e.g. "a：hi".
                String content = extBean.getNickName() + "：" + extBean.getContent();
                simpleText = SimpleText.create(context, content)
                        .first(extBean.getNickName())
                        .textColor(R.color.gray_text);
            }
            helper.setText(R.id.text_huifu, simpleText);
            // The preview already shows one reply, so the "more" link appears only when the count
            // is above 1; a count of 3 is formatted into total_reply_txt. Both branches set its
            // visibility, so a recycled row never keeps the link from an earlier comment.
            if (entity.getChildrenCommentCount() > 1) {
                helper.setText(R.id.text_more_comment, String.format(context.getString(R.string.total_reply_txt), entity.getChildrenCommentCount()));
                helper.getView(R.id.text_more_comment).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.text_more_comment).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.linear_ishuifu).setVisibility(View.GONE);
        }
        helper.setText(R.id.text_zan_num, "" + entity.getCommentLikeCount());
        // Same rule as the nested rows: 1 means liked, with the red icon and the count view
        // disabled. Any other value gives the gray icon and enables the count view.
        if (entity.getIsLike() == 1) {
            ((ImageView) helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_zan_red);
            helper.getView(R.id.text_zan_num).setEnabled(false);
        } else {
            ((ImageView) helper.getView(R.id.item_product_cart_cb_choose)).setImageResource(R.mipmap.icon_zan_gray);
            helper.getView(R.id.text_zan_num).setEnabled(true);
        }
        helper.addOnClickListener(R.id.linear_zan);
        helper.addOnClickListener(R.id.text_back);
        helper.addOnClickListener(R.id.linear_user);

        helper.setText(R.id.tvUserName, entity.getNickName());
        helper.setText(R.id.tvCommentContent, entity.getContent());
        helper.setText(R.id.tvCommentTime, entity.getDisplayDate());

        // The avatar uses Glide with full disk caching, a circle crop and a default head
        // placeholder.
        Glide.with(context).load("https://cdn.photos.example/photos/" + entity.getAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_default_head)
                .into((ImageView) helper.getView(R.id.ivUserHead));

    }

}
