/*
 * Shows community posts in an AdvancedAdapter list. Each row gets a cover image sized from the
 * post's width and height, plus title, content, author, like count and a heart icon. The post's
 * status string decides whether an overlay with a review label covers the row and whether the
 * heart accepts taps; for status "50" the overlay also shows the check reason. Taps find their
 * post at click time through getAdpPosition, which removes header rows from the adapter position.
 * A row tap goes to the inherited item listener, a heart tap goes to ItemCommunityListener only
 * for a post not yet liked, and a delete tap always goes to ItemCommunityListener.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.adapterRecy.AdvancedAdapter;
import com.calmenex.duoji.entity.CommunityBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *   社区帖子列表
 * */
public class CommunityAdapter extends AdvancedAdapter<CommunityAdapter.Holder, CommunityBean> {

    /**
     * Receives like and delete requests with the post and its data index; the Holder calls it
     * without a null check.
     */
    private ItemCommunityListener itemCommentListener;
    public CommunityAdapter(ItemCommunityListener itemCommentListener, Context mContext) {
        this.itemCommentListener =itemCommentListener;
        this.context=mContext;
    }

    private Context context;


    @Override
    public void onBindAdvanceViewHolder(Holder holder, int position) {
        // setInitSize is given the post's stored width and height before the cover is loaded into
        // the same view.
        holder.imageView.setInitSize(mData.get(position).getWidth(),mData.get(position).getHeight());
        ImageLoader.load(context,"https://cdn.photos-host.example/photos/"+mData.get(position).getCoverPic(),holder.imageView);

        holder.item_title.setText(mData.get(position).getTitle());
        holder.item_content.setText(mData.get(position).getContent());
        holder.item_username.setText(mData.get(position).getNickName());
        holder.text_zan_num.setText(""+mData.get(position).getLikeCount());

        // Icon and count color are set in both branches because recycled views keep the previous
        // post's look.
        if(mData.get(position).isLikeCommunity()) {
            holder.item_product_cart_cb_choose.setImageResource(R.mipmap.icon_aixin_red_new);
            holder.text_zan_num.setTextColor(context.getResources().getColor(R.color.red_main));
        }else {
            holder.text_zan_num.setTextColor(context.getResources().getColor(R.color.gray));
            holder.item_product_cart_cb_choose.setImageResource(R.mipmap.icon_aixin_white_new);
        }

        ImageLoader.load(context,"https://cdn.photos-host.example/photos/" + mData.get(position).getAvastar(),holder.item_essay_user_image);

        // Status is compared as a string. "30" and "50" each show ll_bg with their own label and
        // make the heart unclickable; any other value, null included, falls to the last branch.
        if(mData.get(position).getStatus()!=null&& "30".equals(mData.get(position).getStatus())){
            holder.tv_commentState.setText("审核中");
            holder.tv_commentReason.setVisibility(View.GONE);

            holder.item_product_cart_cb_choose.setClickable(false);
            holder.ll_bg.setVisibility(View.VISIBLE);

        }else if(mData.get(position).getStatus()!=null&&"50".equals(mData.get(position).getStatus())){
            holder.tv_commentState.setText("审核失败");
            // The reason line appears only when the post carries a check reason; otherwise it is
            // hidden so an earlier row's reason does not stay on screen.
            if(mData.get(position).getCheckReason()!=null){
                holder.tv_commentReason.setText(mData.get(position).getCheckReason());
                holder.tv_commentReason.setVisibility(View.VISIBLE);
            }else {
                holder.tv_commentReason.setVisibility(View.GONE);
            }

            holder.item_product_cart_cb_choose.setClickable(false);
            holder.ll_bg.setVisibility(View.VISIBLE);


        }else {
            // recycled views may have been made non-clickable by a pending/failed post
            holder.item_product_cart_cb_choose.setClickable(true);
            holder.ll_bg.setVisibility(View.GONE);
        }

    }


    @Override
    public Holder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but left unattached for
        // RecyclerView to add.
        return new Holder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community, parent, false)
        );
    }

    /**
     * Finds each row view once. The click listeners set in the constructor stay for the holder's
     * life and pick their post by its current position.
     */
    class Holder extends AdvancedAdapter.ViewHolder {
        public TextView tv;
        private ScaleImageView imageView;
        private TextView item_title;

        private TextView tv_commentState;
        private TextView tv_commentReason;
        private RelativeLayout ll_bg;

        private TextView item_username;

        private TextView item_content;
        private TextView text_zan_num;
        private ImageView item_product_cart_cb_choose;
        private ImageView dynamic_delte_image;
        private CircleImageView item_essay_user_image;
        public Holder(View itemView) {
            super(itemView);
            imageView=(ScaleImageView)itemView.findViewById(R.id.image_big);
            item_title=(TextView)itemView.findViewById(R.id.item_title);
            item_username=(TextView)itemView.findViewById(R.id.item_username);

            tv_commentState=(TextView)itemView.findViewById(R.id.tv_commentState);
            item_content=(TextView)itemView.findViewById(R.id.item_content);
            text_zan_num=(TextView)itemView.findViewById(R.id.text_zan_num);

            ll_bg=(RelativeLayout)itemView.findViewById(R.id.ll_bg);
            tv_commentReason=(TextView)itemView.findViewById(R.id.tv_commentReason);

            item_product_cart_cb_choose=(ImageView)itemView.findViewById(R.id.item_product_cart_cb_choose);
            dynamic_delte_image=(ImageView)itemView.findViewById(R.id.dynamic_delte_image);
            item_essay_user_image=(CircleImageView)itemView.findViewById(R.id.item_essay_user_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onItemClick(mData.get(getAdpPosition()),getAdpPosition());
                    }
                }
            });

            item_product_cart_cb_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The heart requests a like only for a post that is not yet liked. The adapter
                    // changes neither isLikeCommunity nor the count, so the red heart appears only
                    // after the row is rebound with updated data.
                    if(!mData.get(getAdpPosition()).isLikeCommunity()){
                        itemCommentListener.ItemCommunityLikeOnclick(mData.get(getAdpPosition()),getAdpPosition());
                    }else {
                        // A second tap on a post that is already liked only shows a toast.
                        ToastUtil.show(context,"您已经点过赞了哦");
                    }
                }
            });


            dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Delete is forwarded with the post and its data index; this adapter does no
                    // status check for it.
                    itemCommentListener.ItemCommunitDelete(mData.get(getAdpPosition()),getAdpPosition());


                }
            });
        }
        /**
         * With two header views, adapter position 5 maps to mData index 3.
         */
        @Override
        public int getAdpPosition() {
            //needs minus header count
            return getAdapterPosition() - getmHeaderViews();
        }
    }

    /**
     * Callers receive the post and its index in mData, not its adapter position.
     */
    public interface ItemCommunityListener{
        public void ItemCommunityLikeOnclick(CommunityBean communityBean,int position);
        void ItemCommunitDelete(CommunityBean communityBean, int position);
    }
}
