/*
 * Shows a pull-to-refresh list of recommended products; tapping a row opens that product's detail
 * page. initPtr sends the first request and wires the spring view. A refresh reloads page 0, and a
 * load-more asks for the next page. The controller replies through getRecommendOnSuccess or
 * getRecommendOnFail. Those two methods share pageNum and isLoadMore with the listeners so they
 * know whether to replace or append rows, and whether to undo the page step.
 */
package com.calmenex.duoji.mvp.ui.home;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

public class GoodGoodsActivity extends BaseActivity implements View.OnClickListener,RecommendView {

    @BindView(R.id.list_public)
    ListView list_public;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    private SpBaseAdapter<RecommendProductBean> adapter;
    private RecommendController recommendController;
    /**
     * Index of the last page requested; it starts at 0 and only onLoadmore advances it.
     */
    private int pageNum = 0;
    /**
     * Set just before each request so the response handlers know whether it was a refresh or a
     * load-more.
     */
    private boolean isLoadMore=false;

    public static void start(Context context) {
        Intent starter = new Intent(context, GoodGoodsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.view_refresh_list_with_load_new);
        // Binding must come before initView, which uses list_public and mRefresh right away.
        ButterKnife.bind(this);
        setCenterText("有好货");
        setLeftImageToBack(this);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        // The controller is created before initPtr, because initPtr sends the first request
        // through it.
        recommendController = new RecommendController(this);
        adapter = new SpBaseAdapter<RecommendProductBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A row is inflated only when the list has no recycled view to reuse. bindData
                    // then fills whichever view is returned.
                    convertView = inflater.inflate(R.layout.item_good_goods, parent,false);
                }
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, RecommendProductBean mData) {
                ImageView image_caver = SPViewHodler.get(convertView,R.id.image_caver);

                TextView text_title = SPViewHodler.get(convertView,R.id.text_title);
                TextView text_desc = SPViewHodler.get(convertView,R.id.text_desc);
                MoneyView text_price = SPViewHodler.get(convertView,R.id.text_price);

                // The cover image address is a fixed photo path prefix followed by the bean's
                // picture value.
                ImageLoader.loadImageByUrl(GoodGoodsActivity.this,"https://cdn.shop.example/photos/" +mData.getPicture(),image_caver);
                text_title.setText(mData.getProductName());
                text_desc.setText(mData.getProductSubName());
                text_price.setMoneyText(DoubleUtils.getPrice(mData.getPrice()));

            }
        };
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the clicked position supplies the product number for the
                // detail screen.
                ProductDetailNewsActivity.start(GoodGoodsActivity.this,adapter.getItem(position).getProductNumber());
            }
        });
        initPtr();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initPtr() {
        // The first load counts as a refresh, so a successful result clears the list before
        // filling it.
        pageNum = 0;
        isLoadMore = false;
        recommendController.getRecommend(10,10,pageNum);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            public void onRefresh() {
                pageNum = 0;
                isLoadMore = false;
                // A pull to refresh starts over from page 0 with the same request arguments as the
                // first load.
                recommendController.getRecommend(10,10,pageNum);
            }
            public void onLoadmore() {
                isLoadMore = true;
                // pageNum moves forward before the response arrives. A failed page is rolled back in
                // getRecommendOnFail; an empty page is not, so the next load-more asks for the page after it.
                pageNum++;
                recommendController.getRecommend(10,10,pageNum);
            }
        });
        //设置Header, Footer
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getRecommendOnFail(String message) {
        // The spring view's spinner stops on every reply, whether it succeeds or fails.
        mRefresh.onFinishFreshAndLoad();
        if (isLoadMore) {
            // A failed load-more undoes the step made in onLoadmore. For example, pageNum goes
            // from 2 to 3, the request fails, and pageNum returns to 2, so the next load-more asks
            // for page 3 again.
            pageNum--;
        }
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        mRefresh.onFinishFreshAndLoad();
        if (object.getString("result").equals("ok")){
            // Rows change only when "productResponses" holds at least one item. An "ok" reply with
            // no products leaves the current rows, even after a refresh.
            if (object.getJSONObject("object").getJSONArray("productResponses")!=null&&object.getJSONObject("object").getJSONArray("productResponses").size()>0){
                if (!isLoadMore){
                    // A refresh replaces the rows, while a load-more keeps them and adds the new
                    // page at the end.
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("productResponses").toJSONString(),RecommendProductBean.class));
                adapter.notifyDataSetChanged();

            }
        }else {
            // A reply whose result is not "ok" is treated like a failure: it rolls back a
            // load-more page and shows the server's errorMsg.
            if (isLoadMore) {
                pageNum--;
            }
            ToastUtil.show(this,object.getString("errorMsg"));
        }

    }
}
