/*
 * Popup that lists refund reasons for OrderBackMoneyActivity. The BasePopupWindow constructor
 * creates the content from onCreatePopupView. The constructor here then finds the views, shows the
 * reason list in a vertical RecyclerView through OrderBackMoneyAdapter and registers itself for
 * clicks. Tapping a row only stores its text through itemCanceltClick. The OK button hands that
 * text to the CancelOrderListener, while the close icon and the background view just dismiss.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderBackMoneyAdapter;
import com.calmenex.duoji.entity.ResonBean;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class OrderBackMoneyPopup extends BasePopupWindow implements View.OnClickListener, OrderBackMoneyAdapter.ItemCancelListener {
    private ImageView image_close;
    private TextView text_ok;
    private TextView text_title;
    private RecyclerView recycl_coupon;
    private View view_bg;

    private OrderBackMoneyAdapter adapter;
    /**
     * The last row picked. It is null until a row is tapped and stays set for as long as this
     * popup instance lives.
     */
    private String choiceText;
    private CancelOrderListener cancelOrderListener;
    public OrderBackMoneyPopup(Activity context, List<ResonBean> resonList, CancelOrderListener listener) {
        super(context);
        cancelOrderListener = listener;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // These lookups work because super(context) has already built the content from
        // onCreatePopupView.
        image_close = (ImageView)findViewById(R.id.image_close);
        recycl_coupon = (RecyclerView)findViewById(R.id.recycl_coupon);
        text_ok = (TextView)findViewById(R.id.text_ok);
        text_title = (TextView)findViewById(R.id.text_title);
        view_bg = findViewById(R.id.view_bg);

        recycl_coupon.setLayoutManager(linearLayoutManager);
        recycl_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getContext()));
        // The adapter reports row taps back to this popup through itemCanceltClick.
        adapter = new OrderBackMoneyAdapter(resonList, this);
        recycl_coupon.setAdapter(adapter);

        image_close.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    /**
     * No animated view and no show animation are supplied, so the popup relies on the window
     * animation style the activity sets.
     */
    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.order_back_money_popup);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_close:
                dismiss();
                break;
            case R.id.view_bg:
                dismiss();
                break;
            // OK leaves the popup open; OrderBackMoneyActivity.cancelClick is what dismisses it.
            case R.id.text_ok:
                if(TextUtils.isEmpty(choiceText)) {
                    ToastUtil.show(getContext(), "请选择取消订单原因");
                    return;
                }
                cancelOrderListener.cancelClick(choiceText);
                break;
        }
    }

    @Override
    public void itemCanceltClick(String cancelText) {
        this.choiceText = cancelText;
    }

    /**
     * 选择取消原因
     */
    public interface CancelOrderListener {

        /**
         * Receives the chosen reason, which is never empty because onClick checks for that first.
         */
        void cancelClick(String choiceText);
    }
}
