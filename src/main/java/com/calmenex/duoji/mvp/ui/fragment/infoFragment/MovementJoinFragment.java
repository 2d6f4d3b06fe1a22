/*
 * Shows the products of one movement in a two-column paged grid below a banner image, with
 * pull-to-refresh and scroll-to-load-more. newInstance stores the movement id and banner file name
 * as arguments, and onCreateView reads them back before initView and initData build the grid, load
 * the banner and request page 1 through the controller. The controller answers through
 * getMovementJoinOnSuccess or getMovementJoinOnFail. Success appends the page, advances pageNum
 * and records the server total, which canMoreData compares with the list size. onRefresh resets
 * pageNum, total and the list before asking again, while doLoadMore simply requests the current
 * pageNum.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MovementJoinAdapter;
import com.calmenex.duoji.mvp.controller.userInfoController.MovementJoinController;
import com.calmenex.duoji.entity.MovementJoinEntity;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.userInfoView.MovementJoinView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明      活动参与页面
 */
public class MovementJoinFragment extends BaseFragment implements MovementJoinAdapter.ItemMovementJoinListener, MovementJoinView, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreRecyclerViewListener {

    private LoadMoreRecyclerView rvContent;
    private ImageView ivBannerImage;

    private SwipeRefreshLayout swipeRefreshLayout;

    private LoadingView loadingView;
    private InfoActivity activity;

    private MovementJoinController movementJoinController;

    private String movementId;
    private String movementBannerImage;

    /**
     * Next page to request, starting at 1. It only advances on success, so a failed load-more asks
     * for the same page again.
     */
    private int pageNum = 1;
    /**
     * Item total from the last successful response. It stays 0 until then, so canMoreData returns
     * false before the first page arrives.
     */
    private int total = 0;

    /**
     * The adapter is given this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<MovementJoinEntity.ProductsBean> products = new ArrayList<>();
    MovementJoinAdapter movementJoinAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_movement_join, inflater);

        Bundle bundle = getArguments();
        // Without arguments both fields stay null, and they are used as they are by initData and
        // loadMovement.
        if (bundle != null){
            movementId = bundle.getString("movementId");
            movementBannerImage = bundle.getString("movementBannerImage");
        }

        // The cast requires an InfoActivity host, and initView reads its toolbar icons, so this
        // assignment must come before initView.
        activity = (InfoActivity) getActivity();
        //初始化View
        initView();
        //初始化数据
        initData();
        return rootView;
    }

    public static MovementJoinFragment newInstance(String movementId,String movementBannerImage) {

        MovementJoinFragment fragment = new MovementJoinFragment();
        Bundle args = new Bundle();
        args.putString("movementId",movementId);
        args.putString("movementBannerImage",movementBannerImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        ivBannerImage = $(R.id.fragment_movement_banner_image);
        // Makes the host activity's message and search icons visible while this page is shown.
        activity.ivMessage.setVisibility(View.VISIBLE);
        activity.ivSearch.setVisibility(View.VISIBLE);

        rvContent = $(R.id.fragment_movement_join_rv_content);
        GridLayoutManager contentManager = new GridLayoutManager(getActivity(),2);
        rvContent.setLayoutManager(contentManager);
        rvContent.setFooterView(new LoadeMoreFooterView(getActivity()));
        // Registers this fragment so the recycler view can query canMoreData and call doLoadMore.
        rvContent.setListener(this);

        swipeRefreshLayout = $(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter is attached before any request is made, so the success callback's
        // notifyDataSetChanged always has an adapter to refresh.
        movementJoinAdapter = new MovementJoinAdapter(products,this);
        rvContent.setAdapter(movementJoinAdapter);

        // The banner address is a fixed prefix joined with the file name taken from the arguments.
        ImageLoader.loadImageByUrl(getActivity(),"https://cdn.shop.example/photos/"+movementBannerImage,ivBannerImage);


        // The controller has to exist before loadMovement runs, because loadMovement calls it
        // directly.
        movementJoinController = new MovementJoinController(this);

        // The loading dialog is shown only for this first load; both callbacks hide it, and later
        // refreshes rely on the swipe spinner and the footer instead.
        showLoading();
        loadMovement();
    }

    /**
     * The dialog is created on first use and reused afterwards.
     */
    private void showLoading(){

        if (loadingView == null){

            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading(){

        // The null check lets the callbacks call this even when the dialog was never created.
        if (loadingView != null){

            loadingView.dimiss();
        }
    }

    @Override
    public void itemMovementJoinClick() {

        // The callback receives no item argument, so the detail screen is started without any
        // product data.
        ProductDetailActivity.startActivity(getActivity());
    }

    @Override
    public void itemMovementJoinRushBuy() {
        //直接下单还是放入购物车
        Toast.makeText(activity, "直接下单还是放入购物车", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getMovementJoinOnFail(String message) {
        hideLoading();
        // Stops the spinner if the failed request came from pull-to-refresh. pageNum is left
        // unchanged, so a retry requests the same page.
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        ToastUtil.show(getActivity(),getString(R.string.net_error));
    }

    @Override
    public void getMovementJoinOnSuccess(MovementJoinEntity data) {

        // Example: pageNum starts at 1 and becomes 2 after the first page arrives, so the next
        // doLoadMore asks for page 2.
        pageNum++;
        products.addAll(data.getProducts());
        // Example: with a total of 25 and pages of 10, the list grows to 10, 20 and then 25, so
        // canMoreData returns true, true and then false.
        total = data.getTotalAmount();

        movementJoinAdapter.notifyDataSetChanged();

        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        hideLoading();
    }

    private void loadMovement(){

        movementJoinController.getMovementJoin(movementId,pageNum);
    }
    @Override
    public void onRefresh() {

        // The list is cleared and the adapter notified before the request, so the grid empties
        // while waiting and the next success fills it again from page 1.
        pageNum = 1;
        total = 0;

        products.clear();
        movementJoinAdapter.notifyDataSetChanged();

        loadMovement();
    }

    @Override
    public void doLoadMore() {

        loadMovement();
    }

    @Override
    public boolean canMoreData() {

        // More pages are allowed while fewer items are loaded than the server reported. For
        // example, 20 < 25 allows one more load.
        return products.size() < total;
    }
}
