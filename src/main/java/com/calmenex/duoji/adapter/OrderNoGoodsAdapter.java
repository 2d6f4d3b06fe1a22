/*
 * Lists products in a RecyclerView, each row showing a cover, a name and a stock note, and reports
 * any row tap through the listener given to the constructor. Binding stores the bean in the holder
 * with loadData before setData and setListener read it. The Context used for image loading is
 * taken from the parent in onCreateViewHolder.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.OrderNoGoodsBean;
import com.calmenex.duoji.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderNoGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderNoGoodsBean> data;
    private Context context;
    /**
     * Shared by every row. Its callback takes no arguments, so it carries no item or position.
     */
    private ItemOrderNoGoodsListener itemOrderCreateListener;

    public OrderNoGoodsAdapter(List<OrderNoGoodsBean> data, ItemOrderNoGoodsListener itemOrderCreateListener) {
        this.data = data;
        this.itemOrderCreateListener = itemOrderCreateListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_no_goods, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder noGoodsHolder = (Holder) holder;
        noGoodsHolder.loadData(data.get(position));
        noGoodsHolder.setData();
        noGoodsHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    class Holder extends RecyclerView.ViewHolder {
        private View itemView;

        private RoundedImageView image_cover;
        private TextView text_name;
        private TextView text_desc;

        private OrderNoGoodsBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image_cover = (RoundedImageView) itemView.findViewById(R.id.image_cover);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_desc = (TextView) itemView.findViewById(R.id.text_desc);
        }

        void loadData(OrderNoGoodsBean data) {
            this.data = data;
        }

        void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.example/photos/" + data.getCover(), image_cover);
            text_name.setText(data.getProductName());
            // A positive stock count shows 仅剩, the number and 件, so a stock of 3 gives 仅剩3件. Zero
            // or a negative count shows 已售罄 instead.
            if (data.getRepertory() > 0) {
                text_desc.setText("仅剩" + data.getRepertory() + "件");
            } else {
                text_desc.setText("已售罄");
            }
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each bind attaches a new listener, replacing the previous one on the
                    // recycled view.
                    itemOrderCreateListener.itemOrderNoGoodsClick();
                }
            });
        }
    }


    /**
     * Implemented by the owner of the list to react to a tap on any row.
     */
    public interface ItemOrderNoGoodsListener {
        void itemOrderNoGoodsClick();
    }
}
