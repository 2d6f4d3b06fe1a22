/*
 * Shows a shopping screen with a top banner, a middle banner, up to five list images and a
 * horizontal product list. onCreate sets the layout, binds views, attaches click listeners in
 * initView, then initData creates the controller, requests the data and sets up the list with an
 * adapter over the shared data list. The controller answers through getGlobalBuyTypeOnSuccess or
 * getGlobalBuyTypeOnFail. Success stores the parsed bean, which setUI and onClick both read, and
 * appends products to the adapter's list. Taps on images, banners and product items each open
 * another screen.
 */
package com.calmenex.duoji.mvp.ui.home.globalbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductGlobalTypeAdapter;
import com.calmenex.duoji.entity.GlobalBuyListBean;
import com.calmenex.duoji.entity.GlobalBuyTypeBean;
import com.calmenex.duoji.mvp.controller.homeController.GlobalBuyTypeController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.home.topic.BannerTopicActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.homeView.GlobalBuyTypeView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for its own images, as the view the controller reports to, and as the
 * adapter's callback for product taps.
 */
public class GlobalBuyTypeActivity extends BaseActivity implements View.OnClickListener, GlobalBuyTypeView,
        ProductGlobalTypeAdapter.ItemProductPreviewListener{
    @BindView(R.id.image_euiopean)
    ImageView image_euiopean;
    @BindView(R.id.image_australia)
    ImageView image_australia;
    @BindView(R.id.image_korea)
    ImageView image_korea;
    @BindView(R.id.image_american)
    ImageView image_american;
    @BindView(R.id.image_japan)
    ImageView image_japan;
    @BindView(R.id.image_head_banner)
    ImageView image_head_banner;
    @BindView(R.id.image_center_banner)
    ImageView image_center_banner;
    @BindView(R.id.fragment_home_rv_rush_buy)
    RecyclerView fragment_home_rv_rush_buy;
    @BindView(R.id.linear_one)
    LinearLayout linear_one;
    @BindView(R.id.linear_two)
    LinearLayout linear_two;

    private ProductGlobalTypeAdapter adapter;
    /**
     * The adapter is built over this same list, so appending to it and calling
     * notifyDataSetChanged is how products reach the screen.
     */
    private List<GlobalBuyListBean> data = new ArrayList<>();
    private GlobalBuyTypeController controller;
    /**
     * Null until the first successful response with result "ok"; set only in
     * getGlobalBuyTypeOnSuccess.
     */
    private GlobalBuyTypeBean buyTypeBean;

    @Override
    public void onClick(View v) {
        // Taps that come before the data arrives are ignored, since every case below reads from
        // the bean.
        if (buyTypeBean == null){
            return;
        }
        switch (v.getId()){
            // Each of the five images opens the detail screen for the entry at a fixed index of
            // the global list, from image_euiopean at index 0 to image_japan at index 4, passing
            // that entry's id and name.
            case R.id.image_euiopean:
                GlobalBuyDetailActivity.start(this,buyTypeBean.getGlobalList().get(0).getId()
                        ,buyTypeBean.getGlobalList().get(0).getName());
                break;
            case R.id.image_australia:
                GlobalBuyDetailActivity.start(this,buyTypeBean.getGlobalList().get(1).getId()
                        ,buyTypeBean.getGlobalList().get(1).getName());
                break;
            case R.id.image_korea:
                GlobalBuyDetailActivity.start(this,buyTypeBean.getGlobalList().get(2).getId()
                        ,buyTypeBean.getGlobalList().get(2).getName());
                break;
            case R.id.image_american:
                GlobalBuyDetailActivity.start(this,buyTypeBean.getGlobalList().get(3).getId()
                        ,buyTypeBean.getGlobalList().get(3).getName());
                break;
            case R.id.image_japan:
                GlobalBuyDetailActivity.start(this,buyTypeBean.getGlobalList().get(4).getId()
                        ,buyTypeBean.getGlobalList().get(4).getName());
                break;
            case R.id.image_head_banner:
                // Only the first top banner is used; a missing or empty banner list makes the tap
                // do nothing.
                if (buyTypeBean.getGlobalTopBanner() == null || buyTypeBean.getGlobalTopBanner().isEmpty()){
                    break;
                }
                // The banner type picks the target: 0 opens product detail with typeValue as the
                // product id, 1 opens typeValue in the web page screen, 2 parses typeValue as an
                // integer topic id (for example "12" becomes 12); any other type does nothing.
                switch (buyTypeBean.getGlobalTopBanner().get(0).getType()){
                    case 0:
                        ProductDetailNewsActivity.start(this,buyTypeBean.getGlobalTopBanner().get(0)
                                .getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(this,buyTypeBean.getGlobalTopBanner().get(0).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(this,Integer.valueOf(buyTypeBean.getGlobalTopBanner().get(0)
                                .getTypeValue()));
                        break;
                }
                break;
            case R.id.image_center_banner:
                // Same routing as the top banner, applied to the first middle banner.
                if (buyTypeBean.getGlobalMiddleBanner() == null || buyTypeBean.getGlobalMiddleBanner().isEmpty()){
                    break;
                }
                switch (buyTypeBean.getGlobalMiddleBanner().get(0).getType()){
                    case 0:
                        ProductDetailNewsActivity.start(this,buyTypeBean.getGlobalMiddleBanner().get(0).getTypeValue());
                        break;
                    case 1:
                        LoadUrlActivity.start(this,buyTypeBean.getGlobalMiddleBanner().get(0).getTypeValue());
                        break;
                    case 2:
                        BannerTopicActivity.start(this,Integer.valueOf(buyTypeBean.getGlobalMiddleBanner().get(0).getTypeValue()));
                        break;
                }
                break;
        }
    }

    /**
     * Starts this screen with no extras; everything it shows comes from the controller request.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,GlobalBuyTypeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_global_buy_type);
        // Binding must follow the layout call, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        setCenterText("全球购");
        // initView runs before initData, so listeners are in place before any request starts.
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new GlobalBuyTypeController(this);
        // Starts the request; the result comes back through the two view callbacks below.
        controller.getGlobalBuyType();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation makes the product list scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragment_home_rv_rush_buy.setLayoutManager(manager);
        fragment_home_rv_rush_buy.addItemDecoration(ItemDecorationUtils.createDividerItemDecoration(this));
        adapter = new ProductGlobalTypeAdapter(data,this);
        fragment_home_rv_rush_buy.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        super.initView();
        image_euiopean.setOnClickListener(this);
        image_australia.setOnClickListener(this);
        image_korea.setOnClickListener(this);
        image_american.setOnClickListener(this);
        image_japan.setOnClickListener(this);
        image_head_banner.setOnClickListener(this);
        image_center_banner.setOnClickListener(this);
    }

    @Override
    public void getGlobalBuyTypeOnFail(String result) {
        // On failure the message is shown as a toast and the bean stays as it was, so taps on
        // images and banners keep doing nothing if no data has arrived.
        ToastUtil.show(this,result);
    }

    @Override
    public void getGlobalBuyTypeOnSuccess(JSONObject result) {
        // Only a result field equal to "ok" is handled; any other value is dropped without a
        // message.
        if (result.getString("result").equals("ok")){
            // The whole object is parsed into the bean, and setUI then fills the images from it.
            buyTypeBean = JSONObject.parseObject(result.getJSONObject("object").toJSONString(),GlobalBuyTypeBean.class);
            setUI();
            // The productList array is parsed separately into list beans and appended to the
            // existing entries; a missing or empty array leaves the list unchanged.
            if (result.getJSONObject("object").getJSONArray("productList") != null
                    && result.getJSONObject("object").getJSONArray("productList").size() > 0){
                data.addAll(JSONArray.parseArray(result.getJSONObject("object").getJSONArray("productList")
                        .toJSONString(),GlobalBuyListBean.class));
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Loads the banners and fills one country image per entry of the global list, hiding unused slots
    private void setUI(){
        // Each image address is a fixed base prefix followed by the entry's picture value; only
        // the first banner of each list is shown.
        if (buyTypeBean.getGlobalTopBanner() != null && buyTypeBean.getGlobalTopBanner().size() > 0){
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalTopBanner().get(0).getPicture(),
                    image_head_banner);
        }
        if (buyTypeBean.getGlobalMiddleBanner() != null && buyTypeBean.getGlobalMiddleBanner().size() > 0){
            ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalMiddleBanner().get(0).getPicture(),
                    image_center_banner);
        }
        if (buyTypeBean.getGlobalList() != null && buyTypeBean.getGlobalList().size() > 0){
            // The entry count picks what is shown: with 1 entry both rows are gone and only
            // image_euiopean loads; with 2, linear_two is gone and image_korea is made invisible;
            // with 4, image_japan is made invisible; a count above five matches no case and loads
            // no list image.
            switch (buyTypeBean.getGlobalList().size()){
                case 1:
                    linear_one.setVisibility(View.GONE);
                    linear_two.setVisibility(View.GONE);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0)
                        .getPicture(),image_euiopean);
                    break;
                case 2:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.GONE);
                    image_korea.setVisibility(View.INVISIBLE);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0)
                            .getPicture(),image_euiopean);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1)
                            .getPicture(),image_australia);
                    break;
                case 3:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.GONE);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0)
                            .getPicture(),image_euiopean);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1)
                            .getPicture(),image_australia);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(2)
                            .getPicture(),image_korea);
                    break;
                case 4:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.VISIBLE);
                    image_japan.setVisibility(View.INVISIBLE);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0)
                            .getPicture(),image_euiopean);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1)
                            .getPicture(),image_australia);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(2)
                            .getPicture(),image_korea);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(3)
                            .getPicture(),image_american);
                    break;
                case 5:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0)
                            .getPicture(),image_euiopean);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1)
                            .getPicture(),image_australia);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(2)
                            .getPicture(),image_korea);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(3)
                            .getPicture(),image_american);
                    ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(4)
                            .getPicture(),image_japan);
                    break;
            }
        }
    }

    @Override
    public void itemProductPreviewClick(String productId) {
        // A product tap opens the detail screen with the id the adapter passes.
        ProductDetailNewsActivity.start(this,productId);
    }
}
