/*
 * One delegate of an adapterdelegates list: it claims positions that hold a CommunityNewBean and
 * draws each as a card with a cover, title, content, author avatar and name, like count and heart.
 * Taps on the card and on the heart go to the ContentListener with the bean and the position from
 * bind time. The delegate changes no state itself, so a like shows only after the list is bound
 * again.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.entity.CommunityNewBean;
import com.calmenex.duoji.mvp.model.note.HomeModel;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.ScaleImageView;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/**
 * 笔记详情下面的相关笔记(瀑布流的一项): 封面, 标题, 作者, 点赞数; 点击和点赞交给 ContentListener,
 * position 是这一项在列表里的位置
 */
public class ContentDelegate extends AdapterDelegate<List<HomeModel>> {

    public interface ContentListener {
        void onItemClick(CommunityNewBean bean, int postion);

        void onLikeClik(CommunityNewBean bean, int postion);
    }

    /**
     * Called on every tap without a null check, so it must be set.
     */
    private final ContentListener listener;

    public ContentDelegate(ContentListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<HomeModel> items, int position) {
        // Other HomeModel types are left to other delegates; a null item is never claimed.
        return items.get(position) instanceof CommunityNewBean;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeModel> items, final int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        final CommunityNewBean bean = (CommunityNewBean) items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Uses the first picture as the cover, so every bean needs at least one; an empty pics
        // list throws here.
        CommunityNewBean.PicsBean cover = bean.getPics().get(0);
        // Passes the cover's width and height to the view before the image loads.
        viewHolder.imageView.setInitSize(cover.getWidth(), cover.getHeight());
        // Host.IMG is put in front of the stored url, for the cover and for the avatar alike.
        ImageLoader.load(viewHolder.itemView.getContext(), Host.IMG + cover.getUrl(), viewHolder.imageView);
        ImageLoader.loadImageHeader(viewHolder.itemView.getContext(), Host.IMG + bean.getUserAvastar(), viewHolder.userImage);
        viewHolder.title.setText(bean.getTitle());
        viewHolder.content.setText(bean.getContent());
        viewHolder.userName.setText(bean.getUserNickName());
        viewHolder.likeNum.setText(String.valueOf(bean.getLikeCount()));
        // Shows a red heart when the bean marks the post as liked and a white one otherwise, set
        // on every bind so recycled cards do not keep an old state.
        viewHolder.likeImage.setImageResource(bean.isIsLike() ? R.mipmap.icon_aixin_red_new : R.mipmap.icon_aixin_white_new);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind; if items shift without a new bind, it
                // can point at another index.
                listener.onItemClick(bean, position);
            }
        });
        viewHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClik(bean, position);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ScaleImageView imageView;
        final TextView title;
        final TextView content;
        final TextView userName;
        final TextView likeNum;
        final ImageView likeImage;
        final ImageView userImage;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ScaleImageView) itemView.findViewById(R.id.image_big);
            title = (TextView) itemView.findViewById(R.id.item_title);
            content = (TextView) itemView.findViewById(R.id.item_content);
            userName = (TextView) itemView.findViewById(R.id.item_username);
            likeNum = (TextView) itemView.findViewById(R.id.text_zan_num);
            // The heart is this ImageView, and its own click listener, set on bind, reports likes.
            likeImage = (ImageView) itemView.findViewById(R.id.item_product_cart_cb_choose);
            userImage = (ImageView) itemView.findViewById(R.id.item_essay_user_image);
            // Hides ll_bg once per holder, so no bind has to.
            itemView.findViewById(R.id.ll_bg).setVisibility(View.GONE);
        }
    }
}
