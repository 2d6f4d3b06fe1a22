/*
 * Shows a vertical list of global-buy products for one type passed in the launching intent, with a
 * cart badge and pull-to-refresh. start puts the type and title into the intent. onCreate binds
 * views and wires the top-bar clicks, then initData builds the adapter and controllers, asks for
 * the cart count, subscribes to the CART_NUM bus, and has initPtr send the first list request. The
 * controllers answer through the view callbacks, which end the loading and refresh states and then
 * fill the adapter or show the empty view. The isLoadMore flag, set by the refresh listener,
 * decides whether a successful result replaces the list or is appended to it.
 */
package com.calmenex.duoji.mvp.ui.home.globalbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductGlobalAdapter;
import com.calmenex.duoji.adapter.ProductGlobalNestNewAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.GlobalDetailListBean;
import com.calmenex.duoji.mvp.controller.cartController.CartNumController;
import com.calmenex.duoji.mvp.controller.homeController.GlobalBuyTypeController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CartActivity;
import com.calmenex.duoji.mvp.uiView.cartView.CartNumView;
import com.calmenex.duoji.mvp.uiView.homeView.GlobalBuyTypeView;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.MaterialBadgeTextView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements the list, cart-count and item-preview callbacks so that the controllers and the
 * adapter can report back to this screen.
 */
public class GlobalBuyDetailActivity extends BaseActivity implements View.OnClickListener,
        GlobalBuyTypeView, ProductGlobalNestNewAdapter.ItemProductPreviewListener, CartNumView {

    /**
     * Created in initData, so it is null until initData has run.
     */
    private GlobalBuyTypeController controller;

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;
    @BindView(R.id.iv_topbar_back)
    ImageView iv_topbar_back;
    @BindView(R.id.tv_topbar_center_text)
    TextView tv_topbar_center_text;
    @BindView(R.id.iv_topbar_search)
    ImageView cart;
    @BindView(R.id.text_cart_num)
    MaterialBadgeTextView text_cart_num;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    private ProductGlobalAdapter adapter;
    /**
     * False for the first load and for pull-to-refresh, true after load-more;
     * getGlobalBuyTypeOnSuccess reads it to choose between replacing and appending.
     */
    private boolean isLoadMore = false;
    /**
     * Reset to 0 on each refresh and incremented on each load-more; the detail request itself is
     * passed only the type.
     */
    private int page = 0;

    private int type;
    private String title;
    private List<GlobalDetailListBean> data = new ArrayList<>();
    private CartNumController cartNumController;
    /**
     * Kept so that onDestroy can unregister this same observable from the CART_NUM key.
     */
    private Observable<String> cartObservable = null;

    /**
     * The extras use the keys TYPE and TITLE, the same keys initData reads back.
     */
    public static void start(Context context,int type,String title){
        Intent intent = new Intent(context,GlobalBuyDetailActivity.class);
        intent.putExtra("TYPE",type);
        intent.putExtra("TITLE",title);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_topbar_search:
                // The cart screen opens only when LoginUtil.checkLogin returns true.
                if (LoginUtil.checkLogin(GlobalBuyDetailActivity.this)){
                    CartActivity.start(this);
                }
                break;
            case R.id.iv_topbar_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_buy_detail);
        // Binding has to come before initView and initData, because both of them touch bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to 20 when the intent has no TYPE extra.
        type = getIntent().getIntExtra("TYPE",20);
        title = getIntent().getStringExtra("TITLE");
        tv_topbar_center_text.setText(title);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(manager);
        rvEssay.setNestedScrollingEnabled(false);
        // Starts empty; rows arrive through setNewData or addData in the success callback, and
        // this activity is passed in as the item-preview listener.
        adapter = new ProductGlobalAdapter(this,new ArrayList<>(),this);
        rvEssay.setAdapter(adapter);
        controller = new GlobalBuyTypeController(this);
        cartNumController = new CartNumController(this);
        // The first badge count is requested at once; later recounts come from bus messages.
        cartNumController.getCartNum();
        cartObservable = RxBus.get().register("CART_NUM");
        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                // A recount happens only for the message "updata", and only while a token is set,
                // so a logged-out user sends no cart request.
                switch (s) {
                    case "updata":
                        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
                          cartNumController.getCartNum();
                        }
                        break;
                }
            }
        });
        initPtr();
    }

    /**
     * Shows the loading state and sends the first request as a fresh load, then attaches the
     * listener, header and footer used for later pulls.
     */
    private void initPtr() {
        showLoading();
        isLoadMore = false;
        page = 0;
        controller.getGlobalBuyDetail(type);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                page = 0;
                controller.getGlobalBuyDetail(type);
            }

            @Override
            public void onLoadmore() {
                // Here load-more only sets the flag and ends the footer animation; rows are
                // appended only if a success callback arrives while the flag is true.
                isLoadMore = true;
                page++;
                mRefresh.onFinishFreshAndLoad();
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The key and observable must match the register call so that the bus drops this
        // subscriber.
        RxBus.get().unregister("CART_NUM",cartObservable);
        mRefresh = null;
        rvEssay = null;
    }

    @Override
    protected void initView() {
        super.initView();
        cart.setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
    }

    @Override
    public void getGlobalBuyTypeOnFail(String data) {
        // Ends both the loading overlay and any running pull before the error text is shown.
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        ToastUtil.show(this,data);
    }

    @Override
    public void getGlobalBuyTypeOnSuccess(JSONObject data) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        // Only a result of "ok" is handled. For example, a refresh that returns three subList
        // items shows the content and replaces the rows with those three, and load-more appends
        // them. An empty or absent subList shows the empty view on refresh and leaves the list as
        // it is on load-more.
        if (data.getString("result").equals("ok")){
            if (data.getJSONObject("object").getJSONObject("global").getJSONArray("subList") != null
                    && data.getJSONObject("object").getJSONObject("global").getJSONArray("subList").size() > 0){
                state_layout.showContentView();
                List<GlobalDetailListBean> list = JSONArray.parseArray(data.getJSONObject("object").getJSONObject("global").getJSONArray("subList").toJSONString(),
                        GlobalDetailListBean.class);
                if (!isLoadMore){
                    adapter.setNewData(list);
                }else {
                    adapter.addData(list);
                }
            }else {
                    if (!isLoadMore){
                        state_layout.showEmptyView("找不到相关商品哦~");
                    }
            }
        }
    }

    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewsActivity.start(this,productId);
    }

    @Override
    public void getCartNumOnFail(String data) {
        ToastUtil.show(this,data);
    }

    @Override
    public void getCartNumOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")){
            // A count of 3 shows a badge reading 3; a count of 0 hides the badge.
            if (data.getJSONObject("object").getInteger("count") > 0){
                text_cart_num.setVisibility(View.VISIBLE);
                text_cart_num.setBadgeCount(data.getJSONObject("object").getInteger("count"));
            }else {
                text_cart_num.setVisibility(View.GONE);
            }
        }
    }
}
