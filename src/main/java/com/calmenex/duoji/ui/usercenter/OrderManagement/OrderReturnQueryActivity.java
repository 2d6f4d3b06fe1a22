/*
 * Shows the return and exchange progress list for one order line. The order number and detail id
 * arrive as intent extras, initData passes them to ReturnQueryController, and the controller
 * answers through the ReturnQueryView callbacks. A response whose result is "ok" and whose
 * "object" array is non-empty is parsed into OrderReturnQueryBean items for the RecyclerView.
 * Every other outcome, failure included, shows the same pending-review empty message in the
 * StateLayout.
 */
package com.calmenex.duoji.ui.usercenter.OrderManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.OrderReturnQueryListAdapter;
import com.calmenex.duoji.controller.userInfoController.ReturnQueryController;
import com.calmenex.duoji.entity.OrderReturnQueryBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.uiView.userInfoView.ReturnQueryView;

import java.util.List;

/**
 * 退换货查看详情Activity
 */

public class OrderReturnQueryActivity extends BaseActivity implements ReturnQueryView {
    private RecyclerView rvQueryList;
    private OrderReturnQueryListAdapter orderReturnQueryListAdapter;
    private ReturnQueryController controller;
    private StateLayout state_layout;
    private String no;
    private int detailId;
    private TextView tvRightButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_order_return_query);

        setCenterText("退换货详情");
        setLeftImageToBack(this);

        // The right text view must be fetched before initView, which sets its text and visibility,
        // and before addListener, which attaches its click handler.
        tvRightButton = getRightTextView();
        initView();
        // initData runs after initView because it attaches the adapter to rvQueryList, which
        // initView looks up.
        initData();
        addListener();
    }

    /**
     * The "NO" and "DETAIL_ID" keys written here must match the ones initData reads back.
     */
    public static void startActivity(Context context, String no, int detailId){
        Intent intent = new Intent(context, OrderReturnQueryActivity.class);
        intent.putExtra("NO", no);
        intent.putExtra("DETAIL_ID", detailId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tvRightButton.setText("查看钱款");
        // The "查看钱款" button starts hidden, so its click handler can only fire once something makes
        // it visible.
        tvRightButton.setVisibility(View.GONE);
        rvQueryList = $(R.id.activity_order_return_query_rv);
        state_layout = $(R.id.state_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQueryList.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        no = getIntent().getStringExtra("NO");
        // -1 is the fallback when no detail id was passed and is treated as missing.
        detailId = getIntent().getIntExtra("DETAIL_ID", -1);

        // The request is sent only when both values are present; otherwise no controller or
        // adapter is created and the list stays empty.
        if (!TextUtils.isEmpty(no) && detailId != -1){
            controller = new ReturnQueryController(this);
            controller.getReturnQueryList(no, detailId);
            orderReturnQueryListAdapter = new OrderReturnQueryListAdapter();
            rvQueryList.setAdapter(orderReturnQueryListAdapter);
        }
    }

    private void addListener() {
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderReturnDetailActivity.startActivity(OrderReturnQueryActivity.this);
            }
        });
    }

    @Override
    public void getReturnQueryOnFail(String message) {
        // The failure message is not shown; the user sees the pending-review text instead.
        state_layout.showEmptyView("你已经提交审核，敬请等待我们工作人员审核！");
    }

    @Override
    public void getReturnQueryOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")){
            // The "object" array is re-serialised and parsed as beans, so a two-element array
            // yields two OrderReturnQueryBean items and the content view is shown.
            List<OrderReturnQueryBean> been = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), OrderReturnQueryBean.class);
            if (been != null && been.size() > 0){
                state_layout.showContentView();
                orderReturnQueryListAdapter.setData(been);
            } else {
                state_layout.showEmptyView("你已经提交审核，敬请等待我们工作人员审核！");
            }
        } else {
            state_layout.showEmptyView("你已经提交审核，敬请等待我们工作人员审核！");
        }
    }
}
