/*
 * Shows the progress list for one return or exchange request. onCreate sets the title and back
 * action and takes the right-hand text view before initView, which sets that view's text and hides
 * it. initData reads the NO and DETAIL_ID extras, starts the ReturnQueryController request and
 * attaches the list adapter. The controller's callbacks either fill the adapter and show the
 * content, or show the same empty message asking the user to wait for staff review.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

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
import com.calmenex.duoji.entity.OrderReturnQueryBean;
import com.calmenex.duoji.mvp.controller.userInfoController.ReturnQueryController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.ReturnQueryView;

import java.util.List;

public class OrderReturnQueryActivity extends BaseActivity implements ReturnQueryView {

    private RecyclerView rvQueryList;
    private TextView tvRightButton;
    /**
     * Order number from the NO extra; the request is skipped when it is empty.
     */
    private String no;
    /**
     * Detail id from the DETAIL_ID extra; -1 means the extra was missing.
     */
    private int detailId;
    private ReturnQueryController controller;
    private OrderReturnQueryListAdapter orderReturnQueryListAdapter;
    private StateLayout state_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_order_return_query);
        setCenterText("退换货详情");
        setLeftImageToBack(this);
        // Taken before initView because initView sets this view's text and visibility.
        tvRightButton = getRightTextView();
        initView();
        initData();
        addListener();
    }

    /**
     * Both values are required; initData stops before any request if either is missing.
     */
    public static void startActivity(Context context, String no, int detailId) {
        Intent intent = new Intent(context, OrderReturnQueryActivity.class);
        intent.putExtra("NO", no);
        intent.putExtra("DETAIL_ID", detailId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tvRightButton.setText("查看钱款");
        // Hidden, so the money-detail link set up in addListener cannot be tapped unless something
        // shows the view again.
        tvRightButton.setVisibility(View.GONE);
        rvQueryList = (RecyclerView) $(R.id.activity_order_return_query_rv);
        state_layout = (StateLayout) $(R.id.state_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQueryList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        no = intent.getStringExtra("NO");
        detailId = intent.getIntExtra("DETAIL_ID", -1);
        // Either early return leaves the list without an adapter and sends no request, so the
        // screen keeps its layout as it is.
        if (TextUtils.isEmpty(no)) {
            return;
        }

        if (detailId == -1) {
            return;
        }

        controller = new ReturnQueryController(this);
        // The reply arrives through getReturnQueryOnSuccess or getReturnQueryOnFail, and the
        // success path writes to the adapter created below.
        controller.getReturnQueryList(no, detailId);

        orderReturnQueryListAdapter = new OrderReturnQueryListAdapter();
        rvQueryList.setAdapter(orderReturnQueryListAdapter);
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
    public void getReturnQueryOnFail(String msg) {
        // A failed request shows the same pending-review message as an empty result.
        state_layout.showEmptyView("你已经提交审核，敬请等待我们工作人员审核！");
    }

    @Override
    public void getReturnQueryOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Parses the "object" array into beans with fastjson.
            List<OrderReturnQueryBean> orderReturnQueryBeanList = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), OrderReturnQueryBean.class);
            // A null or empty list, or a result other than "ok", shows the pending-review empty
            // view instead of the list.
            if (orderReturnQueryBeanList != null && orderReturnQueryBeanList.size() > 0) {
                state_layout.showContentView();
                orderReturnQueryListAdapter.setData(orderReturnQueryBeanList);
            } else {
                state_layout.showEmptyView("你已经提交审核，敬请等待我们工作人员审核！");
            }
        } else {
            state_layout.showEmptyView("你已经提交审核，敬请等待我们工作人员审核！");
        }
    }
}
