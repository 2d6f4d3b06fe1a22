/*
 * Shows a paged list of activities, each with a cover image, title, description and creation time,
 * inside a pull-to-refresh frame. Pulling down reloads page 0 and replaces the list. Pulling up
 * requests the next page and appends it. ActivityController fetches each page and reports back
 * through the ActivityView callbacks. The shared page and isLoadMore fields tell those callbacks
 * whether to replace or append, and whether to roll the page back. StateLayout shows either the
 * list or an empty message.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.userInfoController.ActivityController;
import com.calmenex.duoji.entity.ActivityBean;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.uiView.userInfoView.ActivityView;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyActivtiesActivity extends BaseActivity implements View.OnClickListener, ActivityView {

    private ActivityController controller;
    /**
     * Index of the last page requested; starts at 0 and is reset to 0 on each refresh.
     */
    private int page = 0;
    /**
     * Set before each request so the callback knows whether the result is a refresh or an appended
     * page.
     */
    private boolean isLoadMore = false;

    @Bind(R.id.list_public)
    MyListView mActivitylist;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    @Bind(R.id.statelayout)
    StateLayout statelayout;

    private SpBaseAdapter<ActivityBean> adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyActivtiesActivity.class);
        context.startActivity(starter);
    }

    /**
     * The title is set before binding. ButterKnife.bind must still come before initView, which
     * uses the bound list and refresh views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_my_activity);
        setCenterText("全部活动");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The controller is created before initPtr, because its auto-refresh calls
        // controller.getActivity.
        controller = new ActivityController(this);
        adapter = new SpBaseAdapter<ActivityBean>(this) {

            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                return null == convertView ? inflater.inflate(R.layout.item_activity_layout, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, ActivityBean itemData) {

                TextView mTitle = (TextView) SPViewHodler.get(convertView, R.id.text_title);
                TextView text_time = (TextView) SPViewHodler.get(convertView, R.id.text_time);
                TextView text_desc = (TextView) SPViewHodler.get(convertView, R.id.text_desc);
                RoundedImageView rounded_bg = (RoundedImageView) SPViewHodler.get(convertView, R.id.rounded_bg);

                ImageLoader.loadImageByUrl(MyActivtiesActivity.this,
                        "https://cdn.shop.example/photos/"+itemData.getCover(),
                        rounded_bg);

                text_desc.setText(itemData.getDescr());
                text_time.setText(DateUtil.timestampToDate(itemData.getCreateTime() + ""));

                mTitle.setText(itemData.getTitle());

            }
        };

        mActivitylist.setAdapter(adapter);
        mActivitylist.setDivider(null);
        mActivitylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items with no URL only show a toast. Others open their URL in LoadUrlActivity.
                if(TextUtils.isEmpty(adapter.getItem(position).getUrl())){
                    ToastUtil.show(MyActivtiesActivity.this, "无更多详情哟，亲！！！");
                }else{
                    LoadUrlActivity.start(MyActivtiesActivity.this, adapter.getItem(position).getUrl());
                }
            }
        });

        initPtr();
        adapter.notifyDataSetChanged();
    }

    private void initPtr() {

        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request, so the first load-more after a refresh
                // asks for page 1.
                page++;
                isLoadMore = true;
                controller.getActivity(page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts over from page 0, and its result will replace the list rather
                // than extend it.
                page = 0;
                isLoadMore = false;
                controller.getActivity(page);
            }
        });

        // Resistance 1.7 makes the content move less than the finger. A ratio of 1.2 means the
        // pull must reach 1.2 times the header height to trigger a refresh.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        // Closing durations are in milliseconds: 200 to return after release, 1000 to hide the
        // header when the refresh ends.
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With false, the refresh starts on release rather than as soon as the threshold is
        // crossed, and the header stays visible until refreshComplete.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);

        // 当水平方向划动时，不再拦截事件
        mRefresh.disableWhenHorizontalMove(true);

        // Starts a refresh without a user pull, so onRefreshBegin loads page 0 when the screen
        // opens.
        mRefresh.autoRefresh(100);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The refresh header is closed on every outcome. A failed load-more undoes its increment, so a
     * retry asks for the same page: a failed page 2 sets page back to 1, and the next pull
     * requests 2 again.
     */
    @Override
    public void getActivityOnFail(String message) {
        mRefresh.refreshComplete();
        ToastUtil.show(MyActivtiesActivity.this, message);
        if (isLoadMore) {
            page--;
        }
    }

    /**
     * A refresh with rows clears the list and then adds them. A load-more adds its rows to the
     * end. An empty page on refresh shows the empty view. An empty page on load-more leaves the
     * list as it is and keeps the advanced page number. A result other than "ok" shows errorMsg in
     * the empty view.
     */
    @Override
    public void getActivityOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                statelayout.showContentView();
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), ActivityBean.class));
                adapter.notifyDataSetChanged();
            } else {
                if (!isLoadMore) {
                    statelayout.showEmptyView("没有一个活动哟");
                }
            }
        } else {
            statelayout.showEmptyView(object.getString("errorMsg"));
        }
    }
}
