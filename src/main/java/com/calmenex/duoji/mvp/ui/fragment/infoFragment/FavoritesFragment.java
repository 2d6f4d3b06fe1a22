/*
 * Lists the user's favorited products, with a browse/edit toggle on the host activity's bar button
 * and a delete action for selected items. initData loads page 0 of favorites of type "PRODECT"
 * through FavoritesController. The success callback parses the JSON array into favData and builds
 * the adapter, and item taps open ProductDetailNewsActivity. In edit mode the delete bar replaces
 * the recommendation area, and deleting removes the selected items from favData locally before
 * sending their product numbers to the controller. favData and favoritesAdapter stay null until a
 * non-empty list arrives, and both click listeners check for that.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.FavoritesAdapter;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.entity.FavoritesEntity;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.controller.userInfoController.FavoritesController;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.mvp.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页面
 */

public class FavoritesFragment extends BaseFragment implements FavoritesAdapter.ItemFavoritesListener, ProductPreviewAdapter.ItemProductPreviewListener, RecommendView, FavoritesView {
    /**
     * Host cast in onCreateView; its ivMessage and tvBarRight views are reused as this page's bar
     * controls.
     */
    private InfoActivity activity;
    /**
     * Changed only by browseToEdit and editToBrowse; the bar button uses it to decide which of the
     * two to call.
     */
    private boolean isEditState = false; //编辑状态
    private NestedScrollView nsv;
    private FrameLayout flForRecommend; //推荐列表
    private FrameLayout flForDelete; //删除按钮
    private TextView tvDelete; //删除
    private RecyclerView rvFavorites; //详情内容
    private FavoritesAdapter favoritesAdapter;  //详情适配器
    private RecommendController recommendController; //推荐控制器
    private RecyclerView rvRecommend; //推荐
    private LoadingView loadingView;  //加载
    private FavoritesController favoritesController;
    private List<FavoritesEntity> favData;
    /**
     * Page index sent with the favorites request; nothing in this class changes it, so only page 0
     * is requested.
     */
    private int page = 0;

    public static FavoritesFragment newInstance(Bundle args) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_favorites, inflater);
        // Throws ClassCastException if the host is not an InfoActivity, and must run before
        // initView, which reads the activity's views.
        activity = (InfoActivity) getActivity();
        initView();
        initData();
        setListener();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        activity.ivMessage.setVisibility(View.VISIBLE);
        activity.tvBarRight.setVisibility(View.VISIBLE);
        activity.tvBarRight.setText(R.string.edit_btn);
        nsv = (NestedScrollView) $(R.id.fragment_favorites_nsv);
        flForRecommend = (FrameLayout) $(R.id.fragment_favorites_fl_for_recommend);
        flForDelete = (FrameLayout) $(R.id.fragment_favorites_fl_for_delete);
        tvDelete = (TextView) $(R.id.fragment_favorites_tv_delete);

        //初始化详情内容
        rvFavorites = (RecyclerView) $(R.id.fragment_favorites_rv_conent);
        LinearLayoutManager favoritesLayoutManager = new LinearLayoutManager(getActivity());
        favoritesLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFavorites.setLayoutManager(favoritesLayoutManager);
        rvFavorites.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        rvFavorites.setNestedScrollingEnabled(false);

        //初始化推荐商品列表
        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        favoritesController = new FavoritesController();
        favoritesController.attachView(this);
        recommendController = new RecommendController(this);
        showLoading();
        // The loading view shown above is hidden only by getFavoritesOnSuccess or
        // getFavoritesOnFail.
        favoritesController.getFavorites(page, "PRODECT");
    }


    /**
     * 显示加载
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }


    /**
     * 隐藏加载
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    /**
     * 添加监听器
     */
    private void setListener() {
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is flipped first and the new isEditState is then passed to the adapter;
                // before favorites have loaded the adapter is null and only the layout changes.
                if (!isEditState) {
                    browseToEdit();
                } else {
                    editToBrowse();
                }
                if (favoritesAdapter != null) {
                    favoritesAdapter.setIsEdit(isEditState);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favData == null) {
                    return;
                }
                // Collects the product numbers of selected items and removes those items from
                // favData in the same pass, before the server answers.
                List<String> pidList = new ArrayList<>();
                for (int i = 0; i < favData.size(); i++) {
                    if (favData.get(i).isSelected()) {
                        pidList.add(favData.get(i).getProductNumber());
                        favData.remove(i);
                        // Steps back after a removal because the next item has shifted into index
                        // i. Example: with items 1 and 2 selected, removing 1 sets i to 0, the
                        // loop raises it to 1, and the former item 2, now at index 1, is checked
                        // and removed too.
                        i--;
                    }
                }
                // The request goes out even when nothing is selected, with an empty pidList.
                favoritesController.deleteFavorites(pidList, -1, "PRODECT");
                // Redraws from the already shortened favData; a non-ok reply later only shows a
                // toast, so the items stay removed from the screen.
                favoritesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 浏览状态转为编辑状态
     */
    private void browseToEdit() {
        isEditState = true;
        activity.tvBarRight.setText("完成");
        flForDelete.setVisibility(View.VISIBLE);
        flForRecommend.setVisibility(View.GONE);
        // The cast requires nsv's parent to be a RelativeLayout. The 60dp bottom margin is set
        // while the delete bar is visible, and editToBrowse puts it back to 0.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) nsv.getLayoutParams();
        relativeParams.setMargins(0, 0, 0, (int) DensityUtil.dip2px(getActivity(), 60));
        nsv.setLayoutParams(relativeParams);
    }

    /**
     * 编辑状态转为浏览状态
     */
    private void editToBrowse() {
        isEditState = false;
        activity.tvBarRight.setText("编辑");
        flForDelete.setVisibility(View.GONE);
        flForRecommend.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) nsv.getLayoutParams();
        relativeParams.setMargins(0, 0, 0, 0);
        nsv.setLayoutParams(relativeParams);
    }

    @Override
    public void itemFavoritesProduct(String pid) { //前往收藏商品页面
        ProductDetailNewsActivity.start(getContext(), pid);
    }

    @Override
    public void itemFavoritesAddCart(String pid) { //添加收藏商品到购物车

        // Opens the same detail screen as itemFavoritesProduct, adding the true flag for the
        // add-to-cart case.
        ProductDetailNewsActivity.start(getContext(), pid, true);
    }

    @Override
    public void itemFavoritesFind() {

    }

    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
    }

    @Override
    public void getRecommendOnFail(String msg) {

    }

    @Override
    public void getRecommendOnSuccess(JSONObject response) {

    }

    @Override
    public void getFavoritesOnFail(String msg) {
        hideLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    @Override
    public void getFavoritesOnSuccess(JSONObject response) {
        hideLoading();
        // Expects a "result" field in the response; only "ok" is treated as success, and any other
        // value shows the server's errorMsg.
        if (response.getString("result").equals("ok")) {
            // The string check skips a missing or empty "object" before getJSONArray is used. With
            // an empty array nothing is set, so favData and the adapter keep their previous
            // values, which are null on first load.
            if (!TextUtils.isEmpty(response.getString("object")) && response.getJSONArray("object").size() > 0) {
                // Re-serialises the array and parses it into FavoritesEntity objects. The new
                // adapter replaces any earlier one and is not given isEditState here.
                favData = JSONArray.parseArray(response.getJSONArray("object").toJSONString(), FavoritesEntity.class);
                favoritesAdapter = new FavoritesAdapter(favData, this);
                rvFavorites.setAdapter(favoritesAdapter);
            }
        } else {
            ToastUtil.show(getContext(), response.getString("errorMsg"));
        }

    }

    @Override
    public void deleteFavoritesOnFail(String msg) {
        // Shows the controller's own message, whereas a load failure shows the fixed net_error
        // string.
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void deleteFavoritesOnSuccess(JSONObject response) {
        if (response.getString("result").equals("ok")) {
            ToastUtil.show(getActivity(), "取消关注成功");
        } else {
            ToastUtil.show(getActivity(), response.getString("errorMsg"));
        }
    }
}
