/*
 * Shows a paged, pull-to-refresh list of recommended products, each row with image, title,
 * subtitle and price, and opens a product's detail page on tap. onCreate sets the layout, binds
 * the views, then builds the controller, adapter and refresh handler; the handler's first
 * automatic refresh asks the controller for page 0. The controller answers through
 * getRecommendOnSuccess or getRecommendOnFail, which close the refresh indicator, replace or
 * extend the adapter's items, and roll pageNum back when a load-more fails. The handler and these
 * callbacks share pageNum and isLoadMore.
 */
package com.calmenex.duoji.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.publicController.RecommendController;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 有好货
 */
public class GoodGoodsActivity extends BaseActivity implements View.OnClickListener, RecommendView {
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    private RecommendController recommendController;
    private SpBaseAdapter<RecommendProductBean> adapter;
    /**
     * Zero-based index of the last page requested; a refresh resets it to 0 and each load-more
     * raises it by one.
     */
    private int pageNum = 0;
    /**
     * Set by the handler just before each request so the callbacks know whether to replace the
     * list or append to it.
     */
    private boolean isLoadMore = false;
    public static void start(Context context) {
        Intent starter = new Intent(context, GoodGoodsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, or the required views are not
        // found.
        setBaseContentLineView(R.layout.view_refresh_list_with_load_new);
        ButterKnife.bind(this);
        setCenterText("有好货");
        setLeftImageToBack(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        recommendController=new RecommendController(this);
        adapter = new SpBaseAdapter<RecommendProductBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                return convertView == null ? inflater.inflate(R.layout.item_good_goods, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, RecommendProductBean itemData) {
                ImageView image_caver = SPViewHodler.get(convertView, R.id.image_caver);
                TextView text_title = SPViewHodler.get(convertView, R.id.text_title);
                TextView text_desc = SPViewHodler.get(convertView, R.id.text_desc);
                MoneyView text_price = SPViewHodler.get(convertView, R.id.text_price);
                // The bean holds only an image path, which is appended to a fixed base URL.
                ImageLoader.loadImageByUrl(GoodGoodsActivity.this, "https://cdn.shop.example/photos/" + itemData.getPicture(), image_caver);
                text_title.setText(itemData.getProductName());
                text_desc.setText(itemData.getProductSubName());
                text_price.setMoneyText(DoubleUtils.getPrice(itemData.getPrice()));
            }
        };
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductDetailNewActivity.start(GoodGoodsActivity.this, adapter.getItem(position).getProductNumber());
            }
        });
        initPtr();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {

    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            // 滑动到底部加载数据 上拉
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advance to the next page before asking for it, e.g. with pages 0 and 1 shown,
                // pageNum becomes 2.
                isLoadMore = true;
                pageNum++;
                //调用网络获取最新数据
                recommendController.getRecommend(10, 10, pageNum);
            }

            // 下拉刷新数据
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts over from page 0 and marks the next answer as replacing the
                // list.
                pageNum =0;
                isLoadMore = false;
                //调用网络获取最新数据
                recommendController.getRecommend(10, 10, pageNum);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);// 例如当Header的高度为200，则高度超过200/1.2=166.67的时候则会释放刷新（直接触发refresh并改变状态），没到166.67则会取消刷新（改变状态为complete）。
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Triggers a refresh in code, so onRefreshBegin fetches page 0 without the user pulling.
        mRefresh.autoRefresh(100);
    }

    @Override
    public void getRecommendOnFail(String message) {
        // The refresh or load-more indicator is closed whatever the outcome.
        mRefresh.refreshComplete();
        if (isLoadMore) {
            // Undo the increment from onLoadMoreBegin so the failed page is asked for again:
            // pageNum 2 drops back to 1 and the next load-more requests 2 once more.
            pageNum--;
        }
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        // The server reports status in a result string; only "ok" counts as success, and anything
        // else shows its errorMsg.
        if (object.getString("result").equals("ok")){
            // An ok answer with a missing or empty array leaves the current items and pageNum as
            // they are.
            if (object.getJSONArray("object")!=null && object.getJSONArray("object").size()>0){
                if (!isLoadMore){
                    // On refresh the old rows are dropped before the fresh page is added; on
                    // load-more the page is appended.
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(),RecommendProductBean.class));
                adapter.notifyDataSetChanged();
            }
        }else {
            if (isLoadMore) {
                pageNum--;
            }
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }
}
