/*
 * Renders one comment row in a mixed detail list. It claims positions whose item is a
 * CommunityCommentNewBean, inflates a full-width row and fills it with the comment text, an
 * optional reply preview, the like state and a round avatar. Taps on the whole row, the reply
 * button, the user area and the like area are not acted on here. They are forwarded through
 * CommentListener with the bound bean, or with its user id for the user area. The Context from the
 * constructor is used for styled text, string formatting and image loading.
 */
package com.calmenex.duoji.adapter.note;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommunityCommentNewBean;
import com.calmenex.duoji.mvp.model.note.HomeModel;
import com.calmenex.duoji.utils.ToastUtil;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommentDelegate extends AdapterDelegate<List<HomeModel>> {
    /**
     * Receives every user action from rows bound by this delegate; it must be non-null, because
     * each click handler calls it without a check.
     */
    private CommentListener listener;
    private Context context;


    /**
     * Callbacks for the four tappable areas of a comment row.
     */
    public interface CommentListener {
        void commentBackClcik(CommunityCommentNewBean module);

        void commentUserClick(int userid);

        void commentLikeClick(CommunityCommentNewBean model);

        void commentOnClick(CommunityCommentNewBean model);
    }

    public CommentDelegate(CommentListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    protected boolean isForViewType(@NonNull List<HomeModel> items, int position) {
        // The delegate manager picks this delegate for a position only when the item there is a
        // CommunityCommentNewBean.
        return items.get(position) instanceof CommunityCommentNewBean;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment_new, parent, false);
        // Full span makes the row cover every column when the list uses a staggered grid, instead
        // of sitting in one column.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast is safe only because isForViewType accepted this position.
        final CommunityCommentNewBean mdule = (CommunityCommentNewBean) items.get(position);
        final ViewHolder viewHolder = ((ViewHolder) holder);

        viewHolder.tvCommentContent.setText(mdule.getContent());
        viewHolder.tvCommentTime.setText(mdule.getDisplayDate());
        viewHolder.tvUserName.setText(mdule.getNickName());

        viewHolder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.commentOnClick(mdule);
            }
        });

        // A non-null ForumCommentExt means a reply exists to preview; otherwise the whole preview
        // block is hidden.
        if (mdule.getForumCommentExt() != null) {
            viewHolder.linear_ishuifu.setVisibility(View.VISIBLE);
            CommunityCommentNewBean.ForumCommentExtBean forumCommentExt = mdule.getForumCommentExt();
            SimpleText st = null;
            // A positive atUserId means the reply mentions another user. For example, nick "A",
            // mentioned name "B" and content "hi" produce "A：@B hi" with a full-width colon.
            if (forumCommentExt.getAtUserId() > 0) {
                String contentStr = forumCommentExt.getNickName() + "：@" + forumCommentExt.getAtUserName() + " " + forumCommentExt.getContent();
                // allStartWith selects the words that start with @ and gives them the btn_clicking
                // color and a click handler that only shows a toast. first then selects the first
                // occurrence of the replier's nickname and colors it gray.
                st = SimpleText.create(context, contentStr)
                        .allStartWith("@")
                        .textColor(R.color.btn_clicking)
                        .onClick(new OnTextClickListener() {
                            @Override
                            public void onClicked(CharSequence clickableValue, Range range, Object originalValue) {

                                ToastUtil.show(context, "点击@了");
                            }
                        })
                        .first(forumCommentExt.getNickName())
                        .textColor(R.color.gray_text);
            } else {
                // Without a mention, the text is just the nickname, the full-width colon and the
                // content, with the nickname grayed.
                String contentStr = forumCommentExt.getNickName() + "：" + forumCommentExt.getContent();
                st = SimpleText.create(context, contentStr)
                        .first(forumCommentExt.getNickName())
                        .textColor(R.color.gray_text);
            }
            viewHolder.text_huifu.setText(st);

            // The more-replies link appears only for counts above 1. For example, a count of 5
            // fills total_reply_txt with 5, while 0 or 1 hides the link.
            if (mdule.getChildrenCommentCount() > 1) {
                String moreStr = String.format(context.getString(R.string.total_reply_txt), mdule.getChildrenCommentCount());

                viewHolder.text_more_comment.setText(moreStr);
                viewHolder.text_more_comment.setVisibility(View.VISIBLE);
            } else {
                viewHolder.text_more_comment.setVisibility(View.GONE);
            }

        } else {
            viewHolder.linear_ishuifu.setVisibility(View.GONE);
        }

        // Appending "" turns the count into a String. Passing the int on its own would call the
        // setText overload that treats it as a string resource id.
        viewHolder.text_zan_num.setText(mdule.getCommentLikeCount() + "");

        // Only the value 1 counts as liked: red icon and disabled count text. Any other value gets
        // the gray icon with the text enabled. Both branches set both views, so a recycled holder
        // never keeps the previous row's state.
        if (mdule.getIsLike() == 1) {
            viewHolder.item_product_cart_cb_choose.setImageResource(R.mipmap.icon_zan_red);
            viewHolder.text_zan_num.setEnabled(false);
        } else {
            viewHolder.item_product_cart_cb_choose.setImageResource(R.mipmap.icon_zan_gray);
            viewHolder.text_zan_num.setEnabled(true);
        }

        // Each bind creates a new listener with its own lastClickTime, so the throttle starts
        // fresh for every bind. A tap is forwarded only if more than 1000 ms passed since the last
        // forwarded one. For example, after an accepted tap at 5000, taps at 5800 and 6000 are
        // dropped and one at 6001 goes through.
        viewHolder.text_back.setOnClickListener(new View.OnClickListener() {

            public static final int MIN_CLICK_DELAY_TIME = 1000;
            private long lastClickTime = 0;

            @Override
            public void onClick(View view) {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    listener.commentBackClcik(mdule);
                }
            }
        });

        // Only the user id is passed, so the receiver does not get the rest of the bean.
        viewHolder.linear_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.commentUserClick(mdule.getUserId());
            }
        });

        viewHolder.linear_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.commentLikeClick(mdule);
            }
        });

        // The avatar name from getAvastar is appended to a fixed base address. The image is
        // cropped to a circle, and with DiskCacheStrategy.ALL both the source and the transformed
        // image are kept on disk.
        Glide.with(context)
                .load("https://cdn.shop.example/photos/" + mdule.getAvastar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)                                          //设置缓存
                .bitmapTransform(new CropCircleTransformation(context))
                .placeholder(R.drawable.ic_default_head)//占位图
                .into(viewHolder.ivUserHead);
    }


    /**
     * Holds the row's views. Each id must exist in item_community_comment_new with the declared
     * type, or the bind in the constructor throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCommentContent)
        TextView tvCommentContent;
        @BindView(R.id.tvCommentTime)
        TextView tvCommentTime;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.ivUserHead)
        ImageView ivUserHead;
        @BindView(R.id.linear_ishuifu)
        LinearLayout linear_ishuifu;
        @BindView(R.id.text_huifu)
        TextView text_huifu;
        @BindView(R.id.text_more_comment)
        TextView text_more_comment;
        @BindView(R.id.text_zan_num)
        TextView text_zan_num;
        @BindView(R.id.linear_user)
        RelativeLayout linear_user;
        @BindView(R.id.item_product_cart_cb_choose)
        ImageView item_product_cart_cb_choose;
        @BindView(R.id.linear_root)
        LinearLayout linear_root;
        @BindView(R.id.text_back)
        TextView text_back;
        @BindView(R.id.linear_zan)
        LinearLayout linear_zan;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
