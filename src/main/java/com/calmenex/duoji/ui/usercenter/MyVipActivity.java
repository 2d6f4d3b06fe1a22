/*
 * Shows the signed-in user's membership page: a header with avatar and nickname, a row of level
 * cards with progress bars, and a two-column grid of recommended products with pull-to-refresh and
 * load-more. onCreate sets the layout and binds the views, then initView starts two requests
 * through RecommendController and MyVipController. Those controllers answer through the
 * RecommendView and MyVipView callbacks on this activity. The recommendation callbacks share page,
 * isLoadMore and the backing list with the refresh handler. The membership callback fills the
 * header and then passes the parsed bean to setVip.
 */
package com.calmenex.duoji.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.controller.publicController.RecommendController;
import com.calmenex.duoji.controller.userInfoController.MyVipController;
import com.calmenex.duoji.entity.MyVipBean;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.uiView.userInfoView.MyVipView;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SpaceItemDecoration;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance takes clicks, adapter item taps and both controllers' callbacks, so all paging and
 * view state lives in its fields.
 */
public class MyVipActivity extends BaseActivity implements View.OnClickListener, RecommendView, ProductTuijianAdapter.ItemProductPreviewListener, MyVipView {

    /**
     * The generated binder fills these fields during ButterKnife.bind, so they must stay
     * non-private.
     */
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.fragment_home_rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.relative_header)
    RelativeLayout relative_header;
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.shequ_title)
    TextView shequ_title;
    @Bind(R.id.scroll_content)
    ObservableScrollView scroll_content;
    @Bind(R.id.circle_user_header)
    CircleImageView circle_user_header;
    @Bind(R.id.text_name)
    TextView text_name;
    @Bind(R.id.text_chengzhang)
    TextView text_chengzhang;
    @Bind(R.id.text_duodou)
    TextView text_duodou;
    @Bind(R.id.text_vip_desc)
    TextView text_vip_desc;
    @Bind(R.id.image_vip)
    ImageView image_vip;
    @Bind(R.id.fragment_info_ll_order_all)
    RelativeLayout fragment_info_ll_order_all;
    @Bind(R.id.image_tongpai_bg)
    ImageView image_tongpai_bg;
    @Bind(R.id.image_yinpai_bg)
    ImageView image_yinpai_bg;
    @Bind(R.id.image_jinpai_bg)
    ImageView image_jinpai_bg;
    @Bind(R.id.image_zhuangshi_bg)
    ImageView image_zhuangshi_bg;
    @Bind(R.id.image_huangguan_bg)
    ImageView image_huangguan_bg;
    @Bind(R.id.image_tongpai)
    ImageView image_tongpai;
    @Bind(R.id.image_yinpai)
    ImageView image_yinpai;
    @Bind(R.id.image_jinpai)
    ImageView image_jinpai;
    @Bind(R.id.image_zhuangshi)
    ImageView image_zhuangshi;
    @Bind(R.id.image_huangguan)
    ImageView image_huangguan;
    @Bind(R.id.bar_tongpai)
    ProgressBar bar_tongpai;
    @Bind(R.id.bar_yinpai)
    ProgressBar bar_yinpai;
    @Bind(R.id.bar_jinpai)
    ProgressBar bar_jinpai;
    @Bind(R.id.bar_zhuangshi)
    ProgressBar bar_zhuangshi;

    /**
     * Shown in initView and dismissed only by the two membership callbacks; the recommendation
     * callbacks never touch it.
     */
    private LoadingView loadingView;//加载动画
    /**
     * Page size sent with every recommendation request.
     */
    private int limit = 10;
    /**
     * Tells getRecommendOnSuccess whether to append to or replace the list, and tells
     * getRecommendOnFail whether page must be stepped back.
     */
    private boolean isLoadMore = false;
    private int page = 0;
    private RecommendController recommendController;//推荐商品控制器
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();//推荐商品list
    private ProductTuijianAdapter productTuijianAdapter;//推荐商品adapter


    private MyVipController controller;
    /**
     * Written only when a membership response reports "ok".
     */
    private MyVipBean vipBean;

    /**
     * 跳转此界面
     *
     * @param context
     */
    public static void start(Context context) {
        // The intent carries no extras; the page loads its data from the user singleton and the
        // two controllers.
        Intent intent = new Intent(context, MyVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * setContentView must come before ButterKnife.bind, and both must come before initView and
     * initData, which use the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Both requests go out before initPtr installs the refresh handler, so the first page is
     * always requested with page 0 and isLoadMore false.
     */
    @Override
    protected void initView() {
        super.initView();

        loadingView = new LoadingView(this);

        image_back.setOnClickListener(this);
        fragment_info_ll_order_all.setOnClickListener(this);

        recommendController = new RecommendController(this);
        // Two equal columns; with nested scrolling disabled, the grid does not take part in nested
        // scrolling with a scrolling parent.
        GridLayoutManager recommendManager = new GridLayoutManager(this, 2);
        rvRecommend.setLayoutManager(recommendManager);
        rvRecommend.setNestedScrollingEnabled(false);
        // The 3 dp gap is converted to pixels for the device density, then truncated to int.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration((int) DensityUtil.dip2px(this, 3));
        rvRecommend.addItemDecoration(itemDecoration);
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);
        // Resetting page and isLoadMore makes the first successful response replace the list
        // rather than append to it.
        page = 0;
        isLoadMore = false;
        recommendController.getRecommend(50, limit, page);
        // This overlay stays up until the membership request answers, whatever happens to the
        // recommendation request.
        loadingView.show();

        controller = new MyVipController(this);
        controller.getMyVipData();

        initNavigation();

        initPtr();
    }

    /**
     * 滑动背景渐变
     */
    private void initNavigation() {
        // Starts at the top before the listener below is attached.
        scroll_content.scrollTo(0, 0);
        scroll_content.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView sv, int l, int t, int oldl, int oldt) {

                // l is left; t is top; oldl is old left; oldt is old top

                if (t <= 364) {
                    // Up to 364 px of scroll, the back icon and title stay white. The header is
                    // fully transparent below 90 and then fades in with alpha t / 4: for example,
                    // t = 200 gives alpha 50 and t = 364 gives 91. Past 364, the header jumps to
                    // opaque white and the icon and title switch to their dark versions.
                    image_back.setImageResource(R.mipmap.icon_back_withe);
                    shequ_title.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
                    if (t < 90) {
                        relative_header.setBackgroundColor(Color.argb(0, 0xff, 0xff, 0xff));
                    } else {
                        relative_header.setBackgroundColor(Color.argb(t / 4, 0xff, 0xff, 0xff));
                    }
                } else {
                    image_back.setImageResource(R.mipmap.icon_back_black);
                    shequ_title.setTextColor(Color.argb(0xff, 0x22, 0x22, 0x22));
                    relative_header.setBackgroundColor(Color.argb(0xff, 0xff, 0xff, 0xff));
                }
            }
        });
    }

    /**
     * The avatar URL is a fixed prefix plus the user's stored avatar value; both lines dereference
     * getUser(), so a user must be signed in before this page opens.
     */
    @Override
    protected void initData() {
        super.initData();

        //加载头像
        ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar(), circle_user_header);
        text_name.setText(UserMode.getInstance().getUser().getNickName());

    }

    /**
     * Pull-down refresh restarts at page 0 and replaces the list. Pull-up load-more advances page
     * before requesting, and getRecommendOnFail steps it back if that request fails.
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, after page 0 has loaded, a load-more sets page to 1 and appends; if
                // that request fails, page returns to 0, so the next pull asks for page 1 again.
                isLoadMore = true;
                page++;
                recommendController.getRecommend(50, limit, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend(50, limit, page);
            }
        });

        // Pull tuning from the ptr library: resistance 1.7 slows the drag, the header must be
        // pulled to 1.2 times its height to trigger, and the two close animations take 200 ms and
        // 1000 ms.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the request starts on release rather than mid-pull, and the
        // header stays shown until a recommendation callback calls refreshComplete.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    /**
     * Only the two views given this listener in initView are matched; any other id falls through
     * and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.fragment_info_ll_order_all:
                LoadUrlActivity.start(this, "https://cdn.shop.example/static/vip-strategy/strategy.html");
                break;
        }
    }

    /**
     * ProductTuijianAdapter calls this with the tapped product's id.
     */
    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewActivity.start(this, productId);
    }

    @Override
    public void getRecommendOnFail(String message) {
        // refreshComplete runs on both the failure and success paths, so the header or footer
        // closes either way.
        mRefresh.refreshComplete();
        if (isLoadMore) {
            // Undoes the increment made in onLoadMoreBegin, so page again names the last page that
            // loaded.
            page--;
        }
        ToastUtil.show(this, message);
    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        // A missing or empty "object" array leaves the list untouched, even on a refresh. Only a
        // non-empty page clears the list (when not loading more) and then appends.
        if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
            if (!isLoadMore) {
                recommendProductResponseBeanList.clear();
            }
            // The array is turned back into JSON text and reparsed by fastjson into
            // RecommendProductBean items.
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), RecommendProductBean.class));
            // Redraws the whole grid, since items may have been cleared as well as appended.
            productTuijianAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMyVipOnFail(String message) {
        loadingView.dimiss();
        ToastUtil.show(this, message);
    }

    @Override
    public void getMyVipOnSueecss(JSONObject object) {
        loadingView.dimiss();
        // Any result other than "ok" shows the server's errorMsg instead and leaves vipBean, the
        // header texts and the cards unchanged.
        if (object.getString("result").equals("ok")) {
            vipBean = JSONObject.parseObject(object.getJSONObject("object").toJSONString(), MyVipBean.class);

            text_chengzhang.setText("成长值：" + vipBean.getVipValue());
            text_duodou.setText("哆豆：" + vipBean.getPointCount());
            text_vip_desc.setText(vipBean.getVipLevelName());


            // Levels 1 to 5 each pick a badge image; any other level leaves image_vip as the
            // layout set it.
            switch (vipBean.getVipLevel()) {
                case 1:
                    image_vip.setImageResource(R.mipmap.icon_tongpai);
                    break;
                case 2:
                    image_vip.setImageResource(R.mipmap.icon_yinpai);
                    break;
                case 3:
                    image_vip.setImageResource(R.mipmap.icon_jinpai);
                    break;
                case 4:
                    image_vip.setImageResource(R.mipmap.icon_zhuanshi);
                    break;
                case 5:
                    image_vip.setImageResource(R.mipmap.icon_huangguan);
                    break;
            }

            // setVip reads its level list from this same bean, so it runs only after parsing has
            // succeeded.
            setVip(vipBean);

        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }
    }

    /**
     * 处理会员卡显示
     *
     * @param vipBean
     */
    private void setVip(MyVipBean vipBean) {
        // Each card below the user's level is drawn as complete, with a green background and a
        // full bar whose max and progress both equal that entry's endValue minus startValue. The
        // user's own card gets the highlighted background, with progress measured from the
        // previous entry's endValue. Higher cards are left as the layout drew them, and a level
        // outside 1 to 5 changes nothing. getVipLevels() is read by index, so levels 1 to 4 need
        // at least level + 1 entries and level 5 needs five.
        switch (vipBean.getVipLevel()) {
            case 1:

                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(vipBean.getVipValue() - vipBean.getVipLevels().get(0).getEndValue());

                break;
            case 2:

                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                // The same difference is set as both max and progress, so this passed level shows
                // a full bar.
                bar_tongpai.setMax(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());

                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(vipBean.getVipLevels().get(2).getEndValue() - vipBean.getVipLevels().get(2).getStartValue());
                // For example, if entry 2 spans 500 to 2000 and entry 1 ends at 500, max is 1500;
                // a value of 800 gives progress 300, about a fifth of the bar.
                bar_yinpai.setProgress(vipBean.getVipValue() - vipBean.getVipLevels().get(1).getEndValue());

                break;
            case 3:

                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());

                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(vipBean.getVipLevels().get(2).getEndValue() - vipBean.getVipLevels().get(2).getStartValue());
                bar_yinpai.setProgress(vipBean.getVipLevels().get(2).getEndValue() - vipBean.getVipLevels().get(2).getStartValue());

                image_jinpai_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_jinpai.setImageResource(R.mipmap.icon_jinpai);
                bar_jinpai.setMax(vipBean.getVipLevels().get(3).getEndValue() - vipBean.getVipLevels().get(3).getStartValue());
                // The same rule one level up: the bar's range comes from entry 3 and its progress
                // counts from entry 2's endValue.
                bar_jinpai.setProgress(vipBean.getVipValue() - vipBean.getVipLevels().get(2).getEndValue());

                break;
            case 4:

                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());

                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(vipBean.getVipLevels().get(2).getEndValue() - vipBean.getVipLevels().get(2).getStartValue());
                bar_yinpai.setProgress(vipBean.getVipLevels().get(2).getEndValue() - vipBean.getVipLevels().get(2).getStartValue());

                image_jinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_jinpai.setImageResource(R.mipmap.icon_jinpai);
                bar_jinpai.setMax(vipBean.getVipLevels().get(3).getEndValue() - vipBean.getVipLevels().get(3).getStartValue());
                bar_jinpai.setProgress(vipBean.getVipLevels().get(3).getEndValue() - vipBean.getVipLevels().get(3).getStartValue());

                image_zhuangshi_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_zhuangshi.setImageResource(R.mipmap.icon_zhuanshi);
                bar_zhuangshi.setMax(vipBean.getVipLevels().get(4).getEndValue() - vipBean.getVipLevels().get(4).getStartValue());
                // At level 4, the fourth card is the current one, with its range from entry 4 and
                // its progress counted from entry 3's endValue.
                bar_zhuangshi.setProgress(vipBean.getVipValue() - vipBean.getVipLevels().get(3).getEndValue());

                break;
            case 5:

                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(vipBean.getVipLevels().get(1).getEndValue() - vipBean.getVipLevels().get(1).getStartValue());

                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(vipBean.getVipLevels().get(2).getEndValue() - vipBean.getVipLevels().get(2).getStartValue());
                bar_yinpai.setProgress(vipBean.getVipLevels().get(2).getEndValue() - vipBean.getVipLevels().get(2).getStartValue());

                image_jinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_jinpai.setImageResource(R.mipmap.icon_jinpai);
                bar_jinpai.setMax(vipBean.getVipLevels().get(3).getEndValue() - vipBean.getVipLevels().get(3).getStartValue());
                bar_jinpai.setProgress(vipBean.getVipLevels().get(3).getEndValue() - vipBean.getVipLevels().get(3).getStartValue());

                image_zhuangshi_bg.setImageResource(R.mipmap.icon_vip_green);
                image_zhuangshi.setImageResource(R.mipmap.icon_zhuanshi);
                bar_zhuangshi.setMax(vipBean.getVipLevels().get(4).getEndValue() - vipBean.getVipLevels().get(4).getStartValue());
                bar_zhuangshi.setProgress(vipBean.getVipLevels().get(4).getEndValue() - vipBean.getVipLevels().get(4).getStartValue());

                // At level 5, the four lower cards are all complete and this last card only
                // changes its images, since it has no bar.
                image_huangguan_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_huangguan.setImageResource(R.mipmap.icon_huangguan);
                break;
        }

    }

}
