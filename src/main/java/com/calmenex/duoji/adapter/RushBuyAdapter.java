/*
 * Shows rush-buy products followed by a single footer row. getItemCount adds one slot to the list
 * size, getItemViewType marks the index equal to the size as the footer, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only product rows. Each product row
 * shows a cover, the normal price struck through, and the rush price in a MoneyView. A tap on a
 * row's content area reports the product number and property collection. A null list shows only
 * the footer.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RushRepertoryBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class RushBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RushRepertoryBean> data;
    private ItemRushBuyListener itemRushBuyListener;
    private Context context;

    public RushBuyAdapter(List<RushRepertoryBean> data, ItemRushBuyListener itemRushBuyListener) {
        this.data = data;
        this.itemRushBuyListener = itemRushBuyListener;
    }
    /**
     * These view-type tags only need to differ from each other.
     */
    private static final int TYPE_MORE = 17;
    private static final int TYPE_NORMAL = 18;
    // The last position is the footer
    @Override
    public int getItemViewType(int position) {
        // The index equal to the size is the extra slot after the last product; a null list makes
        // position 0 the footer.
        if(data==null||position==data.size()){
            return TYPE_MORE;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The Context is saved before the branch, so creating either view type sets it.
        context = parent.getContext();
        if(viewType == TYPE_NORMAL){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rushbuy, parent, false);
            return new Holder(itemView);
        }else if(viewType == TYPE_MORE){
            // Inflated with a null parent, so the layout_ attributes on the footer's root element
            // are not applied.
            return new RushBuyAdapter.MoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rush_buy_adapter_footer, null));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, and this check keeps data.get from being called with an
        // index equal to the size, which would throw.
        if(holder instanceof RushBuyAdapter.Holder){
            RushBuyAdapter.Holder h = (RushBuyAdapter.Holder) holder;
            h.loadData(data.get(position));
            h.setData(context,data.get(position));
            h.setListener();
        }


    }

    @Override
    public int getItemCount() {
        if(data!=null){
            // For example, 5 products give 6 rows: positions 0 to 4 are products and position 5 is
            // the footer.
            return data.size()+1;
        }
        return 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private LinearLayout llContent;
        private ImageView preImageView;
        private TextView priceTextView;
        private MoneyView killPriceTextView;

        private RushRepertoryBean data;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            llContent = itemView.findViewById(R.id.item_rushbuy_ll_content);
            preImageView = itemView.findViewById(R.id.item_rushbuy_iv_pre);
            priceTextView = itemView.findViewById(R.id.item_rushbuy_tv_price);
            killPriceTextView = itemView.findViewById(R.id.item_rushbuy_tv_killPrice);
        }

        void loadData(RushRepertoryBean data) {
            this.data = data;
        }

        void setData(Context context,RushRepertoryBean data) {
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), preImageView,R.mipmap.icon_home_skipe_place);

            // The normal price is shown with a "¥" prefix after DoubleUtils.getPrice formats it.
            priceTextView.setText("¥"+DoubleUtils.getPrice(data.getPrice()));
            killPriceTextView.setMoneyText(DoubleUtils.getPrice(data.getRobPrice()));
            // setFlags replaces every paint flag, including anti-aliasing, so the next line has to
            // set anti-aliasing again after it.
            priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            priceTextView.getPaint().setAntiAlias(true);//抗锯齿
        }



        void setListener() {
            // Only the content area responds to taps, not the whole row view.
            llContent .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the product stored at bind time, so a recycled row reports its current
                    // item.
                    itemRushBuyListener.itemRushBuyContentClick(data.getProductNumber(),data.getPropertyCollection());
                }
            });
        }
    }
    class MoreHolder extends RecyclerView.ViewHolder {
        private View itemView;

        public MoreHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
    public interface ItemRushBuyListener{
        void itemRushBuyContentClick(String number, String propertyCollection);
    }
}
