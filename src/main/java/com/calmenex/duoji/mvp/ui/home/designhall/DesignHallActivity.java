/*
 * Runs a screen with a paged vertical list of design works, whose header holds a horizontal strip
 * of designers plus entry points to designer lists, certification, submission and the user's own
 * designer page. Controllers send the requests and report back through the view-interface
 * callbacks here, which parse each reply's "object" with fastjson and fill the two adapters. The
 * refresh listener and the works callbacks share page and isLoadMore to choose between replacing
 * and appending rows. The status and desigerId from the designer check in onResume decide where
 * the header taps lead. An RxBus "DESIGN_HALL" subscription reloads the designers, and onDestroy
 * removes it.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DesginerAdapter;
import com.calmenex.duoji.adapter.DesignHallAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.entity.IsDesignerBean;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.controller.designhallController.DesignWorksController;
import com.calmenex.duoji.mvp.controller.designhallController.DesignerCollectController;
import com.calmenex.duoji.mvp.controller.designhallController.DesignersController;
import com.calmenex.duoji.mvp.controller.designhallController.IsDesignerController;
import com.calmenex.duoji.mvp.controller.designhallController.WorkCollectController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignWorksView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignersView;
import com.calmenex.duoji.mvp.uiView.designhallView.IsDesignerView;
import com.calmenex.duoji.mvp.uiView.designhallView.WorkCollectView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DesignHallActivity extends BaseActivity implements View.OnClickListener, DesginerAdapter.ItemDesignListener, DesignWorksView, DesignHallAdapter.ItemCommentListener, DesignersView, IsDesignerView, WorkCollectView ,DesignerCollectView{
    private LinearLayout linear_tougao;
    @BindView(R.id.fragment_discover_rv_essay)
    RecyclerView fragment_discover_rv_essay;
    private RecyclerView recycl_desginer;
    private LinearLayout linear_renzheng;
    private TextView text_desginer;
    private TextView text_name;
    private LinearLayout linear_benren;
    private TextView text_tese_desginer;
    private TextView text_pinpai_desginer;
    private DesignHallAdapter hallAdapter;
    private DesignWorksController worksController;
    private LoadingView loadingView;
    private DesignersController designersController;
    private DesginerAdapter desginerAdapter;
    /**
     * Shared with desginerAdapter, which is given this same list, so getCesignersOnSuccess refills
     * it in place instead of replacing it.
     */
    private List<DesginersBean> desginerData = new ArrayList<DesginersBean>();
    private CircleImageView info_topbar_civ_userhead;
    private IsDesignerController isDesignerController;
    /**
     * Set only when a designer check reply contains a "designer" object, and left unchanged
     * otherwise.
     */
    private IsDesignerBean isDesignerBean = null;
    private WorkCollectController workCollectController;
    /**
     * The work whose collect request is in flight. A second tap before the reply is ignored, and a
     * refresh in between cannot redirect the update.
     */
    private DesignWorksBean workCollectBean;
    /**
     * Set when a work collect or cancel request is sent, and cleared by each of the four work
     * collect callbacks, on success and on failure alike.
     */
    private boolean workCollectPending = false;
    private DesignerCollectController designerCollectController;
    /**
     * The designer whose follow request is in flight. It has the same one-pending-request rule as
     * workCollectBean.
     */
    private DesginersBean designerCollectBean;
    private boolean designerCollectPending = false;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    /**
     * True while a load-more request is out. It makes the works callbacks append instead of
     * replace, and makes failures step page back.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the last works page requested. Refresh resets it to 0 and load-more
     * advances it before sending.
     */
    private int page = 0;
    /**
     * Kept so that onDestroy can unregister the same instance that initData registered.
     */
    private Observable<String> observable = null;
    /**
     * Both stay -1 until isDesignerOnSuccess reads them, so before any reply the header taps take
     * the status -1 branches.
     */
    private int desigerId = -1;
    private int status = -1;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, DesignHallActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The list-type arguments are 0 for text_desginer, 1 for text_tese_desginer and 2 for
        // text_pinpai_desginer.
        switch (view.getId()) {
            case R.id.linear_renzheng:
                //设计师认证
                if (LoginUtil.checkLogin(DesignHallActivity.this)) {
                    DesignerCertificationActivity.start(DesignHallActivity.this, 1,status);
                }
                break;
            case R.id.text_desginer:
                DesignerListActivity.start(DesignHallActivity.this, 0);
                break;
            case R.id.text_pinpai_desginer:
                DesignerListActivity.start(DesignHallActivity.this, 2);
                break;
            case R.id.text_tese_desginer:
                DesignerListActivity.start(DesignHallActivity.this, 1);
                break;
            case R.id.linear_benren:
                // linear_benren has no login check. Status -1 and 2 open certification, with 1 or
                // desigerId respectively, 0 opens the review screen, 1 opens the user's own
                // designer detail, and any other value does nothing.
                switch (status) {
                    case -1:
                        DesignerCertificationActivity.start(DesignHallActivity.this, 1,status);
                        break;
                    case 0:
                        UnderReviewActivity.start(DesignHallActivity.this, 1);
                        break;
                    case 1:
                        DesignerDetailActivity.start(DesignHallActivity.this,desigerId);
                        break;
                    case 2:
                        DesignerCertificationActivity.start(DesignHallActivity.this, desigerId,status);
                        break;
                    default:
                        break;
                }break;
            //设计师投稿
            case R.id.linear_tougao:
                if (LoginUtil.checkLogin(DesignHallActivity.this)) {
                    // Same routing as linear_benren, except that status 1 opens the submission
                    // screen with -1.
                    switch (status) {
                        case -1:
                            DesignerCertificationActivity.start(DesignHallActivity.this, 1,status);
                            break;
                        case 0:
                            UnderReviewActivity.start(DesignHallActivity.this, 1);
                            break;
                        case 1:
                            DesignerSubmitActivity.start(DesignHallActivity.this, -1);
                            break;
                        case 2:
                            DesignerCertificationActivity.start(DesignHallActivity.this, desigerId,status);
                            break;
                        default:
                            break;
                    }
                }

                break;

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates the controllers and adapters that initPtr uses for the
        // first requests, and the header views must exist before the onResume designer check fills
        // them.
        setBaseContentLineView(R.layout.activity_designhall);
        setCenterText(R.string.design_hall_label);
        ButterKnife.bind(DesignHallActivity.this);
        setLeftImageToBack(DesignHallActivity.this);
        initView();
        initData();
        initPtr();

    }

    /**
     * Sends the first works page (0) and the designers request (-1, 10, 0) before attaching the
     * pull listener.
     */
    private void initPtr() {

        page = 0;
        isLoadMore = false;
        worksController.getDesignWorks(-1,page);
        designersController.getDesigners(-1, 10, 0);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh reloads page 0 of works and also the designers. Load-more
                // fetches only the next works page.
                page = 0;
                isLoadMore = false;
                worksController.getDesignWorks(-1,page);
                designersController.getDesigners(-1, 10, 0);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // Advanced before the request and stepped back on failure. For example, with page
                // at 2 a load-more asks for 3, and if it fails page returns to 2.
                page++;
                worksController.getDesignWorks(-1,page);

            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment_discover_rv_essay.setLayoutManager(linearLayoutManager);
        // Inflated with the list as parent only for layout params (attach false). It enters the
        // list through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.design_hall_header, fragment_discover_rv_essay, false);
        recycl_desginer = headerView.findViewById(R.id.recycl_desginer);
        linear_tougao = headerView.findViewById(R.id.linear_tougao);
        linear_renzheng = headerView.findViewById(R.id.linear_renzheng);
        text_desginer = headerView.findViewById(R.id.text_desginer);
        text_name = headerView.findViewById(R.id.text_name);
        text_tese_desginer = headerView.findViewById(R.id.text_tese_desginer);
        text_pinpai_desginer = headerView.findViewById(R.id.text_pinpai_desginer);
        linear_benren = headerView.findViewById(R.id.linear_benren);
        info_topbar_civ_userhead = headerView.findViewById(R.id.info_topbar_civ_userhead);
        //热门的设计师 data 为new ArrayList<DesginersBean>()。
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycl_desginer.setLayoutManager(linearLayoutManager2);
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
        hallAdapter = new DesignHallAdapter(this, new ArrayList<DesignWorksBean>(), this);
        fragment_discover_rv_essay.setAdapter(hallAdapter);
        // A row tap opens the same web page and share data as itemCommentOnClick, with the target
        // URL built from the work's id.
        hallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //分享的
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(hallAdapter.getItem(position).getName());
                shareBean.setContent(hallAdapter.getItem(position).getDescr());
                shareBean.setImageUrl("https://cdn.photos.example/photos/" + hallAdapter.getItem(position).getCover());
                shareBean.setTargetUrl(Html5Api.getUrl("artistwork").append("?id=").append(hallAdapter.getItem(position).getId()).toString());
                LoadUrlActivity.start(DesignHallActivity.this, Html5Api.getUrl("artistwork").append("?id=").append(hallAdapter.getItem(position).getId()).toString(), shareBean);
            }
        });
        hallAdapter.addHeaderView(headerView);
        fragment_discover_rv_essay.setNestedScrollingEnabled(false);
        loadingView = new LoadingView(this);
        // Shown until the first works reply arrives. Both works callbacks dismiss it.
        loadingView.show();

        isDesignerController = new IsDesignerController(this);
        workCollectController = new WorkCollectController(this);
        designerCollectController = new DesignerCollectController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while a token is present, so status and the header are refreshed
        // after returning from the certification or review screens.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            isDesignerController.isDesigner();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        observable = RxBus.get().register("DESIGN_HALL");
        // Only the "updata" message has an effect, and it reloads the designer strip. Any other
        // string is ignored.
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "updata":
                        //加载热门的
                        designersController.getDesigners(-1, 10, 0);
                        break;
                }
            }
        });
    }

    @Override
    public void itemDesignCollect(DesginersBean designer, int postion) {
        // A tap made while a follow request is in flight is dropped, so at most one follow request
        // is pending.
        if (designerCollectPending)
            return;
        designerCollectPending = true;
        designerCollectBean = designer;
        // The current isFollow value decides the direction: a followed designer gets a cancel
        // request, any other designer gets a follow request.
        if (designer.isFollow()) {
            designerCollectController.designerCollectCancel(designer.getId());
        } else {
            designerCollectController.designerCollect(designer.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initData.
        RxBus.get().unregister("DESIGN_HALL", observable);
    }

    @Override
    public void itemDesignOnClick(int designerId) {
        DesignerDetailActivity.start(DesignHallActivity.this, designerId);
    }

    @Override
    public void getCesignWorksOnFail(String postStr) {
        // Stops the pull indicator and the loading view on failure just as on success, so neither
        // is left running.
        mRefresh.onFinishFreshAndLoad();
        loadingView.dimiss();
        if (isLoadMore){
            page--;
        }
        ToastUtil.show(this, postStr);
    }

    @Override
    public void getCesignWorksOnSuccess(JSONObject postStr) {
        mRefresh.onFinishFreshAndLoad();
        loadingView.dimiss();
        // When the array is missing or empty, the list is left untouched, on refresh as well as on
        // load-more.
        if (postStr.getString("result").equals("ok")) {
            if (postStr.getJSONArray("object") != null && postStr.getJSONArray("object").size() > 0) {
                if (!isLoadMore) {
                    // Refresh replaces all rows with the parsed page, and load-more appends the
                    // page after the existing rows.
                    hallAdapter.setNewData(JSONArray.parseArray(postStr.getJSONArray("object").toJSONString(), DesignWorksBean.class));
                } else {
                    hallAdapter.addData(JSONArray.parseArray(postStr.getJSONArray("object").toJSONString(), DesignWorksBean.class));
                }
            }

        } else {
            // A non-"ok" result rolls back a load-more page just like a transport failure, then
            // shows the server's errorMsg.
            if (isLoadMore){
                page--;
            }
            ToastUtil.show(this, postStr.getString("errorMsg"));
        }
    }

    @Override
    public void itemCommentOnClick(DesignWorksBean item) {
        //分享的
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(item.getName());
        shareBean.setContent(item.getDescr());
        shareBean.setImageUrl("https://cdn.photos.example/photos/" + item.getCover());
        shareBean.setTargetUrl(Html5Api.getUrl("artistwork").append("?id=").append(item.getId()).toString());
        LoadUrlActivity.start(this, Html5Api.getUrl("artistwork").append("?id=").append(item.getId()).toString(), shareBean);
    }

    @Override
    public void itemCommentZanOnClick(int postion, DesignWorksBean item,int whichItem) {
        // postion goes to the collect request, and item is the row updated by the reply.
        if (workCollectPending)
            return;
        workCollectPending = true;
        workCollectBean = item;
        // The item's current isCollect value decides whether to send a collect or a cancel. The
        // request takes postion, not the item's id.
        if (item.isCollect()) {
            workCollectController.workCollectCancel(postion);
        } else {
            workCollectController.workCollect(postion);
        }
    }

    @Override
    public void getCesignersOnFail(String postStr) {
        ToastUtil.show(this, postStr);
    }

    @Override
    public void getCesignersOnSuccess(JSONObject postStr) {
        // An empty or missing array leaves the previous designers shown, because the list is
        // cleared only when new data is present.
        if (postStr.getString("result").equals("ok")) {
            if (postStr.getJSONArray("object") != null && postStr.getJSONArray("object").size() > 0) {
                desginerData.clear();
                desginerData.addAll(JSONArray.parseArray(postStr.getJSONArray("object").toJSONString(), DesginersBean.class));
                desginerAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(this, postStr.getString("errorMsg"));
        }
    }

    @Override
    public void isDesignerOnFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void isDesignerOnSuccess(JSONObject postStr) {
        if (postStr.getString("result").equals("ok")) {
            // The status is stored even when no designer object follows, so the tap routing can
            // change without the header changing.
            status = postStr.getJSONObject("object").getInteger("status");
            // With a designer present, its id is kept for the detail and certification screens,
            // the own-page entry replaces the certification entry, and the avatar and name are
            // shown.
            if (postStr.getJSONObject("object").getJSONObject("designer") != null) {
                isDesignerBean = JSON.parseObject(postStr.getJSONObject("object").getJSONObject("designer").toJSONString(), IsDesignerBean.class);
                desigerId = isDesignerBean.getId();
                linear_benren.setVisibility(View.VISIBLE);
                linear_renzheng.setVisibility(View.GONE);
                ImageLoader.loadImageByUrl(this, "https://cdn.photos.example/photos/" + isDesignerBean.getAvastar(), info_topbar_civ_userhead);
                text_name.setText(isDesignerBean.getName());
            }

        } else {
            ToastUtil.show(this, postStr.getString("errorMsg"));
        }
    }

    @Override
    public void workCollectOnFail(String msg) {
        workCollectPending = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void workCollectOnSuccess(JSONObject postStr) {
        // Cleared before the result check, so a rejected reply also lets the next tap through.
        workCollectPending = false;
        if (postStr.getString("result").equals("ok")) {
            // The new count is taken from the reply's "object" rather than computed here, and the
            // whole list is redrawn.
            workCollectBean.setCollect(true);
            workCollectBean.setCollectCount(postStr.getInteger("object"));
            hallAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, postStr.getString("errorMsg"));
        }
    }

    @Override
    public void workCollectCancelOnFail(String msg) {
        workCollectPending = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void workCollectCancelOnSuccess(JSONObject postStr) {
        workCollectPending = false;
        if (postStr.getString("result").equals("ok")) {
            // Updates the item recorded when the tap was made, not a row looked up by position.
            DesignWorksBean item1 = workCollectBean;
            item1.setCollect(false);
            item1.setCollectCount(postStr.getInteger("object"));
            hallAdapter.notifyDataSetChanged();


        } else {
            ToastUtil.show(this, postStr.getString("errorMsg"));
        }
    }

    @Override
    public void designerCollectOnFail(String msg) {
        designerCollectPending = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void designerCollectOnSuccess(JSONObject postStr) {
        // Cleared before the result check, so an error reply still allows another follow tap.
        designerCollectPending = false;
        if (postStr.getString("result").equals("ok")) {
            // The designer tapped is updated, even if desginerData was replaced in between.
            DesginersBean desginersBean1 = designerCollectBean;
            desginersBean1.setFollow(true);
            desginerAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, postStr.getString("errorMsg"));
        }

    }

    @Override
    public void designerCollectCancelOnFail(String msg) {
        designerCollectPending = false;
        ToastUtil.show(this, msg);
    }

    @Override
    public void designerCollectCancelOnSuccess(JSONObject postStr) {
        designerCollectPending = false;
        if (postStr.getString("result").equals("ok")) {
            DesginersBean desginersBean1 = designerCollectBean;
            // Only the follow flag changes. No count is read from this reply.
            desginersBean1.setFollow(false);
            desginerAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(this, postStr.getString("errorMsg"));
        }
    }
}
