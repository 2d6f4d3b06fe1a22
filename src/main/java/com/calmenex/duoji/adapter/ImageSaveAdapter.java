/*
 * Lists picked image URIs and adds one trailing cell that acts as a take-photo button, so the item
 * count is always the URI count plus one. Each bind attaches a click handler for its position: the
 * trailing cell calls itemImageSaveMadePhotoOnClick, and any other cell reports the path of its
 * image. Images load from each URI's path, using the context captured when holders are created.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.Log;

import java.util.List;

public class ImageSaveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Uri> data;
    private ItemImageSaveListener itemImageSaveListener;
    private Context context;

    public ImageSaveAdapter(List<Uri> data,ItemImageSaveListener itemImageSaveListener) {
        this.data = data;
        this.itemImageSaveListener = itemImageSaveListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_save_image, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        Holder holder = (Holder) h;
        holder.setListener(holder.getAdapterPosition());
        // Only real image positions load a photo; the trailing cell keeps the layout's own
        // content. With 3 URIs, positions 0 to 2 load images and position 3 is the take-photo
        // cell.
        if (data != null && holder.getAdapterPosition() != data.size())
            holder.setData(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // Null data still gives one cell, the take-photo button.
        if (data != null)
            return data.size() + 1;
        else
            return 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivPhoto;


        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.ivPhoto = (ImageView) itemView.findViewById(R.id.item_save_image_photo);
        }

        /**
         * Loads from the URI's path component, not from the full URI string.
         */
        public void setData(int position) {
            Log.i("path", "setData " + data.get(position).getPath());
            if (data.size() > 0)
                ImageLoader.loadImage(context, data.get(position).getPath(), ivPhoto);
        }

        // the last position is the "take photo" item
        private void setListener(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position equal to the list size, or no list at all, selects the take-photo
                    // callback. The position is fixed at bind time, so it matches the list only as
                    // of the last bind.
                    if(data == null || position==data.size()){
                        itemImageSaveListener.itemImageSaveMadePhotoOnClick();
                    }else{
                        itemImageSaveListener.itemImageSavePhotoOnClick(data.get(position).getPath());
                    }

                }
            });

        }


    }


    public interface ItemImageSaveListener {
        void itemImageSaveMadePhotoOnClick();
        void itemImageSavePhotoOnClick(String uri);
    }
}
