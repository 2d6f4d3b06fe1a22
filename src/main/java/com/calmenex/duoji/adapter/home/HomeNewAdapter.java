/*
 * Builds the home feed from a mixed list in which each entity's item type picks one of three
 * section layouts: invite ads, a paged rush-buy strip or a product zone. convert switches on the
 * holder's view type. The rush-buy and zone branches each create a fresh nested adapter over the
 * entity's product list on every bind and send item taps to the product detail screen. Rush-buy
 * pages are three products wide, with a row of dots that is rebuilt only when the page count
 * changes and kept in step by the page listener. The second invite ad acts only after a login
 * check.
 */
package com.calmenex.duoji.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.HomeNewEntity;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.DuojiActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;

import java.util.List;

public class HomeNewAdapter extends BaseMultiItemQuickAdapter<HomeNewEntity, BaseViewHolder> {

    private Context context;
    private List<HomeNewEntity> dataList;


    /**
     * The same list reference is handed to the base adapter and also kept in dataList. The three
     * addItemType calls register a layout for each entity type before any row is bound.
     */
    public HomeNewAdapter(Context context, List<HomeNewEntity> datas) {
        super(datas);
        this.context = context;
        dataList = datas;
        //每种布局都需要与一个类型绑定，即 itemType
        addItemType(HomeNewEntity.TYPE_NEWUSER, R.layout.newuser_home_layout);
        addItemType(HomeNewEntity.TYPE_SKIPE, R.layout.new_home_rushbuy);
        addItemType(HomeNewEntity.TYPE_ZONE, R.layout.new_home_type);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewEntity item) {
        switch (helper.getItemViewType()) {
            case HomeNewEntity.TYPE_NEWUSER:
                //邀请返利
                helper.setVisible(R.id.ll_invite_ad, true);
                // getIndexInviteAds must not be null. An empty list hides the whole section and
                // skips both image slots.
                if (item.getIndexInviteAds().size() == 0) {
                    helper.setVisible(R.id.ll_invite_ad, false);
                } else {
                    //最多两个ad
                    if (item.getIndexInviteAds().size() > 0 && item.getIndexInviteAds().get(0) != null) {
                        ImageLoader.loadImageByUrlAsBitmap(context, "https://cdn.store.example/photos/"+item.getIndexInviteAds().get(0).getImg(), (ImageView) helper.getView(R.id.image_newuser_one));
                        helper.getView(R.id.image_newuser_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LoadUrlActivity.start(context,item.getIndexInviteAds().get(0).getUrl());
                            }
                        });
                    }
                    // Slot two needs at least two ads. Otherwise it is set INVISIBLE, so it keeps
                    // its space in the row instead of collapsing.
                    if (item.getIndexInviteAds().size() > 1 && item.getIndexInviteAds().get(1) != null) {
                        ImageLoader.loadImageByUrlAsBitmap(context, "https://cdn.store.example/photos/"+item.getIndexInviteAds().get(1).getImg(), (ImageView) helper.getView(R.id.image_newuser_two));
                        helper.getView(R.id.image_newuser_two).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The click is ignored unless LoginUtil.checkLogin(context)
                                // returns true.
                                if (!LoginUtil.checkLogin(context)) {
                                    return;
                                }
                                //链接以 jump-app-invite 结尾时跳转到我的邀请码
                                if (item.getIndexInviteAds().get(1).getUrl().endsWith("jump-app-invite")) {
                                    // context must be an Activity here, because it is cast for
                                    // DuojiActivity.start.
                                    DuojiActivity.start((Activity) context);
                                } else {
                                    LoadUrlActivity.start(context,item.getIndexInviteAds().get(1).getUrl());
                                }
                            }
                        });
                        helper.setVisible(R.id.image_newuser_two, true);
                    } else {
                        helper.getView(R.id.image_newuser_two).setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case HomeNewEntity.TYPE_ZONE:
                //常规分类
                ImageLoader.loadImageByUrlAsBitmap(context, "https://cdn.store.example/photos/"+item.getZoneData().getCover(), (ImageView) helper.getView(R.id.iv_more));
                helper.addOnClickListener(R.id.iv_more);
                RecyclerView recyclerType = helper.getView(R.id.recyclerView_zone);
                // A new horizontal manager and ZoneAdapter are created on every bind and replace
                // whatever the recycled RecyclerView held before.
                LinearLayoutManager managerType = new LinearLayoutManager(context);
                managerType.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerType.setLayoutManager(managerType);
                final ZoneAdapter zoneAdapter = new ZoneAdapter(context, item.getZoneData().getProductList());
                recyclerType.setAdapter(zoneAdapter);
                zoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position refers to the nested ZoneAdapter's list, so the product
                        // number comes from this zone's own products.
                        ProductDetailNewsActivity.start(context,zoneAdapter.getItem(position).getProductNumber());


                    }
                });
                Log.i("getLayoutPosition", "convert: getLayoutPosition" + helper.getLayoutPosition() + "size = " + getData().size());
                // Layout positions count from zero and include header rows, so the last data row
                // sits at the header count plus the data size minus one.
                helper.setVisible(R.id.line, helper.getLayoutPosition() != getHeaderLayoutCount() + getData().size() - 1);
                break;
            case HomeNewEntity.TYPE_SKIPE:

                // getRushTimeBean and its list must be non-null. Taps on the section's title bar
                // go to the outer child-click listener.
                helper.setText(R.id.text_desc, item.getRushTimeBean().getSname());
                helper.addOnClickListener(R.id.include_fragment_home_rushbuy_bar_title);
                RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.skipe_recycler);
                SkipeAdapter skipeAdapter = new SkipeAdapter(context, item.getRushTimeBean().getList());

                int mColumn = 3;
                // One row of three columns paged horizontally puts three products on each page.
                // The page count below divides by a literal 3, so the two numbers must change
                // together.
                PagerGridLayoutManager manager = new PagerGridLayoutManager(1, mColumn, PagerGridLayoutManager.HORIZONTAL);
                recyclerview.setLayoutManager(manager);
                skipeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ProductDetailNewsActivity.start(context,skipeAdapter.getItem(position).getNumber(),false,true);
                    }
                });
                // 和ViewPager一样，需要一个对应的辅助工具类来实现滚动翻页
                PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
                LinearLayout llDot = (LinearLayout) helper.getView(R.id.ll_dot);
                int size;
                // The page count is rounded up. Seven products give 7 / 3 = 2 plus one, so 3 dots,
                // six products give exactly 2, and an empty list gives no dots.
                if (item.getRushTimeBean().getList().size() %3==0){
                    size = item.getRushTimeBean().getList().size() / 3;
                }else {
                    size = item.getRushTimeBean().getList().size() / 3+1;
                }

                Log.i("getItemViewType", "convert: size = " + size + "    count = " + llDot.getChildCount());
                // Dots are rebuilt only when the count differs, so a rebind with the same page
                // count keeps the existing dot views and their selected states.
                if (llDot.getChildCount() != size){
                    llDot.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        llDot.addView(getDefaultIndicatorView(context));
                    }
                }
                //绑定翻页辅助类并设置翻页监听
                if (recyclerview.getOnFlingListener() == null)
                    pageSnapHelper.attachToRecyclerView(recyclerview);
                // The fling-listener check just above attaches a snap helper only when none is set
                // yet, so a rebind keeps the helper from the first bind. The page listener is set
                // again on each new manager and moves the dot highlight to the selected page.
                manager.setPageListener(new PagerGridLayoutManager.PageListener() {
                    @Override
                    public void onPageSizeChanged(int pageSize) {
                        Log.i("onPageSizeChanged", "onPageSizeChanged: " + pageSize);
                    }

                    @Override
                    public void onPageSelect(int pageIndex) {
                        Log.i("onPageSizeChanged", "onPageSizeChanged: " + pageIndex);
                        updateSelectedIndicator(pageIndex, llDot);
                    }
                });
                recyclerview.setAdapter(skipeAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Clears every dot and then selects only the dot at pageIndex. An index outside 0 to dotCount
     * - 1 leaves all dots unselected instead of throwing.
     */
    private void updateSelectedIndicator(int pageIndex, LinearLayout llDot) {
        int dotCount = llDot.getChildCount();
        for (int i = 0; i < dotCount; i++) {
            llDot.getChildAt(i).setSelected(false);
        }
        if (pageIndex >= 0 && pageIndex < dotCount) {
            llDot.getChildAt(pageIndex).setSelected(true);
        }
    }

    /**
     * Builds one dot whose side is twice a 2sp radius converted to pixels, rounded by adding 0.5
     * before truncation. At a scaled density of 3.0, 2sp is 6px, so the dot is 12px square with
     * 12px margins on each side. setSelected in updateSelectedIndicator toggles the view state
     * behind its background resource.
     */
    private View getDefaultIndicatorView(Context context) {
        float dotRadiusSp = 2;
        LinearLayout.LayoutParams params;
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dotRadiusSp, context.getResources().getDisplayMetrics()) + 0.5f);
        params = new LinearLayout.LayoutParams(px * 2, px * 2);
        params.leftMargin = px * 2;
        params.rightMargin = px * 2;
        View view = new View(context);
        view.setBackgroundResource(R.drawable.indicator_background_selector);
        view.setLayoutParams(params);
        return view;
    }
}
