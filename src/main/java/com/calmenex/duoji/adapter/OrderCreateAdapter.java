/*
 * Lists the products of an order being created, one row per OrderBean.ProductsBean, with cover
 * image, name, chosen properties, formatted price and count. Each bind calls loadData, setData and
 * setListener in that order, and setData reads the bean stored by loadData. A tap on any row calls
 * the single itemOrderCreateClick callback, which does not say which product was tapped.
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
import com.calmenex.duoji.entity.OrderBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class OrderCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<OrderBean.ProductsBean> data;
    //回调接口
    private ItemOrderCreateListener itemOrderCreateListener;

    public OrderCreateAdapter(List<OrderBean.ProductsBean> data , ItemOrderCreateListener itemOrderCreateListener){
        this.data = data;
        this.itemOrderCreateListener = itemOrderCreateListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_create, parent, false);
        // Kept for setData, which passes it to ImageLoader; a holder is always created here before
        // it is bound, so the field is set when it is needed.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder)holder;
        mHolder.loadData(data.get(position));
        mHolder.setData();
        mHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        private View itemView;

        //data
        private OrderBean.ProductsBean data;

        //views
        private ImageView ivPreview;
        private TextView tvName;
        private TextView tvAmount;
        private TextView tvStandard;
        private TextView tvPrice;

        public Holder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            //init views
            this.ivPreview = (ImageView) itemView.findViewById(R.id.item_order_create_preview);
            this.tvName = (TextView) itemView.findViewById(R.id.item_order_create_name);
            this.tvAmount = (TextView) itemView.findViewById(R.id.item_order_create_amount);
            this.tvStandard = (TextView) itemView.findViewById(R.id.item_order_create_standard);
            this.tvPrice = (TextView) itemView.findViewById(R.id.item_order_create_price);
        }

        //load data
        void loadData(OrderBean.ProductsBean data){
            this.data = data;
        }

        //set data
        void setData(){
            // The cover name is appended to a fixed base address to form the image URL.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), ivPreview);
            tvName.setText(data.getProductName());
            tvStandard.setText(data.getProperties());
            // Double.valueOf yields a Double for DoubleUtils.getPrice to format; if the price is
            // text that does not parse as a number, it throws NumberFormatException and the bind
            // fails.
            tvPrice.setText(DoubleUtils.getPrice(Double.valueOf(data.getPrice())));
            // The count is concatenated into text so setText does not read an int as a string
            // resource id.
            tvAmount.setText(data.getCount() + "");
        }

        //set listener
        void setListener(){
            // The listener is replaced on each bind of a recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOrderCreateListener.itemOrderCreateClick();
                }
            });
        }
    }

    /**
     * 订单点击交互接口
     */
    public interface ItemOrderCreateListener{
        void itemOrderCreateClick();
    }
}
