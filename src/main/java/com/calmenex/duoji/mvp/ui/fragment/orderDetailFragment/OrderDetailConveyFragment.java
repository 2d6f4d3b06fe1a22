/*
 * Shows the shipment tracking for one order. The string passed in under "orderData" is read when
 * the view is created and handed unchanged to ConveyController once the views are bound, and a
 * loading view stays up until a ConveyView callback arrives. On success, the response's "object"
 * is split in two: its "trace" array fills the RecyclerView through an OrderConveyAdapter, and its
 * "express" object fills the order number, carrier and tracking number text views. On failure, a
 * network error toast is shown instead.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment;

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
import com.calmenex.duoji.entity.ConveyBean;
import com.calmenex.duoji.entity.ExpressBean;
import com.calmenex.duoji.mvp.controller.publicController.ConveyController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.publicView.ConveyView;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailConveyFragment extends BaseFragment implements ConveyAdapter.ItemConveyListener, ConveyView {

    private RecyclerView rvConvey;
    private TextView tvConveyCompany, tvConveyNo, tvOrderNo;
    private List<ConveyBean> datas = new ArrayList<>();
    /**
     * Order identifier read from the "orderData" argument and passed as is to getConveyInfo; it
     * stays null when the fragment has no arguments.
     */
    private String no;
    /**
     * Created lazily by the first showLoading call and reused after that, so repeated requests
     * share one dialog.
     */
    private LoadingView loadingView;
    private ConveyController conveyController;
    private ExpressBean expressBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_order_detail_convey, inflater);
        Bundle args = getArguments();
        if (args != null){
            no = args.getString("orderData");
        }
        // initView must run before initData, because the success callback writes into the views
        // that initView looks up.
        initView();
        initData();
        return rootView;
    }

    /**
     * Stores the value under "orderData", the same key onCreateView reads, so it survives fragment
     * recreation through the arguments bundle.
     */
    public static OrderDetailConveyFragment newInstance(String orderData) {

        Bundle args = new Bundle();
        args.putString("orderData", orderData);
        OrderDetailConveyFragment fragment = new OrderDetailConveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        tvOrderNo = $(R.id.fragment_order_detail_convey_order_no);
        tvConveyCompany = $(R.id.fragment_order_detail_convey_company);
        tvConveyNo = $(R.id.fragment_order_detail_convey_no);
        rvConvey = $(R.id.fragment_order_rv_convey);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvConvey.setLayoutManager(layoutManager);
        rvConvey.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        conveyController = new ConveyController(this);
        // The loading view is shown before the request, and both result callbacks hide it.
        showLoading();
        conveyController.getConveyInfo(no);
    }

    @Override
    public void itemConveyClick() {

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
    public void getConeyInfoOnFail(String msg) {
        hideLoading();
        // The server message is ignored; a fixed string resource is shown instead.
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getConveyInfoOnSuccess(String response) {
        hideLoading();
        JSONObject json = JSON.parseObject(response);
        // Nothing is shown unless "result" is "ok" and "object" is present, so the text views and
        // list otherwise keep their layout defaults.
        if (json.getString("result").equals("ok") && json.getJSONObject("object") != null){
            // A missing or empty trace, for example "trace":[], has size 0, so no adapter is
            // attached.
            if (json.getJSONObject("object").getJSONArray("trace") != null &&
                    json.getJSONObject("object").getJSONArray("trace").size() > 0){
                // The trace array is serialized back to text and parsed again as typed ConveyBean
                // items.
                List<ConveyBean> convey = JSONArray.parseArray(json.getJSONObject("object").getJSONArray("trace").toJSONString(), ConveyBean.class);
                // Each successful response builds a new adapter, replacing any earlier one.
                OrderConveyAdapter adapter = new OrderConveyAdapter();
                rvConvey.setAdapter(adapter);
                adapter.setData(convey);
            }
            // The express block is checked separately from the trace, so the header can still fill
            // when there are no trace entries.
            if (json.getJSONObject("object").getJSONObject("express") != null){
                expressBean = JSON.parseObject(json.getJSONObject("object").getJSONObject("express").toJSONString(), ExpressBean.class);
                tvOrderNo.setText(expressBean.getOrderNo());
                tvConveyCompany.setText(expressBean.getExpress());
                tvConveyNo.setText(expressBean.getExpressNum());
            }
        }
    }
}
