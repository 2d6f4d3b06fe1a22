/*
 * Binds community comments into RecyclerView rows, each showing the commenter's avatar, name,
 * text, time, like state and a preview of the first reply. onCreateViewHolder inflates a row and
 * records the parent's context. onBindViewHolder first wires the three taps through setListener,
 * then passes that context to Holder.setData. Taps change no data here; they go to the
 * ItemCommunityCommentListener given at construction, which is called without a null check and so
 * must be supplied.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommunityCommentBean;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.jaychang.st.SimpleText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description: 社区评论
 */
@Deprecated
public class CommunityCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by index on every bind and sized by getItemCount; a null list counts as empty, so no
     * rows are bound.
     */
    private List<CommunityCommentBean> data;

    private ItemCommunityCommentListener itemCommentListener;

    public CommunityCommentAdapter(List<CommunityCommentBean> data, ItemCommunityCommentListener itemCommentListener) {
        this.data = data;
        this.itemCommentListener = itemCommentListener;
    }

    /**
     * Taken from the parent in onCreateViewHolder and passed to every bind, which works because
     * RecyclerView creates a holder before it binds one.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment, parent, false);
        RecyclerView.ViewHolder holder = new Holder(view);
        context = parent.getContext();
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holders = (Holder) holder;
        // Listeners are set before data on every bind. A recycled holder's old listeners, which
        // captured another comment, are replaced by ones for this position's comment.
        setListener(holders, position, data.get(position));
        holders.setData(context, data.get(position));
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    /**
     * Each listener captures entity at bind time, so a tap reports that comment's ids rather than
     * looking up the adapter position later.
     */
    private void setListener(final Holder holder, final int position, final CommunityCommentBean entity) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCommentListener.itemCommunityCommentOnClick(entity.getCommunityId(),
                        entity.getId());
            }
        });
        holder.item_product_cart_cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean is passed so the receiver can read its liked flag and count. The
                // icon here changes only when the row is bound again.
                itemCommentListener.itemLikeOnclik(entity);
            }
        });
        holder.linear_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemCommentListener.itemCommunityUserOnClick(entity.getUserId());
            }
        });
    }

    /**
     * Caches the row's child views once per inflation so binding avoids repeated findViewById;
     * simpleText is rebuilt on each bind that has replies.
     */
    class Holder extends RecyclerView.ViewHolder {
        private CircleImageView item_comment_img;
        private ImageView item_product_cart_cb_choose;
        private TextView item_comment_name, item_comment_content, text_back, text_zan_num, item_comment_time,
                text_huifu, text_more_comment;
        private LinearLayout linear_ishuifu,linear_user;
        private SimpleText simpleText;
        /**
         * Holds the same view as the inherited itemView; setListener attaches the whole-row click
         * to it.
         */
        private View itemView;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_comment_img = itemView.findViewById(R.id.item_comment_img);
            item_comment_name = itemView.findViewById(R.id.item_comment_name);
            item_comment_content = itemView.findViewById(R.id.item_comment_content);
            text_back = itemView.findViewById(R.id.text_back);
            text_zan_num = itemView.findViewById(R.id.text_zan_num);
            item_comment_time = itemView.findViewById(R.id.item_comment_time);
            text_huifu = itemView.findViewById(R.id.text_huifu);
            text_more_comment = itemView.findViewById(R.id.text_more_comment);
            linear_ishuifu = itemView.findViewById(R.id.linear_ishuifu);
            linear_user = itemView.findViewById(R.id.linear_user);
            item_product_cart_cb_choose=itemView.findViewById(R.id.item_product_cart_cb_choose);
        }

        public void setData(Context context, CommunityCommentBean entity) {
            ImageLoader.loadImageByUrl(context, "https://cdn.photos.example/photos/" + entity.getAvastar(), item_comment_img);
            item_comment_name.setText(entity.getNickName());
            item_comment_content.setText(entity.getContent());
            // A count of zero or less shows the fixed label "赞" instead of a number, e.g. 0 shows
            // the label and 3 shows "3".
            if (entity.getLikeCount()>0){
                text_zan_num.setText(""+entity.getLikeCount());
            }else {
                text_zan_num.setText("赞");
            }
            item_comment_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate("" + entity.getCreateTime()), "yyyy-MM-dd HH:mm", "MM-dd"));
            // Only the first child reply is previewed, as "nickname:content" with the nickname
            // grayed by first(). The footer shows getChildTotalCount, e.g. 5 gives "共5条回复>". With
            // a null or empty list the whole reply block is hidden, so stale preview text from a
            // recycled row is never visible.
            if (entity.getChildResponses() != null && entity.getChildResponses().size() > 0) {
                linear_ishuifu.setVisibility(View.VISIBLE);
                simpleText = SimpleText.create(context, entity.getChildResponses().get(0).getNickName() + ":"
                        + entity.getChildResponses().get(0).getContent()).
                        first(entity.getChildResponses().get(0).getNickName()).
                        textColor(R.color.gray_text);
                simpleText.linkify(text_huifu);
                text_huifu.setText(simpleText);
                text_more_comment.setText("共" + entity.getChildTotalCount() + "条回复>");
            } else {
                linear_ishuifu.setVisibility(View.GONE);
            }
            // Only the value 1 counts as liked; any other value shows the unchecked icon and a
            // gray count.
            if (entity.getLiked()==1){
                item_product_cart_cb_choose.setImageResource(R.mipmap.dianzan);
                text_zan_num.setTextColor(context.getResources().getColor(R.color.red_main));
            }else {
                item_product_cart_cb_choose.setImageResource(R.mipmap.dianzan_uncheck);
                text_zan_num.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }
    }

    public interface ItemCommunityCommentListener {
        void itemCommunityCommentOnClick(int communityId, int commentId);
        void itemCommunityUserOnClick(int userId);
        void itemLikeOnclik(CommunityCommentBean commentBean);
    }
}
