/*
 * Binds recommended products into preview cards and can append further pages to the same list.
 * Each bind stores the product, fills the image, name, price and original price, then uses the
 * price type to pick which of the second-kill icon, the discount box and the original price are
 * visible and which price is shown. A tap on a card reports its product number to the listener.
 * addData appends to the list and redraws every row.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class ProductTuijianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecommendProductBean> data;
    private ItemProductPreviewListener itemProductPreviewListener;
    private Context context;
    private List<Object> willBeDelete;

    public ProductTuijianAdapter(List<RecommendProductBean> data, ItemProductPreviewListener itemProductPreviewListener) {
        this.data = data;
        this.itemProductPreviewListener = itemProductPreviewListener;
    }
    /**
     * Appends to the same list given to the constructor, so that list must be non-null and
     * modifiable; a list from Collections.emptyList or Arrays.asList throws
     * UnsupportedOperationException on addAll. The whole list is redrawn, not just the new range.
     */
    public void addData(List<RecommendProductBean> newData){
        data.addAll(newData);

        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_preview, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        // loadData must run before setData, which reads the stored product.
        h.loadData(data.get(position));
        h.setData();
        h.setListener(data.get(position));



    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, but addData still needs a real list.
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private RecommendProductBean data;
        private ImageView ivProductPreview;
        private TextView tvProductName;
        private MoneyView tvProductPrice;

        private LinearLayout ll_discount;
        private TextView tv_discount;
        private ImageView iv_second_kill;
        private TextView tv_original_price;

        private TextView tvProductSold;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivProductPreview = itemView.findViewById(R.id.item_product_preview_iv_product_preview);
            tvProductName = itemView.findViewById(R.id.item_product_preview_tv_product_name);
            tvProductPrice = itemView.findViewById(R.id.item_product_preview_tv_product_price);

            ll_discount = itemView.findViewById(R.id.ll_discount);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            iv_second_kill = itemView.findViewById(R.id.iv_second_kill);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
        }

        public void loadData(RecommendProductBean data) {
            this.data = data;
        }

        public void setData() {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getPicture() + "!372x496", ivProductPreview,R.mipmap.icon_product_place);
            tvProductName.setText(data.getProductName());
            // For price types 1, 2 and 3 this price is overwritten by the switch below; any other
            // type keeps it, and the markers keep whatever visibility the recycled row had.
            tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getPrice()));
            // The original price is written with String.valueOf, not DoubleUtils.getPrice, so its
            // text can differ in form from the main price.
            tv_original_price.setText(String.valueOf(data.getInitPrice()));
            //2秒杀，3折扣
            switch (data.getPriceType()){
                // Type 1 hides all three markers and shows the initial price as the main price, so
                // the card shows a single price.
                case 1:
                    iv_second_kill.setVisibility(View.GONE);
                    ll_discount.setVisibility(View.GONE);
                    tv_original_price.setVisibility(View.GONE);
                    tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getInitPrice()));
                    break;
                // Type 2 shows the original price next to the second-kill icon, hides the discount
                // box, and shows the second-kill price as the main price.
                case 2:
                    tv_original_price.setVisibility(View.VISIBLE);
                    iv_second_kill.setVisibility(View.VISIBLE);
                    ll_discount.setVisibility(View.GONE);
                    tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getSecondKillPrice()));
                    break;
                // Type 3 fills the discount box from getRebate(), so the rebate must be non-null
                // for this type; the rebate price becomes the main price.
                case 3:
                    tv_original_price.setVisibility(View.VISIBLE);
                    iv_second_kill.setVisibility(View.GONE);
                    ll_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText(String.valueOf(data.getRebate().getRebateRatio()));
                    tvProductPrice.setMoneyText(DoubleUtils.getPrice(data.getRebate().getRebatePrice()));
                    break;

            }
        }

        public void setListener(final RecommendProductBean productsBean) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product number comes from the bean captured at bind time.
                    itemProductPreviewListener.itemProductPreviewClick(productsBean.getProductNumber());
                }
            });
        }
    }

    public interface ItemProductPreviewListener {
        void itemProductPreviewClick(String productNumber);
    }
}
