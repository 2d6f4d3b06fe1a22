/*
 * Lists designer beans as cards that show a cover image, a name and the reason text, and reports
 * the bean id when a card is tapped. onBindViewHolder first stores the bean and fills the views
 * through setData. It then installs the click listener with setLiencer, which reads the stored
 * bean when the tap happens.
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
import com.calmenex.duoji.entity.DesginerNopassBean;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class DesginerNoPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor; a null list makes getItemCount return 0.
     */
    private List<DesginerNopassBean> data;
    private Context context;
    private ItemDesignNoPassListener itemDesignNoPassListener;

    public DesginerNoPassAdapter(List<DesginerNopassBean> data, ItemDesignNoPassListener itemDesignNoPassListener) {
        this.data = data;
        this.itemDesignNoPassListener = itemDesignNoPassListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed from the parent for each new holder and passed to setData for image loading.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designer_nopass, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).setData(context, data.get(position));
        ((Holder) holder).setLiencer();
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView image_bg;
        private TextView text_title;
        private TextView text_desc;
        private DesginerNopassBean bean;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image_bg = itemView.findViewById(R.id.image_bg);
            text_title = itemView.findViewById(R.id.text_title);
            text_desc = itemView.findViewById(R.id.text_desc);
        }

        public void setData(Context context, DesginerNopassBean bean) {
            this.bean = bean;
            // The cover URL is a fixed image-host prefix followed by getCover exactly as given.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + bean.getCover(), image_bg);
            text_title.setText(bean.getName());
            text_desc.setText(bean.getReason());

        }

        public void setLiencer() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the bean field at tap time means the reported id belongs to the bean
                    // this row currently shows.
                    itemDesignNoPassListener.itemDesignOnClikc(bean.getId());
                }
            });

        }
    }

    public interface ItemDesignNoPassListener {
        void itemDesignOnClikc(int id);
    }

}
