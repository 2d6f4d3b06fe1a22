/*
 * Binds CommunityBean items into a list built on the project's BaseAdapter, which takes the
 * load-more flag, gets its layout from getItemLayoutId and calls convert for each item. Each card
 * shows a cover picture, author avatar, title, text, like count and a like icon. Taps on the icon
 * go to the ItemCommunityListListener given at construction.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.baseadapter.BaseAdapter;
import com.calmenex.duoji.adapter.baseadapter.ViewHolder;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.CommunityBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommunityListAdapter extends BaseAdapter<CommunityBean> {
    /**
     * Called from the like icon's click handler without a null check, so it must be supplied.
     */
    private ItemCommunityListListener communityListListener;

    public CommunityListAdapter(Context context, List<CommunityBean> data, boolean enableLoadMore, ItemCommunityListListener communityListListener) {
        super(context, data, enableLoadMore);
        this.communityListListener=communityListListener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_community;
    }

    @Override
    protected void convert(ViewHolder holder, final CommunityBean bean) {
        ScaleImageView imageBig=(ScaleImageView)holder.getView(R.id.image_big);
        TextView text_title =(TextView)holder.getView(R.id.item_title);
        TextView text_nick_name=(TextView)holder.getView(R.id.item_username);
        TextView text_dis_content=(TextView)holder.getView(R.id.item_content);
        TextView text_zan_num=(TextView)holder.getView(R.id.text_zan_num);
        ImageView image_like=(ImageView)holder.getView(R.id.item_product_cart_cb_choose);
        CircleImageView item_essay_user_image=(CircleImageView)holder.getView(R.id.item_essay_user_image);
        text_title.setText(bean.getTitle());
        text_dis_content.setText(bean.getContent());
        text_nick_name.setText(bean.getNickName());
        // The count is shown as a number even when it is zero.
        text_zan_num.setText(""+bean.getLikeCount());
        if (bean.isLikeCommunity()){
            image_like.setImageResource(R.mipmap.icon_shoucang);
        }else {
            image_like.setImageResource(R.mipmap.icon_shequ_shoucang);
        }
        // A new listener is set on each bind, replacing the one from any earlier bean bound to
        // this recycled view. The branch reads isLikeCommunity at tap time. This adapter neither
        // flips the flag nor updates the icon.
        image_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isLikeCommunity()){
                    communityListListener.itemCommunityLikeOnClick(bean);
                }else {
                    communityListListener.itemCommunityCancelLikeOnClick(bean);
                }
            }
        });
        // The cover's width and height go to ScaleImageView before loading so it can size itself.
        imageBig.setInitSize(bean.getWidth(),bean.getHeight());
        // Both images load through the application instance rather than a screen's context.
        ImageLoader.load(DuoJiApp.getInstance(),"https://cdn.photos.example/photos/"+bean.getCoverPic(),imageBig);
        ImageLoader.load(DuoJiApp.getInstance(),"https://cdn.photos.example/photos/"+bean.getAvastar(),item_essay_user_image);
    }
    /**
     * One callback for each branch of the like-icon tap; which one fires depends on
     * isLikeCommunity at that moment.
     */
    public interface ItemCommunityListListener{
        void itemCommunityLikeOnClick(CommunityBean communityBean);
        void itemCommunityCancelLikeOnClick(CommunityBean communityBean);
    }
}
