/*
 * Shows one sale session as a list of items under a countdown header. newInstance stores the
 * RushTimeBean and the page index as arguments; onCreateView reads them, then initData builds the
 * controllers, the adapter and the click listeners, and initPtr fills the list and starts the
 * countdown. Pull-to-refresh and the end of the countdown both ask SkipeController for fresh data.
 * getSecKillSuccess then takes this page's entry by index and redraws it. Page index 0 gets
 * different countdown wording and different product-detail flags from every other page.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.seckill.SecKillAdapter;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeController;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeRemindController;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeRemindView;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces, but many of their callbacks are left empty here.
 */
public class DuojiSkipeNewFragment extends BaseFragment implements SkipeView, SkipeRemindView {
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.countdownview)
    CountdownView countdownview;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tv_start)
    TextView tv_start;
    private SkipeController controller;
    private SkipeRemindController remindController;
    /**
     * Written by getProdectDetailOnSuccess and not read anywhere else in this class.
     */
    ProdectDetailNewBean prodectBean;
    private RushTimeBean rushTimeBean;
    private SecKillAdapter secKillAdapter;
    /**
     * Page index from the arguments. 0 selects the first-page wording and flags, and it also picks
     * this page's entry out of refreshed lists.
     */
    private int currentPage;

    /**
     * Keeping the bean and index in the arguments lets them be read again when the fragment is
     * recreated.
     */
    public static DuojiSkipeNewFragment newInstance(int page, RushTimeBean bean) {
        DuojiSkipeNewFragment fragment = new DuojiSkipeNewFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", bean);
        args.putInt("currentPage", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_new_duoji_skipe, inflater);
        // Read before initView and initData, because initData passes currentPage to the adapter
        // and initPtr reads rushTimeBean.
        rushTimeBean = getArguments().getParcelable("data");
        currentPage = getArguments().getInt("currentPage");
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new SkipeController(this);
        remindController = new SkipeRemindController(this);

        // Starts empty; initPtr fills it from rushTimeBean.
        secKillAdapter = new SecKillAdapter(currentPage, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(secKillAdapter);
        secKillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_buy_now:
                        // The buy button on page 0 opens the detail screen with (true, true), and
                        // on every other page with (false, false).
                        if (currentPage == 0) {
                            ProductDetailNewsActivity.start(getContext(), ((RushTimeBean.IndexRushDataBean) adapter.getData().get(position)).getNumber(),
                                    true, true);
                        } else {
                            ProductDetailNewsActivity.start(getContext(), ((RushTimeBean.IndexRushDataBean) adapter.getData().get(position)).getNumber(),
                                    false, false);
                        }
                        break;
                }
            }
        });
        secKillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself always passes false first, and passes true second only
                // on page 0: page 0 gives (false, true), others (false, false).
                ProductDetailNewsActivity.start(getContext(), ((RushTimeBean.IndexRushDataBean) adapter.getItem(position)).getNumber(),
                        false, currentPage == 0);
            }
        });

        initPtr();
    }


    @Override
    protected void initView() {
        super.initView();

    }

    private boolean isLoadMore = false;

    private void initPtr() {
        isLoadMore = false;
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                controller.getSecKillData();
            }

            @Override
            public void onLoadmore() {
                mRefresh.onFinishFreshAndLoad();
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        // The first list comes straight from the argument bean, with no request.
        secKillAdapter.replaceData(rushTimeBean.getList());
        countdownview.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the timer reaches zero, the refresh header is shown and new data is
                // requested, so the page can move on to the next session state.
                mRefresh.callFresh();
                controller.getSecKillData();
            }
        });
        setHeaderData();
    }

    /**
     * Refills the header from rushTimeBean; it is called on first load and again after each
     * refresh.
     */
    private void setHeaderData() {
        tv_tips.setText(rushTimeBean.getStitle());
        if (currentPage == 0) {
            tv_start.setText("距结束");
        } else {
            tv_start.setText("距开始");
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // CountdownView.start takes milliseconds, so getTime() is used as a millisecond
                // duration. A later start replaces the running countdown.
                countdownview.start(rushTimeBean.getTime());
            }
        });
    }

    @Override
    public void getSkipeListOnfail(String error) {
        // The null check covers a callback that arrives while the view fields are not bound: a
        // page that is gone shows no toast, as its fragment has no context then.
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
            ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void getSkipeRemindListOnfail(String error) {

    }

    @Override
    public void getSkipeListOnSuccess(JSONObject myObject) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getSkipeListRemindOnSuccess(JSONObject myObject) {
    }

    @Override
    public void getSkipeSessionOnFail(String error) {
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
    }

    @Override
    public void getSkipeSeesionOnSuccess(JSONObject myObject) {
    }

    @Override
    public void getSecKillSuccess(List<RushTimeBean> timeBeanList) {
        // The refresh gesture ends on every answer, even when the data below is not applied.
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        // Picks this page's session by its index. If the new list is too short, or the page's views
        // are gone, the page keeps its old data.
        if (mRefresh != null && timeBeanList != null && timeBeanList.size() > currentPage) {
            // Example: page 1 receives a two-entry list and takes entry 1; given a one-entry list,
            // it keeps its old bean.
            rushTimeBean = timeBeanList.get(currentPage);
            secKillAdapter.replaceData(rushTimeBean.getList());
            // Restarts the countdown with the new session's time.
            setHeaderData();
        }


    }

    @Override
    public void getCartCount(String count) {

    }

    @Override
    public void setRemindStatus(boolean status) {

    }

    @Override
    public void setRemindSuccess(String msg) {

    }

    @Override
    public void getProdectDetailOnSuccess(ProdectDetailNewBean prodectBean) {
        this.prodectBean = prodectBean;
    }

    @Override
    public void setSkipeRemindOnFail(String fail) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void setSkipeRemindOnSuccess(JSONObject myObject) {
        // A "result" of "ok" shows the fixed success text; otherwise the server's "errorMsg" is
        // shown.
        if (myObject.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "将在开抢3分钟提醒\n可在【我的提醒】中查看");
        } else {
            ToastUtil.show(getContext(), myObject.getString("errorMsg"));
        }
    }

    @Override
    public void cancelSkipeRemindOnFail(String error) {

    }

    @Override
    public void cancelSkipeRemindOnSuccess(JSONObject myObject) {

        // Uses the same "result" and "errorMsg" rule as setSkipeRemindOnSuccess.
        if (myObject.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "取消提醒成功");
        } else {
            ToastUtil.show(getContext(), myObject.getString("errorMsg"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by the activity's go-top button on the selected page. It scrolls smoothly until
     * adapter position 1 is in view.
     */
    public void goTop() {
        recyclerView.smoothScrollToPosition(1);
    }
}
