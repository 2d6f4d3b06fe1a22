/*
 * Builds a clothing category screen from three server lists: seasonal entries in a four-column
 * grid, "excellent" styles in a three-column grid and a vertical list of style lines. Each list is
 * filled by its own controller's success callback. The sortType that newInstance stores is read
 * when the view is lazily created and mapped to a typeId, and that single id goes to all three
 * requests, which start together once a loading dialog is shown. Only the style-theme callbacks
 * dismiss that dialog, so it stays visible until that request finishes, whatever the other two do.
 * Taps that the adapters report back to this fragment open product detail, the sorted listing or a
 * style collection.
 */
package com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.adapter.SortContentAdapter;
import com.calmenex.duoji.adapter.StyleExcellentAdapter;
import com.calmenex.duoji.adapter.StyleLinearAdapter;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.controller.sortSecondController.SeasonHotController;
import com.calmenex.duoji.mvp.controller.sortSecondController.StyleExcellentController;
import com.calmenex.duoji.mvp.controller.sortSecondController.StyleThemeController;
import com.calmenex.duoji.entity.SeasonHotEntity;
import com.calmenex.duoji.entity.StyleExcellentEntity;
import com.calmenex.duoji.entity.StyleThemeEntity;
import com.calmenex.duoji.mvp.ui.activity.GarmentStyleActivity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.mvp.uiView.sortSecondView.SeasonHotView;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleExcellentView;
import com.calmenex.duoji.mvp.uiView.sortSecondView.StyleThemeView;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

/*
*@description: 三级分类--服饰分类
*
*/
public class GarmentFragment extends BaseFragmentV4
        implements ProductPreviewAdapter.ItemProductPreviewListener,
        StyleLinearAdapter.ItemStyleLinearListener,
        SortContentAdapter.ItemSortContentListener,
        StyleExcellentAdapter.ItemStyleExcellentListener,
        RecommendView,
        SeasonHotView,
        StyleExcellentView,
        StyleThemeView {
    /**
     * Key under which newInstance stores the sort type and onCreateViewLazy reads it back, so both
     * sides must use this same constant.
     */
    private final static String SORT_TYPE = "sortType";
    /**
     * Created on the first showLoading call and reused on every later call.
     */
    private LoadingView loadingView;

    private RecommendController recommendController;
    /**
     * Each controller receives this fragment as its view and reports back through the matching
     * OnSuccess/OnFail method below.
     */
    private SeasonHotController seasonHotController;
    private StyleExcellentController styleExcellentController;
    private StyleThemeController styleThemeController;


    private RecyclerView rvSeasons;      // 分类模块：应季热卖/无性别服饰/新生儿童服饰
    private RecyclerView rvExcellent;    // 卓越风格
    private RecyclerView rvStyleList;    //风格线路
    private RecyclerView rvRecommend;    // 产品列表

    /**
     * Stays -1 when no argument was supplied, and in that case initData also sends typeId -1.
     */
    private int sortType = -1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The layout is set and sortType read before initView and initData run, because initData
        // maps sortType into the request id.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_garment);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Falls back to -1 when the bundle lacks the key.
            sortType = bundle.getInt(SORT_TYPE,-1);
        }
        // initView must run before initData, because the request callbacks set adapters on the
        // RecyclerView fields that initView assigns.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化年季时尚
        rvSeasons = $(R.id.fragment_garment_rv_seasons);
        // Nested scrolling is turned off on each list so it does not scroll on its own inside the
        // page.
        rvSeasons.setNestedScrollingEnabled(false);
        GridLayoutManager seasonsManager = new GridLayoutManager(getActivity(),4);
        rvSeasons.setLayoutManager(seasonsManager);
        // Only the seasonal grid gets the offsets decoration; the other lists use none.
        rvSeasons.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
        //初始化卓越风格
        rvExcellent = $(R.id.include_fragment_garment_excellent_rv);
        rvExcellent.setNestedScrollingEnabled(false);
        // Three columns for the excellent-style tiles.
        GridLayoutManager excellentManage = new GridLayoutManager(getActivity(),3);
        rvExcellent.setLayoutManager(excellentManage);
        //初始化风格线路
        rvStyleList = $(R.id.fragment_garment_rv_style_list);
        rvStyleList.setNestedScrollingEnabled(false);
        // Vertical single-column list, so each style line takes a full row.
        LinearLayoutManager styleListManager = new LinearLayoutManager(getActivity());
        styleListManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStyleList.setLayoutManager(styleListManager);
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
        styleThemeController = new StyleThemeController(this);
        recommendController = new RecommendController(this);

        // Maps sortType to the id the server expects: sortType 1 sends typeId 2 and sortType 2
        // sends typeId 1. Any other value, including the default -1, leaves typeId at -1.
        int typeId = -1;
        switch (sortType){
            case 1:
                typeId = 2;
                break;
            case 2:
                typeId = 1;
                break;

        }
        // The dialog is shown before the requests so that a fast callback cannot try to hide it
        // before it appears.
        showLoading();
        // The three requests are issued back to back without waiting on each other, so their
        // callbacks may arrive in any order.
        seasonHotController.getSeasonHot(typeId);
        styleExcellentController.getStyleExcellent(typeId);
        styleThemeController.getStyleTheme(typeId);
    }

    /**
     * Puts sortType in the arguments bundle rather than a field, so the framework keeps it when it
     * recreates the fragment.
     */
    public static GarmentFragment newInstance(int sortType){
        GarmentFragment fragment = new GarmentFragment();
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
        // The null check lets a callback hide the dialog even if showLoading never ran.
        if(loadingView != null) loadingView.dimiss();
    }

    /*================ItemProductPreviewListener======================*/
    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        // Opens product detail for the tapped entity's id; the false flag is passed through
        // unchanged.
        ProductDetailActivity.startActivity(getActivity(),false,entity.getId());
    }

    /*================ItemSortContentListener======================*/
    @Override
    public void itemSortContentClick(String bannerImage, int seasonHotId) {
        // The current SortLastActivity takes no season id: it opens unfiltered.
        SortLastActivity.start(getActivity());
    }

    /*================ItemStyleLinearListener======================*/
    @Override
    public void itemStyleLinearClick(int id, String bannerImage, String desc) {
        // Forwards the tapped style line's id, banner and description unchanged to the collection
        // screen.
        GarmentStyleActivity.startActivityForCollection(getActivity(),id,bannerImage,desc);
    }

    /*================RecommendView======================*/
    @Override
    public void getRecommendOnFail(String message) {

    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {

    }

    /*================SeasonHotView======================*/
    @Override
    public void getSeasonHotOnFail(String message) {

    }

    @Override
    public void getSeasonHotOnSuccess(List<SeasonHotEntity> data) {
        // Each success builds a new adapter that replaces any earlier one, and passing this as
        // listener routes item taps to itemSortContentClick.
        SortContentAdapter sortContentAdapter = new SortContentAdapter(data,this);
        rvSeasons.setAdapter(sortContentAdapter);
    }

    /*================ItemStyleExcellentListener======================*/
    @Override
    public void itemStyleExcellentOnClick(int id, String bannerImage, String title) {
        // The id, banner and title are ignored, so every excellent-style tile opens the same
        // listing screen.
        SortLastActivity.start(getActivity());
    }

    /*================StyleExcellentView======================*/
    @Override
    public void getStyleExcellentOnFail(String message) {

    }

    @Override
    public void getStyleExcellentOnSuccess(List<StyleExcellentEntity> data) {
        // This fragment is the listener, so tile taps arrive at itemStyleExcellentOnClick.
        StyleExcellentAdapter styleExcellentAdapter = new StyleExcellentAdapter(data,this);
        rvExcellent.setAdapter(styleExcellentAdapter);
    }

    /*================StyleThemeView======================*/
    @Override
    public void getStyleThemeOnFail(String message) {
        // A failed theme request still closes the dialog, so the screen is not left blocked.
        hideLoading();
    }

    @Override
    public void getStyleThemeOnSuccess(List<StyleThemeEntity> data) {
        StyleLinearAdapter styleLinearAdapter = new StyleLinearAdapter(data,this);
        rvStyleList.setAdapter(styleLinearAdapter);
        // The dialog is dismissed only after the style list has its adapter.
        hideLoading();
    }
}
