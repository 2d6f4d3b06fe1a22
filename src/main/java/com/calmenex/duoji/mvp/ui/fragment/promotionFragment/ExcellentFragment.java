/*
 * Lists curated selections loaded through MainExcellentController. initData creates the controller
 * with this fragment as its MainExcellentView, shows a loading view and requests the data. On
 * success, the list of choice superiors is wrapped in an ExcellentAdapter that reports both outer
 * and nested taps back to this fragment. On failure, only the loading view is hidden. An outer tap
 * opens PromotionActivity for the detail view with that entry's id and cover string. A nested tap
 * opens ProductDetailActivity.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ExcellentAdapter;
import com.calmenex.duoji.adapter.ExcellentNestAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.MainExcellentController;
import com.calmenex.duoji.entity.MainExcellentEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.activity.PromotionActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.MainExcellentView;
import com.calmenex.duoji.utils.ItemDecorationUtils;

public class ExcellentFragment extends BaseFragmentV4 implements ExcellentAdapter.ItemExcellentListener, ExcellentNestAdapter.ItemExcellentNestListener, MainExcellentView {
    private RecyclerView rvContent;
    private MainExcellentController mainExcellentController;
    private LoadingView loadingView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_excellent);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = (RecyclerView) $(R.id.fragment_excellent_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        // Adds a divider between consecutive rows of the vertical list.
        rvContent.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        super.initData();
        mainExcellentController = new MainExcellentController(this);
        showLoading();
        mainExcellentController.getMainExcellent();
    }

    /**
     * The LoadingView is created once on first use and shown again on later calls.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Safe to call before showLoading, because a null view is simply skipped.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemExcellentClick(int choiceSuperiorId, String coverImages) {
        // The id and the cover string go to the detail screen unchanged.
        PromotionActivity.startActivityForExcellentDetail(getActivity(), choiceSuperiorId, coverImages);
    }

    @Override
    public void itemExcellentNestClick() {
        ProductDetailActivity.startActivity(getActivity());
    }

    /**
     * Failure only dismisses the loading view, so the list stays empty.
     */
    @Override
    public void getMainExcellentOnFail(String msgOnFail) {
        hideLoading();
    }

    @Override
    public void getMainExcellentOnSuccess(MainExcellentEntity mainExcellentEntity) {
        // A new adapter is built on each success. This fragment serves as both the outer and the
        // nested item listener.
        ExcellentAdapter excellentAdapter = new ExcellentAdapter(mainExcellentEntity.getChoiceSuperiors(), this, this);
        rvContent.setAdapter(excellentAdapter);
        hideLoading();
    }
}
