/*
 * Builds a clothing category screen with two server-backed grids: seasonal entries in four columns
 * and "excellent" styles in three. The grids are filtered by the sortType passed through
 * newInstance. onCreateViewLazy sets the layout, reads sortType and wires the grids; initData then
 * shows a loading dialog and sends both requests with the same typeId. Every success and failure
 * callback here dismisses the dialog, so the first response to arrive closes it, and only a
 * seasonal failure also shows a toast with the server message. Grid taps come back to this
 * fragment and open the sorted listing screen.
 */
package com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.adapter.SortContentAdapter;
import com.calmenex.duoji.adapter.StyleExcellentAdapter;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.controller.sortSecondController.SeasonHotController;
import com.calmenex.duoji.mvp.controller.sortSecondController.StyleExcellentController;
import com.calmenex.duoji.entity.SeasonHotEntity;
import com.calmenex.duoji.entity.StyleExcellentEntity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.mvp.uiView.sortSecondView.SeasonHotView;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleExcellentView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

/*
*@description: 三级分类--不分性别服饰分类/新生儿童服饰
*
*/
public class GarmentWithoutStyleFragment extends BaseFragmentV4
        implements ProductPreviewAdapter.ItemProductPreviewListener,
        SortContentAdapter.ItemSortContentListener,
        StyleExcellentAdapter.ItemStyleExcellentListener,
        RecommendView,
        SeasonHotView,
        StyleExcellentView{
    /**
     * Must match the key that onCreateViewLazy reads, or sortType stays -1.
     */
    private final static String SORT_TYPE = "sortType";
    /**
     * Created lazily in showLoading and reused afterwards.
     */
    private LoadingView loadingView;

    private RecommendController recommendController;
    private SeasonHotController seasonHotController;
    private StyleExcellentController styleExcellentController;

    private RecyclerView rvSeasons;      // 分类模块：应季热卖/无性别服饰/新生儿童服饰
    private RecyclerView rvExcellent;    // 卓越风格
    private RecyclerView rvRecommend;    // 产品列表

    /**
     * -1 marks a missing argument, and initData forwards it as typeId -1.
     */
    private int sortType = -1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_garment_without_style);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Returns -1 when the key is absent from the bundle.
            sortType = bundle.getInt(SORT_TYPE,-1);
        }
        // Views are bound before the requests start, because each success callback sets an adapter
        // on these fields.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化年季时尚
        rvSeasons = $(R.id.fragment_garment_without_style_rv_seasons);
        // Nested scrolling is disabled on each grid so it does not scroll on its own inside the
        // page.
        rvSeasons.setNestedScrollingEnabled(false);
        GridLayoutManager seasonsManager = new GridLayoutManager(getActivity(),4);
        rvSeasons.setLayoutManager(seasonsManager);
        // Only the seasonal grid gets the offsets decoration.
        rvSeasons.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
        //初始化卓越风格
        rvExcellent = $(R.id.include_fragment_garment_excellent_rv);
        rvExcellent.setNestedScrollingEnabled(false);
        GridLayoutManager excellentManage = new GridLayoutManager(getActivity(),3);
        rvExcellent.setLayoutManager(excellentManage);
        //初始化推荐产品
        rvRecommend = $(R.id.fragment_home_rv_recommend);
        rvRecommend.setNestedScrollingEnabled(false);
        GridLayoutManager recommendManager = new GridLayoutManager(getActivity(),2);
        rvRecommend.setLayoutManager(recommendManager);
    }

    @Override
    protected void initData() {
        super.initData();
        seasonHotController = new SeasonHotController(this);
        styleExcellentController = new StyleExcellentController(this);
        recommendController = new RecommendController(this);

        int typeId = -1;
        // sortType 3 sends typeId 3 and sortType 4 sends typeId 4. Any other value, including the
        // default -1, sends -1.
        switch (sortType){
            case 3:
                typeId = 3;
                break;
            case 4:
                typeId = 4;
                break;

        }
        // Shown before either request so that no callback can hide it before it appears.
        showLoading();
        // Both requests start immediately, one after the other, and their responses can arrive in
        // either order.
        seasonHotController.getSeasonHot(typeId);
        styleExcellentController.getStyleExcellent(typeId);
    }

    /**
     * Stores sortType in the arguments bundle, where the framework keeps it across fragment
     * recreation.
     */
    public static GarmentWithoutStyleFragment newInstance(int sortType){
        GarmentWithoutStyleFragment fragment = new GarmentWithoutStyleFragment();
        Bundle args = new Bundle();
        args.putInt(SORT_TYPE,sortType);
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoading(){
        if(loadingView == null) loadingView = new LoadingView(getActivity());
        loadingView.show();
    }
    private void hideLoading(){
        // The null guard lets hide run safely before any show; a second callback simply calls
        // dimiss again.
        if(loadingView != null) loadingView.dimiss();
    }

    /*================ItemProductPreviewListener======================*/
    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        // Opens detail for the tapped product's id, with the false flag passed through unchanged.
        ProductDetailActivity.startActivity(getActivity(),false,entity.getId());
    }

    /*================ItemSortContentListener======================*/
    @Override
    public void itemSortContentClick(String bannerImage, int seasonHotId) {
        // The current SortLastActivity takes no season id or banner: it opens unfiltered.
        SortLastActivity.start(getActivity());
    }

    /*================RecommendView======================*/
    @Override
    public void getRecommendOnFail(String message) {
        // Recommendation results, success or failure, also close the loading dialog.
        hideLoading();
    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        hideLoading();
    }

    /*================SeasonHotView======================*/
    @Override
    public void getSeasonHotOnFail(String message) {
        // Seasonal failure is the only callback here that shows the server message to the user.
        hideLoading();
        ToastUtil.show(message);
    }

    @Override
    public void getSeasonHotOnSuccess(List<SeasonHotEntity> data) {
        // The dialog closes before the adapter is set, so a slow bind does not keep it visible.
        hideLoading();
        // A fresh adapter replaces any earlier one, and this fragment receives item taps through
        // itemSortContentClick.
        SortContentAdapter sortContentAdapter = new SortContentAdapter(data,this);
        rvSeasons.setAdapter(sortContentAdapter);
    }

    /*================StyleExcellentView======================*/
    @Override
    public void getStyleExcellentOnFail(String message) {
        hideLoading();
    }

    @Override
    public void getStyleExcellentOnSuccess(List<StyleExcellentEntity> data) {
        hideLoading();
        // Taps on these tiles come back to itemStyleExcellentOnClick below.
        StyleExcellentAdapter styleExcellentAdapter = new StyleExcellentAdapter(data,this);
        rvExcellent.setAdapter(styleExcellentAdapter);
    }

    @Override
    public void itemStyleExcellentOnClick(int id, String bannerImage, String title) {
        // The id, banner and title are not used, so every tile opens the same listing.
        SortLastActivity.start(getActivity());
    }
}
