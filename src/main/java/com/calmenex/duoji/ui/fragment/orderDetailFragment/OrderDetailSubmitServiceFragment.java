/*
 * Shows one ordered product, parsed from a JSON string, and lets the user submit a return for it
 * with a logistics company and waybill number. newInstance stores the JSON in the arguments, and
 * onCreateView reads it back before initView binds the views and initData fills them and creates
 * the controller. Tapping submit checks both fields, builds a one-item return request and sends it
 * through the controller while a loading view shows. The controller answers through the
 * OrderReturnView callbacks, which hide the loading view and show a toast; on success they also
 * post the product id on EventBus and close the activity.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.orderController.OrderReturnController;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.entity.OrderReturnEntity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailSubmitServiceFragment extends BaseFragment implements View.OnClickListener, OrderReturnView {
    /**
     * JSON of a single order-detail item, read from the arguments; it stays null when no arguments
     * were set.
     */
    private String orderData;

    /**
     * 商品预览
     */
    private ImageView ivPreview;
    /**
     * 商品名称
     */
    private TextView tvName;
    /**
     * 商品单价
     */
    private TextView tvPrice;
    /**
     * 商品数量
     */
    private TextView tvAmount;
    /**
     * 物流公司
     */
    private EditText etConveyCompany;
    /**
     * 物流单号
     */
    private EditText etConveyNo;

    /**
     * Both fields are set in initData only when orderData is present; onClick reads both.
     */
    private OrderEntity.OrderDetailResponsesBean data;
    private OrderReturnController orderReturnController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Steps run in order: the arguments are read before initData parses them, and initView
        // binds the views before initData writes text into them.
        initFragment(R.layout.fragment_order_detail_submit, inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderData = bundle.getString("orderData");
        }
        initView();
        initData();
        return rootView;
    }

    /**
     * The "orderData" key must match the one onCreateView reads.
     */
    public static OrderDetailSubmitServiceFragment newInstance(String orderData) {
        OrderDetailSubmitServiceFragment fragment = new OrderDetailSubmitServiceFragment();
        Bundle args = new Bundle();
        args.putString("orderData", orderData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_order_detail_tv_submit).setOnClickListener(this);
        ivPreview = $(R.id.fragment_order_detail_submit_preview);
        tvName = $(R.id.fragment_order_detail_submit_name);
        tvPrice = $(R.id.fragment_order_detail_submit_price);
        tvAmount = $(R.id.fragment_order_detail_submit_amount);
        etConveyCompany = $(R.id.fragment_order_detail_submit_convey_company);
        etConveyNo = $(R.id.fragment_order_detail_submit_convey_no);
    }

    @Override
    protected void initData() {
        super.initData();
        if (orderData != null) {
            data = JSON.parseObject(orderData, OrderEntity.OrderDetailResponsesBean.class);
            tvName.setText(data.getProductName());
            // Concatenating with a string turns the number into text for display, so a count of 3
            // shows as "3".
            tvPrice.setText(data.getAddPrice() + "");
            tvAmount.setText(data.getCount() + "");
            orderReturnController = new OrderReturnController(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_order_detail_tv_submit:
                // Each check stops at the first empty field with a toast, so no request is sent.
                if (TextUtils.isEmpty(etConveyCompany.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入物流公司");
                    return;
                }
                if (TextUtils.isEmpty(etConveyNo.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入物流单号");
                    return;
                }
                // The request always holds exactly one item: this product with its full ordered
                // count, so a count of 2 returns both units.
                OrderReturnEntity.ItemsBean itemsBean = new OrderReturnEntity.ItemsBean();
                itemsBean.setProductId(data.getProductId());
                itemsBean.setAmount(data.getCount());
                List<OrderReturnEntity.ItemsBean> beanList = new ArrayList<>();
                beanList.add(itemsBean);
                OrderReturnEntity orderReturnEntity = new OrderReturnEntity();
                orderReturnEntity.setItems(beanList);
                orderReturnEntity.setLogistics(etConveyCompany.getText().toString());
                orderReturnEntity.setWaybillNo(etConveyNo.getText().toString());
                // The loading view shows before the request, and both requestOrderReturn callbacks
                // hide it.
                showLoading();
                orderReturnController.requestOrderReturn(orderReturnEntity);
                break;
            default:
                break;
        }
    }

    private LoadingView loadingView;

    /**
     * Creates one LoadingView on first use and reuses it afterwards.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing if showLoading has never run.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void requestOrderReturnOnFail(String message) {
        hideLoading();
        // The controller's message is not shown; a generic network error string is used instead.
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void requestOrderReturnOnSuccess(boolean flag) {
        hideLoading();
        if (flag) {
            ToastUtil.show(getActivity(), "申请已提交, 您的建议是我们前进的动力");
            // Posts the product id on the default EventBus before finishing the host activity.
            EventBus.getDefault().post(data.getProductId());
            getActivity().finish();
        } else {
            // A false flag keeps the screen open so the user can retry.
            ToastUtil.show(getActivity(), "提交失败: 数据异常");
        }
    }

    /**
     * Left empty, since this screen only sends requestOrderReturn.
     */
    @Override
    public void applyReturnOnFail(String message) {
    }

    @Override
    public void applyReturnOnSuccess(JSONObject object) {
    }
}
