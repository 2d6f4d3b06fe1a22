/*
 * Lists the products the user has bought, fetched once through BuyProductController with no paging
 * or refresh. Tapping a row hands that product back by posting it on RxBus under
 * "COMMUNITY_BUY_PRODUCT" and then closes the screen. The request is sent from initView, and
 * getBuyProductOnSuccess fills the shared datas list that the adapter displays.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.BuyProductAdapter;
import com.calmenex.duoji.entity.BuyProductBean;
import com.calmenex.duoji.mvp.controller.communityController.BuyProductController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.communityView.BuyProductView;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * @描述       选择购买商品
 */
public class BuyProductActivity extends BaseActivity implements View.OnClickListener, BuyProductAdapter.ItemBuyProductListener, BuyProductView {

    public static void start(Context context) {
        Intent intent = new Intent(context, BuyProductActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because initView uses
        // buyproduct_recycler.
        setBaseContentLineView(R.layout.activity_buy_product);
        setCenterText("买过的商品");
        setLeftImageToBack(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @BindView(R.id.buyproduct_recycler)
    RecyclerView buyproduct_recycler;

    private BuyProductController controller;
    private List<BuyProductBean> datas = new ArrayList<>();
    private BuyProductAdapter adapter;

    /**
     * Any RxBus subscriber to "COMMUNITY_BUY_PRODUCT" receives the tapped bean, and finish then
     * returns to the previous screen.
     */
    @Override
    public void itemBuyProductOnClick(BuyProductBean data) {
        //点击选中商品
        RxBus.get().post("COMMUNITY_BUY_PRODUCT", data);
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        controller = new BuyProductController(this);
        // The request is sent before the adapter is created. The success handler calls
        // adapter.notifyDataSetChanged, so it relies on the reply arriving after initView has
        // finished.
        controller.getBuyProduct();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        buyproduct_recycler.setLayoutManager(linearLayoutManager);
        adapter = new BuyProductAdapter(datas, this);
        buyproduct_recycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getBuyProductOnFail(String errorMsg) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getBuyProductOnSuccess(JSONObject resultData) {
        // An ok reply with a non-empty "product" array replaces all rows. An ok reply with a
        // missing or empty array leaves the old rows and shows no message. A non-ok reply shows
        // the server's errorMsg.
        if (resultData.getString("result").equals("ok")) {
            if (resultData.getJSONObject("object").getJSONArray("product") != null && resultData.getJSONObject("object").getJSONArray("product").size() > 0) {
                datas.clear();
                datas.addAll(JSONArray.parseArray(resultData.getJSONObject("object").getJSONArray("product").toJSONString(), BuyProductBean.class));
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(this, resultData.getString("errorMsg"));
        }
    }
}
