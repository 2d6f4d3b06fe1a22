/*
 * Shows a two-column, paged product list for whichever launch id the caller supplied, with a sort
 * bar and a side drawer of price and label filters. The static starters put extras into an Intent;
 * onCreate copies them into fields and then runs initView, initData and initPtr in that order.
 * Each sort choice and the drawer's filter button edits the shared requestData, resets currentPage
 * to 0 and isLoadMore to false, and resends it through SortLastController. Results come back
 * through the SortLastView callbacks, which replace or extend products. BannerImageController and
 * SerachController report back through their own callbacks to fill the banner and the search-bar
 * hint.
 */
package com.calmenex.duoji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.FilterAddressAdapter;
import com.calmenex.duoji.adapter.FilterPriceAdapter;
import com.calmenex.duoji.adapter.FilterServiceAdapter;
import com.calmenex.duoji.adapter.ProductPreviewAdapter;
import com.calmenex.duoji.controller.homeController.SerachController;
import com.calmenex.duoji.controller.publicController.BannerImageController;
import com.calmenex.duoji.controller.sortLastController.SortLastController;
import com.calmenex.duoji.entity.AdImageEntity;
import com.calmenex.duoji.entity.FilterPriceIntervalsEntity;
import com.calmenex.duoji.entity.FilterProductLabelsEntity;
import com.calmenex.duoji.entity.ProductPreviewEntity;
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;
import com.calmenex.duoji.ui.customView.LoadeMoreFooterView;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.customView.PopupMenuAllFilter;
import com.calmenex.duoji.ui.customView.PopupMenuPriceFilter;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.homeView.SerachView;
import com.calmenex.duoji.uiView.publicView.BannerImageView;
import com.calmenex.duoji.uiView.sortLastView.SortLastView;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ScreenUtil;
import com.calmenex.duoji.utils.SpaceItemDecoration;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three controllers and as the listener for the product, filter and popup
 * callbacks, so every result and click lands back in this one instance.
 */
public class SortLastActivity extends BaseActivity implements View.OnClickListener, ProductPreviewAdapter.ItemProductPreviewListener, PopupMenuAllFilter.AllFilterListener, PopupMenuPriceFilter.PriceFilterListener, FilterAddressAdapter.ItemFilterAddressListener, FilterPriceAdapter.ItemFilterPriceListener, FilterServiceAdapter.ItemFilterServiceListener, SortLastView, BannerImageView, SerachView {
    private static final String LOG_TAG = "SortLastActivity";

    /**
     * Intent extra keys. The starters write them and onCreate reads them, so renaming a key on one
     * side breaks the other.
     */
    private static final String BANNER_IMAGE = "bannerImage";
    private static final String THEME_ID = "themeId";
    /**
     * The stored key string is "sortId", and onCreate reads that same key into seasonHotId.
     */
    private static final String SEASON_HOT_ID = "sortId";

    /**
     * The keyword read from this extra is shown in text_keyword and sent with every product
     * request.
     */
    private static final String KEY_WORD = "KEY_WORD";

    private static final String EXCELLENT_ID = "excellentId";
    private static final String STYLE_EXCELLENT_ID = "styleExcellentId";
    private static final String TODAY_RUSH_ID = "todayRushId";
    private static final String NAVIGETION_ID = "navigetionId";

    private DrawerLayout dlSortLast;
    private LinearLayout llSortLastFilter;
    private PopupMenuAllFilter popupMenuAllFilter;
    private PopupMenuPriceFilter popupMenuPriceFilter;

    private ImageView ivBannerImage;
    private RecyclerView rvContent;
    private ProductPreviewAdapter productPreviewAdapter;

    private RecyclerView rvFilterFormAddress;
    private RecyclerView rvFilterPrice;
    private FilterPriceAdapter filterPriceAdapter;
    private RecyclerView rvFilterService;
    private FilterServiceAdapter filterServiceAdapter;

    private EditText etMinPrice;
    private EditText etMaxPrice;

    private SortLastController sortLastController;

    private String type;
    private int typeID;

    /**
     * This list is handed to productPreviewAdapter. getSortLastOnSuccess clears it for fresh
     * loads, appends to it for load-more, and then notifies the adapter.
     */
    private List<ProductPreviewEntity> products = new ArrayList<>();
    private LoadMoreRecyclerView.LoadMoreFooterView footerView;

    private BannerImageController bannerImageController;
    /**
     * onCreate overwrites this with getStringExtra, which gives null when the extra is absent.
     * initData treats null as having no banner path.
     */
    private String bannerImage = "";

    /**
     * -1 marks an id the launch did not supply. loadProduct sends only the first id in its chain
     * that is not -1.
     */
    private int themeId = -1;
    private int seasonHotId = -1;

    private int excellentId = -1;
    private int styleExcellentId = -1;
    private int todayRushId = -1;
    private int navigetionId = -1;
    /**
     * The level is added to the request only when it is not -1.
     */
    private int level=-1;
    private String keyword;
    private RadioGroup rgFilterBar;

    /**
     * Kept as a string because the request entity's page and size setters take strings.
     */
    private final String DEFSULT_SIZE = "10";//默认全部商品每页显示数量

    private StateLayout state_layout;
    private RelativeLayout relative_backtop;

    /**
     * Counting starts at page 0. Load-more increments it before sending, and a failed load-more
     * decrements it again.
     */
    private int currentPage = 0;//当前页面
    /**
     * Created on the first loadProduct and then reused. Sort order, price range and labels set by
     * earlier actions therefore stay in every later request, including load-more.
     */
    private SortLastRequestEntity requestData;
    private PtrClassicFrameLayout mRefresh;
    /**
     * Chooses between appending and replacing on success, and whether the page is rolled back on
     * failure.
     */
    private boolean isLoadMore = false;
    private LoadingView loadingView;
    /**
     * Counts taps on the price button. After a tap, an even value gives icon_shang with orderBy
     * "0", and an odd value gives icon_xia with orderBy "1". The other sort buttons reset it to 1,
     * so the next price tap always takes the even branch.
     */
    private int checkNum = 1;
    private RadioButton activity_sort_last_price_filter;

    private SerachController serachController;
    private TextView text_keyword;

    /**
     * "TYPE" and "TYPE_ID" here are the same strings as the TYPE and TYPE_ID constants that
     * onCreate reads.
     */
    public static void startActivity(Context context, String bannerImage, String type, int typeId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, bannerImage);

        intent.putExtra("TYPE", type);
        intent.putExtra("TYPE_ID", typeId);

        context.startActivity(intent);
    }

    /**
     * Each starter sets only one id extra. loadProduct's priority chain therefore sees just that
     * one, with themeId checked first.
     */
    public static void startActivity(Context context, String bannerImage, int themeId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, bannerImage);

        intent.putExtra(THEME_ID, themeId);
        context.startActivity(intent);
    }

    public static void startActivityForSortSecond(Context context, String bannerImage, int seasonHotId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, bannerImage);

        intent.putExtra(SEASON_HOT_ID, seasonHotId);
        context.startActivity(intent);
    }

    public static void startActivityForExcellent(Context context, String bannerImage, int excellentId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, bannerImage);

        intent.putExtra(EXCELLENT_ID, excellentId);
        context.startActivity(intent);
    }

    public static void startActivityForStyleExcellent(Context context, String bannerImage, int styleExcellentId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, bannerImage);

        intent.putExtra(STYLE_EXCELLENT_ID, styleExcellentId);
        context.startActivity(intent);
    }

    public static void startActivityForTodayRush(Context context, String bannerImage, int todayRushId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, bannerImage);

        intent.putExtra(TODAY_RUSH_ID, todayRushId);
        context.startActivity(intent);
    }

    public static void startActivityForMainSortNavigetion(Context context, String coverImg, int navigetionId) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, coverImg);

        intent.putExtra(NAVIGETION_ID, navigetionId);
        context.startActivity(intent);
    }
    /**
     * Sends a level together with the navigation id. onCreate reads the level under LEVEL_ID.
     */
    public static void startActivityLevel(Context context, String coverImg, int navigetionId,int level) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, coverImg);

        intent.putExtra(NAVIGETION_ID, navigetionId);
        intent.putExtra(LEVEL_ID, level);
        context.startActivity(intent);
    }

    /**
     * Also passes a keyword, which then takes precedence over the hot word in the search bar.
     */
    public static void startActivityLevel(Context context, String coverImg, int navigetionId,int level,String key_word) {
        Intent intent = new Intent(context, SortLastActivity.class);
        intent.putExtra(BANNER_IMAGE, coverImg);
        intent.putExtra(NAVIGETION_ID, navigetionId);
        intent.putExtra(KEY_WORD, key_word);
        intent.putExtra(LEVEL_ID, level);
        context.startActivity(intent);
    }

    /**
     * These are compile-time constants, so the starters above can use them before their
     * declaration.
     */
    private static final String TYPE = "TYPE";
    private static final String TYPE_ID = "TYPE_ID";
    private static final String LEVEL_ID="LEVEL_ID";
    /**
     * The setup order matters. initView creates sortLastController and the views that initData
     * fills. initPtr runs last because its autoRefresh starts the first product request, and that
     * request needs both the controller and the launch ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_last);

        Intent intent = getIntent();
        type = intent.getStringExtra(TYPE);
        typeID = intent.getIntExtra(TYPE_ID, -1);
        // If this extra is absent, bannerImage is null, and initData then hides the banner view.
        bannerImage = intent.getStringExtra(BANNER_IMAGE);

        if (intent != null) {
            // Each missing extra falls back to -1, which the rest of the class reads as "not
            // supplied".
            themeId = intent.getIntExtra(THEME_ID, -1);
            seasonHotId = intent.getIntExtra(SEASON_HOT_ID, -1);

            excellentId = intent.getIntExtra(EXCELLENT_ID, -1);
            styleExcellentId = intent.getIntExtra(STYLE_EXCELLENT_ID, -1);
            todayRushId = intent.getIntExtra(TODAY_RUSH_ID, -1);
            navigetionId = intent.getIntExtra(NAVIGETION_ID, -1);
            level = intent.getIntExtra(LEVEL_ID, -1);
            keyword=intent.getStringExtra(KEY_WORD);
        }

        // initView must run before initData, which uses the views and the controller that initView
        // creates.
        initView();
        initData();
        addListener();
        initPtr();
    }

    /**
     * Binds views and click handlers, then builds the product grid. The grid has a scroll listener
     * that toggles the back-to-top button.
     */
    @Override
    protected void initView() {
        super.initView();

        sortLastController = new SortLastController(this);
        ivBannerImage = $(R.id.activity_sort_last_banner_image);

        rgFilterBar = $(R.id.activity_sort_last_radio_bar);

        text_keyword= $(R.id.text_keyword);
        text_keyword.setText(keyword);
        dlSortLast = $(R.id.activity_sort_last);
        // Locking the drawer closed stops the user from swiping it open. The filter button still
        // opens it through openDrawer in onClick.
        dlSortLast.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        llSortLastFilter = $(R.id.activity_sort_last_filter_layout);
        etMinPrice = $(R.id.include_filter_layout_min_price);
        etMaxPrice = $(R.id.include_filter_layout_max_price);
        etMaxPrice = $(R.id.include_filter_layout_max_price);
        mRefresh = $(R.id.refresh_public_view);
        activity_sort_last_price_filter = $(R.id.activity_sort_last_price_filter);
        state_layout = $(R.id.state_layout);
        relative_backtop = $(R.id.relative_backtop);
        $(R.id.activity_sort_last_sold_filter).setOnClickListener(this);
        $(R.id.activity_sort_last_filter).setOnClickListener(this);
        $(R.id.include_filter_layout_filter_button).setOnClickListener(this);
        $(R.id.include_filter_layout_clean_price).setOnClickListener(this);
        $(R.id.activity_sort_last_tv_back).setOnClickListener(this);
        $(R.id.activity_sort_last_ll_search).setOnClickListener(this);
        rvContent = $(R.id.activity_sort_last_rv_content);
        relative_backtop.setOnClickListener(this);

        // Two staggered columns with 3dp of spacing, converted to pixels for the item decoration.
        StaggeredGridLayoutManager contentManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration((int) DensityUtil.dip2px(this, 3));
        rvContent.addItemDecoration(itemDecoration);
        rvContent.setNestedScrollingEnabled(false);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // totalDy accumulates the negated scroll deltas, so scrolling down drives it
                // negative. Example: after 2000px of downward scroll on a 1920px-tall screen,
                // |-2000| ≥ 1920 and the button shows; scrolling back up 100px gives -1900 and
                // hides it.
                totalDy -= dy;
                Log.e("chqu", "" + totalDy);
                if (Math.abs(totalDy) >= ScreenUtil.getScreenHeight(SortLastActivity.this)) {
                    relative_backtop.setVisibility(View.VISIBLE);
                } else {
                    relative_backtop.setVisibility(View.GONE);
                }
            }
        });
        // The adapter receives the products list that the success callback later mutates.
        productPreviewAdapter = new ProductPreviewAdapter(products, this);
        rvContent.setAdapter(productPreviewAdapter);

        footerView = new LoadeMoreFooterView(this);
        // These attach the handlers for the "all", price and renqi sort buttons.
        setOrderByAll();
        setOrderByPrice();
        setManqi();
    }

    /**
     * Both pull directions go through loadProduct. The handler only sets the page and the mode
     * before the call.
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request. If the request fails, getSortLastOnFail
                // steps it back.
                isLoadMore = true;
                currentPage += 1;
                loadProduct();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 0 in replace mode, so the success callback clears
                // products.
                currentPage = 0;
                isLoadMore = false;
                loadProduct();
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Fires onRefreshBegin after 100 ms. loadProduct is only reached through this handler, so
        // this call makes the first product request.
        mRefresh.autoRefresh(100);
    }

    /**
     * Starts the loading view, which the first product callback hides. It then sets up the banner
     * and the drawer grids and requests labels, price intervals and the hot word.
     */
    @Override
    protected void initData() {
        super.initData();
        showLoading();

        // With a banner path, the image is loaded directly from it. Without one, the view is
        // hidden and only a today-rush launch asks BannerImageController for the "TODAY_RECOMMEND"
        // banner.
        if (bannerImage == null) {
            ivBannerImage.setVisibility(View.GONE);
        }
        if (bannerImage != null) {
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + bannerImage, ivBannerImage);
        } else {
            bannerImageController = new BannerImageController(this);
            if (todayRushId != -1) {
                bannerImageController.getBannerImage("TODAY_RECOMMEND");
            }
        }


        // The drawer grids need layout managers before the labels and price intervals arrive,
        // because the success callbacks only call setAdapter on them.
        setFilterService();
        setFilterPrice();
        setFilterFromAddress();
        sortLastController.getProductLabels();
        sortLastController.getPriceIntervals();

        serachController = new SerachController(this);
        serachController.getHotWord();

    }


    /**
     * Builds on the existing requestData. Only the first supplied id in the chain is set; for
     * example, themeId 5 together with navigetionId 8 sends only setThemeId("5"). Ids are turned
     * into strings by concatenation.
     */
    private void loadProduct() {
        if (requestData == null)
            requestData = new SortLastRequestEntity();
        if (themeId != -1) {
            requestData.setThemeId("" + themeId);
        } else if (seasonHotId != -1) {
            requestData.setSeasonHotId("" + seasonHotId);
        } else if (excellentId != -1) {
            requestData.setSingleThemeId("" + excellentId);
        } else if (styleExcellentId != -1) {
            requestData.setStyleChoiceId("" + styleExcellentId);
        } else if (todayRushId != -1) {
            requestData.setTodayRushId("" + todayRushId);
        } else if (navigetionId != -1) {
            requestData.setNavigetionId("" + navigetionId);
        }



        // The level is sent only when supplied. The keyword is always set and may be null.
        if (level!= -1) {
            requestData.setLevel(level);
        }
        requestData.setKeyWord(keyword);
        // Example: currentPage 2 is sent as page "2", with size "10".
        requestData.setPage("" + currentPage);
        requestData.setSize(DEFSULT_SIZE);
        sortLastController.getSortLast(requestData);

    }

    private void addListener() {

    }

    /**
     * Dispatches on the view id. Every sort and filter case resets to page 0 in replace mode
     * before resending the shared requestData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_sort_last_tv_back:
                finish();
                break;

            // Opens SearchActivity with argument 1 and closes this screen.
            case R.id.activity_sort_last_ll_search:
                SearchActivity.startActivity(this, 1);
                finish();
                break;
            // Sorting by sales resets the price toggle: checkNum goes back to 1 and the icon
            // returns to neutral.
            case R.id.activity_sort_last_sold_filter:
                checkNum = 1;
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to the intrinsic size first.
                Drawable drawable_up1 = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawable_up1.setBounds(0, 0, drawable_up1.getIntrinsicWidth(), drawable_up1.getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable_up1, null);
                requestData.setOrderBy("1");
                requestData.setOrderRule("sales");
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage("" + currentPage);
                sortLastController.getSortLast(requestData);
                break;
            case R.id.activity_sort_last_price_filter:
                // Example: starting from 1, the first tap gives 2 (even, icon_shang, orderBy "0"),
                // and the second gives 3 (odd, icon_xia, orderBy "1").
                checkNum += 1;
                if (checkNum % 2 == 0) {
                    Drawable drawable_up = getResources().getDrawable(R.mipmap.icon_shang);
                    drawable_up.setBounds(0, 0, drawable_up.getIntrinsicWidth(), drawable_up.getIntrinsicHeight());
                    activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable_up, null);
                    requestData.setOrderBy("0");
                    requestData.setOrderRule("price");
                    isLoadMore = false;
                    currentPage = 0;
                    requestData.setPage("" + currentPage);
                    sortLastController.getSortLast(requestData);
                } else {
                    Drawable drawable_up = getResources().getDrawable(R.mipmap.icon_xia);
                    drawable_up.setBounds(0, 0, drawable_up.getIntrinsicWidth(), drawable_up.getIntrinsicHeight());
                    activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable_up, null);
                    requestData.setOrderBy("1");
                    requestData.setOrderRule("price");
                    isLoadMore = false;
                    currentPage = 0;
                    requestData.setPage("" + currentPage);
                    sortLastController.getSortLast(requestData);
                }

                break;
            case R.id.activity_sort_last_filter:
                dlSortLast.openDrawer(llSortLastFilter);
                break;
            case R.id.relative_backtop:
                rvContent.smoothScrollToPosition(0);
                break;
            case R.id.include_filter_layout_filter_button:
                // The price range is applied only when both boxes are filled. If either box is
                // empty, both limits are cleared. The text is sent as entered, without parsing.
                if (TextUtils.isEmpty(etMinPrice.getText().toString()) || TextUtils.isEmpty(etMaxPrice.getText().toString())) {
                    requestData.setMinPrice(null);
                    requestData.setMaxPrice(null);
                } else {
                    requestData.setMinPrice(etMinPrice.getText().toString());
                    requestData.setMaxPrice(etMaxPrice.getText().toString());
                    if (filterPriceAdapter != null)
                        filterPriceAdapter.setReload();
                }
                // Label ids are sent only when at least one label is selected; otherwise the field
                // is set to null. The adapter stays null until the labels request succeeds.
                if (filterServiceAdapter != null && filterServiceAdapter.getSelectedLabelsId().size() != 0) {
                    requestData.setLabelIds(filterServiceAdapter.getSelectedLabelsId());
                } else
                    requestData.setLabelIds(null);

                isLoadMore = false;
                currentPage = 0;
                requestData.setPage("" + currentPage);
                sortLastController.getSortLast(requestData);
                // The drawer closes after the request is sent, and the result replaces the list.
                dlSortLast.closeDrawers();
                break;
            // This only empties the boxes. requestData keeps the old limits until the filter
            // button is pressed again.
            case R.id.include_filter_layout_clean_price:
                etMinPrice.setText("");
                etMaxPrice.setText("");
                if (filterPriceAdapter != null)
                    filterPriceAdapter.setReload();
                break;
            default:
                break;
        }
    }

    private void setFilterService() {
        rvFilterService = $(R.id.include_filter_layout_rv_service);
        rvFilterService.setNestedScrollingEnabled(false);
        // Three-column grid. Its adapter is attached in getProductLabelsOnSuccess.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvFilterService.setLayoutManager(manager);
    }

    private void setFilterPrice() {
        rvFilterPrice = $(R.id.include_filter_layout_rv_price);
        rvFilterPrice.setNestedScrollingEnabled(false);
        // Three-column grid. Its adapter is attached in getPriceIntervalsOnSuccess.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvFilterPrice.setLayoutManager(manager);

    }

    private void setFilterFromAddress() {
        rvFilterFormAddress = $(R.id.include_filter_layout_rv_from_address);
        rvFilterFormAddress.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvFilterFormAddress.setLayoutManager(manager);
        List<Object> list = new ArrayList<>();
        // The loop stops at size 1, so the address grid always gets exactly one placeholder item.
        while (list.size() < 1) {
            list.add(new Object());
        }
        FilterAddressAdapter filterAddressAdapter = new FilterAddressAdapter(list, this);
        rvFilterFormAddress.setAdapter(filterAddressAdapter);

    }

    /**
     * Resets the price toggle and shows the "all" popup, which is created once and then reused.
     * Choosing an option in the popup calls orderByAll or orderByNew.
     */
    private void setOrderByAll() {
        $(R.id.activity_sort_last_all_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkNum = 1;
                Drawable drawable_up = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawable_up.setBounds(0, 0, drawable_up.getIntrinsicWidth(), drawable_up.getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable_up, null);
                if (popupMenuAllFilter == null) {
                    popupMenuAllFilter = new PopupMenuAllFilter(SortLastActivity.this);
                }
                int[] ints = new int[2];
                rgFilterBar.getLocationOnScreen(ints);
                // The popup's y offset is the bar's screen top plus half its height plus 20.
                // Example: top 300 and height 120 give 300 + 60 + 20 = 380.
                popupMenuAllFilter.setFilterBarOffest(ints[1] + rgFilterBar.getHeight() / 2 + 20);
                popupMenuAllFilter.showPopupWindow();
            }
        });
    }

    private void setOrderByPrice() {

        // The price button shares the activity's onClick, where checkNum picks the order.
        activity_sort_last_price_filter.setOnClickListener(this);

    }

    private void setManqi() {
        // Resets the price toggle like the sales button, then sorts with orderRule "human" and
        // orderBy "1".
        $(R.id.activity_sort_last_sold_renqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkNum = 1;
                Drawable drawable_up = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawable_up.setBounds(0, 0, drawable_up.getIntrinsicWidth(), drawable_up.getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawable_up, null);
                requestData.setOrderBy("1");
                requestData.setOrderRule("human");
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage("" + currentPage);
                sortLastController.getSortLast(requestData);
            }
        });
    }

    @Override
    public void itemProductPreviewClick(String productId) {
        // Opens the detail screen for the tapped product id.
        ProductDetailNewActivity.start(this, productId);
    }

    @Override
    public void orderByAll() {
        if (popupMenuAllFilter != null) {
            popupMenuAllFilter.dismiss();
        }
        requestData.setOrderBy("0");
        requestData.setOrderRule("default");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        sortLastController.getSortLast(requestData);
    }

    @Override
    public void orderByNew() {
        if (popupMenuAllFilter != null) {
            popupMenuAllFilter.dismiss();
        }
        requestData.setOrderBy("1");
        requestData.setOrderRule("default");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        sortLastController.getSortLast(requestData);
    }

    @Override
    public void priceOrderByASC() {
        if (popupMenuPriceFilter != null) {
            popupMenuPriceFilter.dismiss();
        }
        requestData.setOrderBy("1");
        requestData.setOrderRule("price");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        sortLastController.getSortLast(requestData);
    }

    @Override
    public void priceOrderByDESC() {
        if (popupMenuPriceFilter != null) {
            popupMenuPriceFilter.dismiss();
        }
        requestData.setOrderBy("0");
        requestData.setOrderRule("price");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        sortLastController.getSortLast(requestData);
    }

    @Override
    public void itemFilterAddressClick() {

    }

    @Override
    public void itemFilterPriceClick(int minPrice, int maxPrice) {
        etMinPrice.setText("" + minPrice);
        etMaxPrice.setText("" + maxPrice);
    }

    @Override
    public void itemFilterServiceClick(int labelsId) {

    }

    @Override
    public void getSortLastOnFail(String message) {
        hideLoading();
        mRefresh.refreshComplete();
        if (isLoadMore && currentPage > 0)
            currentPage -= 1;
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getSortLastOnSuccess(JSONObject object) {
        hideLoading();
        mRefresh.refreshComplete();
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                if (!isLoadMore)
                    products.clear();
                // The array is reserialized and parsed into ProductPreviewEntity objects before
                // being appended.
                products.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), ProductPreviewEntity.class));
                productPreviewAdapter.notifyDataSetChanged();
            } else if (!isLoadMore) {
                state_layout.showEmptyView("很抱歉，找不到相关商品~");
            }


        } else {
            state_layout.showErrorView();
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getFilterLabelsOnFail(String message) {

    }

    @Override
    public void getProductLabelsOnSuccess(List<FilterProductLabelsEntity> data) {
        filterServiceAdapter = new FilterServiceAdapter(data, this);
        rvFilterService.setAdapter(filterServiceAdapter);
    }

    @Override
    public void getPriceIntervalsOnSuccess(List<FilterPriceIntervalsEntity> data) {
        filterPriceAdapter = new FilterPriceAdapter(data, this);
        rvFilterPrice.setAdapter(filterPriceAdapter);
    }

    @Override
    public void getBannerImageOnFail(String message) {

    }

    @Override
    public void getBannerImageOnSuccess(AdImageEntity adImageEntity) {
        if (adImageEntity.getAdvertisements() != null && adImageEntity.getAdvertisements().size() > 0)
            ImageLoader.loadImageByUrl(SortLastActivity.this, "https://cdn.shop.example/photos/" + adImageEntity.getAdvertisements().get(0).getImg(), ivBannerImage);
    }

    /**
     * The loading view is created on first use and reused afterwards. hideLoading does nothing if
     * it was never created.
     */
    private void showLoading() {
        if (loadingView == null)
            loadingView = new LoadingView(this);
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null)
            loadingView.dimiss();
    }


    /**
     * Returns twice the first child's height minus that child's decorated bottom. Example: height
     * 400 and bottom 250 give 550. It needs at least one laid-out child in rvContent.
     */
    private int getDistance() {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rvContent.getLayoutManager();
        View firstVisibItem = rvContent.getChildAt(0);
        int lastItemPosition = layoutManager.getItemCount();
        int recycleViewHeight = rvContent.getHeight();
        int itemHeight = firstVisibItem.getHeight();
        int firstItemBottom = layoutManager.getDecoratedBottom(firstVisibItem);
        return itemHeight * 2 - firstItemBottom;
    }

    @Override
    public void getHotWordOnFail(String message) {

    }

    @Override
    public void getHotWordOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getJSONObject("hot") != null) {
                if(TextUtils.isEmpty(keyword)){
                    text_keyword.setText(object.getJSONObject("object").getJSONObject("hot").getString("word"));
                }
            }
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void getKeyWordOnFail(String message) {

    }

    @Override
    public void getKeyWordOnSuccess(JSONObject object) {

    }
}
