/*
 * Shows a pull-to-refresh, paged list of ActivityBean entries and opens an entry's URL when it is
 * tapped. onCreate binds the views, then initView builds the adapter, and initPtr requests page 0
 * through the presenter and wires up the refresh and load-more callbacks. Results come back
 * through getActivityOnSuccess or getActivityOnFail. These handlers share the page counter and the
 * isLoadMore flag with the callbacks, and use them to decide whether to replace or append rows and
 * whether to roll the page back.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.ActivityBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.ActivityController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.ActivityView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

public class MyActivtiesActivity extends BaseNew2Activity<ActivityView, ActivityController>
        implements View.OnClickListener, ActivityView {
    @BindView(R.id.list_public)
    ListView mActivitylist;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout statelayout;

    private SpBaseAdapter<ActivityBean> adapter;
    /**
     * Set by whichever callback issued the latest request; it tells the result handlers whether
     * the response should be appended to the list or should replace it.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the page last requested; a refresh resets it to 0 and each load-more
     * advances it by one.
     */
    private int page = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyActivtiesActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_my_activity);
        setCenterText(R.string.all_activities_label);
        // Binding must happen before initView, because initView uses mActivitylist, mRefresh and
        // statelayout.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new SpBaseAdapter<ActivityBean>(this) {
            @Override
            public View getConvertView(int position, View view, ViewGroup parent) {
                // A recycled row is reused as it is; only a null view inflates a new one, with
                // attachToRoot false because the ListView attaches the row itself.
                view = null == view ? inflater.inflate(R.layout.item_activity_layout, parent, false) : view;
                return view;
            }

            @Override
            public void bindData(int i, View view, ActivityBean data) {
                final TextView title = (TextView) SPViewHodler.get(view, R.id.text_title);
                final TextView text_time = (TextView) SPViewHodler.get(view, R.id.text_time);
                final TextView text_desc = (TextView) SPViewHodler.get(view, R.id.text_desc);
                final ImageView rounded_bg = (ImageView) SPViewHodler.get(view, R.id.rounded_bg);
                final View view_header = SPViewHodler.get(view, R.id.view_header);
                ImageLoader.loadImageByUrl(MyActivtiesActivity.this, "https://cdn.shop.example/photos/" + data.getCover(), rounded_bg);
                text_desc.setText(data.getDescr());
                text_time.setText(data.getCreateTimeText());
                title.setText(data.getTitle());
                // Only the first row hides view_header; every row after it shows it.
                if (i == 0) {
                    view_header.setVisibility(View.GONE);
                } else {
                    view_header.setVisibility(View.VISIBLE);
                }
            }
        };
        mActivitylist.setAdapter(adapter);
        mActivitylist.setDivider(null);
        mActivitylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose URL is empty or null shows a toast instead of opening
                // LoadUrlActivity.
                if (TextUtils.isEmpty(adapter.getItem(position).getUrl())) {
                    ToastUtil.show(R.string.no_detail_txt);
                    return;
                }
                LoadUrlActivity.start(MyActivtiesActivity.this, adapter.getItem(position).getUrl());
            }
        });
        // initPtr issues the first request, so the list fills only once getActivityOnSuccess is
        // called.
        initPtr();
        adapter.notifyDataSetChanged();
        statelayout.setTipImg(2, R.mipmap.icon_defeated_none_order);
    }


    /**
     * 刷新
     */
    private void initPtr() {
        page = 0;
        isLoadMore = false;
        // The first load happens here, with the same reset of page and isLoadMore as a
        // pull-to-refresh.
        presenter.getActivity(page);

        mRefresh.setType(SpringView.Type.FOLLOW);
        //刷新监听
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                isLoadMore = false;
                presenter.getActivity(page);
            }

            @Override
            public void onLoadmore() {
                // The page advances before the request is sent; for example, from page 2 this asks
                // for page 3, and a failed or empty response moves it back to 2.
                page++;
                isLoadMore = true;
                presenter.getActivity(page);
            }
        });

        //添加头部
        mRefresh.setHeader(new RefreshHeader(MyActivtiesActivity.this));
        //添加脚布局
        mRefresh.setFooter(new LoadMoreFooter(MyActivtiesActivity.this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void getActivityOnFail(String msg) {
        // Stops both the header and footer animations, whichever kind of request finished.
        mRefresh.onFinishFreshAndLoad();
        ToastUtil.show(this, msg);
        // Only a load-more moved the page forward, so only a load-more is rolled back; after a
        // refresh the page stays at 0.
        if (isLoadMore) {
            page--;
        }
    }

    @Override
    public void getActivityOnSuccess(JSONObject item) {
        mRefresh.onFinishFreshAndLoad();
        if (item.getString("result").equals("ok")) {
            int size = 0;

            // A missing object array counts as zero entries and falls into the empty branch.
            if (item.getJSONArray("object") != null) {
                size = item.getJSONArray("object").size();
            }
            if (size > 0) {
                statelayout.showContentView();
                // A refresh drops the old rows before adding the new ones; a load-more keeps them
                // and appends.
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                // Serialises the array back to JSON text and parses it into a list of ActivityBean
                // objects.
                adapter.getItems().addAll(JSONArray.parseArray(item.getJSONArray("object").toJSONString(), ActivityBean.class));
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty view; an empty later page leaves the current
                // rows visible.
                if (!isLoadMore) {
                    statelayout.showEmptyView(R.string.no_activit_txt);
                } else {
                    // Steps back so the next load-more asks for the same page again.
                    page--;
                }
            }
        } else {
            // Any result other than "ok" puts the server's errorMsg text in the empty view, even
            // during a load-more, and leaves page unchanged.
            statelayout.showEmptyView(item.getString("errorMsg"));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
