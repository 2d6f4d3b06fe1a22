/*
 * Binds a list of style entries to cards that show a preview image, a title and a like count, and
 * reports a card tap to the listener with the entry's id. onBindViewHolder first stores the entry
 * in the holder, then wires the click, then fills the views from that stored entry. The image is
 * loaded through ImageLoader from a fixed base address plus the entry's url, using the context
 * saved when a holder is created.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.StyleEntity;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it to load an
     * image.
     */
    private Context context;
    private List<StyleEntity> data;
    private ItemStyleListener itemStyleListener;

    public StyleAdapter(List<StyleEntity> data, ItemStyleListener itemStyleListener) {
        this.data = data;
        this.itemStyleListener = itemStyleListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        h.loadData(data.get(position));
        h.setListener();
        h.setData();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPreview;
        private TextView tvTitle;
        private TextView tvLike;
        private StyleEntity data;


        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivPreview = (ImageView) itemView.findViewById(R.id.item_style_iv_style_preview);
            tvTitle = (TextView) itemView.findViewById(R.id.item_style_tv_style_title);
            tvLike = (TextView) itemView.findViewById(R.id.item_style_tv_like);

        }

        /**
         * Must run before setListener and setData, which both read this field.
         */
        void loadData(StyleEntity data) {
            this.data = data;
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entry when the tap happens, so a recycled holder reports the entry
                    // it is currently bound to.
                    itemStyleListener.itemStyleClick(data.getId());
                }
            });
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getUrl(), ivPreview);
            tvTitle.setText(data.getTitle());
            // Prefixing an empty string turns the count into its string form before it is shown.
            tvLike.setText("" + data.getGoodNum());
        }
    }


    public interface ItemStyleListener{
        void itemStyleClick(int outfitId);
    }
}
