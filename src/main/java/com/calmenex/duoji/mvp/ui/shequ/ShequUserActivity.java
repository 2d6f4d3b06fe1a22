/*
 * Lists the users who liked one community entry, identified by the communityId passed through
 * start(), in a pull-to-refresh list with load-more paging. onCreate sets the base layout and
 * title and binds views; initView then reads the id, builds the adapter and configures paging, and
 * initData creates ShequUserController and requests the current page. ShequUserView callbacks
 * replace or extend beanList, using isLoadMore to decide, and redraw the adapter.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ShequUserAdapter;
import com.calmenex.duoji.adapter.ShequUserBean;
import com.calmenex.duoji.mvp.controller.shequ.ShequUserController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.shequView.ShequUserView;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区 --- 点击喜欢的用户
 */
public class ShequUserActivity extends BaseActivity implements View.OnClickListener, ShequUserView, ShequUserAdapter.ItemCommentListener {

    @BindView(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;

    private ShequUserAdapter adapter;
    /**
     * The same list instance the adapter reads, so changes here followed by notifyDataSetChanged
     * update the rows.
     */
    private List<ShequUserBean> beanList = new ArrayList<>();
    private int pageNum = 0;
    private int total = 0;
    private boolean isLoadMore = false;
    private ShequUserController userController;
    /**
     * -1 when the extra is missing; it is sent unchanged to getUserList.
     */
    private int communityId;

    public static void start(Context context, int communityId) {
        Intent intent = new Intent(context, ShequUserActivity.class);
        intent.putExtra("communityId", communityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_shequ_user);

        setCenterText("喜欢过的用户");

        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Read here, before initPtr wires the handlers that send it.
        communityId = getIntent().getIntExtra("communityId", -1);

        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(manager);
        adapter = new ShequUserAdapter(beanList, this);
        rvEssay.setAdapter(adapter);

        initPtr();
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                // For example, page 0 becomes 1 before the request, and getUserOnFail steps it
                // back to 0 on failure.
                pageNum += 1;
                userController.getUserList(communityId, pageNum);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh returns to page 0 and clears isLoadMore, so the next success replaces
                // the list.
                pageNum = 0;
                isLoadMore = false;
                userController.getUserList(communityId, pageNum);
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
        // The handlers above call userController, which initData creates after initView returns.
        mRefresh.autoRefresh(100);

    }

    @Override
    protected void initData() {
        super.initData();
        userController = new ShequUserController(this);

        // initData issues its own request for the current page, separate from the pull handlers.
        showLoading();
        loadShareList();
    }

    private void loadShareList(){
        userController.getUserList(communityId, pageNum);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void getUserOnFail(String message) {
        hideLoading();
        mRefresh.refreshComplete();
        // Only load-more advanced pageNum, so only a failed load-more steps it back, letting the
        // next pull ask for the same page again.
        if (isLoadMore) {
            pageNum--;
        }
        // Shows the controller's message as given, where ShequTypeActivity shows a fixed
        // network-error string.
        ToastUtil.show(ShequUserActivity.this, message);
    }

    @Override
    public void getUserOnSuccess(JSONObject json) {
        // The indicators close before the result check, so they end even on a non-"ok" result.
        hideLoading();
        mRefresh.refreshComplete();
        if (json.getString("result").equals("ok")) {
            // Here the array sits directly under "object"; a missing or empty array leaves
            // beanList unchanged.
            if (json.getJSONArray("object") != null && json.getJSONArray("object").size() > 0) {
                List<ShequUserBean> l = JSONArray.parseArray(json.getJSONArray("object").toJSONString(), ShequUserBean.class);
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(l);
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void itemCommentOnClick() {
    }
}
