/*
 * Shows shipping information for one order. newInstance stores the order number, and onCreateView
 * reads it back and calls initView and then initData. initData shows a loading view and asks
 * ConveyController for the data. The controller calls back into getConveyInfoOnSuccess or
 * getConeyInfoOnFail; both hide the loading view first. On success the JSON reply fills a list of
 * tracking steps and three header text views.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ConveyAdapter;
import com.calmenex.duoji.adapter.OrderConveyAdapter;
import com.calmenex.duoji.controller.publicController.ConveyController;
import com.calmenex.duoji.entity.ConveyBean;
import com.calmenex.duoji.entity.ExpressBean;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.publicView.ConveyView;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情物流页面
 */
public class OrderDetailConveyFragment extends BaseFragment implements ConveyAdapter.ItemConveyListener, ConveyView {

    private TextView tvOrderNo;
    private TextView tvConveyCompany;
    private TextView tvConveyNo;
    private RecyclerView rvConvey;
    /**
     * Order number read from the "orderData" argument and passed to getConveyInfo; null if the
     * fragment has no arguments.
     */
    private String no;
    private List<ConveyBean> datas = new ArrayList<>();
    private ConveyController conveyController;
    private ExpressBean expressBean;
    private LoadingView loadingView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initFragment(R.layout.fragment_order_detail_convey, inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            no = bundle.getString("orderData");
        }

        initView();
        initData();


        return rootView;
    }

    /**
     * The key "orderData" must match the one read in onCreateView.
     */
    public static OrderDetailConveyFragment newInstance(String no) {
        OrderDetailConveyFragment conveyFragment = new OrderDetailConveyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderData", no);
        conveyFragment.setArguments(bundle);
        return conveyFragment;
    }

    @Override
    protected void initView() {
        super.initView();

        tvOrderNo = (TextView) $(R.id.fragment_order_detail_convey_order_no);
        tvConveyCompany = (TextView) $(R.id.fragment_order_detail_convey_company);
        tvConveyNo = (TextView) $(R.id.fragment_order_detail_convey_no);
        rvConvey = (RecyclerView) $(R.id.fragment_order_rv_convey);
        LinearLayoutManager conveyManager = new LinearLayoutManager(getActivity());
        conveyManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConvey.setLayoutManager(conveyManager);
        // Nested scrolling is turned off for the list.
        rvConvey.setNestedScrollingEnabled(false);


    }

    @Override
    protected void initData() {
        super.initData();

        // The loading view is shown before the request starts so that either callback can hide it.
        conveyController = new ConveyController(this);
        showLoading();
        conveyController.getConveyInfo(no);
    }

    /**
     * Created on first use and reused afterwards; hideLoading does nothing if it was never
     * created.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }

        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }



    @Override
    public void itemConveyClick() {

    }

    @Override
    public void getConeyInfoOnFail(String msg) {
        hideLoading();
        // The controller's message is not shown; the user always sees the generic net_error
        // string.
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }


    @Override
    public void getConveyInfoOnSuccess(String data) {
        hideLoading();
        JSONObject jsonObject = JSON.parseObject(data);
        // Data is used only when "result" equals "ok" and an "object" is present; other replies
        // leave the screen unchanged.
        if (jsonObject.getString("result").equals("ok") && jsonObject.getJSONObject("object") != null) {
            // A missing or empty "trace" array leaves the list as it was. Otherwise a new
            // OrderConveyAdapter is attached for each successful reply.
            if (jsonObject.getJSONObject("object").getJSONArray("trace") != null &&
                    jsonObject.getJSONObject("object").getJSONArray("trace").size() > 0) {
                List<ConveyBean> datas = JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("trace").toJSONString(), ConveyBean.class);
                OrderConveyAdapter conveyAdapter = new OrderConveyAdapter();
                rvConvey.setAdapter(conveyAdapter);
                conveyAdapter.setData(datas);
            }

            // The "express" object fills the order number, carrier name and tracking number
            // fields.
            if (jsonObject.getJSONObject("object").getJSONObject("express") != null) {
                expressBean = JSON.parseObject(jsonObject.getJSONObject("object").getJSONObject("express").toJSONString(),
                        ExpressBean.class);
                tvOrderNo.setText(expressBean.getOrderNo());
                tvConveyCompany.setText(expressBean.getExpress());
                tvConveyNo.setText(expressBean.getExpressNum());
            }
        }
    }
}
