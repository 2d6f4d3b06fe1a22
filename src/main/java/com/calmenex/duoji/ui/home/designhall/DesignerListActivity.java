/*
 * Shows designers of one type in a two-column grid, loaded 20 at a time through pull-to-refresh
 * and load-more, and lets the user follow or unfollow a designer. The type comes in as an intent
 * extra set by start; initView builds the controllers and the adapter over desginerData, then
 * initPtr starts an automatic refresh. The designer list callbacks use isLoadMore and page to
 * decide whether to replace or append rows and whether to step the page back. Follow taps go
 * through DesignerCollectController one at a time, and its success callbacks update the tapped
 * bean and post to RxBus.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DesignerListAdapter;
import com.calmenex.duoji.controller.designhallController.DesignerCollectController;
import com.calmenex.duoji.controller.designhallController.DesignersController;
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.uiView.designhallView.DesignersView;
import com.calmenex.duoji.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DesignerListActivity extends BaseActivity implements View.OnClickListener, DesignersView, DesignerListAdapter.ItemCommentListener, DesignerCollectView {
    @Bind(R.id.fragment_home_rv_recommend)
    RecyclerView fragment_home_rv_recommend;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.state_layout)
    StateLayout state_layout;
    /**
     * Passed to the adapter in initView; the result handler clears and appends to this same list
     * instead of replacing it, then notifies the adapter.
     */
    private List<DesginersBean> desginerData = new ArrayList<>();
    private int desigertype;
    private DesignersController designersController;
    /**
     * Zero-based page sent with each request: refresh resets it to 0, load-more increments it
     * before requesting, and failures step it back, so after pages 0 and 1 a failed load of page 2
     * leaves it at 1.
     */
    private int page = 0;
    /**
     * Set by whichever pull handler started the current request and read by the result callbacks
     * to pick between replacing and appending.
     */
    private boolean isLoadMore = false;
    private DesignerListAdapter adapter;
    private DesignerCollectController designerCollectController;
    /**
     * Index of the last tapped follow button; both follow success handlers update the item that was
     * at this index when tapped.
     */
    private int designerCollectPostion;
    /**
     * Bean captured at tap time; both success handlers change its follow state and count directly.
     */
    private DesginersBean designerCollectBean;
    /**
     * True while a follow or unfollow request is in flight; set on tap and cleared by each of the
     * four collect callbacks, so taps in between are ignored.
     */
    private boolean designerCollecting = false;

    /**
     * The type is stored under "DESIGERTYPE", which initView reads back with -1 when the extra is
     * absent.
     */
    public static void start(Context context, int desigertype) {
        Intent intent = new Intent(context, DesignerListActivity.class);
        intent.putExtra("DESIGERTYPE", desigertype);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_designer_list);
        setCenterText("哆集设计师");
        // Binding must come before initView, which uses the bound RecyclerView and refresh layout.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        desigertype = getIntent().getIntExtra("DESIGERTYPE", -1);
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 2);
        fragment_home_rv_recommend.setLayoutManager(girdLayoutManager);
        fragment_home_rv_recommend.setNestedScrollingEnabled(false);
        designersController = new DesignersController(this);
        adapter = new DesignerListAdapter(desginerData, this);
        fragment_home_rv_recommend.setAdapter(adapter);
        designerCollectController = new DesignerCollectController(this);
        initPtr();
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 1.
                page++;
                designersController.getDesigners(desigertype, 20, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 0;
                isLoadMore = false;
                designersController.getDesigners(desigertype, 20, page);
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
        // Triggers onRefreshBegin, so page 0 is requested without the user pulling.
        mRefresh.autoRefresh(100);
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
        // The indicator is stopped first so it closes whatever the outcome.
        mRefresh.refreshComplete();
        if (isLoadMore) {
            // Only a load-more step is undone, so the next load-more retries the same page.
            page--;
        }
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void getCesignersOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        if (object.getString("result").equals("ok")) {
            // An ok result with a missing or empty array shows the empty view on refresh; on
            // load-more the rows stay and page stays incremented.
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                state_layout.showContentView();
                if (isLoadMore == false) {
                    // Cleared only on refresh so load-more appends to the rows already shown.
                    desginerData.clear();
                }
                // The array is serialised back to a string and parsed into DesginersBean objects.
                desginerData.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), DesginersBean.class));
                adapter.notifyDataSetChanged();
            } else {
                if (isLoadMore == false) {
                    state_layout.showEmptyView();
                }
            }
        } else {
            // Shown for a non-ok result on refresh; a failed load-more steps the page back.
            if (isLoadMore) {
                page--;
            } else {
                state_layout.showEmptyView();
            }
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void itemCommentOnClick(int id) {
        DesignerDetailActivity.start(this, id);
    }

    @Override
    public void itemCommentZanOnClick(DesginersBean info, int position) {
        if (designerCollecting) {
            return;
        }
        designerCollecting = true;
        // Remembered for the callbacks, which receive only the server response.
        designerCollectPostion = position;
        designerCollectBean = info;
        // The bean's current follow state decides whether this tap cancels or makes a follow.
        if (info.isFollow()) {
            designerCollectController.designerCollectCancel(info.getId());
        } else {
            designerCollectController.designerCollect(info.getId());
        }
    }

    @Override
    public void designerCollectOnFail(String msg) {
        designerCollecting = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void designerCollectOnSuccess(JSONObject object) {
        // Cleared before the result check, so the next tap is accepted whether or not the server
        // said ok.
        designerCollecting = false;
        if (object.getString("result").equals("ok")) {
            // Tells DESIGN_HALL subscribers that follow data changed.
            RxBus.get().post("DESIGN_HALL", "updata");
            DesginersBean desginersBean = designerCollectBean;
            desginersBean.setFollow(true);
            // The response's "object" field carries the new follower count.
            desginersBean.setFollowCount(object.getInteger("object"));
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void designerCollectCancelOnFail(String msg) {
        designerCollecting = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void designerCollectCancelOnSuccess(JSONObject object) {
        designerCollecting = false;
        if (object.getString("result").equals("ok")) {
            RxBus.get().post("DESIGN_HALL", "updata");
            DesginersBean desginersBean = designerCollectBean;
            // Mirror of the follow success path, marking the bean as not followed.
            desginersBean.setFollow(false);
            desginersBean.setFollowCount(object.getInteger("object"));
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }
}
