/*
 * Binds flash-sale rows to a RecyclerView list: convert fills one row's views from a
 * RushTimeBean.IndexRushDataBean each time a holder is bound. It hides the description and
 * sold-out overlay, then sets the progress, texts, prices and image. The item's status then picks
 * how the buy button looks, and last, when the adapter was built with currentPage 1, the button is
 * overridden.
 */
package com.calmenex.duoji.adapter.seckill;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.widgets.MoneyView;

import java.util.List;

public class SecKillAdapter extends BaseQuickAdapter<RushTimeBean.IndexRushDataBean, BaseViewHolder> {

    private int currentPage;

    public SecKillAdapter(int currentPage, @Nullable List<RushTimeBean.IndexRushDataBean> data) {
        super(R.layout.item_duoji_new_skipe, data);
        this.currentPage = currentPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, RushTimeBean.IndexRushDataBean item) {
        // Registers the buy button as a child view, so taps reach the adapter's child-click
        // listener rather than the row click.
        helper.addOnClickListener(R.id.item_buy_now);
        ProgressBar bar = helper.getView(R.id.bar);
        // Progress is a string: Integer.parseInt throws NumberFormatException on null or on text
        // such as "45.5", and the same string feeds the sold label.
        bar.setProgress(Integer.parseInt(item.getProgress()));
        // Both views are hidden before the switch because holders are reused; a row last bound
        // with status 1 would otherwise keep its overlay when rebound to a status 0 item.
        helper.setVisible(R.id.linear_desc, false);
        helper.setVisible(R.id.relative_over, false);
        helper.setText(R.id.text_sale, "已售" + item.getProgress() + "%");
        helper.setText(R.id.text_title, item.getName());
        helper.setText(R.id.text_old_price, "¥" + DoubleUtils.setPrice(Double.parseDouble(item.getTagDiscount())));
        MoneyView textPrice = helper.getView(R.id.item_price);
        textPrice.setMoneyText(DoubleUtils.getPrice(Double.parseDouble(item.getPrice())));
        ImageLoader.loadImage(mContext, Host.IMG + item.getCover(), (ImageView) helper.getView(R.id.item_image));
        // 抢购状态码
        switch (item.getStatus()) {
            case 0:
                // 0. 可购买
                helper.setBackgroundRes(R.id.item_buy_now,R.drawable.item_skipe_red_shape);
                helper.setText(R.id.item_buy_now,"立即抢购");
                helper.setVisible(R.id.linear_desc, true);

                break;
            case 1:
                // 1. 已下架，不可购买
                helper.setVisible(R.id.relative_over, true);
                helper.setText(R.id.tv_goods_type, "已下架");
                helper.setVisible(R.id.linear_desc, true);
                helper.setBackgroundRes(R.id.item_buy_now, R.drawable.item_skipe_gray_finish_shape);

                break;
            case 2:
                // 2. 已抢完，不可购买
                helper.setText(R.id.tv_goods_type, "已抢完");
                helper.setVisible(R.id.relative_over, true);
                helper.setVisible(R.id.linear_desc, true);
                helper.setBackgroundRes(R.id.item_buy_now, R.drawable.item_skipe_gray_finish_shape);

                break;
            // Gray like statuses 1 and 2, but without the overlay, and with the same label as
            // status 0.
            case 3:
                // 3. 不可购买
                helper.setBackgroundRes(R.id.item_buy_now,R.drawable.item_skipe_gray_finish_shape);
                helper.setText(R.id.item_buy_now,"立即抢购");
                helper.setVisible(R.id.linear_desc, true);

                break;
            default:
                break;
        }
        // This runs after the switch, so it wins: a status 2 item on page 1 keeps the "已抢完"
        // overlay but gets the red "查看详情" button and no description.
        if (currentPage == 1) {
            helper.setBackgroundRes(R.id.item_buy_now, R.drawable.item_skipe_red_shape);
            helper.setText(R.id.item_buy_now, "查看详情");
            helper.setVisible(R.id.linear_desc, false);
        }
    }

}
