/*
 * Shows a two-column grid of products from a paged keyword or category query, and lets the user
 * re-sort it or narrow it through a side drawer of filter options. On lazy view creation the
 * arguments supply the category id, level and keyword. The views are then bound, the filter panel
 * is built, the filter conditions are requested from ProductListController and the first page is
 * loaded. Every product query goes through one reused SortLastRequestEntity: loadProduct fills it
 * from the keyword, price boxes and filter map, while the sort handlers only change its order
 * fields and page before calling getSortLast. Results arrive in getSortLastOnSuccess or
 * getSortLastOnFail, where isLoadMore and currentPage decide whether a page replaces or extends
 * the list.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment.community;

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
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.mvp.base.BaseLazyFragment;
import com.calmenex.duoji.mvp.controller.sortLastController.ProductListController;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.customView.PopupMenuAllFilter;
import com.calmenex.duoji.mvp.ui.customView.PopupMenuPriceFilter;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.sortLastView.ProductListView;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.ScreenUtil;
import com.calmenex.duoji.utils.SpaceItemDecoration;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.NoScrollGridview;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//搜索结果页
public class ProductListFragment extends BaseLazyFragment<ProductListView, ProductListController> implements View.OnClickListener, ProductPreviewAdapter.ItemProductPreviewListener, PopupMenuAllFilter.AllFilterListener, PopupMenuPriceFilter.PriceFilterListener, FilterAddressAdapter.ItemFilterAddressListener, FilterPriceAdapter.ItemFilterPriceListener, FilterServiceAdapter.ItemFilterServiceListener, ProductListView {

    private DrawerLayout dlSortLast;
    private RadioGroup rgFilterBar;
    private EditText edit_min, edit_max;
    private ImageView image_red;
    private View contentView, goodsNoView;
    private NoScrollGridview serviceGrid;
    private TextView filterReset, filterSure;
    private Context context;
    private SpringView mRefresh;
    private FloatingActionButton fab_up;
    private TextView text_desc_title;

    private StateLayout state_layout;
    private LoadingView loadingView;

    private SortListAdapter productPreviewAdapter;
    private GoodsAttrsAdapter serviceAdapter;
    /**
     * Options of the first filter condition, shown in the service grid; when the filter is
     * confirmed, the checked ones are joined under headParm.
     */
    private List<SaleAttributeVo> serviceList;
    private RecyclerView rvContent, rv_SortContent;
    private GoodsAttrNewsAdapter newAdapter;
    /**
     * Every filter condition after the first, each with its own options; the reset and confirm
     * handlers walk it, and each label response clears and refills it.
     */
    private List<SaleAttributeNameVo> itemData;
    /**
     * Raw condition array from the last successful label response.
     */
    private JSONArray attrArray;

    /**
     * Parameter name of the first filter condition, used as the map key for the service grid
     * selections.
     */
    private String headParm;
    private final String DEFSULT_SIZE = "10";//一页加载大小
    /**
     * Created on the first loadProduct and reused for every later request, so any field not set
     * again keeps its previous value; the sort handlers rely on it already existing.
     */
    private SortLastRequestEntity requestData;
    /**
     * Zero-based page sent with each request; refresh, a new search, a confirmed filter and every
     * sort return it to 0, while load-more adds one.
     */
    private int currentPage = 0;
    /**
     * True only for a load-more request; the responses use it to append instead of replace, and a
     * failure uses it to undo the page step.
     */
    private boolean isLoadMore = false;
    private static final String NAVIGETION_ID = "navigetionId";
    private static final String KEY_WORD = "KEY_WORD";
    private static final String LEVEL_ID = "LEVEL_ID";
    /**
     * -1 means no category id was given, and loadProduct then leaves the id out of the request.
     */
    private int navigetionId = -1;
    private int level;
    private String keyword;

    private RadioButton activity_sort_last_price_filter;
    /**
     * Only its parity matters: an even value after a price click means orderBy "0", an odd value
     * means "1".
     */
    private int checkNum = 1;
    private LinearLayout llSortLastFilter;
    private String[] serviceStr = new String[]{"仅看有货", "促销", "手机专享"};
    /**
     * Maps a condition's parm to the comma-joined names of its checked options; it is rebuilt each
     * time the filter is confirmed.
     */
    private Map<String,String> filter = new HashMap<>();

    public ProductListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the values under the same keys onCreateViewLazy reads them back with.
     */
    public static ProductListFragment newInstance(int navigetionId, int levelId, String keyWord) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(NAVIGETION_ID, navigetionId);
        args.putString(KEY_WORD, keyWord);
        args.putInt(LEVEL_ID, levelId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The bundle is used as given, so only the navigation id, keyword and level keys read in
     * onCreateViewLazy have any effect.
     */
    public static ProductListFragment newInstance(Bundle args) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The init order matters: initView creates the presenter that initData uses, initFilter
     * creates the lists the label response fills, and initPtr sends the first product request,
     * which creates requestData.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_product_list);
        Bundle arg = getArguments();
        // Missing keys fall back to -1. Without any arguments, navigetionId stays -1 but level
        // keeps the int default 0, so loadProduct then sends level 0.
        if (arg != null) {
            navigetionId = arg.getInt(NAVIGETION_ID, -1);
            level = arg.getInt(LEVEL_ID, -1);
            keyword = arg.getString(KEY_WORD);
        }
        initView();
        initFilter();
        initData();
        initPtr();
    }

    /**
     * 再次在搜索
     * @param keyword
     */
    public void setSerachWord(String keyword){
        // Starts a fresh first-page query. An empty word leaves the keyword already in requestData
        // in place, because loadProduct only sets a non-empty one.
        this.keyword = keyword;
        currentPage = 0;
        isLoadMore = false;
        loadProduct();
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before initData asks it for the filter labels.
        presenter = new ProductListController();
        rgFilterBar = ((RadioGroup) $(R.id.activity_sort_last_radio_bar));
        dlSortLast = ((DrawerLayout) $(R.id.activity_sort_last));
        edit_min = ((EditText) $(R.id.edit_min));
        edit_max = ((EditText) $(R.id.edit_max));
        image_red = ((ImageView) $(R.id.image_red));
        rv_SortContent = ((RecyclerView) $(R.id.rv_SortContent));
        dlSortLast.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Keeps drawerIsOpen in step with the drawer, so that onBack can report and close it.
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
        llSortLastFilter = ((LinearLayout) $(R.id.activity_sort_last_filter_layout));
        mRefresh = ((SpringView) $(R.id.refresh_public_view));
        text_desc_title = ((TextView) $(R.id.text_desc_title));
        activity_sort_last_price_filter = (RadioButton) $(R.id.activity_sort_last_price_filter);
        state_layout = ((StateLayout) $(R.id.state_layout));
        fab_up = ((FloatingActionButton) $(R.id.fab_up));

        $(R.id.activity_sort_last_sold_filter).setOnClickListener(this);
        $(R.id.activity_sort_last_filter).setOnClickListener(this);
        rvContent = (RecyclerView) $(R.id.activity_sort_last_rv_content);
        fab_up.setOnClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvContent.setLayoutManager(manager);
        // Six dp of spacing between grid cells, converted to pixels for the current screen
        // density.
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) DensityUtil.dip2px(getContext(), 6));
        rvContent.addItemDecoration(decoration);
        rvContent.setNestedScrollingEnabled(false);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Signed running sum of scroll offsets for this list; scrolling down makes it more
            // negative.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //累计滚动距离超过一屏时显示回到顶部按钮
                totalDy -= dy;
                Log.e("chqu","" + totalDy);
                // Example: with a screen height of 1920 px, scrolling down 2000 px gives totalDy
                // -2000, so the button shows; scrolling back up 200 px gives -1800, so it hides
                // again.
                if (Math.abs(totalDy) >= ScreenUtil.getScreenHeight(getContext())) {
                    fab_up.setVisibility(View.VISIBLE);
                } else {
                    fab_up.setVisibility(View.GONE);
                }
            }
        });
        // Starts empty; getSortLastOnSuccess later replaces or extends its data.
        productPreviewAdapter = new SortListAdapter(getContext(), new ArrayList<ProductPreviewEntity>());
        rvContent.setAdapter(productPreviewAdapter);
        productPreviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page with the tapped item's product number, passing its name
                // and cover along.
                ProductDetailNewsActivity.start(getContext(),productPreviewAdapter.getItem(position).getProductNumber(), new ProductIntentBean(productPreviewAdapter.getItem(position).getProductName(), productPreviewAdapter.getItem(position).getCover()));
            }
        });
        // These handlers write into requestData, which is only created by the first loadProduct in
        // initPtr; a tap before that would find it null.
        setOrderByAll();
        setOrderByPrice();
        setManqi();
    }

    /**
     * 初始化筛选内容
     */
    private void initFilter() {
        serviceGrid = (NoScrollGridview) $(R.id.yuguo_service);
        filterReset = (TextView) $(R.id.filter_reset);
        filterSure = (TextView) $(R.id.filter_sure);
        serviceList = new ArrayList<>();
        serviceAdapter = new GoodsAttrsAdapter(getContext());
        serviceGrid.setAdapter(serviceAdapter);
        // The list is empty until getProductLabelsOnSuccess adds the first condition's options.
        serviceAdapter.notifyDataSetChanged(true, serviceList);
        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //切换选中状态
                serviceList.get(i).setChecked(!serviceList.get(i).isChecked());
                serviceAdapter.notifyDataSetChanged(true, serviceList);
            }
        });
        itemData = new ArrayList<>();
        filterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置每个状态
                for (int i = 0; i < itemData.size(); i++) {
                    for (int j = 0; j < itemData.get(i).getSaleVo().size(); j++) {
                        itemData.get(i).getSaleVo().get(j).setChecked(false);
                    }
                }
                for (int i = 0; i < serviceList.size(); i++) {
                    serviceList.get(i).setChecked(false);
                }
                // Reset only changes the on-screen state; no request is sent, and the filter map
                // keeps its old contents until the confirm button rebuilds it.
                serviceAdapter.notifyDataSetChanged();
                edit_min.setText("");
                edit_max.setText("");
                // The attribute adapter exists only after the first successful label response.
                if (newAdapter != null) {
                    newAdapter.setResetData(true);
                    newAdapter.notifyDataSetChanged();
                }
            }
        });
        filterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据选中状态构造所需要传递的内容
               if (filter == null){
                   filter = new HashMap<>();
               }
                // Clearing first drops any group that has no checked option this time.
                filter.clear();
                for (int i = 0; i < itemData.size(); i++) {
                    String s = "";
                    for (int j = 0; j < itemData.get(i).getSaleVo().size(); j++) {
                        //将符合要求的内容拼凑到一起
                        if (itemData.get(i).getSaleVo().get(j).isChecked()) {
                            if (TextUtils.isEmpty(s)) {
                                s = itemData.get(i).getSaleVo().get(j).getName();
                            } else {
                                s += "," + itemData.get(i).getSaleVo().get(j).getName();
                            }
                            // The put repeats for each checked option, and the last put holds the
                            // full joined list. For example, if S and M are checked, the group's
                            // parm first maps to "S" and then to "S,M".
                            filter.put(itemData.get(i).getParm(),s);
                        }
                    }
                }
                String s = "";
                for (int i = 0;i<serviceList.size();i++){
                    if (serviceList.get(i).isChecked()) {
                        if (TextUtils.isEmpty(s)) {
                            s = serviceList.get(i).getName();
                        } else {
                            s += "," + serviceList.get(i).getName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(s)) {
                    // Service selections are stored only when at least one is checked, under the
                    // parm of the first condition.
                    filter.put(headParm,s);
                }
                // Loads with the new filter before closing the drawer. The page number starts
                // again from 0.
                currentPage = 0;
                isLoadMore = false;
                loadProduct();
                dlSortLast.closeDrawers();
            }
        });
    }

    private void initPtr() {
        // The first page is requested here, after the views and filter lists already exist.
        currentPage = 0;
        isLoadMore = false;
        loadProduct();
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 and replaces the list.
                currentPage = 0;
                isLoadMore = false;
                loadProduct();
            }

            @Override
            public void onLoadmore() {
                // The page is advanced before the request; getSortLastOnFail steps it back if the
                // request fails.
                isLoadMore = true;
                currentPage++;
                loadProduct();
            }
        });
        // The header and footer drive the refresh and load-more gestures that call the listener
        // above.
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    private void showLoading() {
        // The dialog is created on first use and then reused by later calls.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view shown here is dismissed only by the product callbacks, not by the label
        // callbacks.
        showLoading();
        setFilterService();
        setFilterPrice();
        setFilterFromAddress();
        // The answer arrives in getProductLabelsOnSuccess or getProductLabelsOnFail.
        presenter.getProductLabels();
    }

    /**
     * 加载产品
     */
    private void loadProduct() {
        if (requestData == null) {
            requestData = new SortLastRequestEntity();
        }
        // Category id and level are only written when they differ from -1, so an unset value is
        // never sent.
        if (navigetionId != -1) {
            requestData.setNavigetionId("" + navigetionId);
        }
        if (level != -1) {
            requestData.setLevel(level);
        }

        // Both bounds are read trimmed, and an empty box resets the field to null so that an
        // earlier bound is not resent.
        if (!TextUtils.isEmpty(edit_max.getText().toString().trim())) {
            requestData.setMaxPrice(edit_max.getText().toString().trim());
        } else {
            requestData.setMaxPrice(null);
        }
        if (!TextUtils.isEmpty(edit_min.getText().toString().trim())) {
            requestData.setMinPrice(edit_min.getText().toString().trim());
        } else {
            requestData.setMinPrice(null);
        }
        // The map is only passed when it has entries; with no selections, setFilter is not called.
        if (filter!= null&&filter.size()> 0){
            requestData.setFilter(filter);
        }
        // Every call through here except a load-more sets the order back to "0" with rule
        // "default", whatever sort button was pressed before.
        if (!isLoadMore) {
            requestData.setOrderBy("0");
            requestData.setOrderRule("default");//dafult/human
        }
        if (!TextUtils.isEmpty(keyword)) {
            requestData.setKeyWord(keyword);
        }
        // The page and the fixed page size of "10" are sent as strings.
        requestData.setPage("" + currentPage);
        requestData.setSize(DEFSULT_SIZE);
        presenter.getSortLast(requestData);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ProductListFragment.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_sort_last_price_filter:  //价格排序筛选  点击时图标切换效果
                // Example: checkNum starts at 1, so the first price click makes it 2 (even) and
                // sends orderBy "0"; the next click makes it 3 and sends "1"; the clicks alternate
                // after that.
                checkNum++;
                if (checkNum % 2 == 0) {
                    Drawable drawabel = getResources().getDrawable(R.mipmap.icon_shang);
                    drawabel.setBounds(0, 0, drawabel.getIntrinsicWidth(), drawabel
                            .getIntrinsicHeight());
                    activity_sort_last_price_filter.setCompoundDrawables(null, null, drawabel, null);
                    // Only the order fields and page change here; the keyword, price and filter
                    // already in requestData are sent again, and the price boxes are not read.
                    requestData.setOrderBy("0");
                    requestData.setOrderRule("price");
                    isLoadMore = false;
                    currentPage = 0;
                    requestData.setPage("" + currentPage);
                    presenter.getSortLast(requestData);
                } else {
                    Drawable drawabel = getResources().getDrawable(R.mipmap.icon_xia);
                    drawabel.setBounds(0, 0, drawabel.getIntrinsicWidth(), drawabel
                            .getIntrinsicHeight());
                    activity_sort_last_price_filter.setCompoundDrawables(null, null, drawabel, null);
                    requestData.setOrderBy("1");
                    requestData.setOrderRule("price");
                    isLoadMore = false;
                    currentPage = 0;
                    requestData.setPage("" + currentPage);
                    presenter.getSortLast(requestData);
                }
                break;
            case R.id.activity_sort_last_filter: //筛选按钮
                //打开侧滑筛选内容
                dlSortLast.openDrawer(llSortLastFilter);
                break;
            case R.id.activity_sort_last_sold_filter: //销量排序筛选 重置价格图标 添加销量排序
                // Setting the counter back to 1 makes the next price click even again, so it
                // starts with orderBy "0".
                checkNum = 1;
                Drawable drawabel = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawabel.setBounds(0, 0, drawabel.getIntrinsicWidth(), drawabel
                        .getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawabel, null);
                requestData.setOrderBy("1");
                requestData.setOrderRule("sales");
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage("" + currentPage);
                presenter.getSortLast(requestData);
                break;
            case R.id.fab_up: //回到顶部
                // The smooth scroll fires onScrolled with negative offsets, which bring totalDy
                // back toward 0 and hide the button once the list is less than a screen from the
                // top.
                rvContent.smoothScrollToPosition(0);
                break;
            case R.id.relative_backtop: //回到顶部
                rvContent.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * 综合排序
     */
    private void setOrderByAll() {
        // Puts the neutral icon back on the price button and asks for order "0" with rule
        // "default" from page 0.
        $(R.id.activity_sort_last_all_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawabel = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawabel.setBounds(0, 0, drawabel.getIntrinsicWidth(), drawabel
                        .getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawabel, null);
                requestData.setOrderBy("0");
                requestData.setOrderRule("default");
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage("" + currentPage);
                presenter.getSortLast(requestData);
            }
        });
    }

    /**
     * 价格排序
     */
    private void setOrderByPrice() {
        // Price clicks go to onClick, where checkNum picks the direction.
        activity_sort_last_price_filter.setOnClickListener(this);
    }

    private void setManqi() {
        $(R.id.activity_sort_last_sold_renqi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the price counter and icon the same way the sales sort does, then asks
                // for orderBy "1" with rule "human" from page 0.
                checkNum = 1;
                Drawable drawabel = getResources().getDrawable(R.mipmap.more_2_no_click);
                drawabel.setBounds(0, 0, drawabel.getIntrinsicWidth(), drawabel
                        .getIntrinsicHeight());
                activity_sort_last_price_filter.setCompoundDrawables(null, null, drawabel, null);
                requestData.setOrderBy("1");
                requestData.setOrderRule("human");
                isLoadMore = false;
                currentPage = 0;
                requestData.setPage("" + currentPage);
                presenter.getSortLast(requestData);
            }
        });
    }

    /**
     * 筛选服务
     */
    private void setFilterService() {

    }

    /**
     * 设置筛选的价格选项
     */
    private void setFilterPrice() {
    }

    /**
     * 选择相关地址的的筛选
     */
    private void setFilterFromAddress() {
    }

    private void addListener() {
    }

    /**
     * 进入到产品详情
     */
    @Override
    public void itemProductPreviewClick(ProductPreviewEntity item) {
        //跳到产品详情
        ProductDetailNewsActivity.start(getContext(), item.getProductNumber(), new ProductIntentBean(item.getProductName(), item.getCover()));
    }

    /**
     * 综合排序规则
     * 0降序
     * 1升序
     */
    @Override
    public void orderByAll() {

        // According to the Javadoc, "0" means descending; like the other sort methods, this one
        // resends requestData from page 0 without going through loadProduct.
        requestData.setOrderBy("0");
        requestData.setOrderRule("default");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        presenter.getSortLast(requestData);

    }

    @Override
    public void orderByNew() {
        // Same as orderByAll except for orderBy "1".
        requestData.setOrderBy("1");
        requestData.setOrderRule("default");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        presenter.getSortLast(requestData);
    }

    @Override
    public void priceOrderByASC() {
        // By the "0 descending, 1 ascending" rule given on orderByAll, ascending price is sent as
        // "1".
        requestData.setOrderBy("1");
        requestData.setOrderRule("price");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        presenter.getSortLast(requestData);
    }

    @Override
    public void priceOrderByDESC() {
        // Descending price is sent as "0" with rule "price".
        requestData.setOrderBy("0");
        requestData.setOrderRule("price");
        isLoadMore = false;
        currentPage = 0;
        requestData.setPage("" + currentPage);
        presenter.getSortLast(requestData);
    }

    @Override
    public void getSortLastOnFail(String error) {
        hideLoading();
        // Example: on page 2, a load-more raises the page to 3; if that request fails, the page
        // returns to 2, so the next load-more asks for page 3 again.
        if (isLoadMore) {
            currentPage--;
        }
        // Ends both the refresh and load-more animations, whichever one is running.
        mRefresh.onFinishFreshAndLoad();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    /**
     * Written only by the drawer listener set up in initView.
     */
    private boolean drawerIsOpen =false;

    /**
     * 侧边框打开时候的返回键事件
     * 默认不打开
     * @return 侧边框是否处于打开状态
     */
    public boolean onBack(){
        // A true return means this call has just closed the drawer; false means the drawer was
        // already shut and nothing changed.
        if (drawerIsOpen){
            dlSortLast.closeDrawers();
        }
        return drawerIsOpen;
    }

    @Override
    public void getSortLastOnSuccess(JSONObject jsonObject) {
        hideLoading();
        // The spinner and refresh animations stop before the result is checked, so they end on
        // errors too.
        mRefresh.onFinishFreshAndLoad();
        com.calmenex.duoji.utils.Log.e("sortlast", jsonObject.toJSONString());
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONArray("object") != null && jsonObject.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                // A refresh or new query replaces the list, while a load-more appends the parsed
                // page.
                if (!isLoadMore) {
                    productPreviewAdapter.setNewData(JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), ProductPreviewEntity.class));
                } else {
                    productPreviewAdapter.addData(JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), ProductPreviewEntity.class));
                }
            } else if (!isLoadMore) {
                state_layout.showEmptyView("Oops!该商品去月球旅行了");
            }
        } else {
            // A result other than "ok" shows the error state and the server's errorMsg as a toast.
            state_layout.showErrorView();
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void getProductLabelsOnFail(String error) {
        ToastUtil.show(getContext(), getString(R.string.net_error));
    }

    @Override
    public void getProductLabelsOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // The conditions are read from object.condition in the response.
            attrArray = jsonObject.getJSONObject("object").getJSONArray("condition");
            // Clearing lets a repeated response rebuild the attribute groups instead of adding to
            // them.
            itemData.clear();
            if (attrArray != null && attrArray.size() > 0) {
                //第一个条件放入服务选项，其余条件放入属性列表
                for (int i = 0; i < attrArray.size(); i++) {
                    // The first condition feeds the service grid; every later one becomes an
                    // attribute group in itemData.
                    if (i == 0) {
                        SaleAttributeNameVo item = new SaleAttributeNameVo();
                        JSONObject object = attrArray.getJSONObject(i);
                        item.setName(object.getString("name"));
                        item.setParm(object.getString("parm"));
                        // Content is parsed by hand: brackets are removed, the text is split on
                        // commas and quotes are stripped from each item, so ["S","M"] gives S and
                        // M. A name containing a comma is split in two. split always returns at
                        // least one element, so list.size() > 0 always holds; empty names are
                        // skipped.
                        List<String> list = Arrays.asList(object.getString("content").replaceAll("[\\[\\]]", "").split(","));
                        if (list.size() > 0) {
                            List<SaleAttributeVo> contentList = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                SaleAttributeVo content = new SaleAttributeVo();
                                content.setName(list.get(j).replace("\"", "").replace("\"", ""));
                                if (!TextUtils.isEmpty(content.getName())) {
                                    contentList.add(content);
                                }
                            }
                            item.setSaleVo(contentList);
                        }
                        // The first condition's name becomes the heading of the service section in
                        // the drawer.
                        text_desc_title.setText(item.getName());
                        // The options are appended to the list the grid already shows.
                        serviceList.addAll(item.getSaleVo());
                        // Kept so that the confirm handler can store the service selections under
                        // this condition's key.
                        headParm = item.getParm();
                        serviceAdapter.notifyDataSetChanged(true, serviceList);
                    } else {
                        SaleAttributeNameVo item = new SaleAttributeNameVo();
                        JSONObject object = attrArray.getJSONObject(i);
                        item.setName(object.getString("name"));
                        item.setParm(object.getString("parm"));
                        // The same hand parsing as for the first condition: brackets removed,
                        // split on commas, quotes stripped, and empty names skipped.
                        List<String> list = Arrays.asList(object.getString("content").replaceAll("[\\[\\]]", "").split(","));
                        if (list.size() > 0) {
                            List<SaleAttributeVo> contentList = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                SaleAttributeVo content = new SaleAttributeVo();
                                content.setName(list.get(j).replace("\"", "").replace("\"", ""));
                                if (!TextUtils.isEmpty(content.getName())) {
                                    contentList.add(content);
                                }
                            }
                            item.setSaleVo(contentList);
                        }
                        itemData.add(item);
                    }
                }

            }
            // The adapter is built once over the itemData list; later responses reuse it.
            if (newAdapter == null) {
                newAdapter = new GoodsAttrNewsAdapter(getContext(), itemData);
            }
            rv_SortContent.setAdapter(newAdapter);
            // The list uses a vertical linear layout, and its layout manager is set again on every
            // successful response.
            LinearLayoutManager mManager = new LinearLayoutManager(context);
            mManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_SortContent.setLayoutManager(mManager);
            rv_SortContent.setNestedScrollingEnabled(false);
        } else {
            // On a failed result, the server's errorMsg is shown and the existing filter lists are
            // left unchanged.
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void itemFilterAddressClick() {
    }

    @Override
    public void itemFilterPriceClick(int minPosition, int maxPosition) {
    }

    @Override
    public void itemFilterServiceClick(int position) {
    }
}
