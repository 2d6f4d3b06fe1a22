/*
 * Shows home-screen icon entries, each taken from an IconBean with an icon path and a title, and
 * reports taps through ItemIconListener. Binding stores the bean in the holder, loads the image
 * and title from it, then attaches a click handler for that bean. setData reads the bean that
 * loadData stored, so that order has to hold. The context used for image loading is captured when
 * holders are created.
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
import com.calmenex.duoji.entity.IconBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class HomeIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case the list shows no items.
     */
    private List<IconBean> data;
    private ItemIconListener itemProductPreviewListener;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created. Binding always comes after creation, so image loads see it set.
     */
    private Context context;

    public HomeIconAdapter(List<IconBean> data, ItemIconListener itemProductPreviewListener) {
        this.data = data;
        this.itemProductPreviewListener = itemProductPreviewListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_icon, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        Holder holder = (Holder) h;
        // The order matters: setData reads the bean that loadData has just stored.
        holder.loadData(data.get(position));
        holder.setData();
        holder.setListener(data.get(position));

    }

    @Override
    public int getItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView image_icon;
        private TextView text_title;
        private IconBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.image_icon = (ImageView) itemView.findViewById(R.id.image_icon);
            this.text_title = (TextView) itemView.findViewById(R.id.text_title);
        }

        public void loadData(IconBean data) {
            this.data = data;
        }

        public void setData() {
            // The icon path is appended to the fixed photo base URL; the placeholder shows while
            // the image loads.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getTitleIcon(), image_icon, R.mipmap.icon_home_icon_place);
            text_title.setText(data.getTitle());
        }

        /**
         * The bean is captured at bind time, so a tap reports the item the row was last bound to.
         */
        public void setListener(final IconBean productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductPreviewListener.itemIconClick(productsBean);
                }
            });

        }
    }

    public interface ItemIconListener {
        void itemIconClick(IconBean iconBean);
    }
}
