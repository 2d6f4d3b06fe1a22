/*
 * Lets the user file a return for one order line. The line arrives as JSON under "orderData" and
 * is parsed into an OrderDetailResponsesBean, whose name, price and count fill the header. Tapping
 * submit requires both logistics fields to be non-empty. It then builds an OrderReturnEntity
 * holding a single item plus the carrier and waybill number, and passes it to
 * OrderReturnController while a loading view shows. The result callback hides the loading view; on
 * success it posts the product id on the default EventBus and finishes the host activity, and
 * otherwise it shows an error toast.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment;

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
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.entity.OrderReturnEntity;
import com.calmenex.duoji.mvp.controller.orderController.OrderReturnController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailSubmitServiceFragment extends BaseFragment
        implements View.OnClickListener, OrderReturnView{

    private EditText etConveyCompany, etConveyNo;
    private ImageView ivPreview;
    private TextView tvName, tvPrice, tvAmount;
    /**
     * Raw JSON of the order line, exactly as given to newInstance.
     */
    private String orderData;
    /**
     * Parsed from orderData in initData; its product id and count go into the return request, and
     * its product id is posted after success.
     */
    private OrderEntity.OrderDetailResponsesBean data;
    private OrderReturnController orderReturnController;
    private LoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_order_detail_submit, inflater);
        Bundle args = getArguments();
        if (args != null){
            orderData = args.getString("orderData");
        }
        initView();
        initData();
        return rootView;
    }

    /**
     * Uses the "orderData" key that onCreateView reads back.
     */
    public static OrderDetailSubmitServiceFragment newInstance(String orderData) {

        Bundle args = new Bundle();
        args.putString("orderData", orderData);
        OrderDetailSubmitServiceFragment fragment = new OrderDetailSubmitServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the submit view gets this listener, which is why onClick checks for that single id.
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
        // Without order data the method returns early, so nothing is parsed, the header stays
        // empty and no controller is created.
        if (orderData == null){
            return;
        }
        data = JSON.parseObject(orderData, OrderEntity.OrderDetailResponsesBean.class);
        tvName.setText(data.getProductName());
        // Prefixing "" turns the value into a String, so setText shows it as text even when the
        // getter returns a number.
        tvPrice.setText("" + data.getAddPrice());
        tvAmount.setText("" + data.getCount());
        orderReturnController = new OrderReturnController(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.fragment_order_detail_tv_submit) {
            // TextUtils.isEmpty checks only for null or zero length, so a value made only of
            // spaces passes this check. An empty field shows a prompt and stops before any request
            // is built.
            if (TextUtils.isEmpty(etConveyCompany.getText().toString())){
                ToastUtil.show(getActivity(), "请输入物流公司");
                return;
            }
            if (TextUtils.isEmpty(etConveyNo.getText().toString())){
                ToastUtil.show(getActivity(), "请输入物流单号");
                return;
            }
            // The request always holds exactly one item covering the full count; for example, a
            // count of 3 asks to return all 3.
            OrderReturnEntity.ItemsBean itemsBean = new OrderReturnEntity.ItemsBean();
            itemsBean.setProductId(data.getProductId());
            itemsBean.setAmount(data.getCount());
            List<OrderReturnEntity.ItemsBean> items = new ArrayList<>();
            items.add(itemsBean);
            OrderReturnEntity orderReturnEntity = new OrderReturnEntity();
            orderReturnEntity.setItems(items);
            orderReturnEntity.setLogistics(etConveyCompany.getText().toString());
            orderReturnEntity.setWaybillNo(etConveyNo.getText().toString());
            // Shown right before the request; both requestOrderReturn callbacks hide it.
            showLoading();
            orderReturnController.requestOrderReturn(orderReturnEntity);
        }
    }


    private void showLoading(){
        if (loadingView == null){
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading(){
        if (loadingView != null){
            loadingView.dimiss();
        }
    }

    @Override
    public void requestOrderReturnOnFail(String msg) {
        hideLoading();
        // The message argument is ignored, and the generic network error string is shown.
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void requestOrderReturnOnSuccess(boolean hasSuccess) {
        hideLoading();
        // When hasSuccess is false the screen stays open with its inputs kept, so the user can
        // submit again.
        if (hasSuccess){
            ToastUtil.show(getActivity(), "申请已提交, 您的建议是我们前进的动力");
            // The product id itself is the event object, so subscribers registered for its type
            // receive it before the activity closes.
            EventBus.getDefault().post(data.getProductId());
            getActivity().finish();
        }else {
            ToastUtil.show(getActivity(), "提交失败: 数据异常");
        }
    }

    @Override
    public void applyReturnOnFail(String msg) {

    }

    @Override
    public void applyReturnOnSuccess(JSONObject applyReturnInfo) {

    }
}
