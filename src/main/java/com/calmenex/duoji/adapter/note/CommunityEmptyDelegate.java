/*
 * Renders the closing row of a comment list that is drawn from a list of HomeModel items. The
 * delegate claims any position that holds a ComunityEmptyModel and inflates a full-width row for
 * it. When the row is bound, it shows the current user's avatar, which is read from the UserMode
 * singleton and not from the item. A tap anywhere on the row is passed to the EmptyListener given
 * at construction, so the list's owner decides what the tap does.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.model.note.ComunityEmptyModel;
import com.calmenex.duoji.mvp.model.note.HomeModel;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 评论列表，结尾图
 */
public class CommunityEmptyDelegate extends AdapterDelegate<List<HomeModel>> {

    /**
     * Receives row taps. It is not checked for null, so a null listener fails only when the row is
     * tapped.
     */
    private EmptyListener listener;

    public CommunityEmptyDelegate(EmptyListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<HomeModel> items, int position) {
        // The choice depends only on the item's type, so this row may sit at any position, not
        // just the last one.
        return items.get(position) instanceof ComunityEmptyModel;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_comment_empty, parent, false);
        // Full span stretches the row across every column of a StaggeredGridLayoutManager, so it
        // does not take up a single column.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<HomeModel> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ComunityEmptyModel model = (ComunityEmptyModel) items.get(position);
        ViewHolder viewholder = (ViewHolder) holder;

        // The click handler is set again on every bind because holders are recycled between
        // positions.
        viewholder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnEmptyItemClick();
            }
        });

        // With a signed-in user, the avatar URL is built from the user's avatar value plus a fixed
        // suffix. The image is cached on disk, cropped to a circle and shows the default head
        // while it loads. Without a user, the default head is set directly, so a recycled holder
        // never keeps another user's picture.
        if (UserMode.getInstance().getUser() != null) {
            Glide.with(viewholder.ivHeadPicture.getContext()).load("https://cdn.example/photos/" + UserMode.getInstance().getUser().getAvastar() + "!80x80").diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new CropCircleTransformation(viewholder.ivHeadPicture.getContext())).placeholder(R.drawable.ic_default_head).into(viewholder.ivHeadPicture);
        } else {
            viewholder.ivHeadPicture.setImageResource(R.drawable.ic_default_head);
        }
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivHeadPicture)
        ImageView ivHeadPicture;
        @BindView(R.id.linear_root)
        LinearLayout linear_root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the list's owner to react when the empty row is tapped.
     */
    public interface EmptyListener {
        public void OnEmptyItemClick();
    }
}
