/*
 * Shows one category of community entries, chosen by the int passed through start(), as a vertical
 * list whose header holds a back button, a title, a popularity line and the signed-in user's
 * avatar. onCreate binds views, initView builds the adapter and header, and initData reads the
 * type, requests page 0 and wires pull-to-refresh and load-more. ShareView callbacks then replace
 * or extend beanList, depending on isLoadMore, and redraw the adapter. Praise requests from list
 * items go through the same ShareController.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.EssayAdapter;
import com.calmenex.duoji.adapter.EssayNestAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.ShareEntity;
import com.calmenex.duoji.entity.ShequBean;
import com.calmenex.duoji.mvp.controller.discoverController.ShareController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.discoverView.ShareView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ShequTypeActivity extends BaseActivity implements View.OnClickListener, ShareView
        , EssayAdapter.ItemEssayListener, EssayNestAdapter.ItemEssayNestListener{
    /**
     * Category value used as the Intent default and to pick the header title; any value other than
     * SHEJI gets the second title.
     */
    public static final int SHEJI = 10;
    public static final int SHEYING = 20;

    @BindView(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.fragment_discover_rv_essay)
    RecyclerView rvEssay;

    private EssayAdapter essayAdapter;
    /**
     * The adapter is built over this same list instance, so clearing or adding here and then
     * calling notifyDataSetChanged is how the rows change.
     */
    private List<ShequBean> beanList = new ArrayList<>();
    /**
     * Zero-based page last requested; load-more bumps it before the request, and a failed
     * load-more steps it back.
     */
    private int pageNum = 0;
    /**
     * Set by load-more and cleared by refresh, so the success callback knows whether to append or
     * replace.
     */
    private boolean isLoadMore = false;
    private int type;
    private ShareController shareController;

    private ImageView image_back;
    private TextView text_title,text_renqi;
    private CircleImageView info_topbar_civ_userhead;

    /**
     * Puts the category under the "TYPE" extra, which initData reads back, falling back to SHEJI
     * when it is absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ShequTypeActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ_type);
        ButterKnife.bind(this);
        // initView must run before initData: it assigns text_title through setHeader, and initData
        // writes to that field.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvEssay.setLayoutManager(manager);
        rvEssay.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(this));
        essayAdapter = new EssayAdapter(beanList, this, this, this);
        rvEssay.setAdapter(essayAdapter);
        setHeader(rvEssay);

    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                // The page advances before the request, e.g. from 2 to 3; getShareOnFail rolls it
                // back to 2 if the request fails.
                pageNum += 1;
                shareController.getShare(pageNum, type);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 0 and clears the load-more flag, so the next success
                // replaces the list instead of appending.
                pageNum = 0;
                isLoadMore = false;
                shareController.getShare(pageNum, type);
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
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("TYPE", SHEJI);
        shareController = new ShareController(this);
        showLoading();
        pageNum = 0;
        isLoadMore = false;
        shareController.getShare(pageNum, type);
        // The handlers registered here call shareController, so it is created above before any
        // pull can start.
        initPtr();

        if (type == SHEJI){
            text_title.setText("设计爱好者");
        }else {
            text_title.setText("摄影爱好者");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.image_back://返回
                finish();

                break;
        }
    }

    /**
     * Inflates the header against the RecyclerView for its layout params without attaching it,
     * keeps its four views as fields for later updates, and hands it to the adapter, which must
     * already exist.
     */
    private void setHeader(RecyclerView recyclerView) {
        View header = LayoutInflater.from(this).inflate(R.layout.activity_shequ_type_header, recyclerView, false);
        image_back = (ImageView)header.findViewById(R.id.image_back);
        text_title = (TextView)header.findViewById(R.id.text_title);
        text_renqi = (TextView)header.findViewById(R.id.text_renqi);
        info_topbar_civ_userhead = (CircleImageView)header.findViewById(R.id.info_topbar_civ_userhead);

        // The avatar loads only when a token is present; its address is a fixed base plus the
        // stored user's avatar file name.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {//已经登陆
            ImageLoader.loadImageHeader(this, "https://cdn.photos.example/photos/" + UserMode.getInstance().getUser().getAvastar(), info_topbar_civ_userhead);
        }

        image_back.setOnClickListener(this);
        essayAdapter.setHeaderView(header);
    }
    @Override
    public void itemEssayUserInfoClick() {
    }

    @Override
    public void itemEssayProductClick(int position) {
    }

    @Override
    public void itemEssayNestClick(String[] imageUrls, int position) {
    }

    @Override
    public void itemEssayClick(int position) {
        ShequDetailActivity.start(ShequTypeActivity.this, position);
    }

    @Override
    public void itemEssayLikeClick(final int position, final boolean toPraise) {
        // The result arrives in praiseOnSuccess or praiseOnFail.
        shareController.doPraise(position, toPraise);
    }

    @Override
    public void itemEssayUnlikeClick(int essayId, ShareEntity.ProductSharesBean bean, int position) {
    }

    @Override
    public void getShareOnSuccess(JSONObject json) {
        // The loading indicator and pull header close first, so they end even when the result is
        // not "ok" or holds no rows.
        hideLoading();

        mRefresh.refreshComplete();
        if(json.getString("result").equals("ok")){
            //人气
            if (!TextUtils.isEmpty(json.getJSONObject("object").getString("popularity"))){
                text_renqi.setText("人气："+ json.getJSONObject("object").getString("popularity"));
            }

            //社群列表
            if (json.getJSONObject("object").getJSONArray("communitys") != null &&
                    json.getJSONObject("object").getJSONArray("communitys").size() > 0){
                List<ShequBean> l = JSONArray.parseArray(json.getJSONObject("object").getJSONArray("communitys").toJSONString(), ShequBean.class);
                if (!isLoadMore) {
                    beanList.clear();
                }
                beanList.addAll(l);
                essayAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getShareOnFail(String message) {
        hideLoading();
        mRefresh.refreshComplete();
        // Only load-more advanced pageNum, so only then is it stepped back; a refresh stays at 0.
        if (isLoadMore) {
            pageNum--;
        }
        ToastUtil.show(ShequTypeActivity.this, getResources().getString(R.string.net_error));
    }

    @Override
    public void praiseOnSuccess(JSONObject json) {
        // Redraws the rows on an "ok" result; this method itself changes no data in beanList.
        if(json.getString("result").equals("ok")){
            essayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void praiseOnFail(String message) {
        ToastUtil.show(ShequTypeActivity.this, getResources().getString(R.string.net_error));
    }

}
