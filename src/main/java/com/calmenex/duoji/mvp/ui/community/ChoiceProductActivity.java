/*
 * Lets the user pick one product from a paged list, whose request path arrives in the "DATA"
 * extra. Tapping a row makes it the only checked row. The right-hand "继续" button stamps the
 * checked item with the type and the "URL" extra, posts it on RxBus under "CHOICE_PRODUCT", and
 * finishes. initPtr creates the controller and sends the first request. pageNum counts the pages
 * loaded so far and rises only on a non-empty success, so refresh and load-more both request
 * pageNum.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ChoiceProductAdapter;
import com.calmenex.duoji.entity.OrderProductBean;
import com.calmenex.duoji.mvp.controller.communityController.ChoiceProductController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.communityView.ChoiceProductView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/*
 * @描述       选择收藏或买过的商品
 */
public class ChoiceProductActivity extends BaseActivity implements ChoiceProductView {

    /**
     * type is the request path. Comparing it with "community/v2/myCollectProduct" chooses between
     * collected and bought wording.
     */
    public static void start(Context context, String type, String url) {
        Intent intent = new Intent(context, ChoiceProductActivity.class);
        intent.putExtra("DATA", type);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_choice_product);
        setLeftImageToBack(this);
        ButterKnife.bind(this);

        // initView must run before initPtr, because the first request in initPtr uses the type
        // that initView reads.
        initView();
        initData();
        initPtr();
    }

    @BindView(R.id.product_recycler)
    RecyclerView product_recycler;

    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;//下拉刷新组件

    @BindView(R.id.state_layout)
    StateLayout state_layout;//空背景

    /**
     * Number of non-empty pages loaded, which is also the next page to request. At 0 the handlers
     * clear the list or show the empty view.
     */
    private int pageNum = 0;
    private List<OrderProductBean> datas = new ArrayList<>();
    private ChoiceProductAdapter adapter;

    private ChoiceProductController controller;

    private String type;//网络接口类型

    private TextView rightText;

    @Override
    protected void initView() {
        super.initView();
        rightText = getRightTextView();
        rightText.setText("继续");
        rightText.setTextColor(getResources().getColor(R.color.red_main));
        type = getIntent().getStringExtra("DATA");
        // Walks every item and posts each checked one. Row taps keep at most one item checked, so
        // normally a single item is posted. finish does not stop the loop, and with nothing
        // checked the tap does nothing.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getItem(i).isCheck()) {
                            adapter.getItem(i).setType(type);
                            adapter.getItem(i).setChoiceUrl(getIntent().getStringExtra("URL"));
                            RxBus.get().post("CHOICE_PRODUCT", adapter.getItem(i));
                            finish();
                        }
                    }
                }
            }
        });
        if (type.equals("community/v2/myCollectProduct")) {
            setCenterText("我的收藏");
        } else {
            setCenterText("买过的商品");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ChoiceProductAdapter(this, datas);
        // Single choice: tapping position 2 of 5 items sets item 2 checked and the other four
        // unchecked, then redraws the whole list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < ChoiceProductActivity.this.adapter.getData().size(); i++) {
                    if (i == position) {
                        ChoiceProductActivity.this.adapter.getItem(position).setCheck(true);
                    } else {
                        ChoiceProductActivity.this.adapter.getItem(i).setCheck(false);
                    }
                }
                ChoiceProductActivity.this.adapter.notifyDataSetChanged();
            }
        });
        product_recycler.setLayoutManager(linearLayoutManager);
        product_recycler.setAdapter(adapter);
    }

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next success clear the old rows before adding new ones.
                pageNum = 0;
                controller.getBuyProduct(pageNum, type);
            }

            @Override
            public void onLoadmore() {
                // Sends pageNum unchanged because the success handler has already advanced it. For
                // example, after two non-empty pages pageNum is 2, so load-more asks for page 2.
                controller.getBuyProduct(pageNum, type);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
        // The loading indicator is hidden in both result callbacks.
        showLoading();
        // The controller is created here, so no request can be sent from initView.
        if (controller == null) {
            controller = new ChoiceProductController(this);
        }
        controller.getBuyProduct(pageNum, type);
    }


    @Override
    public void getProductListOnFail(String errorMsg) {
        hideLoading();
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        // The empty view replaces the list only when nothing has been loaded yet. After a failed
        // later page the existing rows stay.
        if (pageNum == 0) {
            if (type.equals("community/v2/myCollectProduct")) {
                state_layout.showEmptyView("没有收藏的商品");
            } else {
                state_layout.showEmptyView("没有购买的商品");
            }
        }
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getProductListOnSuccess(JSONObject resultData) {
        hideLoading();
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        if (resultData.getString("result").equals("ok")) {
            //数据没有问题
            if (resultData.getJSONObject("object") != null && resultData.getJSONObject("object").getJSONArray("list") != null && resultData.getJSONObject("object").getJSONArray("list").size() > 0) {
                state_layout.showContentView();
                // Only the first load or a refresh clears the old rows.
                if (pageNum == 0) {
                    datas.clear();
                }
                // pageNum is advanced only here. An empty or failed page does not advance it, so
                // the next load-more asks for the same page again.
                pageNum++;
                datas.addAll(JSONObject.parseArray(resultData.getJSONObject("object").getJSONArray("list").toJSONString(), OrderProductBean.class));
                adapter.notifyDataSetChanged();
            } else {
                //第一页请求为空
                if (pageNum == 0) {
                    if (type.equals("community/v2/myCollectProduct")) {
                        state_layout.showEmptyView("没有收藏的商品");
                    } else {
                        state_layout.showEmptyView("没有购买的商品");
                    }
                }
            }
        } else {
            //请求数据错误
            if (pageNum == 0) {
                // A non-ok reply shows the empty view only on the first page. The server's
                // errorMsg is shown in every case.
                if (type.equals("community/v2/myCollectProduct")) {
                    state_layout.showEmptyView("没有收藏的商品");
                } else {
                    state_layout.showEmptyView("没有购买的商品");
                }
            }
            ToastUtil.show(this, resultData.getString("errorMsg"));
        }
    }
}
