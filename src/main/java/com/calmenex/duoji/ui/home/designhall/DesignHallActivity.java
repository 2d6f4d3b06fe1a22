/*
 * Builds the design hall screen: a horizontal strip of designers, a vertical list of works paged
 * by pulling up, and a header that depends on the user's designer status. Controllers are made in
 * initView and report back through the view callbacks implemented here; each success handler acts
 * only when result is "ok" and otherwise toasts errorMsg. Collect and follow taps store the tapped
 * position in a field, and the matching success callback updates the item at that position. The
 * RxBus subject registered in initData is unregistered in onDestroy.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DesginerAdapter;
import com.calmenex.duoji.adapter.DesignHallAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.designhallController.DesignWorksController;
import com.calmenex.duoji.controller.designhallController.DesignerCollectController;
import com.calmenex.duoji.controller.designhallController.DesignersController;
import com.calmenex.duoji.controller.designhallController.IsDesignerController;
import com.calmenex.duoji.controller.designhallController.WorkCollectController;
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.entity.IsDesignerBean;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.designhallView.DesignWorksView;
import com.calmenex.duoji.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.uiView.designhallView.DesignersView;
import com.calmenex.duoji.uiView.designhallView.IsDesignerView;
import com.calmenex.duoji.uiView.designhallView.WorkCollectView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 设计馆界面
 */

public class DesignHallActivity extends BaseActivity implements View.OnClickListener,
        DesginerAdapter.ItemDesignListener, DesignWorksView, DesignHallAdapter.ItemCommentListener, DesignersView,
        IsDesignerView, WorkCollectView, DesignerCollectView {
    @Bind(R.id.recycl_desginer)
    RecyclerView recycl_desginer;
    @Bind(R.id.linear_tougao)
    LinearLayout linear_tougao;
    @Bind(R.id.text_desginer)
    TextView text_desginer;
    @Bind(R.id.linear_renzheng)
    LinearLayout linear_renzheng;
    @Bind(R.id.fragment_discover_rv_essay)
    RecyclerView fragment_discover_rv_essay;
    @Bind(R.id.info_topbar_civ_userhead)
    CircleImageView info_topbar_civ_userhead;
    @Bind(R.id.linear_benren)
    LinearLayout linear_benren;
    @Bind(R.id.text_name)
    TextView text_name;
    @Bind(R.id.text_tese_desginer)
    TextView text_tese_desginer;
    @Bind(R.id.text_pinpai_desginer)
    TextView text_pinpai_desginer;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    private DesginerAdapter desginerAdapter;
    private DesignHallAdapter hallAdapter;
    private List<DesginersBean> desginerData = new ArrayList<>();
    private List<DesignWorksBean> worksBeen = new ArrayList<>();
    private DesignWorksController worksController;
    private DesignersController designersController;
    private IsDesignerController isDesignerController;
    private WorkCollectController workCollectController;
    private DesignerCollectController designerCollectController;
    private LoadingView loadingView;
    //加载更多标志
    private boolean isLoadMore = false;
    //当前页面
    private int page = 0;
    //是否是设计师信息
    private IsDesignerBean isDesignerBean = null;
    // 作品收藏位置
    private int workCollectPostion;
    // 设计师收藏位置
    private int designerCollectPostion;
    /**
     * Kept so that onDestroy can unregister the same instance that initData received for the
     * "DESIGN_HALL" tag.
     */
    private Observable<String> observable = null;

    /**
     * Starts the screen with no extras; everything it shows is fetched after creation.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, DesignHallActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //认证   不是设计师   登陆跳转
            //是设计师          跳转
            case R.id.linear_renzheng:
                // Certification opens only when LoginUtil.checkLogin(this) returns true; otherwise
                // the tap does nothing here.
                if (LoginUtil.checkLogin(this)) {
                    // Passes 1 and the current status, which stays -1 until isDesignerOnSuccess
                    // has stored a value.
                    DesignerCertificationActivity.start(this,1,status);
                }
                break;
            //本人 --点击跳转详情
            case R.id.linear_benren:
                // Routes on the last fetched status. Both -1 and 2 open certification, but 2 also
                // passes the designer id. A status of 0 opens the review page and 1 opens the
                // user's own designer detail. Any other value does nothing, and this row has no
                // login check.
                switch (status){
                    case -1://如果-1按未认证处理
                        //认证页面按初次申请处理
                        DesignerCertificationActivity.start(this, 1,status);
                        break;
                    case 0:
                        UnderReviewActivity.start(this,1);
                        break;
                    case 1:
                        DesignerDetailActivity.start(this, desigerId);
                        break;
                    case 2:
                        DesignerCertificationActivity.start(this, desigerId,status);
                        break;
                 default:
                     break;
                }
                break;
            //投稿 未登录登陆 不是设计师认证          跳转
            //是设计师          跳转
            case R.id.linear_tougao:
                // Uses the same status routing as the own-profile row, except that status 1 opens
                // the submission page with -1. Nothing happens unless the user is logged in.
                if (LoginUtil.checkLogin(this)) {
                    switch (status){
                        case -1://如果-1按未认证处理
                            //认证页面按初次申请处理
                            DesignerCertificationActivity.start(this, 1,status);
                            break;
                        case 0:
                            UnderReviewActivity.start(this,1);
                            break;
                        case 1:
                            DesignerSubmitActivity.start(this,-1);
                            break;
                        case 2:
                            DesignerCertificationActivity.start(this, desigerId,status);
                            break;
                        default:
                            break;
                    }
                }
                break;
            //设计师列表--专门领域
            case R.id.text_desginer:
                // The three header labels open the designer list with kinds 0, 1 and 2
                // respectively.
                DesignerListActivity.start(this, 0);
                break;
            case R.id.text_tese_desginer:
                DesignerListActivity.start(this, 1);
                break;
            case R.id.text_pinpai_desginer:
                DesignerListActivity.start(this, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks up the ids in
        // it. The bound fields are then used by initView.
        setBaseContentLineView(R.layout.activity_designhall);
        setCenterText("设计馆");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
        // initPtr runs last because its auto refresh calls worksController and
        // designersController, which initView creates.
        initPtr();
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        // Pulling down reloads from page 0, and pulling up asks for the next page. The isLoadMore
        // flag tells getCesignWorksOnSuccess whether to replace or append.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request. If the request fails,
                // getCesignWorksOnFail lowers it again: from 2, a pull asks for 3, a failure
                // returns it to 2, and the next pull asks for 3 again.
                isLoadMore = true;
                page++;
                worksController.getDesignWorks(-1, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets paging so the success handler replaces the works list. It also
                // refetches the designer strip with the arguments -1, 10, 0.
                page = 0;
                isLoadMore = false;
                worksController.getDesignWorks(-1, page);
                designersController.getDesigners(-1, 10, 0);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh fires on release rather than as soon as the pull
        // passes the header threshold.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        // Ignoring horizontal drags keeps sideways swipes on the designer strip from starting a
        // refresh.
        mRefresh.disableWhenHorizontalMove(true);
        //开始刷新
        mRefresh.autoRefresh(100);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager rushBuyManager = new LinearLayoutManager(this);
        // The designer strip scrolls sideways and shares desginerData with its adapter.
        rushBuyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycl_desginer.setLayoutManager(rushBuyManager);
        recycl_desginer.addItemDecoration(ItemDecorationUtils.createDividerItemDecoration(this));
        desginerAdapter = new DesginerAdapter(desginerData, this);
        recycl_desginer.setAdapter(desginerAdapter);
        linear_tougao.setOnClickListener(this);
        text_desginer.setOnClickListener(this);
        linear_renzheng.setOnClickListener(this);
        text_tese_desginer.setOnClickListener(this);
        text_pinpai_desginer.setOnClickListener(this);
        linear_benren.setOnClickListener(this);
        worksController = new DesignWorksController(this);
        designersController = new DesignersController(this);
        // The works adapter holds worksBeen, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        hallAdapter = new DesignHallAdapter(worksBeen, this);
        LinearLayoutManager contentManager = new LinearLayoutManager(this);
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment_discover_rv_essay.setLayoutManager(contentManager);
        fragment_discover_rv_essay.setAdapter(hallAdapter);
        fragment_discover_rv_essay.setNestedScrollingEnabled(false);//禁止滑动
        loadingView = new LoadingView(this);
        // Only the two works callbacks dismiss this view, on either success or failure.
        loadingView.show();
        isDesignerController = new IsDesignerController(this);
        workCollectController = new WorkCollectController(this);
        designerCollectController = new DesignerCollectController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Designer status is requested on every resume, but only when a token is present.
        // Returning from login or certification therefore refreshes the header.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE))
            isDesignerController.isDesigner();
    }

    @Override
    protected void initData() {
        super.initData();
        observable = RxBus.get().register("DESIGN_HALL");
        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Only the message "updata" is handled, by reloading the designer strip;
                        // any other string is ignored.
                        switch (s) {
                            case "updata":
                                designersController.getDesigners(-1, 10, 0);
                                break;
                        }
                    }
                });
    }

    //设计师关注
    @Override
    public void itemDesignCollect(DesginersBean bean, int position) {
        // The position is saved for designerCollectOnSuccess or designerCollectCancelOnSuccess.
        // The current follow flag decides whether this cancels or follows.
        designerCollectPostion = position;
        if (bean.isFollow())
            designerCollectController.designerCollectCancel(bean.getId());
        else
            designerCollectController.designerCollect(bean.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must pass the same observable that register returned in initData.
        RxBus.get().unregister("DESIGN_HALL", observable);
    }

    @Override
    public void itemDesignOnClick(int id) {
        DesignerDetailActivity.start(this, id);
    }
//------------------------------------------------设计馆作品列表-----------------------------------------------------------------------------
    //设计馆作品列表
    @Override
    public void getCesignWorksOnFail(String message) {
        // Both the refresh and load-more paths end here, so the pull animation and the loading
        // view are closed in either case.
        mRefresh.refreshComplete();
        loadingView.dimiss();
        // The page is rolled back only for load-more; a failed refresh leaves the page at 0.
        if (isLoadMore) {
            page--;
        }
        ToastUtil.show(this, message);
    }

    @Override
    public void getCesignWorksOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        loadingView.dimiss();
        // A missing or empty array changes nothing, even on refresh. After a load-more, the page
        // counter stays advanced.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                // A refresh replaces the list, while load-more appends the parsed works after the
                // existing ones.
                if (!isLoadMore)
                    worksBeen.clear();
                worksBeen.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), DesignWorksBean.class));
                hallAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    @Override
    public void itemCommentOnClick(DesignWorksBean id) {
        // Share data comes from the work's name, description, cover and id. The share link is the
        // opened page plus a share flag.
        ShareBean bean = new ShareBean();
        bean.setTitle(id.getName());
        bean.setContent(id.getDescr());
        bean.setImageUrl("https://cdn.shop.example/photos/" + id.getCover());
        bean.setTargetUrl("https://app.shop.example/designer/works/" + id.getId()+"?_share=true");
        LoadUrlActivity.start(DesignHallActivity.this, "https://app.shop.example/designer/works/" + id.getId(), bean);
    }
//----------------------------------------------作品收藏------------------------------------------------------------------------------------------
    @Override
    public void itemCommentZanOnClick(int id, DesignWorksBean bean, int position) {
        // The position is saved for the collect callbacks. The work's current collect flag decides
        // whether to cancel or collect.
        workCollectPostion = position;
        if (bean.isCollect())
            workCollectController.workCollectCancel(id);
        else
            workCollectController.workCollect(id);
    }

//--------------------------------------------设计师列表--------------------------------------------------------------------------------------
    //设计师列表
    @Override
    public void getCesignersOnFail(String message) {
        // A failed designer fetch only toasts, and the strip keeps its current items.
        ToastUtil.show(this, message);
    }

    @Override
    public void getCesignersOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                // The strip is fully replaced, but only when the response has at least one
                // designer.
                desginerData.clear();
                desginerData.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), DesginersBean.class));
                desginerAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }
//----------------------------------------设计师判断-----------------------------------------------------------------------------------
    private int status =-1;

    //设计师判断
    @Override
    public void isDesignerOnFail(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void isDesignerOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // The status is stored even when no designer object comes back. The header changes
            // only when that object is present.
            status = object.getJSONObject("object").getInteger("status");
            if (object.getJSONObject("object").getJSONObject("designer") != null) {
                isDesignerBean = JSON.parseObject(object.getJSONObject("object").getJSONObject("designer").toJSONString(),IsDesignerBean.class);
                // The id is kept for the own-profile row and for certification with status 2.
                desigerId = isDesignerBean.getId();
                // A known designer sees the own-profile row instead of the certification entry.
                linear_benren.setVisibility(View.VISIBLE);
                linear_renzheng.setVisibility(View.GONE);
                ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + isDesignerBean.getAvastar(), info_topbar_civ_userhead);
                text_name.setText(isDesignerBean.getName());
            }
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }
    //------------------------------作品收藏------------------------------------------------------------------------------------------------
    //设计师认证id
    private int desigerId = -1;

    //作品收藏
    @Override
    public void workCollectOnFail(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void workCollectOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // This updates the work at the position saved when the user tapped. The new collect
            // count is the integer in "object".
            DesignWorksBean bean = worksBeen.get(workCollectPostion);
            bean.setCollect(true);
            bean.setCollectCount(object.getInteger("object"));
            hallAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    //作品取消收藏
    @Override
    public void workCollectCancelOnFail(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void workCollectCancelOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Clears the collect flag and takes the collect count returned by the server for that
            // same saved position.
            DesignWorksBean bean = worksBeen.get(workCollectPostion);
            bean.setCollect(false);
            bean.setCollectCount(object.getInteger("object"));
            hallAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    //设计师收藏
    @Override
    public void designerCollectOnFail(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void designerCollectOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Only the follow flag changes here; unlike works, designers have no count to update.
            DesginersBean bean = desginerData.get(designerCollectPostion);
            bean.setFollow(true);
            desginerAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    //设计师取消收藏
    @Override
    public void designerCollectCancelOnFail(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void designerCollectCancelOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Clears the follow flag on the designer at the position saved by itemDesignCollect.
            DesginersBean bean = desginerData.get(designerCollectPostion);
            bean.setFollow(false);
            desginerAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

}
