/*
 * Shows one order's details and runs the actions a buyer can take on it. The string passed in the
 * Intent is sent to OrderDetailController on every onResume, and getOrderDetailOnSuccess parses
 * the reply into the shared field data. That method fills the views, hides every action control,
 * and then shows only those that the order status and refund status allow. It also starts a
 * countdown for unpaid orders and requests the cancel-reason list. Click handlers read data, so
 * they need a detail reply to have arrived. Action replies either reload the detail or post an
 * OrderOperationBean on the RxBus tag ORDER_LIST.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderGoodsAdapter;
import com.calmenex.duoji.entity.InvoiceEntity;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.entity.ResonBean;
import com.calmenex.duoji.mvp.controller.echatController.EchatController;
import com.calmenex.duoji.mvp.controller.orderController.OrderCancelApplyController;
import com.calmenex.duoji.mvp.controller.orderController.OrderCancelController;
import com.calmenex.duoji.mvp.controller.orderController.OrderDetailController;
import com.calmenex.duoji.mvp.controller.orderController.OrderRemindController;
import com.calmenex.duoji.mvp.controller.orderController.OrderResonController;
import com.calmenex.duoji.mvp.controller.orderController.OrderReturnController;
import com.calmenex.duoji.mvp.controller.orderController.RePayController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.EchatNewActivity;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderPayActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderTakedActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.echatView.EchatView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderCancelApplyView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderCancelView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderDetailView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderRemindView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderResonView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.mvp.uiView.orderView.RePayView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.dialog.OrderCancelApplyDialog;
import com.calmenex.duoji.widgets.dialog.OrderTakedDialog;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Each controller is built with this activity as its view, so the request results come back
 * through the callback methods implemented below. The popup and dialog listener interfaces also
 * route user choices back here.
 */
public class OrderDetailNewActivity extends BaseActivity implements View.OnClickListener, OrderCancelView, OrderDetailView, OrderRemindView, OrderReturnView, RePayView, OrderResonView, OrderBackMoneyPopup.CancelOrderListener, OrderTakedDialog.OrderTakedListener {
    @BindView(R.id.fragment_order_detail_state)
    TextView fragment_order_detail_state;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_phone)
    TextView text_phone;
    @BindView(R.id.fragment_order_detail_ll_cancel)
    LinearLayout fragment_order_detail_ll_cancel;
    //取消订单
    @BindView(R.id.text_cancel)
    TextView text_cancel;
    //去支付
    @BindView(R.id.text_pay_go)
    TextView text_pay_go;
    //再次购买
    @BindView(R.id.text_pay)
    TextView text_pay;
    /**
     * These views are looked up by id in initView rather than bound, so they stay null until
     * initView has run.
     */
    private TextView tvOrderNo, tvPayType, tvCreateTime, tvTotalMoney, tvConveyMoney, tvAllMoney;
    private RecyclerView rvContent;
    /**
     * The raw string from the Intent extra, kept as given. It is passed to every getOrderDetail
     * call and handed to the chat screen.
     */
    private String orderData;
    /**
     * Null until the first detail reply parses. It is replaced on every reload, and nearly every
     * click handler and action callback reads the order number from it.
     */
    private OrderEntity data;
    private OrderCancelController orderCancelController;
    private OrderRemindController remindController;
    private OrderReturnController orderReturnController;
    //订单状态
    @BindView(R.id.tv_status)
    TextView tv_status;
    //时间
    @BindView(R.id.tv_status_time)
    TextView tv_status_time;
    //退款状态
    @BindView(R.id.fragment_order_detail_ll_back_money)
    LinearLayout fragment_order_detail_ll_back_money;
    @BindView(R.id.fragment_order_detail_ll_convey)
    LinearLayout fragment_order_detail_ll_convey;
    @BindView(R.id.fragment_order_detail_tv_fahuo)
    TextView fragment_order_detail_tv_fahuo;
    @BindView(R.id.fragment_order_detail_tv_tuikuan)
    TextView fragment_order_detail_tv_tuikuan;
    @BindView(R.id.text_wuliu)
    TextView text_wuliu;
    //删除订单
    @BindView(R.id.text_delete)
    TextView text_delete;
    //确认收货
    @BindView(R.id.text_order_taked)
    TextView text_order_taked;
    //撤销退货
    @BindView(R.id.text_order_cancel_back)
    TextView text_order_cancel_back;


    @BindView(R.id.fragment_order_detail_tv_comment)
    TextView fragment_order_detail_tv_comment;
    //商品数量
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;

    @BindView(R.id.text_copy_no)
    TextView text_copy_no;
    @BindView(R.id.linear_servers)
    LinearLayout linear_servers;
    //留言
    @BindView(R.id.linear_liuyan)
    LinearLayout linear_liuyan;
    @BindView(R.id.text_liuyan)
    TextView text_liuyan;
    @BindView(R.id.linear_paytype)
    LinearLayout linear_paytype;
    @BindView(R.id.item_order_history_pingjia_chakan)
    TextView item_order_history_pingjia_chakan;
    @BindView(R.id.linear_task)
    LinearLayout linear_task;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.linear_coder)
    LinearLayout linear_coder;
    @BindView(R.id.tv_subtractPrice)
    TextView tv_subtractPrice;
    @BindView(R.id.tv_tax)
    TextView tv_tax;
    @BindView(R.id.ll_tax)
    LinearLayout ll_tax;
    @BindView(R.id.text_type)
    TextView text_type;
    @BindView(R.id.text_taitou)
    TextView text_taitou;
    @BindView(R.id.text_content)
    TextView text_content;
    @BindView(R.id.linear_invoice)
    LinearLayout linear_invoice;
    //付款提示
    @BindView(R.id.text_pay_name)
    TextView text_pay_name;
    //发票代码
    @BindView(R.id.text_code)
    TextView text_code;
    @BindView(R.id.fragment_order_detail_tv_apply_service)
    TextView fragment_order_detail_tv_apply_service;
    @BindView(R.id.ll_pay_state_bg)
    LinearLayout ll_pay_state_bg;//支付状态栏背景颜色
    @BindView(R.id.text_convey_title)
    TextView text_convey_title;
    //订单类型(1:退订单,2:退款)
    private int orderType = 1;

    // 倒计时任务
    private CountDownTask mCountDownTask;

    /**
     * Drives the buy-again request; its reply lands in getRepayInfoOnSuccess or
     * getRePayInfoOnFail.
     */
    private RePayController rePayController;


    /**
     * Created lazily by whichever of the two chat entries is tapped first, then reused by both.
     */
    private EchatController echatController;
    /**
     * Captures the layout's default label in initView. Each reload puts it back, because status 0
     * overwrites the label with its own text.
     */
    private CharSequence payNameText;//付款标签默认文字
    /**
     * Stores the string under the key orderData, which onCreate reads back with the same key.
     */
    public static void startActivity(Context context, String orderData) {
        Intent intent = new Intent(context, OrderDetailNewActivity.class);
        intent.putExtra("orderData", orderData);
        context.startActivity(intent);
    }

    /**
     * The order matters here. The layout must be set before ButterKnife binds, and binding must
     * happen before initView, because initView reads text_pay_name. orderData is read before
     * initData checks it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_order_detail);
        setCenterText(R.string.order_detail_title);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        orderData = getIntent().getStringExtra("orderData");
        initView();
        initData();
    }

    /**
     * Registers click listeners and builds the controllers used by the action buttons. The detail
     * controller is not built here; onResume creates it.
     */
    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_order_detail_ll_convey).setOnClickListener(this);
        $(R.id.fragment_order_detail_tv_call).setOnClickListener(this);
        $(R.id.fragment_order_detail_tv_apply_service).setOnClickListener(this);
        $(R.id.fragment_order_detail_tv_comment).setOnClickListener(this);
        // Read once, while the label still holds the text from the layout and before any reply has
        // changed it.
        payNameText = text_pay_name.getText();
        //点击取消订单
        text_cancel.setOnClickListener(this);
        //去支付
        text_pay_go.setOnClickListener(this);
        //再次购买
        $(R.id.text_pay).setOnClickListener(this);
        //删除订单
        text_delete.setOnClickListener(this);
        fragment_order_detail_tv_tuikuan.setOnClickListener(this);
        fragment_order_detail_tv_fahuo.setOnClickListener(this);


        tvOrderNo = (TextView) $(R.id.fragment_order_detail_no);
        tvPayType = (TextView) $(R.id.fragment_order_detail_pay_type);
        tvCreateTime = (TextView) $(R.id.fragment_order_detail_create_time);
        tvTotalMoney = (TextView) $(R.id.fragment_order_detail_total_money);
        tvConveyMoney = (TextView) $(R.id.fragment_order_detail_convey_money);
        tvAllMoney = (TextView) $(R.id.fragment_order_detail_all_money);
        rvContent = (RecyclerView) $(R.id.fragment_order_detail_rv_content);
        // Nested scrolling is turned off, so the item list does not handle scroll gestures on its
        // own.
        rvContent.setNestedScrollingEnabled(false);
        // Lays out the order's items as a vertical list; getOrderDetailOnSuccess attaches the
        // adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        // The cancel, remind and return controllers all report back to this activity's callbacks.
        orderCancelController = new OrderCancelController(this);
        remindController = new OrderRemindController(this);
        orderReturnController = new OrderReturnController(this);

        fragment_order_detail_ll_cancel.setOnClickListener(this);

        rePayController = new RePayController(this);
        // Assigned here even though the field is declared near the bottom of the class; it must
        // exist before the first detail reply calls getReson.
        resonController = new OrderResonController(this);
        text_order_taked.setOnClickListener(this);
        //撤销退货
        text_order_cancel_back.setOnClickListener(this);

        fragment_order_detail_ll_back_money.setOnClickListener(this);
        text_copy_no.setOnClickListener(this);
        linear_servers.setOnClickListener(this);
        item_order_history_pingjia_chakan.setOnClickListener(this);
    }

    /**
     * Rebuilt on each onResume. Click handlers and callbacks use whichever instance was created
     * most recently.
     */
    private OrderDetailController detailController;

    /**
     * Shows the loading indicator only when an order string was supplied. Either
     * getOrderDetailOnSuccess or getOrderDetailOnFail hides it.
     */
    @Override
    protected void initData() {
        super.initData();
        if (orderData == null)
            return;
        showLoading();
    }

    /**
     * Fetches the order every time the screen resumes. Coming back from payment, chat, refund or
     * web pages therefore redraws the buttons from fresh status data.
     */
    @Override
    public void onResume() {
        super.onResume();

        detailController = new OrderDetailController(this);
        detailController.getOrderDetail(orderData);
    }

    /**
     * Dispatches on the clicked view's id. Every branch except the cancel popup reads data
     * directly, so it relies on a detail reply having been parsed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击取消订单
            case R.id.text_cancel:

                // Setting orderType to 1 makes cancelClick send the reason chosen in the popup to
                // cancelOrder rather than to the refund request.
                orderType = 1;
                // The popup is built once and reused, and it receives the reason list as it stands
                // at that moment. The background is dimmed to 0.5 before showing and set back to
                // 1.0 when the popup is dismissed.
                if (cancelOrderPopup == null) {
                    cancelOrderPopup = new OrderBackMoneyPopup(this, resonList, this);
                    cancelOrderPopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    cancelOrderPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Utils.backgroundAlpha(OrderDetailNewActivity.this, 1.0f);
                            cancelOrderPopup.dismiss();
                        }
                    });

                }
                Utils.backgroundAlpha(this, 0.5f);
                cancelOrderPopup.showPopupWindow();
                //去支付
                break;
            // Opens payment using only the order number.
            case R.id.text_pay_go:
                OrderPayActivity.start(this, data.getNo());
                break;
            //点击再次购买
            case R.id.text_pay:
                //根据订单号获取再次下单接口
                rePayController.getRePayInfo(data.getNo());
                break;
            //删除订单
            case R.id.text_delete:
                // Type 2 matches neither the 1 nor the 3 branch in cancelOrder, so it shows the
                // delete text and confirming it calls deleteOrder.
                cancelOrder(2);
                break;
            // The confirm-receipt dialog cannot be dismissed by tapping outside it. Only the
            // positive button sends takeOrder through the current detail controller.
            case R.id.text_order_taked:
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(R.string.confirm_take_order_txt)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //直接调接口
                                detailController.takeOrder(data.getNo());
                                dialog.dismiss();
                            }
                        }).setCancelable(false).show();

                break;
            case R.id.text_copy_no:
                // Copies the order number to the system clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(data.getNo());
                ToastUtil.show(R.string.copy_sucess_txt);
                break;
            //在线客服
            case R.id.linear_servers:
                // The loading indicator is shown before the chat request, and both chat callbacks
                // hide it again.
                showLoading();
                if (echatController == null)
                    echatController = new EchatController(new EchatView() {
                        @Override
                        public void getEchatOnSuccess(JSONObject jsonObject) {
                            hideLoading();
                            // On result "ok", opens the chat screen with the url inside object and
                            // passes orderData along. Otherwise the server's errorMsg is shown.
                            if (jsonObject.getString("result").equals("ok")) {
                                EchatNewActivity.start(OrderDetailNewActivity.this, jsonObject.getJSONObject("object").getString("url"),true,orderData);
                            } else {
                                ToastUtil.show(OrderDetailNewActivity.this, jsonObject.getString("errorMsg"));
                            }
                        }

                        @Override
                        public void getEchatOnFail(String errorMsg) {
                            hideLoading();
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                // Builds the chat context from the first line item only (its product number,
                // properties and cover) plus the order number, total price and status name as
                // HTML. This expects at least one entry in getOrderDetailResponses.
                echatController.echatToOrder(data.getNo(), null, null, data.getOrderDetailResponses().get(0).getProductNumber(),
                        data.getOrderDetailResponses().get(0).getPropertyCollection(), "https://cdn.store.example/photos/" + data.getOrderDetailResponses().get(0).getCover(), "https://api.store.example/user/user/order/details/" + data.getNo(), "订单号：" + data.getNo(), "<div>订单总价：¥" + data.getTotalPrice() + "</div><div>订单状态:" + data.getStatusName() + "</div>", 1, 1);


                break;
            //点击查看
            case R.id.item_order_history_pingjia_chakan:
                // Opens the web comment page with the order number as the no query parameter.
                LoadUrlActivity.start(this, Html5Api.getUrl("user/comment").append("?no=").append(data.getNo()).toString());
                break;
            //点击联系客服
            case R.id.fragment_order_detail_tv_call:


// Runs the same chat flow as linear_servers and shares the same lazily built controller.
showLoading();
                if (echatController == null)
                    echatController = new EchatController(new EchatView() {
                        @Override
                        public void getEchatOnSuccess(JSONObject jsonObject) {
                            hideLoading();
                            if (jsonObject.getString("result").equals("ok")) {
                                EchatNewActivity.start(OrderDetailNewActivity.this, jsonObject.getJSONObject("object").getString("url"),true,orderData);
                            } else {
                                ToastUtil.show(OrderDetailNewActivity.this, jsonObject.getString("errorMsg"));
                            }
                        }

                        @Override
                        public void getEchatOnFail(String errorMsg) {
                            hideLoading();
                            ToastUtil.show(R.string.net_error);
                        }
                    });
                echatController.echatToOrder(data.getNo(), null, null, data.getOrderDetailResponses().get(0).getProductNumber(),
                        data.getOrderDetailResponses().get(0).getPropertyCollection(), "https://cdn.store.example/photos/" + data.getOrderDetailResponses().get(0).getCover(), "https://api.store.example/user/user/order/details/" + data.getNo(), "订单号：" + data.getNo(), "<div>订单总价：¥" + data.getTotalPrice() + "</div><div>订单状态:" + data.getStatusName() + "</div>", 1, 1);
                break;

            case R.id.fragment_order_detail_tv_fahuo:
                // Sends a shipping reminder for this order; setOrderRemindOnSuccess shows the
                // result.
                remindController.orderRemind(data.getNo());
                break;

            case R.id.fragment_order_detail_tv_comment:
                // Opens the same comment page as the view-comment entry.
                LoadUrlActivity.start(this, Html5Api.getUrl("user/comment").append("?no=").append(data.getNo()).toString());
                break;
            case R.id.fragment_order_detail_tv_tuikuan:
                // Status 10 uses the overload with an extra false argument; all other statuses use
                // the four-argument start.
                if (data.getStatus() == 10) {
                    OrderBackMoneyActivity.start(this, data.getNo(), data.getPhone(), data.getContact(), false);
                } else {
                    OrderBackMoneyActivity.start(this, data.getNo(), data.getPhone(), data.getContact());
                }
                break;

            //点击物流
            case R.id.fragment_order_detail_ll_convey:
                // Builds the logistics query from no and address. Uri.encode escapes the address
                // so it cannot break the query; for example "A & B" becomes "A%20%26%20B".
                LoadUrlActivity.start(this, Html5Api.getUrl("aftersale/logistics").append("?").append("no").append("=").append(data.getNo()).append("&address=")
                        .append(Uri.encode(data.getAddress())).toString());
                break;

            case R.id.fragment_order_detail_tv_apply_service:

                // Opens the after-sale web page for this order; the after-sale row below opens the
                // same page.
                LoadUrlActivity.start(this, Html5Api.getUrl("aftersale").append("?no=").append(data.getNo()).toString());

                break;
            case R.id.fragment_order_detail_ll_cancel:

                LoadUrlActivity.start(this, Html5Api.getUrl("aftersale").append("?no=").append(data.getNo()).toString());
                break;
            case R.id.fragment_order_detail_ll_back_money:
                // Opens the refund page for this order.
                LoadUrlActivity.start(this, Html5Api.getUrl("aftersale/refund").append("?no=").append(data.getNo()).toString());
                break;
            //点击撤销退货
            case R.id.text_order_cancel_back:
                // The dialog is built once. Each confirmation creates a new
                // OrderCancelApplyController, and on "ok" the detail is reloaded and an
                // OrderOperationBean with code 15 is posted for the list screen.
                if (cancelApplyDialog == null) {
                    cancelApplyDialog = new OrderCancelApplyDialog(this, new OrderCancelApplyDialog.OrderCancelApplyListener() {
                        @Override
                        public void cancelApplyOnClick() {
                            showLoading();
                            new OrderCancelApplyController(new OrderCancelApplyView() {
                                @Override
                                public void cancelApplyOnSuccess(JSONObject jsonObject) {
                                    hideLoading();
                                    if (jsonObject.getString("result").equals("ok")) {
                                        detailController.getOrderDetail(orderData);
                                        RxBus.get().post("ORDER_LIST", new OrderOperationBean(15, data.getNo()));
                                        ToastUtil.show(R.string.request_sucess_txt);
                                    } else {
                                        ToastUtil.show(OrderDetailNewActivity.this, jsonObject.getString("errorMsg"));
                                    }
                                }

                                @Override
                                public void cancelApplyOnFail(String errorMsg) {
                                    hideLoading();
                                    ToastUtil.show(R.string.net_error);
                                }
                            }).cancelApply(data.getNo());
                        }
                    });
                }
                cancelApplyDialog.show();
                break;

        }
    }

    /**
     * Asks for confirmation with a plain AlertDialog and, on OK, calls deleteOrder with type 1.
     * The onClick path uses cancelOrder(2) for deletion instead.
     */
    private void deleteOrder() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.ok_delete)
                .setMessage(R.string.ok_delete_detail)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderCancelController.deleteOrder(data.getNo(), 1);
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Picks the dialog text and the confirm action from type: 1 cancels the order, 3 requests a
     * refund and adds the refund instructions as body text, and any other value deletes. For
     * example, type 2 gives the delete text and deleteOrder.
     */
    private void cancelOrder(int type) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        String text = null;
        if (type == 1) {
            text = getString(R.string.cancel_order_txt);
        } else if (type == 3) {
            text = getString(R.string.confirm_request_refund_txt);
            sweetAlertDialog.setContentText(getString(R.string.refund_instructions_txt));
        } else {
            text = getString(R.string.delete_order_txt);
        }
        sweetAlertDialog.setTitleText(text);
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.setCancelText(getString(R.string.cancel_btn));
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog SweetAlertDialog) {
                // The same type that chose the title chooses the request here, so the title and
                // the action always match.
                if (type == 1) {
                    orderCancelController.cancelOrder(data.getNo(), 1);
                } else if (type == 3) {
                    // Refund requests pass -1, several nulls, the "REFUND" kind and false, with no
                    // reason id. cancelClick passes the same values but with the chosen reason.
                    orderReturnController.applyOrderReturn(data.getNo(), -1, null, null, null, "REFUND", null, false);
                } else {
                    orderCancelController.deleteOrder(data.getNo(), 1);
                }
                SweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Network failure of a cancel shows only a generic error; the page is not reloaded.
     */
    @Override
    public void cancelOrderOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * On "ok", posts code 40 so the list can update, then reloads the detail so the status and
     * buttons reflect the cancelled order.
     */
    @Override
    public void cancelOrderOnSuccess(JSONObject jsonObject, int type) {
        if (jsonObject.getString("result").equals("ok")) {
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(40, data.getNo()));
            detailController.getOrderDetail(orderData);
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * A deleted order has nothing left to show, so on success the screen posts code 50, shows a
     * toast and finishes instead of reloading.
     */
    @Override
    public void deleteOrderOnSuccess(JSONObject jsonObject, int type) {
        if (jsonObject.getString("result").equals("ok")) {
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(50, data.getNo()));
            ToastUtil.show(R.string.order_deleted_txt);
            finish();
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * A failed delete leaves the page unchanged and shows no message.
     */
    @Override
    public void deleteOrderOnFail(String errorMsg) {

    }

    /**
     * A successful refund application posts code 15, the same code as revoking an application, and
     * reloads the detail.
     */
    @Override
    public void applyReturnOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(R.string.request_refund_sucess_txt);
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(15, data.getNo()));
            detailController.getOrderDetail(orderData);
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void applyReturnOnFail(String errorMsg) {

    }

    /**
     * Only reports the reminder outcome; the page is not reloaded.
     */
    @Override
    public void setOrderRemindOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(R.string.warning_ship_sucess_txt);
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void setOrderRemindOnFail(String errorMsg) {

    }

    /**
     * Hides the loading indicator and shows the error text as received. The fields keep whatever
     * the last successful load put there.
     */
    @Override
    public void getOrderDetailOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(this, errorMsg);
    }


    /**
     * Cancelling the countdown stops further ticks and keeps onFinish from requesting detail after
     * the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消倒计时任务
        if (mCountDownTask != null) {
            mCountDownTask.cancel();
        }
    }

    /**
     * Does nothing unless mCountDownTask was created first, which the status-0 branch does just
     * before calling here. The end time is elapsedRealtime plus getRemainTime, so remainTime is
     * treated as milliseconds, and ticks arrive every 1000 ms.
     */
    private void startTask() {
        if (mCountDownTask != null) {
            /**
             * @param start 启动CountDown的View
             * @param futureOfSystemTime 将来的时间，在这里也就是endTime
             * @param period 间隔的时间
             * @param listener 回调的监听
             */
            mCountDownTask.until(linear_task,
                    CountDownTask.elapsedRealtime() + data.getRemainTime(), 1000, new CountDownTimers.OnCountDownListener() {

                        @Override
                        public void onTick(View view, long millisUntilFinished) {

                            // Checked before use, as the tick can fire while the views are being
                            // released.
                            if (text_time != null) {
                                // Integer-divides the milliseconds into whole seconds before
                                // formatting; 65500 ms becomes 65 s. The fixed suffix says that
                                // the system will close the order automatically after that time.
                                text_time.setText(DateUtil.secToTimeChina(new Long(millisUntilFinished / 1000).intValue()) + "后，系统将自动关闭订单");
                            }
                        }

                        @Override
                        public void onFinish(View view) {

                            // 在这里做结束后的事情
                            if (linear_task != null) {
                                // Hides the countdown row once time runs out.
                                linear_task.setVisibility(View.GONE);
                            }
                            // Re-requests the detail so the page picks up the status the server
                            // sets after the deadline.
                            detailController.getOrderDetail(orderData);
                        }

                    });
        }
    }


    /**
     * Rebuilds the entire page from one reply, so it can run many times: on every resume, after
     * actions and when the countdown ends.
     */
    @Override
    public void getOrderDetailOnSuccess(JSONObject jsonObject) {
        // Called first so the indicator clears on both the "ok" and the error branch.
        hideLoading();
        Log.e("getOrderDetailOnSuccess", jsonObject.toJSONString());
        if (jsonObject.getString("result").equals("ok")) {

            // Only object.order is mapped to OrderEntity; the invoice under object is read
            // separately at the end.
            data = JSON.parseObject(jsonObject.getJSONObject("object").getJSONObject("order").toJSONString(), OrderEntity.class);
            // On a null parse, returns before touching any view, so the previous state stays on
            // screen.
            if (data == null) {
                ToastUtil.show(R.string.net_error);
                return;
            }
            //当前订单是不是国际订单
            if (data.isGlobal()) {
                // Only global orders show the tax row.
                ll_tax.setVisibility(View.VISIBLE);
                tv_tax.setText(DoubleUtils.getPrice(data.getTaxPrice()));
            } else {
                ll_tax.setVisibility(View.GONE);
            }
            //优惠价格
            tv_subtractPrice.setText(DoubleUtils.getPrice(data.getSubtractPrice()));
            //支付方式
            if (!TextUtils.isEmpty(data.getPayType())) {
                // The payment row appears only when a pay type is present; its text comes from
                // getPayTypeText.
                linear_paytype.setVisibility(View.VISIBLE);
                tvPayType.setText(data.getPayTypeText());
            } else {
                linear_paytype.setVisibility(View.GONE);
            }
            tvOrderNo.setText(data.getNo());
            tvTotalMoney.setText(DoubleUtils.getPrice(data.getProductPrice()));
            // Freight is written only when above zero; otherwise the view keeps the text it
            // already had.
            if (data.getCarrierPrice() > 0) {
                tvConveyMoney.setText(DoubleUtils.getPrice(data.getCarrierPrice()));
            }
            tvAllMoney.setText(DoubleUtils.getPrice(data.getTotalPrice()));
            text_address.setText(data.getAddress());
            // Masks the phone number: a run of 3, 4 and 4 digits keeps the first 3 and last 4, so
            // 12345678901 becomes 123****8901. Strings without 11 consecutive digits pass through
            // unchanged.
            text_phone.setText(data.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            text_name.setText(data.getContact());
            fragment_order_detail_state.setText(data.getStatusName());
            // The timestamp is turned into a string by concatenation because timestampToDate takes
            // text.
            tvCreateTime.setText(DateUtil.timestampToDate("" + data.getCreateTime()));
            //显示留言
            if (TextUtils.isEmpty(data.getLeaveMessage())) {
                linear_liuyan.setVisibility(View.GONE);
            } else {
                linear_liuyan.setVisibility(View.VISIBLE);
                text_liuyan.setText(data.getLeaveMessage());
            }

            // The adapter wraps this reply's item list. Tapping an item opens its product page
            // with that item's number and property collection.
            final OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(data.getOrderDetailResponses(), this);
            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ProductDetailNewsActivity.start(OrderDetailNewActivity.this, goodsAdapter.getItem(position).getProductNumber(), goodsAdapter.getItem(position).getPropertyCollection());
                }
            });

            // The after-sale row depends only on the hasAfterSale flag, not on the status switch
            // below.
            if (data.isHasAfterSale()) {
                fragment_order_detail_ll_cancel.setVisibility(View.VISIBLE);
            } else {
                fragment_order_detail_ll_cancel.setVisibility(View.GONE);
            }
            // Reset block: every status-dependent control is hidden and every label is restored
            // before the switch turns on what the status allows. Without this, controls from an
            // earlier status would stay visible after a reload.
            text_cancel.setVisibility(View.GONE);
            text_pay_go.setVisibility(View.GONE);
            text_pay_name.setText(payNameText);
            // The sub-status fills text_time until a countdown, if one is started, overwrites it
            // on its first tick.
            text_time.setText(data.getSubStatus());
            //发货 退款
            fragment_order_detail_tv_fahuo.setVisibility(View.GONE);
            fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
            //删除订单
            text_delete.setVisibility(View.GONE);
            fragment_order_detail_ll_convey.setVisibility(View.GONE);
            //申请退款
            fragment_order_detail_ll_back_money.setVisibility(View.GONE);
            //评价查看
            item_order_history_pingjia_chakan.setVisibility(View.GONE);
            //确认收货
            text_order_taked.setVisibility(View.GONE);
            //撤销退货
            text_order_cancel_back.setVisibility(View.GONE);
            //支付按钮
            text_pay.setBackground(getResources().getDrawable(R.drawable.shape_button_red_square));
            // Restores the red background and white text, because statuses 20 and 25 switch the
            // button to a gray style.
            text_pay.setTextColor(getResources().getColor(R.color.white));
            //请求原因列表
            if (data.getStatus() == 0) {
                // Status 0 asks for reason category 3, and every other status asks for category 2.
                // The list arrives in getResaonOnSuccess.
                resonController.getReson(3);


            } else {
                // The reasons requested here are what the cancel popup offers when it is first
                // built.
                resonController.getReson(2);
            }

            // Stops any earlier countdown so that repeated loads never run two timers against the
            // same views.
            if (mCountDownTask != null) {
                mCountDownTask.cancel();
            }

            // Fills the item count into the product_toal format string.
            tv_goods_num.setText(String.format(getString(R.string.product_toal), data.getOrderCount()));


            // Shows controls by order status. Statuses without a case keep the reset state, with
            // only the always-shown controls visible.
            switch (data.getStatus()) {
                case 0:
                    // The countdown starts only when time remains. With zero remaining, text_time
                    // keeps the sub-status.
                    if (data.getRemainTime() > 0) {
                        mCountDownTask = CountDownTask.create();
                        startTask();
                    }
                    // Replaces the default label. The next reload restores it from payNameText.
                    text_pay_name.setText("需付款");

                    fragment_order_detail_tv_comment.setVisibility(View.GONE);
                    text_cancel.setVisibility(View.VISIBLE);
                    text_pay_go.setVisibility(View.VISIBLE);


                    break;
                // Status 10 shows the reminder button, the status text, the remaining-time field
                // formatted as a date, and buy-again. For non-global orders, the refund controls
                // then depend on refundStatus.
                case 10:
                    fragment_order_detail_tv_fahuo.setVisibility(View.VISIBLE);
                    tv_status.setText(data.getStatusName());
                    tv_status_time.setText(DateUtil.timestampToDate("" + data.getRemainTime()));
                    text_pay.setVisibility(View.VISIBLE);

                    if (!data.isGlobal()) {
                        if (!TextUtils.isEmpty(data.getRefundStatus())) {
                            // The refund status is parsed from text. 0 and 30 show only the refund
                            // button; 10 shows the refund-status row and the revoke button; 20, 35
                            // and 40 show only the row; 50 shows the row plus the refund button.
                            // Other values keep all three hidden.
                            switch (Integer.valueOf(data.getRefundStatus())) {
                                case 0:
                                    //退款按钮
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                                    break;
                                case 10:
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    //撤销退款
                                    text_order_cancel_back.setVisibility(View.VISIBLE);
                                    break;
                                case 20:
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    break;
                                case 30:
                                    //撤销退货
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                                    break;
                                case 35:
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    //撤销退货
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    break;
                                case 40:
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    break;
                                case 50:
                                    //撤销退款
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            //退款状态
                            text_order_cancel_back.setVisibility(View.GONE);
                            fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                            //退款按钮
                            fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Global orders get no refund or revoke controls in this status, which
                        // matches the reset state.
                        text_order_taked.setVisibility(View.GONE);
                        //退款状态
                        text_order_cancel_back.setVisibility(View.GONE);
                        fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                        //退款按钮
                        fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                    }
                    break;
                // Status 15 shows the refund row, delete and buy-again, with no refund-status
                // checks.
                case 15:
                    //退款
                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                    //删除的图标
                    text_delete.setVisibility(View.VISIBLE);
                    text_pay.setVisibility(View.VISIBLE);
                    break;
                // Status 20 shows logistics and switches buy-again to the gray style.
                case 20:
                    //物流
                    fragment_order_detail_ll_convey.setVisibility(View.VISIBLE);
                    tv_status.setText(data.getStatusName());
                    tv_status_time.setText(DateUtil.timestampToDate("" + data.getRemainTime()));
                    text_pay.setBackground(getResources().getDrawable(R.drawable.order_status_shape));
                    text_pay.setTextColor(getResources().getColor(R.color.gray));
                    text_pay.setVisibility(View.VISIBLE);

                    // For shipped non-global orders, confirm receipt is offered for refund
                    // status 0, 30 and 50, and when no refund status is set. In the other refund
                    // states it stays hidden.
                    if (!data.isGlobal()) {
                        // Aside from confirm receipt, the refund controls follow the same mapping
                        // as status 10: 10 adds revoke, 20, 35 and 40 show only the refund-status
                        // row, and 50 shows the row plus the refund button.
                        if (!TextUtils.isEmpty(data.getRefundStatus())) {
                            switch (Integer.valueOf(data.getRefundStatus())) {
                                case 0:
                                    //确认收货
                                    text_order_taked.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                                    break;
                                case 10:
                                    text_order_taked.setVisibility(View.GONE);
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    //撤销退款
                                    text_order_cancel_back.setVisibility(View.VISIBLE);
                                    break;
                                case 20:
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    text_order_taked.setVisibility(View.GONE);
                                    break;
                                case 30:
                                    //确认收货
                                    text_order_taked.setVisibility(View.VISIBLE);
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                                    //撤销退货
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    break;
                                case 35:
                                    text_order_taked.setVisibility(View.GONE);
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    //撤销退货
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    break;
                                case 40:
                                    text_order_taked.setVisibility(View.GONE);
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                                    //撤销退货
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    break;
                                case 50:
                                    text_order_taked.setVisibility(View.VISIBLE);
                                    //撤销退款
                                    text_order_cancel_back.setVisibility(View.GONE);
                                    //退款状态
                                    fragment_order_detail_ll_back_money.setVisibility(View.VISIBLE);
                                    //退款按钮
                                    fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            //退款状态
                            text_order_cancel_back.setVisibility(View.GONE);
                            fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                            //退款按钮
                            fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                            //确认收货
                            text_order_taked.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //确认收货
                        text_order_taked.setVisibility(View.VISIBLE);
                        // Global shipped orders offer only confirm receipt and no refund controls.
                        text_order_cancel_back.setVisibility(View.GONE);
                        fragment_order_detail_ll_back_money.setVisibility(View.GONE);
                        //退款按钮
                        fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                    }
                    break;
                // Status 25 shows logistics, delete, gray buy-again and the comment button.
                // Non-global orders also get after-sale service when the returnable count is above
                // zero.
                case 25:
                    //物流
                    fragment_order_detail_ll_convey.setVisibility(View.VISIBLE);
                    tv_status.setText(data.getStatusName());
                    tv_status_time.setText(DateUtil.timestampToDate("" + data.getRemainTime()));
                    text_delete.setVisibility(View.VISIBLE);
                    text_pay.setBackground(getResources().getDrawable(R.drawable.order_status_shape));
                    text_pay.setTextColor(getResources().getColor(R.color.gray));
                    text_pay.setVisibility(View.VISIBLE);

                    //申请服务
                    if (!data.isGlobal()) {
                        // A count of zero hides the service entry; the field is not consulted for
                        // global orders.
                        if (data.getCanReturnChangeCount() > 0) {
                            fragment_order_detail_tv_apply_service.setVisibility(View.VISIBLE);
                        } else {
                            fragment_order_detail_tv_apply_service.setVisibility(View.GONE);
                        }
                    }
                    //评价
                    fragment_order_detail_tv_comment.setVisibility(View.VISIBLE);
                    break;
                // Status 30 mirrors 25 but shows the view-comment entry instead of the comment
                // button, and keeps buy-again in the red style set by the reset.
                case 30:
                    tv_status.setText(data.getStatusName());
                    tv_status_time.setText(DateUtil.timestampToDate("" + data.getRemainTime()));
                    text_delete.setVisibility(View.VISIBLE);
                    fragment_order_detail_ll_convey.setVisibility(View.VISIBLE);

                    text_pay.setVisibility(View.VISIBLE);


                    //申请服务
                    if (!data.isGlobal()) {
                        if (data.getCanReturnChangeCount() > 0) {
                            fragment_order_detail_tv_apply_service.setVisibility(View.VISIBLE);
                        } else {
                            fragment_order_detail_tv_apply_service.setVisibility(View.GONE);
                        }
                    }

                    // This entry opens the same comment page as the comment button.
                    item_order_history_pingjia_chakan.setVisibility(View.VISIBLE);
                    break;
                // Status 40 shows delete and buy-again and turns the status bar background gray.
                case 40:
                    text_delete.setVisibility(View.VISIBLE);
                    text_pay.setVisibility(View.VISIBLE);
                    ll_pay_state_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.color_CCCCCC));
                    break;
            }


            // The adapter is attached only after the status switch, replacing any adapter from an
            // earlier load.
            rvContent.setAdapter(goodsAdapter);
            //判空，是否存在发票
            if (TextUtils.isEmpty(jsonObject.getJSONObject("object").getString("invoice"))) {
                linear_invoice.setVisibility(View.GONE);
            } else {
                linear_invoice.setVisibility(View.VISIBLE);
                invoiceEntity = JSON.parseObject(jsonObject.getJSONObject("object").getJSONObject("invoice").toJSONString(), InvoiceEntity.class);
                text_type.setText(invoiceEntity.getTypeName());
                text_taitou.setText(invoiceEntity.getTitle());
                text_content.setText(invoiceEntity.getInvoiceContent());
                //判空
                if (!TextUtils.isEmpty(invoiceEntity.getInvoiceCode())) {
                    linear_coder.setVisibility(View.VISIBLE);
                    text_code.setText(invoiceEntity.getInvoiceCode());
                } else {
                    linear_coder.setVisibility(View.GONE);
                }
            }

        } else {
            // A reply other than "ok" shows its errorMsg and leaves the views from the previous
            // load.
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    private OrderTakedDialog takedDialog;//确认收货弹框

    @Override
    public void getRePayInfoOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * On "ok", the items have been put in the cart, so the screen confirms and opens the cart.
     */
    @Override
    public void getRepayInfoOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(R.string.added_shoppingcart_txt);
            CartActivity.start(this);
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    private OrderResonController resonController;
    /**
     * Null until the first reasons reply arrives; each reply replaces it with a new list.
     */
    private List<ResonBean> resonList;//原因
    /**
     * Built lazily on the first cancel click and reused afterwards.
     */
    private OrderBackMoneyPopup cancelOrderPopup;
    private OrderCancelApplyDialog cancelApplyDialog;//撤销申请
    private InvoiceEntity invoiceEntity;

    /**
     * Parses the object array into ResonBean entries. On an error reply the earlier list stays in
     * place.
     */
    @Override
    public void getResaonOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            resonList = JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), ResonBean.class);
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void getResonOnFail(String errorMsg) {

    }

    /**
     * Called by the popup with the chosen reason id. orderType 1 cancels with that reason, and any
     * other value files a refund request that carries it.
     */
    @Override
    public void cancelClick(String ressonId) {
        cancelOrderPopup.dismiss();
        if (orderType == 1) {
            orderCancelController.cancelOrder(data.getNo(), 1, ressonId);
        } else {
            orderReturnController.applyOrderReturn(data.getNo(), -1, null, null, null, "REFUND", ressonId, false);
        }
    }

    @Override
    public void getOrderDataOnSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getOrderDataOnFail(String errorMsg) {

    }

    @Override
    public void requestOrderReturnOnSuccess(boolean type) {

    }

    @Override
    public void requestOrderReturnOnFail(String errorMsg) {

    }

    /**
     * On "ok", opens the order-received screen and posts code 50. This page is not reloaded here;
     * the next onResume refreshes it.
     */
    @Override
    public void setOrderTakedOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            OrderTakedActivity.startAcitity(this, data.getNo());
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(50, data.getNo()));
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void setOrderTakedOnFail(String errorMsg) {
        ToastUtil.show(R.string.net_error);
    }

    /**
     * The OrderTakedDialog confirm sends takeOrder directly, without the extra AlertDialog used by
     * the button in onClick.
     */
    @Override
    public void okTakedOnClick() {

        detailController.takeOrder(data.getNo());
    }
}
