/*
 * Lists the products inside one reminder group. Each row shows a cover image, a title, the
 * flash-sale price, the struck-through original price and how many people set a reminder. Each
 * bind stores the product in the Holder, fills the views from it, then attaches two click
 * handlers. A tap on the whole row reports the product as a reminder click, and a tap on the buy
 * button reports it as a cancel-reminder click. Both handlers read the Holder's stored product
 * when tapped, so a recycled Holder reports the product it was last bound to.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RushRepertoryBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class SkipeRemindNestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used by setData to load images.
     */
    private Context context;
    private List<RushRepertoryBean> data;
    private ItemSkipeRemindListener itemSkipeRemindClick;


    public SkipeRemindNestAdapter(List<RushRepertoryBean> data, ItemSkipeRemindListener itemSkipeRemindClick) {
        this.data = data;
        this.itemSkipeRemindClick = itemSkipeRemindClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nest_skipe_remind, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder2 = (Holder) holder;
        holder2.loadData(data.get(position));
        holder2.setData();
        holder2.setListener();
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since its size is read directly.
        return data.size();
    }


    /**
     * 商品点击事件
     */
    public interface ItemSkipeRemindListener {
        void itemSkipeRemindClick(RushRepertoryBean skipeRemindRepertoryBean);//提醒内部
        void itemCancelRemindClick(RushRepertoryBean skipeRemindRepertoryBean);//取消提醒

    }


    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView item_image;
        private TextView text_title;
        private TextView text_old_price;
        private TextView text_remind_num;
        private MoneyView item_rush_content_price;
        private TextView item_rush_content_tv_buy_right_now;
        private RushRepertoryBean data;


        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            item_image = (ImageView) itemView.findViewById(R.id.item_image);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            text_old_price = (TextView) itemView.findViewById(R.id.text_old_price);
            text_remind_num = (TextView) itemView.findViewById(R.id.text_remind_num);
            item_rush_content_tv_buy_right_now = (TextView) itemView.findViewById(R.id.item_rush_content_tv_buy_right_now);
            item_rush_content_price = (MoneyView) itemView.findViewById(R.id.item_rush_content_price);


        }

        void loadData(RushRepertoryBean data) {
            this.data = data;
        }

        void setData() {
            // The cover URL is the fixed photo base prefix plus the product's cover path.
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), item_image);
            text_title.setText(data.getProductName());
            // The flash-sale price goes into the MoneyView, while the regular price goes below it
            // after an original-price label; DoubleUtils.getPrice formats both.
            item_rush_content_price.setMoneyText(DoubleUtils.getPrice(data.getRobPrice()));
            text_old_price.setText("原价：" + DoubleUtils.getPrice(data.getPrice()));
            // For example, a remind count of 12 shows as 12 followed by the "people reminded"
            // text.
            text_remind_num.setText(data.getRemindCount() + "人已提醒");


            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing, so the next line turns anti-aliasing back on.
            text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            text_old_price.getPaint().setAntiAlias(true);//抗锯齿

        }

        void setListener() {

//            按钮操作
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reports the product bound at tap time, not the one bound when the
                    // listener was attached.
                    itemSkipeRemindClick.itemSkipeRemindClick(data);
                }
            });

            item_rush_content_tv_buy_right_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy-now view serves as the cancel-reminder control for this product.
                    itemSkipeRemindClick.itemCancelRemindClick(data);
                }
            });

        }
    }
}
