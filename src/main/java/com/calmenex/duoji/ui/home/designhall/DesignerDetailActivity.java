/*
 * Shows one designer's profile, the list of their submissions that did not pass, and a paged
 * two-column grid of their works, with a follow toggle. start passes the designer id as an int
 * extra, which initView reads back. onCreate binds the views, then initView builds the lists,
 * controllers and loading dialog, and initPtr runs last because its automatic refresh calls
 * onRefreshBegin, which needs those controllers. Requests go out through the controllers and come
 * back through the view-interface callbacks, which update the shared lists, page and isLoadMore,
 * then notify the adapters.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DesginerNoPassAdapter;
import com.calmenex.duoji.adapter.DesginerWorksAdapter;
import com.calmenex.duoji.controller.designhallController.DesignWorksController;
import com.calmenex.duoji.controller.designhallController.DesignerCollectController;
import com.calmenex.duoji.controller.designhallController.DesignerDetailController;
import com.calmenex.duoji.entity.DesginerNopassBean;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.entity.DesignerDetailBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.designhallView.DesignWorksView;
import com.calmenex.duoji.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.uiView.designhallView.DesignerDetailView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.EmptyRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DesignerDetailActivity extends BaseActivity implements View.OnClickListener, DesignerDetailView, DesginerNoPassAdapter.ItemDesignNoPassListener, DesignWorksView, DesginerWorksAdapter.ItemDesignsListener, DesignerCollectView {

    @Bind(R.id.info_topbar_civ_userhead)
    CircleImageView info_topbar_civ_userhead;
    @Bind(R.id.text_name)
    TextView text_name;
    @Bind(R.id.text_zan_num)
    TextView text_zan_num;
    @Bind(R.id.recycl_nopass_desginer)
    RecyclerView recycl_nopass_desginer;
    @Bind(R.id.recycl_zhanshi)
    EmptyRecyclerView recycl_zhanshi;
    @Bind(R.id.linear_nopass)
    LinearLayout linear_nopass;
    @Bind(R.id.item_product_cart_cb_choose)
    CheckBox item_product_cart_cb_choose;
    @Bind(R.id.linear_dianzan)
    LinearLayout linear_dianzan;
    /**
     * Designer id sent with every request as read; it is -1 when the extra was missing.
     */
    private int desigerId;
    private DesignerDetailController detailController;
    private DesignerDetailBean detailBean;
    private LoadingView loadingView;
    private DesignerCollectController designerCollectController;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.image_banner)
    ImageView image_banner;
    @Bind(R.id.id_empty_view)
    View mEmptyView;

    private DesignWorksController designersController;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager rushBuyLinearLayout;

    private DesginerNoPassAdapter noPassAdapter;

    private DesginerWorksAdapter worksAdapter;
    /**
     * Zero-based works page last requested: refresh resets it to 0 and each load-more adds one,
     * e.g. 0, 1, 2.
     */
    private int page = 0;
    private List<DesignWorksBean> desginerData = new ArrayList<>();
    private List<DesginerNopassBean> nopassBeanList = new ArrayList<>();
    /**
     * Set by a load-more and cleared only by a refresh; it decides whether results are appended to
     * or replace the lists, and whether a failed works request rolls page back.
     */
    private boolean isLoadMore = false;

    /**
     * The "DESIGERID" key must match the one read in initView.
     */
    public static void start(Context cxt,int id){
        Intent intent = new Intent(cxt,DesignerDetailActivity.class);
        intent.putExtra("DESIGERID",id);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_designer_detail);
        setCenterText("设计师详情");
        // Binding must come before initView, which immediately configures the bound lists and
        // layouts.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
        initPtr();
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                page++;
                designersController.getDesignWorks(desigerId,page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 0;
                isLoadMore = false;
                detailController.getDeatil(desigerId);
                designersController.getDesignWorks(desigerId,page);
            }
        });
        // A pull of 1.2 times the header height is needed to trigger a refresh. With
        // setPullToRefresh(false) it starts on release rather than during the pull, and horizontal
        // drags are ignored so they cannot start one.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts the first load without a user pull, through onRefreshBegin.
        mRefresh.autoRefresh(100);
    }

    @Override
    protected void initView() {
        super.initView();
        rushBuyLinearLayout = new LinearLayoutManager(this);
        rushBuyLinearLayout.setOrientation(OrientationHelper.VERTICAL);
        recycl_nopass_desginer.setLayoutManager(rushBuyLinearLayout);
        // Both lists have nested scrolling turned off so they do not take part in nested scrolling
        // with the surrounding layout.
        recycl_nopass_desginer.setNestedScrollingEnabled(false);
        noPassAdapter = new DesginerNoPassAdapter(nopassBeanList, this);
        recycl_nopass_desginer.setAdapter(noPassAdapter);

        // Works are laid out two per row.
        gridLayoutManager = new GridLayoutManager(this,2);
        recycl_zhanshi.setLayoutManager(gridLayoutManager);
        recycl_zhanshi.setNestedScrollingEnabled(false);

        designersController = new DesignWorksController(this);
        worksAdapter = new DesginerWorksAdapter(desginerData,this);
        recycl_zhanshi.setAdapter(worksAdapter);
        recycl_zhanshi.setEmptyView(mEmptyView);


        // No check follows, so a missing extra sends -1 to the controllers.
        desigerId = getIntent().getIntExtra("DESIGERID",-1);
        detailController = new DesignerDetailController(this);
        loadingView = new LoadingView(this);
        // The dialog stays up until the first detail request succeeds or fails; works results
        // never dismiss it.
        loadingView.show();
        linear_dianzan.setOnClickListener(this);
        designerCollectController = new DesignerCollectController(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linear_dianzan:
                // Toggling needs a logged-in user and a loaded profile; until getDetailOnSuccess
                // sets detailBean, taps do nothing.
                if (LoginUtil.checkLogin(this)){
                    if (detailBean == null){
                        break;
                    }
                    // The checkbox state is read as the current follow state: unchecked sends a
                    // follow, checked sends a cancel. The checkbox is then set in the success
                    // callbacks.
                    if (!item_product_cart_cb_choose.isChecked()){
                        designerCollectController.designerCollect(detailBean.getId());
                    }else {
                        designerCollectController.designerCollectCancel(detailBean.getId());
                    }
                }
                break;
        }
    }

    @Override
    public void getDetailOnFail(String message) {
        loadingView.dimiss();
        ToastUtil.show(this,message);
    }

    @Override
    public void getDetailOnSuccess(JSONObject object) {
        loadingView.dimiss();
        // The response is applied only when result is "ok"; otherwise its errorMsg is shown.
        if (object.getString("result").equals("ok")){
            if (object.getJSONObject("object") != null){
                // The designer fields sit under object.designer and reach DesignerDetailBean
                // through a JSON string round trip.
                detailBean = JSON.parseObject(object.getJSONObject("object").getJSONObject("designer").toJSONString(),DesignerDetailBean.class);
                // The same avatar image fills both the round head view and the banner.
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + detailBean.getAvastar(),info_topbar_civ_userhead);
                ImageLoader.loadImageByUrl(this,"https://cdn.shop.example/photos/" + detailBean.getAvastar(),image_banner);
                text_name.setText(detailBean.getName());
                item_product_cart_cb_choose.setChecked(detailBean.isFollow());
                text_zan_num.setText(""+ detailBean.getFollowCount());
                // The no-pass section is shown only when the noPass array exists and has entries;
                // otherwise it is hidden and the list keeps its earlier entries.
                if (object.getJSONObject("object").getJSONArray("noPass") != null && object.getJSONObject("object").getJSONArray("noPass").size() > 0){
                    linear_nopass.setVisibility(View.VISIBLE);
                    // On a refresh the previous entries are cleared so the new ones replace rather
                    // than duplicate them.
                    if (!isLoadMore){
                        nopassBeanList.clear();
                    }
                    nopassBeanList.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("noPass").toJSONString(),DesginerNopassBean.class));
                    noPassAdapter.notifyDataSetChanged();
                }else {
                    linear_nopass.setVisibility(View.GONE);
                }
            }
        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    @Override
    public void itemDesignOnClikc(int desigerId) {
        DesignerSubmitActivity.start(this,desigerId);
    }

    @Override
    public void itemDesignsOnClikc(int id) {
        // Opens the work's page through LoadUrlActivity, with the id appended to the path.
        LoadUrlActivity.start(this,"https://app.shop.example/designer/works/" + id);
    }

    @Override
    public void getCesignWorksOnFail(String message) {
        // The pull header or footer is closed whether the works request fails or succeeds.
        mRefresh.refreshComplete();
        // roll back the page requested by a failed load-more
        if (isLoadMore){
            // For example, a failed request for page 3 leaves page at 2, so the next load-more
            // asks for page 3 again.
            page --;
        }
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void getCesignWorksOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        if (object.getString("result").equals("ok")){
            // Only a non-empty array changes the grid; an empty one, such as a page past the last,
            // leaves the current items shown.
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0){
                // Refresh replaces the items, while load-more appends the new page after the
                // existing ones.
                if (!isLoadMore){
                    desginerData.clear();
                }
                desginerData.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(),DesignWorksBean.class));
                worksAdapter.notifyDataSetChanged();
            }
        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    @Override
    public void designerCollectOnFail(String message) {
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void designerCollectOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")){
            // Posts an "updata" event on the DESIGN_HALL tag through RxBus after each confirmed
            // follow change.
            RxBus.get().post("DESIGN_HALL","updata");
            item_product_cart_cb_choose.setChecked(true);
            // The response's object field holds the new follow count, which replaces the shown
            // number.
            text_zan_num.setText(""+ object.getInteger("object"));
        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

    @Override
    public void designerCollectCancelOnFail(String message) {
        ToastUtil.show(this,getResources().getString(R.string.net_error));
    }

    @Override
    public void designerCollectCancelOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")){
            // Same event and count update as a follow, with the checkbox cleared instead.
            RxBus.get().post("DESIGN_HALL","updata");
            item_product_cart_cb_choose.setChecked(false);
            text_zan_num.setText(""+ object.getInteger("object"));
        }else {
            ToastUtil.show(this,object.getString("errorMsg"));
        }
    }

}
