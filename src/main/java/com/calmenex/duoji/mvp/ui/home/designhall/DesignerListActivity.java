/*
 * Shows a paged two-column grid of designers of one type, 20 per page, with pull-to-refresh,
 * load-more and a follow toggle on each item. The DESIGERTYPE extra gives the type and picks the
 * title. initView builds the grid and controllers, then calls initPtr, which requests page 0 and
 * installs the SpringView listener. The DesignersView callbacks use page and isLoadMore to replace
 * or append items and to switch the StateLayout between its empty and content states. Follow taps
 * are allowed one at a time through designerCollectPending, and the DesignerCollectView callbacks
 * write the server's count into the remembered item.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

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
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DesignerListAdapter;
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.mvp.controller.designhallController.DesignerCollectController;
import com.calmenex.duoji.mvp.controller.designhallController.DesignersController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignersView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class DesignerListActivity extends BaseActivity implements View.OnClickListener, DesignersView, DesignerListAdapter.ItemCommentListener, DesignerCollectView {

    @BindView(R.id.fragment_home_rv_recommend)
    RecyclerView fragment_home_rv_recommend;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    private DesignerListAdapter adapter;
    private List<DesginersBean> desginerData = new ArrayList<>();
    /**
     * Zero-based page. Example: on page 1 a load-more raises it to 2; if that request fails it
     * drops back to 1, so the next pull asks for page 2 again.
     */
    private int page = 0;
    private DesignersController designersController;
    /**
     * Designer type from the intent, -1 if missing; sent with every list request.
     */
    private int desigertype;
    private DesignerCollectController designerCollectController;
    private int designerCollectPostion;
    /**
     * Item of the outstanding follow request; the success callbacks write the new follow state and
     * count into it.
     */
    private DesginersBean designerCollectBean;
    /**
     * True from a follow tap until any of the four collect callbacks runs, so only one follow
     * request is outstanding at a time.
     */
    private boolean designerCollectPending = false;
    /**
     * True while the latest list request is a load-more; decides between append and replace, and
     * whether a failure steps page back.
     */
    private boolean isLoadMore = false;

    public static void start(Context context, int desigerType) {
        Intent intent = new Intent(context, DesignerListActivity.class);
        intent.putExtra("DESIGERTYPE", desigerType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_designer_list);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        desigertype = getIntent().getIntExtra("DESIGERTYPE", -1);
        // Only types 0, 1 and 2 set a title here; any other value, including the -1 default,
        // leaves the centre text unset by this method.
        switch (desigertype) {
            case 0:
                setCenterText("\u54c6\u96c6\u8bbe\u8ba1\u5e08");
                break;
            case 1:
                setCenterText("\u7279\u8272\u8bbe\u8ba1\u5e08");
                break;
            case 2:
                setCenterText("\u54c1\u724c\u8bbe\u8ba1\u5e08");
                break;
        }

        GridLayoutManager manager = new GridLayoutManager(this, 2);//两列
        fragment_home_rv_recommend.setLayoutManager(manager);
        fragment_home_rv_recommend.setNestedScrollingEnabled(false);
        designersController = new DesignersController(this);
        adapter = new DesignerListAdapter(desginerData, this);
        fragment_home_rv_recommend.setAdapter(adapter);
        designerCollectController = new DesignerCollectController(this);
        // Called last, once the controllers and adapter exist, so the first request and its reply
        // find them ready.
        initPtr();
    }

    private void initPtr() {
        page = 0;
        isLoadMore=false;
        // Each request asks for 20 designers of the current type on the given page.
        designersController.getDesigners(desigertype, 20, page);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {//刷新
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore=false;
                designersController.getDesigners(desigertype, 20, page);
            }

            @Override
            public void onLoadmore() {
                //加载更多
                isLoadMore=true;
                page += 1;
                designersController.getDesigners(desigertype, 20, page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(DesignerListActivity.this));
        mRefresh.setFooter(new LoadMoreFooter(DesignerListActivity.this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getCesignersOnFail(String msg) {
        mRefresh.onFinishFreshAndLoad();
        if(isLoadMore)
            page--;
        ToastUtil.show(this, this.getResources().getString(R.string.net_error));
    }

    @Override
    public void getCesignersOnSuccess(JSONObject msg) {
        mRefresh.onFinishFreshAndLoad();
        if (msg.getString("result").equals("ok")) {
            if (msg.getJSONArray("object") != null) {
                // On a first load or refresh, an empty array shows the empty state. On a
                // load-more, it leaves the current list and page as they are.
                if (msg.getJSONArray("object").size() == 0) {
                    if(!isLoadMore)
                        state_layout.showEmptyView();
                } else {
                    // Any non-empty reply shows the content view, replacing the list on a first
                    // load or refresh and appending on a load-more.
                    state_layout.showContentView();
                    if(!isLoadMore)
                        desginerData.clear();
                    desginerData.addAll(JSONArray.parseArray(msg.getJSONArray("object").toJSONString(), DesginersBean.class));
                    adapter.notifyDataSetChanged();
                }
            } else if (!isLoadMore) {
                state_layout.showEmptyView();
            }
        } else {
            // A non-"ok" result shows the empty state only on a first load or refresh; a failed
            // load-more steps the page back.
            if (isLoadMore)
                page--;
            else
                state_layout.showEmptyView();
            ToastUtil.show(this, msg.getString("errorMsg"));
        }
    }

    @Override
    public void itemCommentOnClick(int designerId) {
        DesignerDetailActivity.start(this, designerId);
    }

    @Override
    public void itemCommentZanOnClick(DesginersBean bean, int postion) {
        // The item is remembered so the collect callbacks know which item to update. A second
        // tap before the reply is ignored.
        if (designerCollectPending)
            return;
        designerCollectPending = true;
        designerCollectPostion = postion;
        designerCollectBean = bean;
        // The item's current follow state picks the request: a followed item sends a cancel, any
        // other item sends a collect.
        if (bean.isFollow())
            designerCollectController.designerCollectCancel(bean.getId());
        else
            designerCollectController.designerCollect(bean.getId());
    }

    @Override
    public void designerCollectOnFail(String msg) {
        // Clearing the flag on failure lets the user tap again.
        designerCollectPending = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void designerCollectOnSuccess(JSONObject msg) {
        designerCollectPending = false;
        if (msg.getString("result").equals("ok")) {
            RxBus.get().post("DESIGN_HALL", "updata");
            // The stored item is updated directly, so a refresh that replaces the list in between
            // cannot redirect the update.
            DesginersBean bean = designerCollectBean;
            // Marks the item followed and takes the new count from the reply's object, then
            // redraws the grid so the change shows.
            bean.setFollow(true);
            bean.setFollowCount(msg.getInteger("object"));
            adapter.notifyDataSetChanged();
        } else
            ToastUtil.show(this, msg.getString("errorMsg"));
    }

    @Override
    public void designerCollectCancelOnFail(String msg) {
        designerCollectPending = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void designerCollectCancelOnSuccess(JSONObject msg) {
        designerCollectPending = false;
        if (msg.getString("result").equals("ok")) {
            RxBus.get().post("DESIGN_HALL", "updata");
            DesginersBean bean = designerCollectBean;
            // Same as the collect reply, but marks the item not followed.
            bean.setFollow(false);
            bean.setFollowCount(msg.getInteger("object"));
            adapter.notifyDataSetChanged();
        } else
            ToastUtil.show(this, msg.getString("errorMsg"));
    }
}
