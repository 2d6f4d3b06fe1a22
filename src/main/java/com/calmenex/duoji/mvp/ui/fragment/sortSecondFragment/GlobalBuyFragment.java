/*
 * Shows a global-shopping page of five continent images, one large and four small, filled from a
 * single venue request. onCreateViewLazy sets the layout and runs initView, then initData, which
 * shows the loading dialog and calls getVenue. On success the dialog is closed, and only when
 * exactly five venues arrive does each venue image load into the image view at the same index. A
 * tap on that view then opens the global-buy listing for the venue's id and name.
 */
package com.calmenex.duoji.mvp.ui.fragment.sortSecondFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.controller.sortSecondController.VenueController;
import com.calmenex.duoji.entity.VenueEntity;
import com.calmenex.duoji.mvp.ui.activity.GlobalBuyActivity;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.mvp.uiView.sortSecondView.VenueView;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
*@description: 三级分类--全球购
*
*/
public class GlobalBuyFragment extends BaseFragmentV4
        implements ProductPreviewAdapter.ItemProductPreviewListener,
        RecommendView,
        VenueView{
    private ImageView ivContinentTop;  //中间大图
    private ImageView ivContinent01;   //上方左侧小图
    private ImageView ivContinent02;   //上方右侧小图
    private ImageView ivContinent03;   //下方左侧小图
    private ImageView ivContinent04;   //下方右侧小图

    private RecyclerView rvRecommend;  //产品列表

    private RecommendController recommendController;
    private VenueController venueController;
    /**
     * Created on first showLoading and reused on later calls.
     */
    private LoadingView loadingView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_global_buy);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        ivContinentTop = $(R.id.fragment_global_buy_continent_iv_top);
        ivContinent01 = $(R.id.fragment_global_buy_continent_iv_01);
        ivContinent02 = $(R.id.fragment_global_buy_continent_iv_02);
        ivContinent03 = $(R.id.fragment_global_buy_continent_iv_03);
        ivContinent04 = $(R.id.fragment_global_buy_continent_iv_04);

        rvRecommend = $(R.id.fragment_home_rv_recommend);
        // Nested scrolling is off so the product grid does not scroll on its own inside the page.
        rvRecommend.setNestedScrollingEnabled(false);
        // Two products per row.
        GridLayoutManager recommendManager = new GridLayoutManager(getActivity(),2);
        rvRecommend.setLayoutManager(recommendManager);
    }

    @Override
    protected void initData() {
        super.initData();
        venueController = new VenueController(this);
        recommendController = new RecommendController(this);
        showLoading();
        // The venue request is the only one started here, and its callback closes the dialog on
        // either path.
        venueController.getVenue();
    }

    private void showLoading(){
        if(loadingView == null) loadingView = new LoadingView(getActivity());
        loadingView.show();
    }

    private void hideLoading(){
        // The null check lets a callback hide the dialog even if it was never shown.
        if(loadingView != null) loadingView.dimiss();
    }

    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        // Opens detail for the tapped product's id, with the false flag passed through unchanged.
        ProductDetailActivity.startActivity(getActivity(),false,entity.getId());
    }

    @Override
    public void getRecommendOnFail(String message) {
        hideLoading();
    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        hideLoading();
    }

    @Override
    public void getVenueOnFial(String message) {
        // On failure the dialog is closed and the five images stay as the layout left them, with
        // no click listeners.
        hideLoading();
    }

    @Override
    public void getVenueOnSuccess(final List<VenueEntity> data) {
        hideLoading();
        // 需正好五个场馆，对应五张图片
        if(data == null || data.size() != 5) return;
        // The list order fixes the pairing of data and view: index 0 goes to the large top image
        // and 1 to 4 go to the upper-left, upper-right, lower-left and lower-right images. For
        // example, data.get(2) lands in ivContinent02.
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(ivContinentTop);
        imageViews.add(ivContinent01);
        imageViews.add(ivContinent02);
        imageViews.add(ivContinent03);
        imageViews.add(ivContinent04);
        for(int i = 0; i < data.size(); i++){
            // The venue's img value is appended to a fixed base URL to form the full image
            // location.
            ImageLoader.loadImageByUrl(getActivity(),"https://cdn.shop.example/photos/" + data.get(i).getImg(),imageViews.get(i));
            // The anonymous listener can only capture effectively final locals, so the loop index
            // is copied; data is declared final for the same reason.
            final int finalI = i;
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap reads the venue at its own captured index, so every image opens its
                    // own continent.
                    GlobalBuyActivity.startActivityForContinent(getActivity(),data.get(finalI).getId(),data.get(finalI).getName());
                }
            });
        }
    }
}
