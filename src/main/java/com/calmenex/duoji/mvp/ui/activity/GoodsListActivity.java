/*
 * Lists the products of an order passed in as the productData parcelable, with the total item
 * count shown in the title bar's right text. All setup happens in initView from the intent. The
 * GoodsListView callbacks do nothing here, and the back icon closes the screen.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.GoodsListAdapter;
import com.calmenex.duoji.entity.OrderBean;
import com.calmenex.duoji.mvp.controller.userInfoController.GoodsListController;
import com.calmenex.duoji.mvp.uiView.userInfoView.GoodsListView;

import java.util.List;

public class GoodsListActivity extends BaseActivity implements GoodsListView{


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_topbar_right_text)
    TextView tv_right;
    private GoodsListAdapter adapter = null;
    private GoodsListController goodsListController;
    private List<OrderBean.ProductsBean> listData;
    private OrderBean orderBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Bound to iv_back through the binding class. The switch acts on that id only.
     */
    @OnClick({R.id.iv_back})
    public void onClic(View v)
    {
        switch (v.getId()){
            case  R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("商品清单");

        // The intent must carry productData, because the loop reads its products without a null
        // check. Counts are summed rather than products counted, so two products with counts 3 and
        // 2 show "共5件".
        orderBean = getIntent().getParcelableExtra("productData");
        int size = 0;
        // 累计所有商品的数量
        for (OrderBean.ProductsBean productsBean :orderBean.getProducts())
        {
            size = size+productsBean.getCount();
        }

        tv_right.setText("共"+size+"件");
        adapter = new GoodsListAdapter(orderBean.getProducts(),this);
        // The footer is inflated with a null parent, so layout parameters on its root element are
        // not applied.
        adapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_goodlist,null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void getGoodsListViewFail() {

    }

    @Override
    public void getGoodsListViewSuccess(String sucess) {

    }
}
