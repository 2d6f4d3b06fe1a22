/*
 * Shows the screen after an order's receipt is confirmed: a header with buttons to go home or to
 * comment on the order, above a two-column grid of recommended products. Products arrive through
 * RecommendController, which reports back through the RecommendView callbacks
 * getRecommendOnSuccess and getRecommendOnFail. The page field links the requests to those
 * callbacks: the first load, pull-to-refresh and load-more each set page before calling
 * getRecommend. When the result comes back, page 0 replaces the list and any later page is
 * appended. A failed request moves page back.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductAdapter;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.itemdecoration.GoodsListDecoration;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class OrderTakedActivity extends BaseActivity implements RecommendView, View.OnClickListener {

    /**
     * 数据展示
     */
    @BindView(R.id.fragment_home_rv_recommend)
    RecyclerView rvRecommend;

    /**
     * Page size sent with every getRecommend request.
     */
    private int limit = 10;

    /**
     * Zero-based index of the last requested page; getRecommendOnSuccess replaces the list when it
     * is 0 and appends otherwise.
     */
    private int page = 0;
    /**
     * Page held just before a pull-to-refresh reset page to 0, so a failed refresh can put it
     * back.
     */
    private int pageBeforeRefresh = 0;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    private ProductAdapter adapter;
    private RecommendController recommendController;
    private TextView tv_back_index_page;

    /**
     * Started this way, orderNo stays null and the comment button does nothing.
     */
    public static void startAcitity(Context activity) {
        Intent intent = new Intent(activity, OrderTakedActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The order number travels as the "orderNo" extra, which initView reads back.
     */
    public static void startAcitity(Context activity, String orderNo) {//订单编号
        Intent intent = new Intent(activity, OrderTakedActivity.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    public String orderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        setBaseContentLineView(R.layout.activity_order_taked);
        ButterKnife.bind(this);
        setCenterText("收货成功");
        initView();
        initData();
        // Runs after initView because the first request is already issued there; mRefresh is bound
        // by now.
        initPtr();
    }

    @Override
    protected void initView() {
        super.initView();
        orderNo = getIntent().getStringExtra("orderNo");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvRecommend.setLayoutManager(layoutManager);
        adapter = new ProductAdapter(this, new ArrayList<RecommendProductBean>());
        rvRecommend.addItemDecoration(new GoodsListDecoration());
        rvRecommend.setAdapter(adapter);
        // Inflated with rvRecommend for layout params but not attached, since the adapter adds it
        // as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.order_taked_header, rvRecommend, false);

        view.findViewById(R.id.tv_back_index_page).setOnClickListener(this);
        view.findViewById(R.id.tv_comment).setOnClickListener(this);
        // Must exist before getRecommend is called below and in the refresh listener.
        recommendController = new RecommendController(this);
        adapter.setHeaderView(view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail with the clicked bean's product id converted to a
                // string.
                ProductDetailNewsActivity.start(OrderTakedActivity.this, String.valueOf(((RecommendProductBean) adapter.getData().get(position)).getProductId()));
            }
        });
        // The loading indicator is hidden again in both getRecommendOnSuccess and
        // getRecommendOnFail.
        showLoading();
        recommendController.getRecommend(70, limit, page);
        setLeftImageToBack(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Example: at page 3 a refresh stores 3 and requests page 0; if it fails,
                // getRecommendOnFail restores page to 3.
                pageBeforeRefresh = page;
                page = 0;
                recommendController.getRecommend(70, limit, page);
            }

            @Override
            public void onLoadmore() {
                // The page is advanced before the request; a failure decrements it again.
                page += 1;
                recommendController.getRecommend(70, limit, page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    public void getRecommendOnFail(String msg) {
        hideLoading();
        // The refresh and load animations are only finished while the spring view is enabled.
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }
        // A failed load-more steps back one page; a failed refresh restores the page shown before it.
        if (page > 0) {
            page--;
        } else {
            page = pageBeforeRefresh;
        }
    }

    @Override
    public void getRecommendOnSuccess(JSONObject data) {
        hideLoading();
        if (mRefresh.isEnable()) {
            mRefresh.onFinishFreshAndLoad();
        }

        // Anything but "ok" shows the server's errorMsg and leaves the list and page unchanged.
        if (data.getString("result").equals("ok")) {
            // A missing or empty productResponses array leaves the list as it is, and page keeps
            // its advanced value.
            if (data.getJSONObject("object").getJSONArray("productResponses") != null && data.getJSONObject("object").getJSONArray("productResponses").size() > 0) {
                // Page 0 comes from the first load or a refresh, so the grid is replaced; later
                // pages are appended.
                if (page == 0) {
                    List<RecommendProductBean> temp = new ArrayList<RecommendProductBean>(JSONArray.parseArray(data.getJSONObject("object").getString("productResponses"), RecommendProductBean.class));
                    adapter.setNewData(temp);
                } else {
                    List<RecommendProductBean> temp = new ArrayList<RecommendProductBean>(JSONArray.parseArray(data.getJSONObject("object").getString("productResponses"), RecommendProductBean.class));
                    adapter.addData(temp);
                }
            }
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_index_page://返回首页
                MainActivity.startActivity(this, 0);//进入首页
                break;
            case R.id.tv_comment://确认评价
                // Without an order number no comment URL is built; otherwise the page opens with
                // the order number as the "no" parameter.
                if (!TextUtils.isEmpty(orderNo))
                    LoadUrlActivity.start(this, Html5Api.getUrl("user/comment").append("?no=").append(orderNo).toString());
                break;
        }
    }
}
