/*
 * Shows one designer's profile (avatar, name, follow count), the designer's noPass entries and a
 * paged two-column grid of their works. onCreate builds the adapters and controllers in initView,
 * then starts the first requests in initPtr. The controllers reply through the DesignerDetailView,
 * DesignWorksView and DesignerCollectView callbacks on this activity. The pull-to-refresh listener
 * and the works callbacks share page and isLoadMore: a refresh resets both and reloads the detail,
 * while a load-more fetches only the next works page. Tapping the follow area toggles following
 * and shows the count the server returns.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DesginerNoPassAdapter;
import com.calmenex.duoji.adapter.DesginerWorksAdapter;
import com.calmenex.duoji.entity.DesginerNopassBean;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.entity.DesignerDetailBean;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.controller.designhallController.DesignWorksController;
import com.calmenex.duoji.mvp.controller.designhallController.DesignerCollectController;
import com.calmenex.duoji.mvp.controller.designhallController.DesignerDetailController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignWorksView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerCollectView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerDetailView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.EmptyRecyclerView;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the follow area and as the callback target for both adapters and
 * all three controllers, so every reply updates the fields below.
 */
public class DesignerDetailActivity extends BaseActivity implements View.OnClickListener, DesignerDetailView, DesginerNoPassAdapter.ItemDesignNoPassListener, DesignWorksView, DesginerWorksAdapter.ItemDesignsListener, DesignerCollectView {

    @BindView(R.id.info_topbar_civ_userhead)
    CircleImageView info_topbar_civ_userhead;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_zan_num)
    TextView text_zan_num;
    @BindView(R.id.recycl_nopass_desginer)
    RecyclerView recycl_nopass_desginer;
    @BindView(R.id.recycl_zhanshi)
    EmptyRecyclerView recycl_zhanshi;
    @BindView(R.id.linear_nopass)
    LinearLayout linear_nopass;
    @BindView(R.id.item_product_cart_cb_choose)
    CheckBox item_product_cart_cb_choose;
    @BindView(R.id.linear_dianzan)
    LinearLayout linear_dianzan;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.image_banner)
    ImageView image_banner;

    /**
     * Zero-based works page; onLoadmore raises it before requesting and a failed load-more steps
     * it back. For example, a failure while loading page 1 returns it to 0, so the next pull asks
     * for page 1 again.
     */
    private int page = 0;
    /**
     * Works shown in the grid, handed to the works adapter in initView; the callbacks clear or
     * append to it and then call notifyDataSetChanged.
     */
    private List<DesignWorksBean> desginerData = new ArrayList<>();
    /**
     * Same arrangement for the noPass entries taken from the detail reply.
     */
    private List<DesginerNopassBean> nopassBeanList = new ArrayList<>();
    private DesignerDetailController detailController;
    /**
     * Designer id from the DESIGERID extra, or -1 when the extra is absent; sent with every detail
     * and works request.
     */
    private int desigerId;
    private DesginerNoPassAdapter noPassAdapter;
    private DesignWorksController designersController;
    private DesginerWorksAdapter worksAdapter;
    /**
     * Null until the first successful detail reply; onClick needs it for the designer id.
     */
    private DesignerDetailBean detailBean;
    private DesignerCollectController designerCollectController;
    private LoadingView loadingView;
    /**
     * True while the latest works request is a load-more; decides whether replies append or
     * replace and whether a failure rolls page back.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.id_empty_view)
    View mEmptyView;

    /**
     * Stores the id under DESIGERID, the key initView reads back.
     */
    public static void start(Context context, int designerId) {
        Intent intent = new Intent(context, DesignerDetailActivity.class);
        intent.putExtra("DESIGERID", designerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_designer_detail);
        setCenterText("\u8bbe\u8ba1\u5e08\u8be6\u60c5");
        // ButterKnife.bind must follow setBaseContentLineView, since the views are looked up in
        // the window's decor view, and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        // initView must run before initPtr: it reads desigerId and creates both controllers that
        // initPtr calls.
        initView();
        initData();
        initPtr();
    }

    /**
     * Issues the first detail and works requests, then wires the SpringView listener. page and
     * isLoadMore are reset as in onRefresh so the first replies replace rather than append.
     */
    private void initPtr() {
        page = 0;
        isLoadMore = false;
        detailController.getDeatil(desigerId);
        designersController.getDesignWorks(desigerId, page);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {//刷新
            @Override
            public void onRefresh() {
                // A refresh reloads both the detail and page 0 of the works, so both the noPass
                // list and the works list are replaced by the replies.
                page = 0;
                isLoadMore = false;
                detailController.getDeatil(desigerId);
                designersController.getDesignWorks(desigerId, page);
            }

            @Override
            public void onLoadmore() {
                //加载更多
                isLoadMore = true;
                // Only the works list pages; the detail is not requested again on load-more.
                page += 1;
                designersController.getDesignWorks(desigerId, page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(DesignerDetailActivity.this));
        mRefresh.setFooter(new LoadMoreFooter(DesignerDetailActivity.this));
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycl_nopass_desginer.setLayoutManager(manager);
        recycl_nopass_desginer.setNestedScrollingEnabled(false);
        noPassAdapter = new DesginerNoPassAdapter(nopassBeanList, this);
        recycl_nopass_desginer.setAdapter(noPassAdapter);
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);//两列
        recycl_zhanshi.setLayoutManager(gridManager);
        recycl_zhanshi.setNestedScrollingEnabled(false);
        designersController = new DesignWorksController(this);
        worksAdapter = new DesginerWorksAdapter(desginerData, this);
        recycl_zhanshi.setAdapter(worksAdapter);
        recycl_zhanshi.setEmptyView(mEmptyView);
        desigerId = getIntent().getIntExtra("DESIGERID", -1);
        detailController = new DesignerDetailController(this);
        loadingView = new LoadingView(this);
        // The loading view stays up until the first detail reply, success or failure, dismisses
        // it; works replies never touch it.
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
        switch (v.getId()) {
            case R.id.linear_dianzan://赞
                // Collecting goes ahead only when checkLogin returns true and the detail has loaded.
                if (LoginUtil.checkLogin(this) && detailBean != null) {
                    // The checkbox stands for the current follow state: unchecked sends a collect,
                    // checked sends a cancel. In this class its checked state is set only by the
                    // detail reply and the two collect success callbacks.
                    if (!item_product_cart_cb_choose.isChecked())
                        designerCollectController.designerCollect(detailBean.getId());
                    else
                        designerCollectController.designerCollectCancel(detailBean.getId());
                }
                break;
        }
    }

    @Override
    public void getDetailOnFail(String msg) {
        loadingView.dimiss();

        ToastUtil.show(this, msg);
    }

    @Override
    public void getDetailOnSuccess(JSONObject msg) {
        loadingView.dimiss();
        // Expected reply: result equal to "ok", with object.designer holding the profile and
        // object.noPass the list. When object is null nothing on screen changes apart from the
        // dismissed loading view.
        if (msg.getString("result").equals("ok")) {
            if (msg.getJSONObject("object") != null) {
                detailBean = JSON.parseObject(msg.getJSONObject("object").getJSONObject("designer").toJSONString(), DesignerDetailBean.class);
                // The same avatar path, appended to the photo base address, fills both the round
                // head image and the banner.
                ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + detailBean.getAvastar(), info_topbar_civ_userhead);
                ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + detailBean.getAvastar(), image_banner);
                text_name.setText(detailBean.getName());
                item_product_cart_cb_choose.setChecked(detailBean.isFollow());
                text_zan_num.setText(detailBean.getFollowCount() + "");
                // The noPass section is hidden when the array is missing or empty, and shown with
                // the parsed entries otherwise.
                if (msg.getJSONObject("object").getJSONArray("noPass") != null) {
                    if (msg.getJSONObject("object").getJSONArray("noPass").size() > 0) {
                        linear_nopass.setVisibility(View.VISIBLE);
                        // The entries are replaced unless a load-more is in progress, in which
                        // case the new ones are appended.
                        if (!isLoadMore)
                            nopassBeanList.clear();
                        nopassBeanList.addAll(JSONArray.parseArray(msg.getJSONObject("object").getJSONArray("noPass").toJSONString(), DesginerNopassBean.class));
                        noPassAdapter.notifyDataSetChanged();
                    } else {
                        linear_nopass.setVisibility(View.GONE);
                    }
                } else {
                    linear_nopass.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.show(this, msg.getString("errorMsg"));
        }
    }

    @Override
    public void itemDesignOnClikc(int id) {
        DesignerSubmitActivity.start(this, id);
    }

    @Override
    public void itemDesignsOnClikc(DesignWorksBean designWorksBean) {
        // Builds the share data for the works page: name as title, description as content, cover
        // appended to the photo base address, and a target address carrying the works id plus a
        // share flag.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(designWorksBean.getName());
        shareBean.setContent(designWorksBean.getDescr());
        shareBean.setImageUrl("https://cdn.shop.example/photos/" + designWorksBean.getCover());
        shareBean.setTargetUrl("https://api.shop.example/designer/works/" + designWorksBean.getId() + "?_share=true");

        // Opens the artistwork page from Html5Api with the works id as the id query parameter (id
        // 42 gives a URL ending in ?id=42), passing the share data along.
        LoadUrlActivity.start(this, Html5Api.getUrl("artistwork").append("?id=").append(designWorksBean.getId()).toString(), shareBean);
    }

    @Override
    public void getCesignWorksOnFail(String msg) {
        // The refresh or load indicator is stopped first so it does not keep spinning after a
        // failure.
        mRefresh.onFinishFreshAndLoad();
        // Undoes the increment from onLoadmore so the same page is requested again next time.
        if (isLoadMore)
            page--;
        ToastUtil.show(this, this.getResources().getString(R.string.net_error));
    }

    @Override
    public void getCesignWorksOnSuccess(JSONObject msg) {
        mRefresh.onFinishFreshAndLoad();
        if (msg.getString("result").equals("ok")) {
            if (msg.getJSONArray("object") != null) {
                // An empty array leaves both the list and the page number as they are.
                if (msg.getJSONArray("object").size() > 0) {
                    // A first load or refresh replaces the grid; a load-more appends the new page
                    // after the existing works.
                    if (!isLoadMore)
                        desginerData.clear();
                    desginerData.addAll(JSONArray.parseArray(msg.getJSONArray("object").toJSONString(), DesignWorksBean.class));
                    worksAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.show(this, msg.getString("errorMsg"));
        }
    }


    @Override
    public void designerCollectOnFail(String msg) {
        ToastUtil.show(this, this.getResources().getString(R.string.net_error));
    }

    @Override
    public void designerCollectOnSuccess(JSONObject msg) {
        if (msg.getString("result").equals("ok")) {
            // Publishes an update event under the DESIGN_HALL tag through RxBus before changing
            // this screen.
            RxBus.get().post("DESIGN_HALL", "updata");
            item_product_cart_cb_choose.setChecked(true);
            // The reply's object holds the new follow count, shown in place of the old value.
            text_zan_num.setText(msg.getInteger("object") + "");
        } else
            ToastUtil.show(this, msg.getString("errorMsg"));
    }

    @Override
    public void designerCollectCancelOnFail(String msg) {
        ToastUtil.show(this, this.getResources().getString(R.string.net_error));
    }

    @Override
    public void designerCollectCancelOnSuccess(JSONObject msg) {
        if (msg.getString("result").equals("ok")) {
            RxBus.get().post("DESIGN_HALL", "updata");
            // Mirror of the collect success: unchecks the box and shows the count the server
            // returned.
            item_product_cart_cb_choose.setChecked(false);
            text_zan_num.setText(msg.getInteger("object") + "");

        } else
            ToastUtil.show(this, msg.getString("errorMsg"));
    }
}
