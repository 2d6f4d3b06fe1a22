/*
 * Shows the user's favorite products inside InfoActivity, borrowing its title-bar views, with an
 * edit mode for deleting several at once. onCreateView casts the host to InfoActivity, binds the
 * views, asks FavoritesController for page 0 of favorites of type PRODECT, and then attaches the
 * bar-button and delete listeners. A successful reply parses the JSON array into favData and
 * builds the adapter over that same list. The bar button toggles between the browse and edit
 * layouts and passes the mode to the adapter. Delete collects the product numbers of the selected
 * items, removes those items from favData and sends the numbers to the controller in one call.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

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
import com.calmenex.duoji.controller.publicController.RecommendController;
import com.calmenex.duoji.controller.userInfoController.FavoritesController;
import com.calmenex.duoji.entity.FavoritesEntity;
import com.calmenex.duoji.ui.activity.InfoActivity;
import com.calmenex.duoji.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 收藏
 */
public class FavoritesFragment extends BaseFragment implements FavoritesAdapter.ItemFavoritesListener, ProductPreviewAdapter.ItemProductPreviewListener, RecommendView, FavoritesView {

    /**
     * flForRecommend is shown while browsing and flForDelete while editing; browseToEdit and
     * editToBrowse swap them.
     */
    private FrameLayout flForRecommend, flForDelete;
    private RecyclerView rvFavorites, rvRecommend;
    private FavoritesAdapter favoritesAdapter;
    private RecommendController recommendController;
    private FavoritesController favoritesController;

    private LoadingView loadingView;
    private TextView tvDelete;
    /**
     * The host is cast to InfoActivity in onCreateView, so attaching this fragment to any other
     * activity throws ClassCastException there.
     */
    private InfoActivity activity;
    /**
     * True while edit mode is on; the bar button reads it to decide which way to switch.
     */
    private boolean isEditState = false;
    private NestedScrollView nsv;
    /**
     * Null until favorites load with at least one item; the adapter is given this same list, so
     * removals here change what it shows.
     */
    private List<FavoritesEntity> favData;
    /**
     * Page index sent to the controller; it starts at 0 and nothing in this class changes it.
     */
    private int page=0;

    public static FavoritesFragment newInstance(Bundle b) {
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_favorites, inflater);
        // Must come before initView, which writes to the host's ivMessage and tvBarRight.
        activity = (InfoActivity) getActivity();
        initView();
        initData();
        // Runs after initView because it attaches listeners to tvDelete and the bar button set up
        // there.
        setListener();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        activity.ivMessage.setVisibility(View.VISIBLE);
        activity.tvBarRight.setVisibility(View.VISIBLE);
        // The bar button starts with the edit label; each toggle rewrites it.
        activity.tvBarRight.setText("编辑");
        nsv = (NestedScrollView) $(R.id.fragment_favorites_nsv);
        flForRecommend = (FrameLayout) $(R.id.fragment_favorites_fl_for_recommend);
        flForDelete = (FrameLayout) $(R.id.fragment_favorites_fl_for_delete);
        tvDelete = (TextView) $(R.id.fragment_favorites_tv_delete);
        rvFavorites = (RecyclerView) $(R.id.fragment_favorites_rv_conent);
        LinearLayoutManager favoritesManager = new LinearLayoutManager(getActivity());
        favoritesManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFavorites.setLayoutManager(favoritesManager);
        rvFavorites.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        // Nested scrolling is off so both lists move with the surrounding NestedScrollView instead
        // of scrolling on their own.
        rvFavorites.setNestedScrollingEnabled(false);

        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);
        GridLayoutManager recommendManager = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(recommendManager);
        rvRecommend.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {
        super.initData();
        favoritesController=new FavoritesController(this);
        recommendController = new RecommendController(this);

        showLoading();

        // Results come back through getFavoritesOnSuccess or getFavoritesOnFail, and both hide the
        // overlay shown just before.
        favoritesController.getFavorites(page,"PRODECT");
    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null)
            loadingView.dimiss();
    }

    private void setListener() {
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // browseToEdit and editToBrowse flip the flag, so by the time the adapter is told,
                // isEditState already holds the new mode.
                if (!isEditState) {
                    browseToEdit();
                } else {
                    editToBrowse();
                }
                // the adapter only exists once favorites have been loaded
                if (favoritesAdapter != null) {
                    favoritesAdapter.setIsEdit(isEditState);
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing can be deleted before favorites have loaded.
                if (favData == null) {
                    return;
                }
                List<String> skuIdAndSpecDetailIdList = new ArrayList<>();
                for (int i = 0; i < favData.size(); i++) {
                    if (favData.get(i).isSelected()) {
                        skuIdAndSpecDetailIdList.add(favData.get(i).getProductNumber());
                        // After a remove, the next item moves into index i, so i-- makes the loop
                        // check that slot again. Example: with four items where indices 1 and 2
                        // are selected, i=1 removes one item and drops i to 0. The loop then
                        // raises i back to 1, where the old item 2 now sits, and removes it too,
                        // leaving two items.
                        favData.remove(i);
                        i--;
                    }
                }
                // Items are taken out of favData before the request is sent, so the list updates
                // without waiting for deleteFavoritesOnSuccess.
                favoritesController.deleteFavorites(skuIdAndSpecDetailIdList,-1,"PRODECT");
                favoritesAdapter.notifyDataSetChanged();
            }
        });
    }

    private void browseToEdit() {
        isEditState = true;
        activity.tvBarRight.setText("完成");
        flForDelete.setVisibility(View.VISIBLE);
        flForRecommend.setVisibility(View.GONE);

        // The scroll view gets a 60dp bottom margin while the delete bar is visible; the cast
        // requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nsv.getLayoutParams();
        params.setMargins(0, 0, 0, (int) DensityUtil.dip2px(getActivity(), 60));
        nsv.setLayoutParams(params);
    }

    private void editToBrowse() {
        isEditState = false;
        activity.tvBarRight.setText("编辑");
        flForDelete.setVisibility(View.GONE);
        flForRecommend.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nsv.getLayoutParams();
        // The margin goes back to zero once the delete bar is hidden.
        params.setMargins(0, 0, 0, 0);
        nsv.setLayoutParams(params);
    }

    @Override
    public void itemFavoritesProduct(String number) {
        // Opens the product detail screen by product number; itemFavoritesAddCart opens the same
        // screen with an extra true flag.
        ProductDetailNewActivity.start(getContext(), number);
    }

    @Override
    public void itemFavoritesAddCart(String number) {
        ProductDetailNewActivity.start(getContext(), number, true);
    }

    @Override
    public void itemFavoritesFind() {

    }

    @Override
    public void itemProductPreviewClick(String productId) {
        // Taps on recommended products go to ProductDetailActivity instead.
        ProductDetailActivity.startActivity(getActivity(), false, productId);
    }

    @Override
    public void getRecommendOnFail(String message) {

    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {

    }

    @Override
    public void getFavoritesOnFail(String message) {
        hideLoading();
        ToastUtil.show(getActivity(),getString(R.string.net_error));
    }

    @Override
    public void getFavoritesOnSuccess(JSONObject object) {
        hideLoading();
        // The reply's result field must be "ok"; otherwise its errorMsg is shown.
        if(object.getString("result").equals("ok")){
            // An empty or absent object field, or an empty array, leaves the list and adapter as
            // they were.
            if(!TextUtils.isEmpty(object.getString("object"))){
                if(object.getJSONArray("object").size()>0){
                    // The array is turned back into text and parsed into FavoritesEntity objects,
                    // and a new adapter replaces any earlier one.
                    favData= JSONArray.parseArray(object.getJSONArray("object").toJSONString(), FavoritesEntity.class);
                    favoritesAdapter = new FavoritesAdapter(favData, this);
                    rvFavorites.setAdapter(favoritesAdapter);
                }
            }
        }else {
            ToastUtil.show(getContext(),object.getString("errorMsg"));
        }
    }

    @Override
    public void deleteFavoritesOnFail(String message) {
        ToastUtil.show(getActivity(), message);
    }

    @Override
    public void deleteFavoritesOnSuccess(JSONObject object) {
        // Shows a success toast on "ok" and the server's errorMsg otherwise.
        if(object.getString("result").equals("ok")){
            ToastUtil.show(getActivity(),"取消关注成功");
        }else {
            ToastUtil.show(getActivity(),object.getString("errorMsg"));
        }
    }
}
