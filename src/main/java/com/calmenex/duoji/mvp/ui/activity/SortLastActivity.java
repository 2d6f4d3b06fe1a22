/*
 * Shows a product result list as a two-column grid, with a sort bar, a side drawer of filters,
 * pull-to-refresh and paged loading. Every product request goes through presenter.getSortLast with
 * one shared SortLastRequestEntity. The reply comes back in getSortLastOnSuccess or
 * getSortLastOnFail, where isLoadMore decides whether to replace or append the list, and whether
 * to roll back currentPage. The drawer is built from the labels reply: the first condition becomes
 * the service grid and the rest become itemData. Confirm joins the checked names into the filter
 * map and reloads from page 0. onCreate runs initView, initFilter, initData and initPtr in that
 * order.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.google.gson.Gson;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.FilterAddressAdapter;
import com.calmenex.duoji.adapter.FilterPriceAdapter;
import com.calmenex.duoji.adapter.FilterServiceAdapter;
import com.calmenex.duoji.adapter.GoodsAttrNewsAdapter;
import com.calmenex.duoji.adapter.GoodsAttrsAdapter;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.adapter.SortListAdapter;
import com.calmenex.duoji.entity.ProductIntentBean;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.entity.SaleAttributeNameVo;
import com.calmenex.duoji.entity.SaleAttributeVo;
import com.calmenex.duoji.entity.SortLastRecommendBean;
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.sortLastController.SortLastController;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.mvp.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.mvp.ui.customView.PopupMenuAllFilter;
import com.calmenex.duoji.mvp.ui.customView.PopupMenuPriceFilter;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CartActivity;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.sortLastView.SortLastView;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.SpaceItemDecoration;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.itemdecoration.GoodsListDecoration;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.NoScrollGridview;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索结果界面
 */
public class SortLastActivity extends BaseNew2Activity<SortLastView, SortLastController> implements View.OnClickListener, ProductPreviewAdapter.ItemProductPreviewListener, PopupMenuAllFilter.AllFilterListener, PopupMenuPriceFilter.PriceFilterListener, FilterAddressAdapter.ItemFilterAddressListener, FilterPriceAdapter.ItemFilterPriceListener, FilterServiceAdapter.ItemFilterServiceListener, SortLastView {
    /**
     * Intent extra keys. The static start helpers write them and onCreate reads them back.
     */
    private final static String NAVIGETION_ID = "navigetionId";
    private final static String LEVEL_ID = "LEVEL_ID";
    private final static String KEY_WORD = "KEY_WORD";
    /**
     * -1 means no value was passed. loadProduct only sends the navigation id and the level when
     * they are not -1.
     */
    private int navigetionId = -1;
    private int level;

    private TextView text_desc_title;
    private DrawerLayout dlSortLast;
    private LinearLayout llSortLastFilter;
    private TextView filterReset;
    private TextView filterSure;
    private TextView text_keyword;

    private static final String LOG_TAG = "SortLastActivity";
    /**
     * Created by the first loadProduct call, which initPtr makes in onCreate, and reused for every
     * later request. The sort handlers write to it directly, so they rely on that first load
     * having run.
     */
    private SortLastRequestEntity requestData;

    private LoadMoreRecyclerView.LoadMoreFooterView footerView;
    private View goodsNoView;
    private List<ProductPreviewEntity> products = new ArrayList<>();

    private PopupMenuAllFilter popupMenuAllFilter;
    private PopupMenuPriceFilter popupMenuPriceFilter;
    private FilterPriceAdapter filterPriceAdapter;

    private FilterServiceAdapter filterServiceAdapter;
    private StateLayout state_layout;
    private RecyclerView rv_SortContent;

    private Context context;

    /**
     * Page size, sent as a string on every request.
     */
    private final String DEFSULT_SIZE = "10";
    /**
     * Zero-based page index. Refresh, confirm and every sort change reset it to 0. Load-more
     * increments it before sending, and getSortLastOnFail decrements it again.
     */
    private int currentPage = 0;
    /**
     * Stays as last set until the next reset. The success handler uses it to choose append over
     * replace, and the fail handler uses it to roll back the page.
     */
    private boolean isLoadMore = false;
    private SpringView mRefresh;
    private FloatingActionButton fab_up;
    /**
     * Counter for the price button. It starts at 1. The first tap makes it 2 (even), which sends
     * orderBy "0" with the up icon. The next tap makes it 3 (odd), which sends "1" with the down
     * icon. The sales and popularity buttons reset it to 1, so the next price tap is even again.
     */
    private int checkNum = 1;
    private RadioButton activity_sort_last_price_filter;
    private RecyclerView rvContent;
    private RadioGroup rgFilterBar;
    private ImageView image_red;
    private TextView tv_cart_count;
    private String keyword;
    private final static String TYPE_ID = "TYPE_ID";
    private final static String TYPE = "TYPE";
    private String[] serviceStr = new String[]{"仅看有货", "促销", "手机专享"};
    private String type;
    private int typeID;
    /**
     * The four sort buttons of the bar, in bar order. setSelectTextStyle bolds the one whose id
     * matches and un-bolds the rest.
     */
    private RadioButton[] radioButtonId;
    /**
     * Kept current by the drawer listener so that onBackPressed can close the drawer instead of
     * finishing.
     */
    private boolean drawerIsOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_last);
        Intent intent = getIntent();
        type = intent.getStringExtra(TYPE);
        typeID = intent.getIntExtra(TYPE_ID, -1);
        if (null != intent) {
            navigetionId = intent.getIntExtra(NAVIGETION_ID, -1);
            level = intent.getIntExtra(LEVEL_ID, -1);
            keyword = intent.getStringExtra(KEY_WORD);
        }
        // Filled before initView so that any click handler registered there can call
        // setSelectTextStyle over all four buttons.
        radioButtonId = new RadioButton[4];
        radioButtonId[0] = (RadioButton) $(R.id.activity_sort_last_all_filter);
        radioButtonId[1] = (RadioButton) $(R.id.activity_sort_last_sold_filter);
        radioButtonId[2] = (RadioButton) $(R.id.activity_sort_last_sold_renqi);
        radioButtonId[3] = (RadioButton) $(R.id.activity_sort_last_price_filter);
        // The order matters. Views and listeners are bound first, then the drawer widgets.
        // initData then fires the label, message, cart and hot-word requests. initPtr comes last
        // and sends the first product request, which creates requestData before any sort button
        // can touch it.
        initView();
        initFilter();
        initData();
        initPtr();

    }

    @Override
    protected void initView() {
        super.initView();
        rgFilterBar = (RadioGroup) $(R.id.activity_sort_last_radio_bar);
        text_keyword = (TextView) $(R.id.text_keyword);
        tv_cart_count = (TextView) $(R.id.tv_cart_count);
        // A passed keyword is shown in the search bar. When there is none, getHotWordOnSuccess
        // fills the bar later.
        if (!TextUtils.isEmpty(keyword)) {
            text_keyword.setText(keyword);

        }
        dlSortLast = (DrawerLayout) $(R.id.activity_sort_last);
        edit_min = (EditText) $(R.id.edit_min);
        edit_max = (EditText) $(R.id.edit_max);
        image_red = (ImageView) $(R.id.image_red);
        rv_SortContent = (RecyclerView) $(R.id.rv_SortContent);
        // Unlocked, so the filter drawer can be opened by swiping as well as by the filter button.
        dlSortLast.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Only the opened and closed callbacks do anything. They keep drawerIsOpen in step with
        // the drawer.
        dlSortLast.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerIsOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerIsOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        llSortLastFilter = (LinearLayout) $(R.id.activity_sort_last_filter_layout);
        mRefresh = (SpringView) $(R.id.refresh_public_view);
        text_desc_title = (TextView) $(R.id.text_desc_title);
        activity_sort_last_price_filter = (RadioButton) $(R.id.activity_sort_last_price_filter);
        state_layout = (StateLayout) $(R.id.state_layout);
        fab_up = (FloatingActionButton) $(R.id.fab_up);
        $(R.id.activity_sort_last_sold_filter).setOnClickListener(this);
        $(R.id.activity_sort_last_filter).setOnClickListener(this);
        $(R.id.iv_cart).setOnClickListener(this);
        $(R.id.iv_go_top).setOnClickListener(this);
        $(R.id.activity_sort_last_tv_back).setOnClickListener(this);
        $(R.id.activity_sort_last_ll_search).setOnClickListener(this);
        $(R.id.home_topbar_rb_message).setOnClickListener(this);
        rvContent = (RecyclerView) $(R.id.activity_sort_last_rv_content);
        fab_up.setOnClickListener(this);
        // Two products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvContent.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration((int) DensityUtil.dip2px(this, 6));
        rvContent.addItemDecoration(new GoodsListDecoration());
        rvContent.setNestedScrollingEnabled(false);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy -= dy;
            }
        });
        // Starts empty. getSortLastOnSuccess replaces its data on page 0 and appends to it on
        // later pages.
        productPreviewAdapter = new SortListAdapter(this, new ArrayList<>());
        rvContent.setAdapter(productPreviewAdapter);
        // Opens the detail screen by product number. The product name and cover are passed along
        // so that screen has them before it loads.
        productPreviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailNewsActivity.start(SortLastActivity.this, productPreviewAdapter.getItem(position).getProductNumber()
                        , new ProductIntentBean(productPreviewAdapter.getItem(position).getProductName()
                                , productPreviewAdapter.getItem(position).getCover()));
            }
        });
        footerView = new LoadeMoreFooterView(this);
        // Attaches the click handlers for the "all", price and popularity sort buttons. The sales
        // button already goes through onClick.
        setOrderByAll();
        setOrderByPrice();
        setManqi();
    }

    /**
     * Request key of the first label group (the service group). getProductLabelsOnSuccess sets it,
     * and confirm uses it as the filter key for the joined service names.
     */
    private String headParm;

    private GoodsAttrNewsAdapter newAdapter;
    private GoodsAttrsAdapter serviceAdapter;
    /**
     * Label groups after the first one. The list is cleared and refilled in place on each labels
     * reply, so newAdapter keeps the same list instance.
     */
    private List<SaleAttributeNameVo> itemData;
    /**
     * Options of the first label group, shown in serviceGrid. The check flags live on these
     * objects, and both reset and confirm read them.
     */
    private List<SaleAttributeVo> serviceList;
    private NoScrollGridview serviceGrid;
    private JSONArray attrArray;
    private View contentView;
    private EditText edit_max;
    private EditText edit_min;

    private void initFilter() {
        serviceGrid = (NoScrollGridview) $(R.id.yuguo_service);
        filterReset = (TextView) $(R.id.filter_reset);
        filterSure = (TextView) $(R.id.filter_sure);
        serviceList = new ArrayList<>();
        serviceAdapter = new GoodsAttrsAdapter(this);
        serviceGrid.setAdapter(serviceAdapter);
        // Shows an empty grid until the labels reply adds options.
        serviceAdapter.notifyDataSetChanged(true,serviceList);
        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles the option's check flag and redraws the grid. No request is sent
                // until confirm.
                serviceList.get(position).setChecked(!serviceList.get(position).isChecked());
                serviceAdapter.notifyDataSetChanged(true,serviceList);
            }
        });

        itemData = new ArrayList<>();

        filterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置
                for (int i = 0; i < itemData.size(); i++) {
                    for (int j = 0; j < itemData.get(i).getSaleVo().size(); j++) {
                        itemData.get(i).getSaleVo().get(j).setChecked(false);
                    }
                }
                for (int i = 0; i < serviceList.size(); i++) {
                    serviceList.get(i).setChecked(false);

                }
                // Reset only clears checks and price bounds. No request is sent until confirm is
                // tapped. newAdapter exists only once a labels reply was ok.
                serviceAdapter.notifyDataSetChanged();
                edit_min.setText("");
                edit_max.setText("");
                if (newAdapter != null) {
                    newAdapter.setResetData(true);
                    newAdapter.notifyDataSetChanged();
                }
            }
        });

        filterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (filter == null) {
                    filter = new HashMap<>();
                }
                // Cleared each time, so a group with nothing checked drops out of the map instead
                // of keeping its old value.
                filter.clear();
                for (int i = 0; i < itemData.size(); i++) {

                    // Checked names in one group are joined with commas, e.g. with options a, b, c
                    // and a and c checked, the value is "a,c". The put runs after every checked
                    // option, so the last put leaves the full string under that group's parm.
                    String SaleStrForRequest = "";
                    for (int j = 0; j < itemData.get(i).getSaleVo().size(); j++) {
                        if (itemData.get(i).getSaleVo().get(j).isChecked()) {
                            if (TextUtils.isEmpty(SaleStrForRequest)) {
                                SaleStrForRequest = itemData.get(i).getSaleVo().get(j).getName();
                            } else {
                                SaleStrForRequest += "," + itemData.get(i).getSaleVo().get(j).getName();
                            }
                            filter.put(itemData.get(i).getParm(), SaleStrForRequest);
                        }
                    }
                }
                //服务和其他的不同
                String SaleStrForRequestHeader = "";
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i).isChecked()) {
                        if (TextUtils.isEmpty(SaleStrForRequestHeader)) {
                            SaleStrForRequestHeader = serviceList.get(i).getName();
                        } else {
                            SaleStrForRequestHeader += "," + serviceList.get(i).getName();
                        }
                    }
                }
                // The service key is added only when at least one service is checked.
                if (!TextUtils.isEmpty(SaleStrForRequestHeader)) {
                    filter.put(headParm, SaleStrForRequestHeader);
                }
                // Confirm reloads from page 0, then closes the drawer.
                currentPage = 0;
                isLoadMore = false;
                loadProduct();
                dlSortLast.closeDrawers();
            }
        });


    }

    private void initPtr() {
        currentPage = 0;
        isLoadMore = false;
        loadProduct();
        // FOLLOW makes the header and footer move with the content during the pull.
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads page 0 with the current sort, prices and filter, replacing the
                // list.
                currentPage = 0;
                isLoadMore = false;
                loadProduct();
            }

            @Override
            public void onLoadmore() {
                // Pull-up asks for the next page. If the request fails, the fail handler undoes
                // the increment.
                isLoadMore = true;
                currentPage++;
                loadProduct();
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view is hidden by the first product reply, whether it succeeds or fails.
        showLoading();
        setFilterService();
        setFilterPrice();
        setFilterFromAddress();
        presenter.getProductLabels();
        presenter.getNewMessage();
        presenter.getCartNum();
        // A hot word is only fetched when no keyword was passed, because it is used just to fill
        // the empty search bar.
        if (TextUtils.isEmpty(keyword)) {
            presenter.getHotWord(0);
        }

    }

    /**
     * Current sort of the bar. loadProduct copies these into every request, so refresh, load-more
     * and confirm keep the sort chosen last. The initial values are "default" with "0". The bar
     * sets "sales", "human" or "price" with "0" or "1".
     */
    String requestRule = "default";
    String orderBy = "0";

    /**
     * Rebuilds the shared request from the current screen state and sends it. The caller sets
     * currentPage and isLoadMore beforehand.
     */
    private void loadProduct() {
        if (null == requestData) {
            requestData = new SortLastRequestEntity();
        }
        if (navigetionId != -1) {
            requestData.setNavigetionId(navigetionId + "");
        }
        if (level != -1) {
            requestData.setLevel(level);
        }
        // Price bounds come from the drawer fields, trimmed. An empty field sends "" rather than
        // leaving an earlier bound in place.
        if (!TextUtils.isEmpty(edit_max.getText().toString().trim())) {
            requestData.setMaxPrice(edit_max.getText().toString().trim());
        } else {
            requestData.setMaxPrice("");
        }
        if (!TextUtils.isEmpty(edit_min.getText().toString().trim())) {
            requestData.setMinPrice(edit_min.getText().toString().trim());
        } else {
            requestData.setMinPrice("");
        }
        // The filter is only set when the map has entries.
        if (null != filter && filter.size() > 0) {
            requestData.setFilter(filter);
        }
        requestData.setOrderBy(orderBy);
        requestData.setOrderRule(requestRule);
        // Keyword only set when one was passed in the intent.
        if (!TextUtils.isEmpty(keyword)) {
            requestData.setKeyWord(keyword);
        }
        requestData.setPage(currentPage + "");
        requestData.setSize(DEFSULT_SIZE);
        presenter.getSortLast(requestData);
    }

    /**
     * With no extras, navigetionId and level stay -1 and no keyword is set, so the request carries
     * only sort, prices, filter and paging.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SortLastActivity.class));
    }

    public static void startActivityForMainSortNavigetion(Context context, int navigetionId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(NAVIGETION_ID, navigetionId);
        context.startActivity(intent);
    }

    public static void startActivityLevel(Context context, int navigetionId, int level) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(NAVIGETION_ID, navigetionId);
        intent.putExtra(LEVEL_ID, level);
        context.startActivity(intent);
    }

    public static void startActivityLevel(Context context, int navigetionId, int level, String keyword) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(NAVIGETION_ID, navigetionId);
        intent.putExtra(KEY_WORD, keyword);
        intent.putExtra(LEVEL_ID, level);
        context.startActivity(intent);
    }

    /**
     * Handles the filter, back, search, sales, price, scroll-to-top, message and cart controls.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_sort_last_filter:
                // Opens the drawer and bolds the filter button.
                dlSortLast.openDrawer(llSortLastFilter);
                setSelectTextStyle(R.id.activity_sort_last_filter);
                break;
            case R.id.activity_sort_last_tv_back:
                finish();
                break;
            case R.id.activity_sort_last_ll_search:
                // Search replaces this screen: the search screen is opened and this one is
                // finished.
                SearchActivity.startActivity(this, SearchActivity.TYPE_SEARCH_PRODUCT);
                finish();
                break;
            case R.id.activity_sort_last_price_filter:
                checkNum++;
                setSelectTextStyle(R.id.activity_sort_last_price_filter);
                // Even counts give orderBy "0", odd counts give "1", always with rule "price".
                // Both branches also update orderBy and requestRule so that later refreshes keep
                // this order.
                if (checkNum % 2 == 0) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_shang);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable, null);
                    // Writes to requestData and calls the presenter directly instead of
                    // loadProduct. The request therefore reuses the prices and filter stored by
                    // the previous load instead of rereading the drawer fields.
                    requestData.setOrderBy("0");
                    requestData.setOrderRule("price");
                    orderBy = "0";
                    requestRule = "price";
                    isLoadMore = false;
                    currentPage = 0;
                    requestData.setPage(currentPage + "");
                    presenter.getSortLast(requestData);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_xia);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable, null);
                    requestData.setOrderBy("1");
                    requestData.setOrderRule("price");
                    orderBy = "1";
                    requestRule = "price";
                    isLoadMore = false;
                    currentPage = 0;
                    requestData.setPage(currentPage + "");
                    presenter.getSortLast(requestData);
                }
                break;
            // Sales sort is always orderBy "1". The price arrow is reset to its neutral icon and
            // checkNum to 1.
            case R.id.activity_sort_last_sold_filter:
                setSelectTextStyle(R.id.activity_sort_last_sold_filter);
                checkNum = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable, null);
                requestData.setOrderBy("1");
                requestData.setOrderRule("sales");
                orderBy = "1";
                requestRule = "sales";
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage(currentPage + "");
                presenter.getSortLast(requestData);
                break;
            case R.id.fab_up:
                rvContent.smoothScrollToPosition(0);
                break;
            case R.id.iv_go_top:
                rvContent.smoothScrollToPosition(0);
                break;
            case R.id.relative_backtop:
                rvContent.smoothScrollToPosition(0);
                break;
            case R.id.home_topbar_rb_message:
                // 跳转到消息界面
                if (!LoginUtil.checkLogin(SortLastActivity.this)) {
                    return;
                }
                MessageCentorActivity.start(this);
                break;
            case R.id.iv_cart:
                CartActivity.start(this);
                break;
        }
    }

    /**
     * Request filter keyed by each label group's parm. Confirm fills it and loadProduct passes it
     * on.
     */
    private Map<String, String> filter = new HashMap<>();

    private void setFilterFromAddress() {

    }

    private void setFilterPrice() {

    }

    private void setFilterService() {


    }

    private SortListAdapter productPreviewAdapter;

    /**
     * The "all" button goes back to rule "default" with orderBy "0" and the neutral price icon.
     * checkNum is not reset here.
     */
    private void setOrderByAll() {
        $(R.id.activity_sort_last_all_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable, null);
                requestData.setOrderBy("0");
                requestData.setOrderRule("default");
                orderBy = "0";
                requestRule = "default";
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage(currentPage + "");
                presenter.getSortLast(requestData);
                setSelectTextStyle(R.id.activity_sort_last_all_filter);

            }
        });
    }

    /**
     * Only the button whose id matches is drawn with fake bold. Ids that are not among the four
     * un-bold every button.
     */
    public void setSelectTextStyle(int resourceId) {
        for (int i = 0; i < radioButtonId.length; i++) {
            if (radioButtonId[i].getId() == resourceId) {
                radioButtonId[i].getPaint().setFakeBoldText(true);
            } else {
                radioButtonId[i].getPaint().setFakeBoldText(false);
            }
        }
    }

    private void setOrderByPrice() {
        activity_sort_last_price_filter.setOnClickListener(this);
    }

    /**
     * The popularity button sends rule "human" with orderBy "1", resets the price arrow and
     * checkNum, and reloads page 0.
     */
    private void setManqi() {
        $(R.id.activity_sort_last_sold_renqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTextStyle(R.id.activity_sort_last_sold_renqi);
                checkNum = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable, null);
                requestData.setOrderBy("1");
                requestData.setOrderRule("human");
                orderBy = "1";
                requestRule = "human";
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage(currentPage + "");
                presenter.getSortLast(requestData);

            }
        });
    }

    @Override
    public void itemProductPreviewClick(ProductPreviewEntity entity) {
        // Same navigation as the grid's item click, used when an adapter reports the click through
        // this listener.
        ProductDetailNewsActivity.start(this, entity.getProductNumber()
                , new ProductIntentBean(entity.getProductName()
                        , entity.getCover()));

    }

    @Override
    public void itemFilterAddressClick() {

    }

    @Override
    public void itemFilterPriceClick(int checkedPosition, int price) {

    }

    @Override
    public void itemFilterServiceClick(int position) {

    }

    /**
     * Popup callbacks change only requestData, not orderBy or requestRule. The next loadProduct
     * call (refresh, load-more, confirm) therefore restores the order from the bar.
     */
    @Override
    public void orderByAll() {
        if (null != popupMenuAllFilter) {
            popupMenuAllFilter.dismiss();
        }
        requestData.setOrderBy("0");
        requestData.setOrderRule("default");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage(currentPage + "");
        presenter.getSortLast(requestData);
    }

    @Override
    public void orderByNew() {
        if (null != popupMenuAllFilter) {
            popupMenuAllFilter.dismiss();
        }
        requestData.setOrderBy("1");
        requestData.setOrderRule("default");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage(currentPage + "");
        presenter.getSortLast(requestData);
    }

    @Override
    public void priceOrderByASC() {
        if (null != popupMenuPriceFilter) {
            popupMenuPriceFilter.dismiss();
        }
        requestData.setOrderBy("1");
        requestData.setOrderRule("price");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage(currentPage + "");
        presenter.getSortLast(requestData);
    }

    @Override
    public void priceOrderByDESC() {
        if (null != popupMenuPriceFilter) {
            popupMenuPriceFilter.dismiss();
        }
        requestData.setOrderBy("0");
        requestData.setOrderRule("price");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage(currentPage + "");
        presenter.getSortLast(requestData);
    }

    @Override
    public void getSortLastOnSuccess(JSONObject data) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        com.calmenex.duoji.utils.Log.e("sortlast", data.toJSONString());
        if (data.getString("result").equals("ok")) {
            if (null != data.getJSONArray("object") && data.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                if (!isLoadMore) {
                    SortLastRecommendBean mSortLastRecommendBean = new Gson().fromJson(data.toJSONString(), SortLastRecommendBean.class);
                productPreviewAdapter.setNewData(mSortLastRecommendBean.getProductResponses());
                } else {
                    SortLastRecommendBean mSortLastRecommendBean = new Gson().fromJson(data.toJSONString(), SortLastRecommendBean.class);
                productPreviewAdapter.addData(mSortLastRecommendBean.getProductResponses());
                }
            } else {
                if (!isLoadMore) {
                    state_layout.showEmptyView(R.string.not_find_related_product_txt);

                }
            }
        } else {
            state_layout.showErrorView();
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void getSortLastOnFail(String err) {
        Log.i("getSortLastOnFail = ", "getSortLastOnFail: " + err);
        hideLoading();
        if (isLoadMore) {
            currentPage--;
        }
        mRefresh.onFinishFreshAndLoad();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getProductLabelsOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            attrArray = data.getJSONObject("object").getJSONArray("condition");
            itemData.clear();
            if (null != attrArray && attrArray.size() > 0) {
                for (int i = 0; i < attrArray.size(); i++) {
                    if (i == 0) {
                        SaleAttributeNameVo saleAttrVo = new SaleAttributeNameVo();
                        JSONObject tempObj = attrArray.getJSONObject(i);
                        saleAttrVo.setName(tempObj.getString("name"));
                        saleAttrVo.setParm(tempObj.getString("parm"));
                        // "content" is a bracketed, comma-separated string. Brackets are stripped,
                        // it is split on commas and quotes are removed, e.g. ["a","b"] → "a","b" →
                        // a, b. A name containing a comma is split into two entries. Empty names
                        // are skipped.
                        String headerStr = tempObj.getString("content").replaceAll("[\\[\\]]", "");
                        List<String> strList = Arrays.asList(headerStr.split(","));
                        if (null != strList && strList.size() > 0) {
                            List<SaleAttributeVo> saleVoList = new ArrayList<>();
                            for (int j = 0; j < strList.size(); j++) {
                                SaleAttributeVo entity = new SaleAttributeVo();
                                entity.setName(strList.get(j).replace("\"", "").replace("\"", ""));
                                if (!TextUtils.isEmpty(entity.getName())) {
                                    saleVoList.add(entity);
                                }
                            }
                            saleAttrVo.setSaleVo(saleVoList);
                        }
                        text_desc_title.setText(saleAttrVo.getName());
                        serviceList.addAll(saleAttrVo.getSaleVo());
                        headParm = saleAttrVo.getParm();


                        serviceAdapter.notifyDataSetChanged(true, serviceList);
                    } else {
                        SaleAttributeNameVo saleAttrVo = new SaleAttributeNameVo();
                        JSONObject tempObj = attrArray.getJSONObject(i);
                        saleAttrVo.setName(tempObj.getString("name"));
                        saleAttrVo.setParm(tempObj.getString("parm"));
                        // Same parsing as the first group: strip the brackets, split on commas,
                        // drop the quotes, skip empty names.
                        String headerStr = tempObj.getString("content").replaceAll("[\\[\\]]", "");
                        List<String> strList = Arrays.asList(headerStr.split(","));
                        if (null != strList && strList.size() > 0) {
                            List<SaleAttributeVo> saleVoList = new ArrayList<>();
                            for (int x = 0; x < strList.size(); x++) {
                                SaleAttributeVo entity = new SaleAttributeVo();
                                entity.setName(strList.get(x).replace("\"", "").replace("\"", ""));
                                if (!TextUtils.isEmpty(entity.getName())) {
                                    saleVoList.add(entity);
                                }
                            }
                            saleAttrVo.setSaleVo(saleVoList);
                        }
                        itemData.add(saleAttrVo);
                    }

                }
            }
            // The adapter is created once over itemData. Later replies refill that same list
            // instead of creating a new adapter.
            if (null == newAdapter) {
                newAdapter = new GoodsAttrNewsAdapter(this, itemData);
            }
            rv_SortContent.setAdapter(newAdapter);
            LinearLayoutManager llTopPartManager = new LinearLayoutManager(context);
            // 1 is LinearLayoutManager.VERTICAL, so groups stack top to bottom.
            llTopPartManager.setOrientation(1);
            rv_SortContent.setLayoutManager(llTopPartManager);
            rv_SortContent.setNestedScrollingEnabled(false);
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void getProductLabelsOnFail(String err) {
        // Only a toast. The drawer keeps whatever groups it already had.
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first, and only finishes the screen when the drawer is
        // closed.
        if (drawerIsOpen) {
            dlSortLast.closeDrawers();
        } else {
            finish();
        }
    }

    @Override
    public void getKeyWordOnSuccess(JSONObject data) {

    }

    @Override
    public void getKeyWordOnFail(String err) {

    }

    @Override
    public void getHotWordOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            // The hot word is shown in the search bar only while no keyword was passed in.
            if (null != data.getJSONObject("object").getJSONObject("hot") && TextUtils.isEmpty(keyword)) {
                text_keyword.setText(data.getJSONObject("object").getJSONObject("hot").getString("word"));
            }
        } else {
            ToastUtil.show(this, data.getString("errorMsg"));
        }
    }

    @Override
    public void getHotWordOnFail(String err) {

    }

    @Override
    public void getNewMessageOnSuccess(JSONObject data) {
        //获取最新的消息数目
        if (data.getString("result").equals("ok")) {
            // The red dot is shown for a positive count. A missing count, zero or a reply that is
            // not "ok" hides it.
            if (null != data.getJSONObject("object").getInteger("count") && data.getJSONObject("object").getInteger("count") > 0) {
                image_red.setVisibility(View.VISIBLE);
            } else {
                image_red.setVisibility(View.GONE);
            }
        } else {
            image_red.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNewMessageOnFail(String err) {

    }

    @Override
    public void getCartCountSuccess(String data) {
        // The count is shown exactly as the presenter returns it.
        tv_cart_count.setText(data);

    }
}
