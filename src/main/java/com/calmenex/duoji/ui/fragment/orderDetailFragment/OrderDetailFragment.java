/*
 * Shows one order's details, with its status, buyer contact, pay type, amounts, line items and
 * invoice, and offers actions on it: pay, cancel, delete, refund, shipping reminder, after-sale
 * service, comment and customer-service chat. The order string passed to newInstance is stored in
 * the arguments, read back in onCreateView, and sent to OrderDetailController on every onResume.
 * The reply arrives in getOrderDetailOnSuccess, which fills data and redraws the screen. The click
 * handlers and the cancel, delete, refund and reminder controllers all read data, so they depend
 * on a successful load. After a cancel or refund succeeds, the order list is notified through
 * RxBus and the detail is requested again.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderHistoryNestAdapter;
import com.calmenex.duoji.controller.orderController.OrderCancelController;
import com.calmenex.duoji.controller.orderController.OrderDetailController;
import com.calmenex.duoji.controller.orderController.OrderRemindController;
import com.calmenex.duoji.controller.orderController.OrderReturnController;
import com.calmenex.duoji.entity.InvoiceEntity;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.ui.usercenter.CommentCheckActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderReturnQueryActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderToPayActivity;
import com.calmenex.duoji.uiView.orderView.OrderCancelView;
import com.calmenex.duoji.uiView.orderView.OrderDetailView;
import com.calmenex.duoji.uiView.orderView.OrderRemindView;
import com.calmenex.duoji.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

/**
 * 订单详情模块
 */

public class OrderDetailFragment extends BaseFragment implements View.OnClickListener,
        OrderHistoryNestAdapter.ItemOrderHistoryNestListener, OrderCancelView, OrderDetailView
        , OrderRemindView, OrderReturnView {


    /**
     * The generated binder assigns these annotated fields directly, so they stay package-private,
     * and their ids must exist in the layout.
     */
    @Bind(R.id.text_pay)
    TextView text_pay;
    @Bind(R.id.fragment_order_detail_tv_apply_service)
    TextView fragment_order_detail_tv_apply_service;
    @Bind(R.id.fragment_order_detail_tv_comment)
    TextView fragment_order_detail_tv_comment;
    @Bind(R.id.text_delete)
    TextView text_delete;
    @Bind(R.id.text_pay_go)
    TextView text_pay_go;
    @Bind(R.id.text_pay_name)
    TextView text_pay_name;
    @Bind(R.id.text_name)
    TextView text_name;
    @Bind(R.id.text_phone)
    TextView text_phone;
    @Bind(R.id.text_address)
    TextView text_address;
    @Bind(R.id.text_cancel)
    TextView text_cancel;
    @Bind(R.id.fragment_order_detail_state)
    TextView fragment_order_detail_state;
    @Bind(R.id.fragment_order_detail_tv_fahuo)
    TextView fragment_order_detail_tv_fahuo;
    @Bind(R.id.fragment_order_detail_tv_tuikuan)
    TextView fragment_order_detail_tv_tuikuan;
    @Bind(R.id.text_wuliu)
    TextView text_wuliu;

    @Bind(R.id.linear_paytype)
    LinearLayout linear_paytype;

    /**
     * Created in initData only when an order string is present; both detail callbacks dismiss it.
     */
    private LoadingView loadingView;

    @Bind(R.id.fragment_order_detail_ll_convey)
    LinearLayout fragment_order_detail_ll_convey;//物流布局

    @Bind(R.id.linear_invoice)
    LinearLayout linear_invoice;//发票布局

    @Bind(R.id.text_taitou)
    TextView text_taitou;

    @Bind(R.id.text_content)
    TextView text_content;

    @Bind(R.id.text_type)
    TextView text_type;//发票类型

    private OrderCancelController orderCancelController;
    private OrderDetailController detailController;
    private OrderRemindController remindController;//发货提醒
    private OrderReturnController orderReturnController;
    private TextView tvOrderNo;
    private TextView tvConveyTime;//预计发货时间
    private TextView tvPayType;//支付方式
    private TextView tvCreateTime;//创建时间
    private TextView tvTotalMoney;//商品总额
    private TextView tvConveyMoney;//运费
    private MoneyView tvAllMoney;//总额
    private RecyclerView rvContent;//订单详情列表

    /**
     * Remains null until the first successful detail reply, and is replaced on each reload.
     */
    private OrderEntity data;//订单数据
    /**
     * The raw argument string, passed unchanged to getOrderDetail on every load.
     */
    private String orderData;
    private InvoiceEntity invoiceEntity;//发票类
    /**
     * Holds the label's layout text so that every redraw can restore it after the unpaid case has
     * replaced it.
     */
    private CharSequence payNameText;//付款标签默认文字

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order string is read before initView and initData because initData checks it to
        // decide whether a loading view is shown.
        initFragment(R.layout.fragment_order_detail, inflater);
        // 获取参数
        final Bundle bundle = getArguments();
        if (bundle != null) {
            orderData = bundle.getString("orderData");
        }
        initView();
        initData();
        return rootView;
    }

    /**
     * 创建对象
     *
     * @param orderData 订单数据
     */
    public static OrderDetailFragment newInstance(String orderData) {
        // Stores the string under the "orderData" key, the same key onCreateView reads back;
        // nothing is parsed here.
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderData", orderData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Some buttons are wired through $ lookups and others through bound fields, but every one
        // of them is sent to the single onClick switch below.
        $(R.id.fragment_order_detail_ll_convey).setOnClickListener(this);
        $(R.id.fragment_order_detail_tv_call).setOnClickListener(this);
        $(R.id.fragment_order_detail_tv_apply_service).setOnClickListener(this);
        $(R.id.fragment_order_detail_tv_comment).setOnClickListener(this);
        text_cancel.setOnClickListener(this);
        text_pay_go.setOnClickListener(this);
        $(R.id.text_pay).setOnClickListener(this);
        text_delete.setOnClickListener(this);
        fragment_order_detail_tv_tuikuan.setOnClickListener(this);
        fragment_order_detail_tv_fahuo.setOnClickListener(this);

        tvOrderNo = $(R.id.fragment_order_detail_no);
        tvPayType = $(R.id.fragment_order_detail_pay_type);
        tvConveyTime = $(R.id.fragment_order_detail_convey_time);
        tvCreateTime = $(R.id.fragment_order_detail_create_time);
        tvTotalMoney = $(R.id.fragment_order_detail_total_money);
        tvConveyMoney = $(R.id.fragment_order_detail_convey_money);
        tvAllMoney = $(R.id.fragment_order_detail_all_money);
        // Captured before any reply changes the label, so this is the layout's own text.
        payNameText = text_pay_name.getText();

        rvContent = $(R.id.fragment_order_detail_rv_content);
        // Keeps the line-item list out of nested scrolling with an enclosing scroll container, so
        // the items scroll with the page.
        rvContent.setNestedScrollingEnabled(false);
        LinearLayoutManager nestManager = new LinearLayoutManager(getActivity());
        nestManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(nestManager);

        // Each controller receives this fragment as its view; the detail controller is created in
        // onResume instead.
        orderCancelController = new OrderCancelController(this);
        remindController = new OrderRemindController(this);
        orderReturnController = new OrderReturnController(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // When the argument is missing, no loading view is made.
        if (orderData != null) {
            loadingView = new LoadingView(getActivity());
            loadingView.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh controller and request are made on every resume, so the screen reloads after
        // returning from the pay, service or comment screens.
        detailController = new OrderDetailController(this);
        detailController.getOrderDetail(orderData);
    }

    @Override
    public void onClick(View v) {
        // Every branch except the chat branch dereferences data, which is filled only by a
        // successful detail load.
        switch (v.getId()) {
            case R.id.fragment_order_detail_ll_convey:
                OrderDetailActivity.startActivityForConvey(getActivity(), data.getNo());
                break;
            case R.id.fragment_order_detail_tv_call:
                //联系客服
                if (LoginUtil.checkLogin(getContext())) {
                    HashMap<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", UserMode.getInstance().getUser().getNickName());
                    clientInfo.put("avatar", "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar());
                    clientInfo.put("tel", UserMode.getInstance().getUser().getPhone());
                    clientInfo.put("orderNo", data.getNo());
                    clientInfo.put("orderName", data.getOrderName());
                    // The status sent to chat is the text currently shown on screen, not the
                    // numeric status.
                    clientInfo.put("status", fragment_order_detail_state.getText().toString());
                    clientInfo.put("orderPrice", DoubleUtils.getPrice(data.getTotalPrice()) + "");
                    // The order picture is the cover of the first line item, so the order must
                    // have at least one item.
                    clientInfo.put("orderUrl", "https://cdn.shop.example/photos/" + data.getOrderDetailResponses().get(0).getCover());

                    // The customized id concatenates order number and user id as strings; for
                    // example order "A1" and user 7 give "A17".
                    Intent intent = new MQIntentBuilder(getContext())
                            .setCustomizedId(data.getNo() + UserMode.getInstance().getUser().getId())
                            .setClientInfo(clientInfo)
                            .build();
                    startActivity(intent);
                }
                break;
            case R.id.text_delete:
                // These numbers match cancelOrder's codes: 2 deletes, 1 cancels, 3 refunds.
                cancelOrder(2);
                break;
            case R.id.text_cancel:
                cancelOrder(1);
                break;
            case R.id.fragment_order_detail_tv_apply_service:
                // Only the first line item is used; its propertyId is overwritten with the order
                // number before it is passed on.
                OrderEntity.OrderDetailResponsesBean datas = data.getOrderDetailResponses().get(0);
                datas.setPropertyId(data.getNo());

                // Items with status 45 or above open the return-query screen, and lower statuses
                // open the apply-service screen with the item serialized to JSON; for example 45
                // goes to the query and 44 to apply.
                if (datas.getStatus() >= 45) {
                    OrderReturnQueryActivity.startActivity(getContext(), data.getNo(), datas.getId());
                } else
                    OrderDetailActivity.startActivityForApplyService(getActivity(), JSON.toJSONString(datas));
                break;
            case R.id.fragment_order_detail_tv_tuikuan:
                cancelOrder(3);

                break;
            case R.id.fragment_order_detail_tv_fahuo:
                //发货提醒
                remindController.orderRemind(data.getNo());
                break;
            case R.id.fragment_order_detail_tv_comment:
                OrderDetailActivity.startActivity(getActivity(), 3);
                break;
            // Both pay buttons open the same payment screen for this order number.
            case R.id.text_pay://去支付
                OrderToPayActivity.startActivityForPay(getActivity(), data.getNo());
                break;
            case R.id.text_pay_go://去支付
                OrderToPayActivity.startActivityForPay(getActivity(), data.getNo());

                break;
            default:
                break;
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Plain confirmation dialog that deletes the order with code 1 on confirm;
        // setCancelable(false) means only the two buttons can close it.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.ok_delete)
                .setMessage(R.string.ok_delete_detail)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderCancelController.deleteOrder(data.getNo(), 1);
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    /**
     * @param type 1 取消订单 2 删除订单 3 退款
     */
    private void cancelOrder(final int type) {
        // Builds a warning dialog whose title depends on type, and only type 3 adds an extra
        // content line. type is final so the confirm listener can read it; any value other than 1
        // or 3 is treated as delete.
        SweetAlertDialog alertDialog;
        alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        String title;
        if (type == 1) {
            title = "确定要取消订单？";
        } else if (type == 3) {
            title = "确定申请退款？";
            alertDialog.setContentText("申请退款后，需要重新下单支付哟");
        } else {
            title = "确定要删除订单？";
        }
        alertDialog.setTitleText(title);

        alertDialog.setConfirmText("确定");
        alertDialog.setCancelText("取消");
        alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Confirm sends the matching request: type 1 cancels, type 3 requests a refund
                // with -1, nulls and "REFUND", and anything else deletes; the matching view
                // callbacks below handle the replies.
                if (type == 1) {
                    orderCancelController.cancelOrder(data.getNo(), 1);
                } else if (type == 3) {
                    orderReturnController.applyOrderReturn(data.getNo(), -1, null, null, null, "REFUND", null);
                } else {
                    orderCancelController.deleteOrder(data.getNo(), 1);
                }
                sweetAlertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void itemOrderHistoryOnBuyAgain(String productId) {
        //重新购买
        ProductDetailNewActivity.start(getContext(),productId);
    }

    @Override
    public void itemOrderHistoryOnCallService(OrderEntity.OrderDetailResponsesBean data, String orderNo) {
        data.setPropertyId(orderNo);

        if (data.getStatus() >= 50) {
            if (data.getStatus() == 50 || data.getStatus() == 60) {
                OrderReturnQueryActivity.startActivity(getContext(), orderNo, data.getId());
            } else {
                LoadUrlActivity.start(getContext(),
                        "https://app.shop.example/user/order/" + orderNo + "/detail/trace?" + "orderDetailId=" + data.getId() + "&userId=" + UserMode.getInstance().getUser().getId());
            }
        } else {
            OrderDetailActivity.startActivityForApplyService(getActivity(), JSON.toJSONString(data));
        }
    }

    @Override
    public void itemOrderHistoryOnComment(OrderEntity.OrderDetailResponsesBean bean, String no) {
        //评论
        if (bean.getCommentStatus() == 0)
            OrderDetailActivity.startActivityForComment(getActivity(), bean.getId() + "", no);
            // 查看评论
        else
            CommentCheckActivity.start(getContext(),no,bean.getId()+"");
    }

    @Override
    public void cancelOrderOnFail(String message) {
        // The server message is ignored and a generic network-error string is shown.
        ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
    }

    @Override
    public void cancelOrderOnSuccess(boolean flag, int postion) {
        // On success the order list receives an OrderOperationBean with 40, the status the redraw
        // switch treats as closed, and the detail is reloaded so the buttons match the new state.
        if (flag) {
            ToastUtil.show(getActivity(), "取消订单成功");
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(40, data.getNo()));
            detailController.getOrderDetail(orderData);
        } else {
            ToastUtil.show(getActivity(), "删除订单请求失败");
        }
    }

    @Override
    public void deleteOrderOnFail(String message) {

    }

    @Override
    public void deleteOrderOnSuccess(JSONObject object, int postion) {
        // A deleted order has nothing left to show, so the list is notified with 50 and the host
        // activity finishes; any other result shows the server's errorMsg.
        if (object.getString("result").equals("ok")) {
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(50, data.getNo()));
            ToastUtil.show(getActivity(), "订单已删除");
            getActivity().finish();
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void itemOrderHistoryOnRemind(String orderDetailId) {
        //提醒发货
        remindController.orderRemind(orderDetailId);
    }

    @Override
    public void setOrderRemindOnFail(String message) {

    }

    @Override
    public void requestOrderReturnOnFail(String message) {

    }

    @Override
    public void requestOrderReturnOnSuccess(boolean flag) {

    }

    @Override
    public void applyReturnOnFail(String message) {

    }

    @Override
    public void applyReturnOnSuccess(JSONObject object) {
        // On an "ok" result the list is notified with 15 and the detail is reloaded; 15 matches no
        // case in the redraw switch, so only the reset defaults apply.
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "申请退款成功");
            RxBus.get().post("ORDER_LIST", new OrderOperationBean(15, data.getNo()));
            detailController.getOrderDetail(orderData);
        } else {
            ToastUtil.show(getContext(), "申请退款失败");
        }
    }

    @Override
    public void setOrderRemindOnSuccess(JSONObject object) {
        // The toast shows either a fixed success text or the server's errorMsg.
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "提醒发货成功");
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void getOrderDetailOnFail(String message) {
        // The loading view is closed first, so a failed request does not leave the spinner
        // showing.
        loadingView.dimiss();
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void getOrderDetailOnSuccess(JSONObject object) {
        loadingView.dimiss();
        if (object.getString("result").equals("ok")) {
            data = JSON.parseObject(object.getJSONObject("object").getJSONObject("order").toJSONString(), OrderEntity.class);
            if (data == null) {
                ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
            } else {
                // An empty payType hides the pay row; "alipay" and "wechatPay" get their own
                // labels, and any other non-empty value shows the wallet label.
                if (!TextUtils.isEmpty(data.getPayType())) {
                    linear_paytype.setVisibility(View.VISIBLE);//显示支付
                    if (data.getPayType().equals("alipay")) {
                        tvPayType.setText("支付宝支付");
                    } else if (data.getPayType().equals("wechatPay")) {
                        tvPayType.setText("微信支付");
                    } else {
                        tvPayType.setText("钱包支付");
                    }
                } else {
                    linear_paytype.setVisibility(View.GONE);//隐藏支付
                }
                tvOrderNo.setText(data.getNo());
                tvTotalMoney.setText(DoubleUtils.getPrice(data.getTotalPrice()));
                tvConveyMoney.setText(DoubleUtils.getPrice(data.getCarrierPrice()));
                // The grand total shows totalPrice, the same value as the goods total, while the
                // carrier price appears only on its own row.
                tvAllMoney.setMoneyText(DoubleUtils.getPrice(data.getTotalPrice()));
                text_address.setText(data.getAddress());
                text_phone.setText(data.getPhone());
                text_name.setText(data.getContact());
                fragment_order_detail_state.setText(data.getStatusName());
                tvCreateTime.setText(DateUtil.timestampToDate(data.getCreateTime() + ""));
                // The adapter receives status, id and order number as strings, this fragment as
                // its listener, and the number 5.
                OrderHistoryNestAdapter nestAdapter = new OrderHistoryNestAdapter(data.getOrderDetailResponses(),
                        this, data.getStatus() + "", data.getId() + "", data.getNo(), 5);
                // All action views are reset before the switch because the same views are reused
                // across reloads; for example, if a reload moves the status from 0 to 40, the
                // reset hides cancel and pay and case 40 shows delete.
                text_cancel.setVisibility(View.GONE);
                text_pay_go.setVisibility(View.GONE);
                fragment_order_detail_tv_fahuo.setVisibility(View.GONE);
                fragment_order_detail_tv_tuikuan.setVisibility(View.GONE);
                text_delete.setVisibility(View.GONE);
                fragment_order_detail_ll_convey.setVisibility(View.GONE);//默认隐藏 物流
                fragment_order_detail_tv_comment.setVisibility(View.VISIBLE);
                text_pay_name.setText(payNameText);

                // Each case only adds to the defaults; statuses not listed keep the comment button
                // and nothing else.
                switch (data.getStatus()) {
                    case 0: //未付款
                        fragment_order_detail_tv_comment.setVisibility(View.GONE);
                        text_cancel.setVisibility(View.VISIBLE);
                        text_pay_go.setVisibility(View.VISIBLE);
                        text_pay_name.setText("需付款:");
                        break;
                    case 10://已付款
                        fragment_order_detail_tv_fahuo.setVisibility(View.VISIBLE);
                        fragment_order_detail_tv_tuikuan.setVisibility(View.VISIBLE);
                        break;
                    case 20://商家已发货
                        fragment_order_detail_ll_convey.setVisibility(View.VISIBLE);//显示物流信息
                        break;
                    case 30://已收货
                        fragment_order_detail_ll_convey.setVisibility(View.VISIBLE);//显示物流信息
                        nestAdapter.setShowState(true);
                        break;
                    case 40://交易关闭
                        text_delete.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // With more than one line item, the order-level service and comment buttons are
                // hidden, leaving only the per-item actions that reach this fragment through the
                // adapter callbacks.
                if (data.getOrderDetailResponses().size() > 1) {
                    fragment_order_detail_tv_apply_service.setVisibility(View.GONE);
                    fragment_order_detail_tv_comment.setVisibility(View.GONE);
                }
                rvContent.setAdapter(nestAdapter);

                //判断是否有发票
                if (TextUtils.isEmpty(object.getJSONObject("object").getString("invoice"))) {
                    linear_invoice.setVisibility(View.GONE);
                } else {
                    invoiceEntity = JSON.parseObject(object.getJSONObject("object").getJSONObject("invoice").toJSONString(), InvoiceEntity.class);
                    if (invoiceEntity.getType() >= 3) {
                        text_type.setText("电子发票");
                    } else {
                        text_type.setText("纸质发票");
                    }
                    linear_invoice.setVisibility(View.VISIBLE);//显示发票
                    text_taitou.setText(invoiceEntity.getTitle());
                }
            }
        }
    }

}
