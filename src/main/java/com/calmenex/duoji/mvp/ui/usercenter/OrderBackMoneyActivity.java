/*
 * Lets a user apply for a refund on an order or, instead, confirm that the order was received.
 * start() puts the order number, phone and name into the Intent. onCreate binds the views and sets
 * click handlers, then initData reads those extras, fills the name and phone fields and asks
 * OrderResonController for the reason list. Tapping the reason row opens OrderBackMoneyPopup,
 * built from that list, and the chosen reason comes back through cancelClick. The submit button
 * then sends either a return request through OrderReturnController or a take-order request through
 * OrderTakeController, depending on which radio button is checked; an "ok" reply posts an
 * ORDER_LIST event on RxBus and closes the screen.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.entity.ResonBean;
import com.calmenex.duoji.mvp.controller.orderController.OrderResonController;
import com.calmenex.duoji.mvp.controller.orderController.OrderReturnController;
import com.calmenex.duoji.mvp.controller.orderController.OrderTakeController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderResonView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderTakeView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.dialog.OrderTakedDialog;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class OrderBackMoneyActivity extends BaseActivity implements View.OnClickListener, OrderResonView, OrderReturnView, OrderBackMoneyPopup.CancelOrderListener,OrderTakeView {
    @BindView(R.id.text_reason)
    LinearLayout text_reason;
    @BindView(R.id.text_choice_reason)
    TextView text_choice_reason;
    @BindView(R.id.text_ok)
    TextView text_ok;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.cancel_order_phone)
    TextView cancel_order_phone;
    @BindView(R.id.rb_no_taked)
    RadioButton rb_no_taked;
    @BindView(R.id.rb_taked)
    RadioButton rb_taked;
    @BindView(R.id.linear_taked)
    LinearLayout linear_taked;
    @BindView(R.id.linear_content)
    LinearLayout linear_content;

    /**
     * Filled by getResaonOnSuccess and null until that reply arrives. The popup is built from it.
     */
    private List<ResonBean> resonList;
    private LoadingView loadingView;
    private OrderReturnController orderReturnController;
    private OrderResonController resonController;
    /**
     * Created on the first tap on the reason row and reused after that. It is set back to null
     * when a new reason list arrives, so the next tap builds it from the fresh list.
     */
    private OrderBackMoneyPopup cancelOrderPopup;

    private String orderNO;
    /**
     * The chosen reason text, set only by cancelClick. Submitting in refund mode is refused while
     * it is empty.
     */
    private String reason;
    private String phone;
    private String name;


    /**
     * True while the received radio button is selected. It decides which request text_ok sends.
     */
    private boolean isTaked = false;
    private OrderTakedDialog takedDialog ;
    private OrderTakeController takeController;
    /**
     * Read from the isShowHeader extra, which defaults to true. When false, the
     * received/not-received choice is hidden and refund mode is forced.
     */
    private boolean isShowHeader = true;

    /**
     * Leaves out the isShowHeader extra, so initData falls back to true and the received option is
     * shown.
     */
    public static void start(Context context, String orderNo, String phone, String name) {
        Intent intent = new Intent(context, OrderBackMoneyActivity.class);
        intent.putExtra("ORDERNO", orderNo);
        intent.putExtra("PHONE", phone);
        intent.putExtra("NAME", name);

        context.startActivity(intent);
    }

    /**
     * Same as the other start, but passing false hides the received option so that only a refund
     * can be sent.
     */
    public static void start(Context context, String orderNo, String phone, String name, boolean isShowHeader) {
        Intent intent = new Intent(context, OrderBackMoneyActivity.class);
        intent.putExtra("ORDERNO", orderNo);
        intent.putExtra("PHONE", phone);
        intent.putExtra("NAME", name);
        intent.putExtra("isShowHeader", isShowHeader);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so that the bound ids exist.
        // initView and initData then work on the bound fields.
        setBaseContentLineView(R.layout.activity_order_back_money);
        setCenterText("申请退款");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        text_reason.setOnClickListener(this);
        text_ok.setOnClickListener(this);
        rb_no_taked.setOnClickListener(this);
        rb_taked.setOnClickListener(this);

    }


    /** 展示提示弹窗 */
    private void showDialog(){
        // The dialog is built once and reused. Confirming sends a take-order request, and every
        // dismissal, confirmed or not, checks the not-received button again.
        if(takedDialog == null) {
            takedDialog = new OrderTakedDialog(this, new OrderTakedDialog.OrderTakedListener() {
                @Override
                public void okTakedOnClick() {
                    // Created on first use and shared with the submit path in onClick.
                    if(takeController == null) {
                        takeController = new OrderTakeController(OrderBackMoneyActivity.this);
                    }
                    takeController.takeOrder(orderNO,0);
                }
            });
            takedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    rb_no_taked.setChecked(true);
                }
            });
        }
        takedDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        // If an extra is absent, getStringExtra returns null, and that null is what gets stored
        // and shown.
        orderNO = getIntent().getStringExtra("ORDERNO");
        phone = getIntent().getStringExtra("PHONE");
        name = getIntent().getStringExtra("NAME");
        isShowHeader = getIntent().getBooleanExtra("isShowHeader", true);
        if (isShowHeader) {
            linear_taked.setVisibility(View.VISIBLE);
        } else {
            isTaked = false;

            linear_taked.setVisibility(View.GONE);

        }

        text_name.setText(name);
        cancel_order_phone.setText(phone);

        orderReturnController = new OrderReturnController(this);

        resonController = new OrderResonController(this);
        // The reply comes back through getResaonOnSuccess or getResonOnFail.
        resonController.getReson(2);
        // Checking the button in code does not call onClick, so isTaked stays false and text_ok
        // keeps the text it has in the layout.
        rb_no_taked.setChecked(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_no_taked:
                isTaked = false;
                text_ok.setText("确认并提交");
                linear_content.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_taked:
                isTaked = true;
                text_ok.setText("确认已收货");
                // INVISIBLE rather than GONE keeps the space of the reason and contact block, so
                // the layout doesn't jump when the mode switches.
                linear_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.text_ok:
                // text_ok is disabled before each request so repeated taps don't send duplicates.
                // The apply-return and take-order callbacks enable it again.
                if(isTaked == true) {
                    text_ok.setEnabled(false);
                    if(takeController == null){
                        takeController = new OrderTakeController(this);
                    }
                    takeController.takeOrder(orderNO,0);
                }else {
                    // Name and phone are read again from the views at submit time, replacing the
                    // values that came from the extras.
                    name = text_name.getText().toString().trim();
                    phone = cancel_order_phone.getText().toString().toString();
                    // A refund needs a reason picked in the popup. Without one, nothing is sent
                    // and the button stays enabled.
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtil.show(this, "请选择退款原因");
                        return;
                    }
                    text_ok.setEnabled(false);
                    // Only the order number, the "REFUND" type, the reason, the name and the phone
                    // carry data. The other arguments get -1, nulls, an empty address entity and
                    // false.
                    orderReturnController.applyOrderReturn(orderNO, -1, null, null, null, "REFUND", reason, name, phone, new EditAddressRequestEntity(), false);
                }
                break;
            case R.id.text_reason:
                if (cancelOrderPopup == null) {
                    cancelOrderPopup = new OrderBackMoneyPopup(this, resonList, this);
                    cancelOrderPopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    cancelOrderPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores the window opacity that was dimmed to 0.5 when the popup
                            // opened.
                            Utils.backgroundAlpha(OrderBackMoneyActivity.this, 1.0f);
                            cancelOrderPopup.dismiss();
                        }
                    });
                }
                Utils.backgroundAlpha(this, 0.5f);
                cancelOrderPopup.showPopupWindow();
                break;
        }

    }

    /**
     * 处理退款原因
     *
     * @param object
     */
    @Override
    public void getResaonOnSuccess(JSONObject object) {
        // A result other than "ok" shows the server's errorMsg and leaves resonList as it was.
        if (object.getString("result").equals("ok")) {
            resonList = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), ResonBean.class);
            // A popup that already exists holds the old list, so it is dropped and rebuilt from
            // the new list on the next tap.
            if (cancelOrderPopup != null) {
                cancelOrderPopup.dismiss();
                cancelOrderPopup = null;
            }
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    /**
     * 处理退款
     *
     * @param errorString
     */
    @Override
    public void applyReturnOnFail(String errorString) {
        // Re-enables the button disabled in onClick so the user can try again.
        text_ok.setEnabled(true);

        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void applyReturnOnSuccess(JSONObject object) {
        text_ok.setEnabled(true);

        // On "ok", the order list is notified through RxBus, the refund page for this order number
        // opens in LoadUrlActivity and this screen closes. Otherwise the screen stays open and
        // shows the server's message.
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(this, "申请退款成功");
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(15,orderNO));
            LoadUrlActivity.start(this, Html5Api.getUrl("aftersale/refund").append("?no=").append(orderNO).toString());
            finish();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    /**
     * 选定的退款原因
     *
     * @param choiceText
     */
    @Override
    public void cancelClick(String choiceText) {
        // The popup calls this only after a non-empty reason was picked, so reason is never set to
        // empty here.
        cancelOrderPopup.dismiss();

        this.reason = choiceText;
        text_choice_reason.setText(choiceText);
    }

    @Override
    public void getOrderDataOnSuccess(JSONObject object) {

    }

    @Override
    public void getOrderDataOnFail(String error) {

    }

    @Override
    public void requestOrderReturnOnSuccess(boolean result) {

    }

    @Override
    public void requestOrderReturnOnFail(String errorMsg) {

    }

    @Override
    public void getResonOnFail(String error) {

    }

    @Override
    public void takeOrderOnFail(String errorMsg) {
        text_ok.setEnabled(true);

        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void takeOrderOnSuccess(JSONObject object, int status) {
        // The button is enabled again before the result is checked, so both the success and the
        // error path leave it usable.
        text_ok.setEnabled(true);

        if (object.getString("result").equals("ok")) {
            // Unlike the refund path, this one closes the screen without opening any page.
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(15,orderNO));

            finish();
        }else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }
}
