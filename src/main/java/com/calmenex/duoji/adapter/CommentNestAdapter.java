/*
 * Shows a comment's photo paths as fixed square thumbnails loaded with Glide from Host.IMG plus
 * each path. A tap reports the whole path list and the tapped index to the listener; a null
 * listener just ignores taps.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Host;

import java.util.List;

/**
 * 评价里的晒图(横向列表); 点击图片交给 ItemCommentNestListener 查看大图
 */
public class CommentNestAdapter extends RecyclerView.Adapter<CommentNestAdapter.ImageHolder> {

    public interface ItemCommentNestListener {
        void itemCommentNestOnClikc(List<String> imgSources, int position);
    }

    private final List<String> pics;
    private final ItemCommentNestListener listener;

    public CommentNestAdapter(List<String> pics, ItemCommentNestListener listener) {
        this.pics = pics;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The side is 80 dp in pixels, e.g. density 2.0 gives 160 px, truncated by the int cast.
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // The gap to the next thumbnail is a tenth of the side: 160 px gives 16 px.
        params.rightMargin = size / 10;
        imageView.setLayoutParams(params);
        // Fills the square and crops the overflow, so photos of any aspect ratio keep one size.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // Each path is appended to Host.IMG with no separator added; the launcher icon shows until
        // the load finishes.
        Glide.with(holder.itemView.getContext())
                .load(Host.IMG + pics.get(position))
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at tap time instead of capturing the bound one, so it
                    // stays right after inserts or removals; it is RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    listener.itemCommentNestOnClikc(pics, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
