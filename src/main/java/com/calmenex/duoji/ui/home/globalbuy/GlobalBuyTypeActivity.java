/*
 * Shows a screen with a top banner, up to five picture tiles, a middle banner and a horizontal
 * product row, all filled from one request made through GlobalBuyTypeController. onCreate binds
 * the views, registers click listeners, then initData starts the request and sets up the row. The
 * controller answers through getGlobalBuyTypeOnSuccess or getGlobalBuyTypeOnFail. Success stores
 * the parsed bean in buyTypeBean, which setUI and onClick both read, and appends products to the
 * list the adapter was given. Taps on tiles and banners open other screens chosen from that bean,
 * so they do nothing until it arrives.
 */
package com.calmenex.duoji.ui.home.globalbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductGlobalTypeAdapter;
import com.calmenex.duoji.controller.homeController.GlobalBuyTypeController;
import com.calmenex.duoji.entity.GlobalBuyListBean;
import com.calmenex.duoji.entity.GlobalBuyTypeBean;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.home.topic.BannerTopicActivity;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.homeView.GlobalBuyTypeView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全球购gird列表
 */

public class GlobalBuyTypeActivity extends BaseActivity implements View.OnClickListener, GlobalBuyTypeView,ProductGlobalTypeAdapter.ItemProductPreviewListener {


    @Bind(R.id.image_euiopean)
    ImageView image_euiopean;

    @Bind(R.id.image_australia)
    ImageView image_australia;

    @Bind(R.id.image_korea)
    ImageView image_korea;

    @Bind(R.id.image_american)
    ImageView image_american;

    @Bind(R.id.image_japan)
    ImageView image_japan;

    @Bind(R.id.image_head_banner)
    ImageView image_head_banner;

    @Bind(R.id.image_center_banner)
    ImageView image_center_banner;

    @Bind(R.id.fragment_home_rv_rush_buy)
    RecyclerView fragment_home_rv_rush_buy;

    @Bind(R.id.linear_one)
    LinearLayout linear_one;

    @Bind(R.id.linear_two)
    LinearLayout linear_two;


    /**
     * Created in initData with this activity as its view, so its results come back through the two
     * getGlobalBuyType callbacks below.
     */
    private GlobalBuyTypeController controller;

    private ProductGlobalTypeAdapter adapter;

    /**
     * Handed to the adapter once in initData and never reassigned; the success callback fills this
     * same list before notifying the adapter.
     */
    private List<GlobalBuyListBean> data = new ArrayList<>();

    /**
     * Null until the first successful response, and onClick checks it before reading banners or
     * the tile list.
     */
    private GlobalBuyTypeBean buyTypeBean;

    /**
     * Builds an explicit intent with no extras, because the screen loads all of its content
     * itself.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GlobalBuyTypeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        // Before data arrives every click is dropped, which also keeps the lookups below from
        // running on a null bean.
        if (buyTypeBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_head_banner://第一个轮播图跳转

                // An absent or empty banner list makes the tap do nothing, and only the first
                // banner entry is ever used.
                if (buyTypeBean.getGlobalTopBanner() == null || buyTypeBean.getGlobalTopBanner().isEmpty()) {
                    break;
                }
                // The type picks the target: 0 opens a product by the id in typeValue, 1 loads
                // typeValue as a web page, 2 opens a topic with typeValue parsed as an integer
                // (for example "12" becomes 12), and any other type does nothing.
                switch (buyTypeBean.getGlobalTopBanner().get(0).getType()) {
                    case 0://商品详情
                        ProductDetailNewActivity.start(this, buyTypeBean.getGlobalTopBanner().get(0).getTypeValue());
                        break;
                    case 1://网页链接
                        LoadUrlActivity.start(this, buyTypeBean.getGlobalTopBanner().get(0).getTypeValue());
                        break;
                    case 2://专题
                        BannerTopicActivity.start(this, Integer.valueOf(buyTypeBean.getGlobalTopBanner().get(0).getTypeValue()));
                        break;
                }

                break;
            case R.id.image_euiopean://欧洲

                // Each tile maps to a fixed list position, from image_euiopean at 0 to image_japan
                // at 4, matching the positions setUI used to load the tile pictures. Changing one
                // mapping without the other sends taps to the wrong entry.
                GlobalBuyDetailActivity.start(this, buyTypeBean.getGlobalList().get(0).getId(), buyTypeBean.getGlobalList().get(0).getName());
                break;
            case R.id.image_australia://澳大利亚

                GlobalBuyDetailActivity.start(this, buyTypeBean.getGlobalList().get(1).getId(), buyTypeBean.getGlobalList().get(1).getName());
                break;
            case R.id.image_korea://韩国

                GlobalBuyDetailActivity.start(this, buyTypeBean.getGlobalList().get(2).getId(), buyTypeBean.getGlobalList().get(2).getName());
                break;
            case R.id.image_american://美国

                GlobalBuyDetailActivity.start(this, buyTypeBean.getGlobalList().get(3).getId(), buyTypeBean.getGlobalList().get(3).getName());
                break;
            case R.id.image_japan://日本

                GlobalBuyDetailActivity.start(this, buyTypeBean.getGlobalList().get(4).getId(), buyTypeBean.getGlobalList().get(4).getName());
                break;

            case R.id.image_center_banner://第二个轮播图跳转

                if (buyTypeBean.getGlobalMiddleBanner() == null || buyTypeBean.getGlobalMiddleBanner().isEmpty()) {
                    break;
                }
                // Same type dispatch as the top banner, applied to the first middle banner entry.
                switch (buyTypeBean.getGlobalMiddleBanner().get(0).getType()) {
                    case 0://商品详情
                        ProductDetailNewActivity.start(this, buyTypeBean.getGlobalMiddleBanner().get(0).getTypeValue());
                        break;
                    case 1://网页链接
                        LoadUrlActivity.start(this, buyTypeBean.getGlobalMiddleBanner().get(0).getTypeValue());
                        break;
                    case 2://专题
                        BannerTopicActivity.start(this, Integer.valueOf(buyTypeBean.getGlobalMiddleBanner().get(0).getTypeValue()));
                        break;
                }

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, and bind runs before initView, because
        // initView registers listeners on the bound fields.
        setBaseContentLineView(R.layout.activity_global_buy_type);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        setCenterText("全球购");
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The request starts before the row and adapter are set up below, and the products are
        // only added later in the success callback.
        controller = new GlobalBuyTypeController(this);

        controller.getGlobalBuyType();

        LinearLayoutManager rushBuyManager = new LinearLayoutManager(this);
        // Products scroll sideways in a single row.
        rushBuyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragment_home_rv_rush_buy.setLayoutManager(rushBuyManager);
        fragment_home_rv_rush_buy.addItemDecoration(ItemDecorationUtils
                .createDividerItemDecoration(this));

        // The adapter receives the shared data list and this activity as its item listener, so
        // item taps arrive in itemProductPreviewClick.
        adapter = new ProductGlobalTypeAdapter(data, this);

        fragment_home_rv_rush_buy.setAdapter(adapter);

    }

    @Override
    protected void initView() {
        super.initView();

        // All seven image views share this activity as their listener, and onClick tells them
        // apart by view id. The two rows and the product list get no click listener here.
        image_euiopean.setOnClickListener(this);
        image_australia.setOnClickListener(this);
        image_korea.setOnClickListener(this);
        image_american.setOnClickListener(this);
        image_japan.setOnClickListener(this);
        image_head_banner.setOnClickListener(this);
        image_center_banner.setOnClickListener(this);

    }

    @Override
    public void getGlobalBuyTypeOnFail(String errorCode) {
        // The string from the controller is shown unchanged in a toast.
        ToastUtil.show(this, errorCode);
    }

    @Override
    public void getGlobalBuyTypeOnSuccess(JSONObject jsonObject) {

        // Only a result of "ok" is handled, and any other result leaves the screen unfilled with
        // no message.
        if (jsonObject.getString("result").equals("ok")) {
            // The whole object node is re-serialized and parsed into the bean, so the banners and
            // tile list come from the same node as productList below.
            buyTypeBean = JSONObject.parseObject(jsonObject.getJSONObject("object").toJSONString(), GlobalBuyTypeBean.class);

            // setUI runs before the product check, so banners and tiles load even when productList
            // is missing or empty.
            setUI();
            if (jsonObject.getJSONObject("object").getJSONArray("productList") != null &&
                    jsonObject.getJSONObject("object").getJSONArray("productList").size() > 0) {

                // Products are appended to the existing list rather than replacing it, and
                // notifyDataSetChanged then redraws the row.
                data.addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("productList").toJSONString(), GlobalBuyListBean.class));

                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Fills the banners and tiles from buyTypeBean and is called only after that field has been
     * set.
     */
    private void setUI() {

        if (buyTypeBean.getGlobalTopBanner() != null && buyTypeBean.getGlobalTopBanner().size() > 0) {
            // Picture values are joined onto a fixed base address before loading, and only the
            // first banner entry is shown.
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalTopBanner().get(0).getPicture(), image_head_banner);
        }

        if (buyTypeBean.getGlobalMiddleBanner() != null && buyTypeBean.getGlobalMiddleBanner().size() > 0) {
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalMiddleBanner().get(0).getPicture(), image_center_banner);
        }

        if (buyTypeBean.getGlobalList() != null && buyTypeBean.getGlobalList().size() > 0) {

            // The entry count picks the tile layout, with pictures filled in list order. With 1
            // entry both rows are hidden and only image_euiopean is filled. With 2 or 3 entries
            // only linear_one shows, and with 4 or 5 both rows show. A count above 5 matches no
            // case, so no tile pictures load and the rows keep their layout visibility.
            switch (buyTypeBean.getGlobalList().size()) {
                case 1:
                    linear_one.setVisibility(View.GONE);
                    linear_two.setVisibility(View.GONE);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0).getPicture(), image_euiopean);
                    break;

                case 2:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the empty image_korea slot's space in the
                    // row.
                    image_korea.setVisibility(View.INVISIBLE);

                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0).getPicture(), image_euiopean);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1).getPicture(), image_australia);
                    break;

                case 3:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.GONE);

                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0).getPicture(), image_euiopean);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1).getPicture(), image_australia);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(2).getPicture(), image_korea);
                    break;

                case 4:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.VISIBLE);
                    // Likewise keeps image_japan's slot in the second row while only four entries
                    // exist.
                    image_japan.setVisibility(View.INVISIBLE);

                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0).getPicture(), image_euiopean);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1).getPicture(), image_australia);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(2).getPicture(), image_korea);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(3).getPicture(), image_american);
                    break;
                case 5:
                    linear_one.setVisibility(View.VISIBLE);
                    linear_two.setVisibility(View.VISIBLE);

                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(0).getPicture(), image_euiopean);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(1).getPicture(), image_australia);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(2).getPicture(), image_korea);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(3).getPicture(), image_american);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + buyTypeBean.getGlobalList().get(4).getPicture(), image_japan);
                    break;
            }

        }

    }

    @Override
    public void itemProductPreviewClick(String productId) {
        // An adapter item tap opens the product detail screen for that item's id.
        ProductDetailNewActivity.start(this,productId);

    }
}
