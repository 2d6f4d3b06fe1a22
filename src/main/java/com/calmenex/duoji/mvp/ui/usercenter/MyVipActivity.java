/*
 * Shows the user's VIP screen: avatar and nickname, growth value, points, the current tier badge,
 * a row of tier progress bars, and below them a two-column grid of recommended products. onCreate
 * binds the views, then initView sends two presenter requests whose results come back through the
 * MyVipView callbacks. getMyVipOnSueecss fills the header and calls setVip, while the getRecommend
 * callbacks replace or extend one shared product list. Pull-to-refresh and load-more reuse the
 * same page, limit and isLoadMore fields, and a scroll listener fades the title bar from
 * transparent to opaque white as the content scrolls.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.entity.CartRecomendBean;
import com.calmenex.duoji.entity.MyVipBean;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.MyVipController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.MyVipView;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SpaceItemDecoration;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会员
 */

public class MyVipActivity extends BaseNew2Activity<MyVipView,MyVipController> implements View.OnClickListener,
        ProductTuijianAdapter.ItemProductPreviewListener,MyVipView{


    /**
     * Both recommend callbacks stop this view's refresh or load-more animation before looking at
     * the result.
     */
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;//全局刷新控件
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.fragment_info_ll_order_all)
    RelativeLayout fragment_info_ll_order_all;

    @BindView(R.id.fragment_home_rv_recommend)
    RecyclerView rvRecommend;//推荐产品列表


    /**
     * Opens the screen with no extras, so the page gets its user from UserMode and its data from
     * the presenter requests.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,MyVipActivity.class));
    }
    @BindView(R.id.shequ_title)
    TextView shequ_title;
    @BindView(R.id.relative_header)
    RelativeLayout relative_header;
    @BindView(R.id.scroll_content)
    ObservableScrollView scroll_content;
    /**
     * Shown just before the VIP request in initView and dismissed in both VIP callbacks; the
     * recommend requests never show it.
     */
    private LoadingView loadingView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        // Binding has to come before initView, which sets listeners and adapters on the bound
        // fields and would otherwise find them unset.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView(this);
        image_back.setOnClickListener(this);
        fragment_info_ll_order_all.setOnClickListener(this);

        rvRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid sits inside the scroll view, so its own nested scrolling is off and the outer
        // view scrolls the whole page, which is also the scroll the header fade listens to.
        rvRecommend.setNestedScrollingEnabled(false);
        // The 3 dp gap is converted to pixels so the spacing looks the same across screen
        // densities.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration((int) DensityUtil.dip2px(this, 3));
        rvRecommend.addItemDecoration(spaceItemDecoration);
        // The adapter gets the very list instance held in the field; the recommend callbacks clear
        // and add to that list rather than replacing it, so notifyDataSetChanged is enough to show
        // new items.
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);
        // Starting at page 0 in replace mode means the first successful result clears the list
        // instead of appending to it.
        page = 0;
        isLoadMore = false;
        //请求当前推荐产品列表
        presenter.getRecommend(50,limit,page);

        // The spinner covers only the VIP request; the recommend request sent above runs without
        // it.
        loadingView.show();
        presenter.getMyVipData();

        initNavigation();
        //初始化下拉刷新
        initPtr();
    }
    //初始化导航条
    private void initNavigation(){


        // Starting at the top matches the transparent header that the listener sets for small
        // offsets.
        scroll_content.scrollTo(0,0);
        scroll_content.setScrollViewListener(
                new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                        // t is the vertical scroll offset in pixels. Up to 364 the back icon and
                        // title stay white over the page; past it they turn dark on an opaque
                        // white bar.
                        if (t<=364){

                            image_back.setImageResource(R.mipmap.icon_back_withe);
                            shequ_title.setTextColor(Color.argb(0xff,0xff,0xff,0xff));
                            if (t<90){
                                relative_header.setBackgroundColor(Color.argb(0,0xff,0xff,0xff));
                            }else {
                                // Alpha grows as t/4, so t=90 gives 22, t=200 gives 50 and t=364
                                // gives 91; past 364 the other branch sets alpha straight to 255.
                                relative_header.setBackgroundColor(Color.argb(t/4,0xff,0xff,0xff));
                            }
                        }
                        else
                        {
                            image_back.setImageResource(R.mipmap.icon_back_black);
                            shequ_title.setTextColor(Color.argb(0xff,0x22,0x22,0x22));
                            relative_header.setBackgroundColor(Color.argb(0xff,0xff,0xff,0xff));
                        }

                    }});
    }

    @Override
    protected void initData() {
        super.initData();
        // With no user in UserMode the avatar and name keep their layout defaults.
        if (UserMode.getInstance().getUser() != null) {
            // The avatar field holds only a path, which is appended to a fixed image host prefix
            // before loading.
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar(), circle_user_header);
            text_name.setText(UserMode.getInstance().getUser().getNickName());
        }
    }


    @BindView(R.id.circle_user_header)
    CircleImageView circle_user_header;


    @BindView(R.id.text_name)
    TextView text_name;


    //会员等级
    @BindView(R.id.image_vip)
    ImageView image_vip;
    @BindView(R.id.text_vip_desc)
    TextView text_vip_desc;


    //成长值
    @BindView(R.id.text_chengzhang)
    TextView text_chengzhang;
    //多豆
    @BindView(R.id.text_duodou)
    TextView text_duodou;

    //铜牌会员
    @BindView(R.id.image_tongpai)
    ImageView image_tongpai;
    @BindView(R.id.image_tongpai_bg)
    ImageView image_tongpai_bg;
    @BindView(R.id.bar_tongpai)
    ProgressBar bar_tongpai;

    //银牌会员
    @BindView(R.id.image_yinpai)
    ImageView image_yinpai;
    @BindView(R.id.image_yinpai_bg)
    ImageView image_yinpai_bg;
    @BindView(R.id.bar_yinpai)
    ProgressBar bar_yinpai;

    //金牌会员
    @BindView(R.id.image_jinpai)
    ImageView image_jinpai;
    @BindView(R.id.image_jinpai_bg)
    ImageView image_jinpai_bg;
    @BindView(R.id.bar_jinpai)
    ProgressBar bar_jinpai;

    //钻石会员
    @BindView(R.id.image_zhuangshi)
    ImageView image_zhuangshi;
    @BindView(R.id.image_zhuangshi_bg)
    ImageView image_zhuangshi_bg;
    @BindView(R.id.bar_zhuangshi)
    ProgressBar bar_zhuangshi;

    @BindView(R.id.image_huangguan)
    ImageView image_huangguan;
    @BindView(R.id.image_huangguan_bg)
    ImageView image_huangguan_bg;


    /**
     * Page size sent with every recommend request, from the first load, refresh and load-more
     * alike.
     */
    private int limit = 10;
    /**
     * Decides whether a successful result replaces or extends the list, and whether a failure
     * steps the page back.
     */
    private boolean isLoadMore = false;//是否加载更多
    /**
     * Zero-based page index; onLoadmore raises it before requesting and getRecommendOnFail lowers
     * it again on failure.
     */
    private int page = 0;
    private ProductTuijianAdapter productTuijianAdapter;
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0 in replace mode, so its result clears the list
                // before adding.
                page = 0;
                isLoadMore = false;
                presenter.getRecommend(50,limit,page);
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // The page is raised before the request; if it fails it is stepped back, so a
                // failed request for page 3 leaves page at 2 and the next pull asks for 3 again.
                page++;
                presenter.getRecommend(50,limit,page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back://返回
                finish();
                break;
            // The growth rules open in the in-app web view rather than a native screen.
            case R.id.fragment_info_ll_order_all://成长规则说明
                LoadUrlActivity.start(this,"https://cdn.shop.example/static/vip-strategy/strategy.html");
                break;
        }
    }

    @Override
    public void itemProductPreviewClick(String webUrl) {
        // Taps on grid items arrive here through the adapter's listener and open the detail screen
        // with the item's web URL.
        ProductDetailNewsActivity.start(this,webUrl);
    }

    @Override
    public void getRecommendOnFail(String loginResponse) {
        // Stopping the animation first on failure keeps the header or footer from spinning
        // forever.
        mRefresh.onFinishFreshAndLoad();
        if (isLoadMore) {
            // Only a load-more raised the page, so only it is undone; a failed refresh is already
            // at page 0.
            page--;
        }
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getRecommendOnSuccess(JSONObject response) {
        mRefresh.onFinishFreshAndLoad();
        // A missing object, a missing productResponses array or an empty one changes nothing: the
        // list is kept, and after a load-more the page stays raised, so the next load-more asks
        // for the page after it.
        if(response.getJSONObject("object")!=null && response.getJSONObject("object").getJSONArray("productResponses")!=null && response.getJSONObject("object").getJSONArray("productResponses").size()>0){
            if (!isLoadMore) recommendProductResponseBeanList.clear();
            // The object is turned back into text and parsed with Gson into CartRecomendBean, and
            // only its product list is kept.
            recommendProductResponseBeanList.addAll(new Gson().fromJson(response.getString("object"), CartRecomendBean.class).getProductResponses());
            productTuijianAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the last parsed VIP response; only getMyVipOnSueecss writes it.
     */
    private MyVipBean vipBean;
    @Override
    public void getMyVipOnFail(String loginResponse) {
        loadingView.dimiss();
        // The message passed in by the presenter is shown as it is.
        ToastUtil.show(this,loginResponse);
    }

    @Override
    public void getMyVipOnSueecss(JSONObject response) {
        // Dismissed before the result check so the spinner also goes away for error responses.
        loadingView.dimiss();
        // Any result other than "ok" shows the server's errorMsg and leaves the header texts,
        // badge and bars untouched.
        if (response.getString("result").equals("ok")){
            // The object part is turned back into text and parsed with fastjson into MyVipBean,
            // which then feeds the texts, the bars and the badge.
            vipBean = JSONObject.parseObject(response.getJSONObject("object").toJSONString(), MyVipBean.class);
            text_chengzhang.setText(String.format(getString(R.string.growth_value_num),vipBean.getVipValueStr()));
            text_duodou.setText(String.format(getString(R.string.duo_beans_num),vipBean.getPointCount()));
            // setVip may return early on an empty level list, but the badge below is still set
            // from vipLevel.
            setVip(vipBean);
            // The label array is indexed by level minus one, so level 3 shows labels[2] and level
            // 5 needs at least five labels.
            String[] labels = getResources().getStringArray(R.array.member_label);
            switch (vipBean.getVipLevel()){
                case 1:
                    image_vip.setImageResource(R.mipmap.icon_tongpai);
                    text_vip_desc.setText(labels[0]);
                    break;
                case 2:
                    image_vip.setImageResource(R.mipmap.icon_yinpai);
                    text_vip_desc.setText(labels[1]);
                    break;
                case 3:
                    image_vip.setImageResource(R.mipmap.icon_jinpai);
                    text_vip_desc.setText(labels[2]);
                    break;
                case 4:
                    image_vip.setImageResource(R.mipmap.icon_zhuanshi);
                    text_vip_desc.setText(labels[3]);
                    break;
                case 5:
                    image_vip.setImageResource(R.mipmap.icon_huangguan);
                    text_vip_desc.setText(labels[4]);
                    break;
                // A level outside 1 to 5 leaves the badge image and description as laid out.
                default:
                    break;
            }
        }else {
            ToastUtil.show(this,response.getString("errorMsg"));
        }
    }
    private void setVip(MyVipBean bean){
        // A null or empty level list leaves all bars at their layout defaults. Indexes up to 4 are
        // read below, so levels 4 and 5 need at least five entries in the list.
        if (bean.getVipLevels() == null || bean.getVipLevels().size() == 0){
            return;
        }
        // Bars bar_tongpai to bar_zhuangshi take their maximum from level entries 1 to 4, as end
        // minus start. Tiers below the member's level get the green background and a full bar, the
        // current tier gets the highlighted background and a bar filled by vipValue minus the end
        // of the entry before it, and higher tiers keep their layout state. For levels 1 to 3,
        // level n reads up to index n, so it needs n+1 entries.
        switch (bean.getVipLevel()){
            //vip等级
            case 1:
                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                // With entry 0 ending at 100, entry 1 spanning 100 to 500 and vipValue 250, the
                // bar runs 0 to 400 and shows 150; a value below entry 0's end gives negative
                // progress, which ProgressBar clamps to 0.
                bar_tongpai.setProgress(bean.getVipValue() - bean.getVipLevels().get(0).getEndValue());
                break;

            case 2:
                //铜牌开始到铜牌结束
                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                // Progress equal to max draws a finished tier as a full bar.
                bar_tongpai.setProgress(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                //银牌开始到
                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(bean.getVipLevels().get(2).getEndValue() - bean.getVipLevels().get(2).getStartValue());
                // With entry 1 ending at 500, entry 2 spanning 500 to 2000 and vipValue 800,
                // bar_yinpai runs 0 to 1500 and shows 300.
                bar_yinpai.setProgress(bean.getVipValue() - bean.getVipLevels().get(1).getEndValue());
                break;
            case 3:
                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                //银牌开始到结束
                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(bean.getVipLevels().get(2).getEndValue() - bean.getVipLevels().get(2).getStartValue());
                bar_yinpai.setProgress(bean.getVipLevels().get(2).getEndValue() - bean.getVipLevels().get(2).getStartValue());

                image_jinpai_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_jinpai.setImageResource(R.mipmap.icon_jinpai);
                bar_jinpai.setMax(bean.getVipLevels().get(3).getEndValue() - bean.getVipLevels().get(3).getStartValue());
                // Same rule one tier up: the fill is vipValue minus the end of entry 2, out of
                // entry 3's span.
                bar_jinpai.setProgress(bean.getVipValue() - bean.getVipLevels().get(2).getEndValue());
                break;
            case 4:
                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                //银牌开始到结束
                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(bean.getVipLevels().get(2).getEndValue() - bean.getVipLevels().get(2).getStartValue());
                bar_yinpai.setProgress(bean.getVipLevels().get(2).getEndValue() - bean.getVipLevels().get(2).getStartValue());

                image_jinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_jinpai.setImageResource(R.mipmap.icon_jinpai);
                bar_jinpai.setMax(bean.getVipLevels().get(3).getEndValue() - bean.getVipLevels().get(3).getStartValue());
                bar_jinpai.setProgress(bean.getVipLevels().get(3).getEndValue() - bean.getVipLevels().get(3).getStartValue());

                image_zhuangshi_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_zhuangshi.setImageResource(R.mipmap.icon_zhuanshi);
                bar_zhuangshi.setMax(bean.getVipLevels().get(4).getEndValue() - bean.getVipLevels().get(4).getStartValue());
                // The fill is vipValue minus the end of entry 3, out of entry 4's span.
                bar_zhuangshi.setProgress(bean.getVipValue() - bean.getVipLevels().get(3).getEndValue());
                break;
            // The top level has no bar of its own: all four bars are drawn full and only the
            // image_huangguan background is highlighted.
            case 5:
                image_tongpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_tongpai.setImageResource(R.mipmap.icon_tongpai);
                bar_tongpai.setMax(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                bar_tongpai.setProgress(bean.getVipLevels().get(1).getEndValue() - bean.getVipLevels().get(1).getStartValue());
                //银牌开始到结束
                image_yinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_yinpai.setImageResource(R.mipmap.icon_yinpai);
                bar_yinpai.setMax(bean.getVipLevels().get(2).getEndValue() - bean.getVipLevels().get(2).getStartValue());
                bar_yinpai.setProgress(bean.getVipLevels().get(2).getEndValue() - bean.getVipLevels().get(2).getStartValue());

                image_jinpai_bg.setImageResource(R.mipmap.icon_vip_green);
                image_jinpai.setImageResource(R.mipmap.icon_jinpai);
                bar_jinpai.setMax(bean.getVipLevels().get(3).getEndValue() - bean.getVipLevels().get(3).getStartValue());
                bar_jinpai.setProgress(bean.getVipLevels().get(3).getEndValue() - bean.getVipLevels().get(3).getStartValue());

                image_zhuangshi_bg.setImageResource(R.mipmap.icon_vip_green);
                image_zhuangshi.setImageResource(R.mipmap.icon_zhuanshi);
                bar_zhuangshi.setMax(bean.getVipLevels().get(4).getEndValue() - bean.getVipLevels().get(4).getStartValue());
                bar_zhuangshi.setProgress(bean.getVipLevels().get(4).getEndValue() - bean.getVipLevels().get(4).getStartValue());

                image_huangguan_bg.setImageResource(R.mipmap.icon_vip_choice);
                image_huangguan.setImageResource(R.mipmap.icon_huangguan);
                break;
        }
    }
}
