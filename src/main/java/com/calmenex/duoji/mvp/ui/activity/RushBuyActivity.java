/*
 * Shows a limited-time sale screen: a horizontal strip of time slots, a countdown clock for the
 * selected slot and a paged vertical list of sale products. initData asks SecondKillController for
 * the slots. resultSecondKillTimeOk then picks a slot, starts the clock and requests page 1, and
 * resultListOk appends each page and decides whether load-more may fire again. Tapping a slot in
 * itemRushTimeClick runs the same reset-and-reload sequence. The slot list, product list, pageNum
 * and total are shared by these callbacks, and the adapters render the same list objects the
 * callbacks change.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.RushContentAdapter;
import com.calmenex.duoji.adapter.RushTimeAdapter;
import com.calmenex.duoji.mvp.controller.wingmanController.SecondKillController;
import com.calmenex.duoji.entity.SecondKillTimeEntity;
import com.calmenex.duoji.entity.SeconedKillProductEntity;
import com.calmenex.duoji.mvp.ui.customView.ClockView;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.uiView.wingmanView.SecondKillListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.SecondKillTimeView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购
 */
public class RushBuyActivity extends BaseActivity implements View.OnClickListener, RushTimeAdapter.ItemRushTimeListener
        , RushContentAdapter.ItemRushContentListener, LoadMoreRecyclerView.LoadMoreRecyclerViewListener, SecondKillTimeView, SecondKillListView {

    private RecyclerView rvRushTime;
    private LoadMoreRecyclerView rvRushContent;
    private ClockView timeClockView;
    private RushTimeAdapter rushTimeAdapter;
    private RushContentAdapter rushContentAdapter;
    /**
     * Page number passed to the controller; it starts at 1, goes back to 1 when a slot is selected
     * and is incremented after each successful page.
     */
    private int pageNum = 1;
    /**
     * Upper bound that canMoreData compares with the loaded item count; it is set to 0 during a
     * reload so no load-more fires before the first page returns.
     */
    private int total = 1;

    private SecondKillController killController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData runs, since initData calls times on it straight away.
        killController = new SecondKillController();
        setContentView(R.layout.activity_rush_buy);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.activity_rush_buy_iv_back).setOnClickListener(this);
        $(R.id.activity_rush_buy_iv_search).setOnClickListener(this);

        rvRushTime = $(R.id.activity_rush_buy_rv_rush_time);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRushTime.setLayoutManager(linearLayoutManager);


        rvRushContent = $(R.id.activity_rush_buy_rv_rush_content);
        // A one-column grid gives a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvRushContent.setLayoutManager(layoutManager);
        rvRushContent.setListener(this);
        rvRushContent.setFooterView(new LoadeMoreFooterView(this));
        timeClockView = $(R.id.activity_rush_buy_cv_time);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both adapters are handed the activity's own list fields, so the screen is refreshed by
        // clear/addAll calls on those lists followed by notifyDataSetChanged.
        rushTimeAdapter = new RushTimeAdapter(rushTimesData, this);
        rvRushTime.setAdapter(rushTimeAdapter);
        rushContentAdapter = new RushContentAdapter(secondKillProductData, this);
        rvRushContent.setAdapter(rushContentAdapter);
        rvRushContent.setFooterView(new LoadeMoreFooterView(this));
        rvRushContent.setListener(this);
        // Starts the load chain: the slot result arrives in resultSecondKillTimeOk or
        // resultSecondKillTimeError.
        killController.times(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_rush_buy_iv_back:
                finish();
                break;
            case R.id.activity_rush_buy_iv_search:
                SearchActivity.startActivity(this, SearchActivity.TYPE_SEARCH_PRODUCT);
                break;
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RushBuyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void itemRushContentClick() {
        ProductDetailActivity.startActivity(this);
    }

    @Override
    public void itemRushContentBuyRightNow(int productId) {
        // The product id is passed as a string, e.g. 42 becomes "42".
        ProductDetailActivity.startActivity(this,true,productId+"");
    }

    @Override
    public void itemRushTimeClick(SecondKillTimeEntity bean) {
        // The end value is compared with System.currentTimeMillis, so it is in epoch milliseconds;
        // the remaining time is divided by 1000 to give whole seconds. For example, an end 90,500
        // ms away starts a 90-second countdown, and an end already past starts it at 0.
        long countd =DateUtil.getKillSeconed(bean.getEndDate());
        if((countd -  System.currentTimeMillis()) >0) {
            timeClockView.startCountdown((countd -  System.currentTimeMillis())/1000);
        } else {
            timeClockView.startCountdown(0);
        }
        rushTimeAdapter.setCurrentTime(bean);
        rushTimeAdapter.notifyDataSetChanged();
        // The old slot's products are cleared and shown empty before paging restarts, so items
        // from two slots never mix.
        secondKillProductData.clear();
        rushContentAdapter.notifyDataSetChanged();
        pageNum = 1;
        // Zero keeps canMoreData false until the first page of the new slot arrives.
        total = 0;
        loadProductContentByTime();
    }

    @Override
    public void doLoadMore() {
        loadProductContentByTime();
    }

    @Override
    public boolean canMoreData() {
        // Example: after a first page of 10 items, total is 11, so 10 < 11 allows another load;
        // after an empty page, total equals the size and loading stops.
        return secondKillProductData.size() < total;
    }

    private List<SecondKillTimeEntity> rushTimesData = new ArrayList<>();

    @Override
    public void resultSecondKillTimeOk(List<SecondKillTimeEntity> dataList) {
        // Replaces the slot list and any earlier selection, then chooses which slot to show.
        rushTimesData.clear();
        rushTimesData.addAll(dataList);
        rushTimeAdapter.setCurrentTime(null);
        // the last entry marked as current wins
        for (SecondKillTimeEntity bean : rushTimesData) {
            if (bean.isCurrent()) {
                rushTimeAdapter.setCurrentTime(bean);
            }
        }
        // When no slot is flagged current, the first one is selected.
        if (rushTimeAdapter.getCurrentTime() == null && dataList.size() > 0) {
            rushTimeAdapter.setCurrentTime(dataList.get(0));
        }
        // An empty slot list leaves nothing selected: only the strip is refreshed and no product
        // request is made.
        if (rushTimeAdapter.getCurrentTime() == null) {
            rushTimeAdapter.notifyDataSetChanged();
            return;
        }

        long countd =DateUtil.getKillSeconed(rushTimeAdapter.getCurrentTime().getEndDate());
        if((countd -  System.currentTimeMillis()) >0) {
            timeClockView.startCountdown((countd -  System.currentTimeMillis())/1000);
        } else {
            timeClockView.startCountdown(0);
        }
        rushTimeAdapter.notifyDataSetChanged();
        // Same reset as itemRushTimeClick: empty the product list, go back to page 1 and block
        // load-more until the first page returns.
        secondKillProductData.clear();
        rushContentAdapter.notifyDataSetChanged();
        pageNum = 1;
        total = 0;
        loadProductContentByTime();

    }

    @Override
    public void resultSecondKillTimeError(String msg) {
        ToastUtil.show(this, msg);
    }


    private void loadProductContentByTime() {
        // Requests pageNum for whichever slot the time adapter holds as current; the result comes
        // back through resultListOk or resultListError.
        killController.list(rushTimeAdapter.getCurrentTime(), pageNum, this);
    }

    private List<SeconedKillProductEntity.SeckillsBean> secondKillProductData = new ArrayList<>();

    @Override
    public void resultListOk(SeconedKillProductEntity productEntity) {
        // Incremented only on success, so after a failure the next load-more requests the same
        // page number again.
        pageNum++;
        secondKillProductData.addAll(productEntity.getSeckills());
        // A non-empty page means another page may follow; an empty one ends paging.
        total = productEntity.getSeckills().isEmpty()
                ? secondKillProductData.size() : secondKillProductData.size() + 1;
        rushContentAdapter.notifyDataSetChanged();
        // Called on both the success and error paths, so the list's loading state is cleared
        // either way.
        rvRushContent.resetLoading();
    }

    @Override
    public void resultListError(String msg) {
        rvRushContent.resetLoading();
        ToastUtil.show(this, msg);
    }

}
