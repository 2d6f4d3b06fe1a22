/*
 * Shows community posts in a RecyclerView, one card per CommunityBean, and forwards taps on a card
 * and on its like or collect icon to an ItemCommunityListListener supplied by the caller. The
 * adapter's isCollect flag switches every card between like counts and icons and collect counts
 * and icons, and it also decides which callback an icon tap fires. onCreateViewHolder stores the
 * parent's Context, and each bind then uses it for the login check, toasts and image loading. The
 * list is held by reference, so the caller changes it and notifies the adapter itself.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.CommunityBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference without copying. getItemCount shows a null list as empty, while binding
     * reads it by position.
     */
    private List<CommunityBean> data;
    /**
     * Set only in onCreateViewHolder, so it is null until the first holder is created. Binding
     * always follows creation, so the holder's setData receives a non-null value.
     */
    private Context context;
    private ItemCommunityListListener itemCommentNestListener;
    /**
     * Chooses between like mode (false, the default) and collect mode for every card. Changing it
     * does not notify the adapter, so cards already on screen keep their old mode until they are
     * bound again.
     */
    private boolean isCollect = false;

    public CommunityNewAdapter(List<CommunityBean> data, ItemCommunityListListener itemCommentNestListener) {
        this.data = data;
        this.itemCommentNestListener = itemCommentNestListener;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_new, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder) holder;
        // The holder is refilled from the bean on every bind. Each view state and click listener
        // below is replaced whenever a recycled view is reused.
        mHolder.setData(context, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        /**
         * Kept from the latest bind. The click listeners capture the bean argument directly and do
         * not read this field.
         */
        private CommunityBean bean;
        private View itemView;
        private ScaleImageView imageView;
        private TextView item_title, item_username, item_content, tv_commentState;
        private TextView text_zan_num;
        private RelativeLayout ll_bg;
        private ImageView item_product_cart_cb_choose;
        private CircleImageView item_essay_user_image;
        private LinearLayout linear_user;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_commentState = itemView.findViewById(R.id.tv_commentState);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            imageView = itemView.findViewById(R.id.image_big);

            item_title = itemView.findViewById(R.id.item_title);
            item_username = itemView.findViewById(R.id.item_username);
            item_content = itemView.findViewById(R.id.item_content);
            text_zan_num = itemView.findViewById(R.id.text_zan_num);
            linear_user = itemView.findViewById(R.id.linear_user);

            item_product_cart_cb_choose = itemView.findViewById(R.id.item_product_cart_cb_choose);

            item_essay_user_image = itemView.findViewById(R.id.item_essay_user_image);

        }

        /**
         * Fills the card from one bean and installs fresh listeners that capture this bean and its
         * bind-time position. If items are inserted or removed without rebinding, the callbacks
         * receive a stale index.
         */
        public void setData(Context context, CommunityBean communityBean, int postion) {
            bean = communityBean;
            item_title.setText(communityBean.getTitle());
            item_content.setText(communityBean.getContent());
            item_username.setText(communityBean.getNickName());
            // Status "30" and "50" each show the ll_bg overlay with its own label. Any other
            // status, including null, hides it, so a recycled card does not keep the previous
            // post's overlay.
            if (communityBean.getStatus() != null && "30".equals(communityBean.getStatus())) {
                Log.i("****", "setData: ");
                tv_commentState.setText("审核中");
                ll_bg.setVisibility(View.VISIBLE);
            } else if (communityBean.getStatus() != null && "50".equals(communityBean.getStatus())) {
                tv_commentState.setText("审核失败");
                ll_bg.setVisibility(View.VISIBLE);
            } else {
                ll_bg.setVisibility(View.GONE);
            }
            // In collect mode the counter shows getCollectNum and the icon follows isCollect.
            // Otherwise it shows getLikeCount and follows isLikeCommunity. Example: a bean with
            // likeCount 12 and collectNum 3 shows "3" when the adapter's isCollect is true and
            // "12" when it is false.
            if (isCollect) {
                text_zan_num.setText("" + communityBean.getCollectNum());
                if (communityBean.isCollect()) {
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_shoucang_red);
                } else {
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_shoucang_un);
                }
            } else {
                text_zan_num.setText("" + communityBean.getLikeCount());
                if (communityBean.isLikeCommunity()) {
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_aixin_red_new);
                } else {
                    item_product_cart_cb_choose.setImageResource(R.mipmap.icon_aixin_white_new);
                }

            }
            item_product_cart_cb_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing reaches the listener unless LoginUtil.checkLogin returns true.
                    if (LoginUtil.checkLogin(context)) {
                        // In collect mode a bean that is already collected fires
                        // itemCommunityLikeOnClick, and an uncollected one fires
                        // itemCommunityCancelLikeOnClick. The listener must read the two callbacks
                        // with this mapping.
                        if (isCollect) {
                            if (communityBean.isCollect()) {
                                itemCommentNestListener.itemCommunityLikeOnClick(communityBean, postion);
                            } else {
                                itemCommentNestListener.itemCommunityCancelLikeOnClick(communityBean, postion);
                            }
                        } else {
                            // In like mode a post can only be liked. An unliked bean fires
                            // itemCommunityLikeOnClick, while a liked one shows a toast and fires
                            // nothing, so no unlike path exists here.
                            if (!communityBean.isLikeCommunity()) {
                                itemCommentNestListener.itemCommunityLikeOnClick(communityBean, postion);
                            } else {
                                ToastUtil.show(context, "您已经点过赞了哦");
                            }
                        }

                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps elsewhere on the card skip the login check and always reach the
                    // listener.
                    itemCommentNestListener.itemOnclick(communityBean);
                }
            });
            imageView.setInitSize(communityBean.getWidth(), communityBean.getHeight());
            // Cover and avatar paths from the bean are appended to one fixed base address. By Java
            // string concatenation, a null path becomes the text "null" in the address.
            ImageLoader.load(context, "https://cdn.shop.example/photos/" + communityBean.getCoverPic(), imageView);
            ImageLoader.loadImageHeader(context, "https://cdn.shop.example/photos/" + communityBean.getAvastar(), item_essay_user_image);
            linear_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }


    /**
     * Implemented by the screen that owns the list. The adapter passes the bean, plus the position
     * captured at bind time for the two icon callbacks.
     */
    public interface ItemCommunityListListener {

        void itemOnclick(CommunityBean bean);

        void itemCommunityLikeOnClick(CommunityBean bean, int pos);

        void itemCommunityCancelLikeOnClick(CommunityBean bean, int pos);
    }
}
