/*
 * Shows the replies under one community comment in an AdvancedAdapter list that can carry header
 * rows. onBindAdvanceViewHolder fills the avatar, name, reply text, time, like count and like icon
 * from the inherited mData at the bound position. A reply aimed at another user is prefixed with
 * an @ mention, and tapping the mention opens that user's community page. The Holder wires its
 * like, reply, row and user taps once, at creation. Each tap finds its item through
 * getAdpPosition, which drops the header rows from the adapter position before indexing mData.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dv.Utils.DvDateUtil;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.adapterRecy.AdvancedAdapter;
import com.calmenex.duoji.entity.CommunityCommentBean;
import com.calmenex.duoji.mvp.ui.usercenter.community.UserCommunityActivity;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentDetailAdapter extends AdvancedAdapter<CommentDetailAdapter.Holder
        , CommunityCommentBean.ChildResponsesBean> {

    /**
     * Receives like, reply and user taps; the Holder calls it without a null check.
     */
    private ItemCommentListener itemCommentListener;
    public CommentDetailAdapter(Context context, ItemCommentListener itemCommentListener) {

        this.itemCommentListener =itemCommentListener;
        // Used for image loading, resource colors, building the SimpleText and starting
        // UserCommunityActivity.
        this.context=context;
    }
    private Context context;

    @Override
    public void onBindAdvanceViewHolder(Holder holder, final int position) {

        ImageLoader.loadImageByUrl(context, "https://cdn.photos-host.example/photos/"+mData.get(position).getAvastar(),holder.item_img);
        holder.item_name.setText(mData.get(position).getNickName());

        // A child reply shows a reply prefix, then @ and the related user's nickname, a space, and
        // the content. allStartWith("@") colors the parts that start with @, and the tag ties a
        // click back to this item.
        if (mData.get(position).isChildReply()){
            String str = "回复: @" + mData.get(position).getRelatedUserNickName() +" "+ mData.get(position).getContent();
            holder.simpleText = SimpleText.create(context, str)
                    .allStartWith("@")
                    .tags(mData.get(position))
                    .textColor(R.color.btn_clicking)
                    .onClick(new OnTextClickListener() {
                        @Override
                        public void onClicked(CharSequence text, Range range, Object id) {
                            // Here position is the value captured at bind time, unlike the Holder
                            // listeners, which read getAdpPosition when tapped.
                            UserCommunityActivity.start(context,
                                    Integer.valueOf(mData.get(position).getRelatedUserId()));
                        }
                    });
            // linkify prepares text_content so the clickable span reacts to touches; the
            // SimpleText itself is then set as the text.
            holder.simpleText.linkify(holder.text_content);
            holder.text_content.setText( holder.simpleText);
        }else {
            // A reply that is not a child reply shows its content plainly, with no mention span.
            String content = mData.get(position).getContent();
            holder.text_content . setText(content);
        }

        // DateUtil.timestampToDate turns the creation timestamp into a date string. DvDateUtil
        // reads that string with the pattern yyyy-MM-dd HH:mm and rewrites it as month-day only.
        holder.text_time.setText(DvDateUtil.getTimeFromTemplate(DateUtil.timestampToDate(mData.get(position).getCreateTime() + ""), "yyyy-MM-dd HH:mm", "MM-dd"));

        // A positive count shows the number; zero or less shows a fixed label word instead of 0.
        if (mData.get(position).getLikeCount()>0) {
            holder.text_zan_num.setText(""+mData.get(position).getLikeCount());
        } else {
            holder.text_zan_num.setText("赞");
        }
        // liked is an int flag: 0 gives gray text and the unchecked icon, and any other value
        // gives red text and the checked icon. Both branches set both, because views are recycled.
        if (mData.get(position).getLiked() == 0){
            //未点赞
            holder.text_zan_num.setTextColor(context.getResources().getColor(R.color.gray));
            holder.item_product_cart_cb_choose.setImageResource(R.mipmap.dianzan_uncheck);
        }else {
            //已点赞
            holder.text_zan_num.setTextColor(context.getResources().getColor(R.color.red_main));
            holder.item_product_cart_cb_choose.setImageResource(R.mipmap.dianzan);
        }
    }


    @Override
    public Holder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, since
        // RecyclerView adds it itself.
        return new Holder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_comment_detail, parent, false)
        );
    }

    class Holder extends AdvancedAdapter.ViewHolder {
        public TextView tv;
        public CircleImageView item_img;
        public TextView item_name,text_time;
        public TextView text_zan_num,text_huifu;
        public TextView text_content;
        public LinearLayout linear_user;
        public SimpleText simpleText;
        public ImageView item_product_cart_cb_choose;
        public Holder(View itemView) {
            super(itemView);
            item_img=(CircleImageView)itemView.findViewById(R.id.item_img);
            item_name=(TextView)itemView.findViewById(R.id.item_name);
            text_time=(TextView)itemView.findViewById(R.id.text_time);
            text_zan_num=(TextView)itemView.findViewById(R.id.text_zan_num);
            text_huifu=(TextView)itemView.findViewById(R.id.text_huifu);
            text_content=(TextView)itemView.findViewById(R.id.text_content);
            linear_user=(LinearLayout)itemView.findViewById(R.id.linear_user);

            item_product_cart_cb_choose=(ImageView) itemView.findViewById(R.id.item_product_cart_cb_choose);
            // Each tap looks up its item at tap time through getAdpPosition, so the listeners set
            // once here follow the row's current data after recycling.
            item_product_cart_cb_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCommentListener.ItemLikeOnclick(mData.get(getAdpPosition()));
                }
            });

            text_huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCommentListener.ItemHuifuOnclick(mData.get(getAdpPosition()));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap is forwarded only when the inherited listener is set; the other
                    // three taps go to itemCommentListener without that check.
                    if (listener!=null){
                        listener.onItemClick(mData.get(getAdpPosition()),getAdpPosition());
                    }
                }
            });

            linear_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the reply author's user id is passed, not the whole item.
                    itemCommentListener.ItemUserOnclick(mData.get(getAdpPosition()).getUserId());
                }
            });
        }
        /**
         * With one header view, adapter position 3 maps to data index 2. While a layout is
         * pending, getAdapterPosition can return RecyclerView.NO_POSITION (-1), which gives a
         * negative index.
         */
        @Override
        public int getAdpPosition() {
            //needs minus header count
            return getAdapterPosition() - getmHeaderViews();
        }
    }

    /**
     * Like and reply callbacks receive the whole reply item; the user callback receives only an
     * id.
     */
    public interface ItemCommentListener{
        public void ItemLikeOnclick(CommunityCommentBean.ChildResponsesBean childResponsesBean);
        public void ItemHuifuOnclick(CommunityCommentBean.ChildResponsesBean childResponsesBean);
        public void ItemUserOnclick(int userId);
    }
}
