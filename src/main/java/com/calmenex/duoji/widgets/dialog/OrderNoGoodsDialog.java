/*
 * Lists items that cannot be ordered in a vertical RecyclerView, and reports which button was
 * pressed together with the order type. setNoGoods stores the type and labels the cancel button
 * for it. It then refills the one data list, creates the adapter on the first call only, shows the
 * dialog and refreshes the list. The buttons never dismiss; the listener gets orderType and
 * decides what happens.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderNoGoodsAdapter;
import com.calmenex.duoji.entity.OrderNoGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class OrderNoGoodsDialog extends Dialog implements View.OnClickListener, OrderNoGoodsAdapter.ItemOrderNoGoodsListener {
    private TextView text_cancel, text_ok, text_title;
    private OrderNoGooodsListener listener;
    private OrderNoGoodsAdapter noGoodsAdapter;
    private RecyclerView recycler_no_googs;
    /**
     * Type codes passed to setNoGoods and echoed back to the listener; any value other than SINGLE
     * gets the back-to-cart label.
     */
    public static final int SINGLE = 1;
    public static final int MUILT = 2;
    /**
     * Holds SINGLE until setNoGoods sets it, so a button tapped before then reports SINGLE.
     */
    private int orderType = SINGLE;
    private List<OrderNoGoodsBean> data;

    public OrderNoGoodsDialog(Activity context, OrderNoGooodsListener listener) {
        super(context, R.style.cart_edit_dialog);
        this.listener = listener;
        setContentView(R.layout.order_no_goods_dialog);
        init();
    }

    private void init() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title = (TextView) findViewById(R.id.text_title);
        recycler_no_googs = (RecyclerView) findViewById(R.id.recycler_no_googs);
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_no_googs.setLayoutManager(linearLayoutManager);
    }

    public void setNoGoods(List<OrderNoGoodsBean> list, int type) {
        orderType = type;
        if(data==null){
            data=new ArrayList<>();
        }
        // data is cleared and refilled on every call, keeping the one list object that the first
        // call gave to the adapter.
        data.clear();
        if (orderType == SINGLE) {
            // SINGLE labels the button to go back to the previous page; any other type labels it
            // to go back to the cart.
            text_cancel.setText("返回上一页");
        } else {
            text_cancel.setText("返回购物车");
        }
        // list must be non-null, since addAll is called on it directly.
        data.addAll(list);
        // The adapter is created and attached only on the first call; later calls rely on
        // notifyDataSetChanged below.
        if (noGoodsAdapter == null) {
            noGoodsAdapter = new OrderNoGoodsAdapter(data, this);
            recycler_no_googs.setAdapter(noGoodsAdapter);
        }
        // setNoGoods shows the dialog itself, so callers do not need to call show.
        show();
        noGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemOrderNoGoodsClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel://取消按钮
                // Both buttons pass orderType, so the listener can tell which flow opened the
                // dialog.
                listener.cancelNoGoodsOnClick(orderType);
                break;
            case R.id.text_ok://确定按钮
                listener.okNoGoodsOnClick(orderType);
                break;
        }
    }

    public interface OrderNoGooodsListener {
        void okNoGoodsOnClick(int type);

        void cancelNoGoodsOnClick(int type);
    }
}
