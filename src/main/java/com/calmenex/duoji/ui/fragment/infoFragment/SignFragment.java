/*
 * Daily check-in screen that shows the points balance, the streak, today's check-in button and a
 * seven-day strip, with a paged two-column grid of recommended products below. Creating the view
 * shows a loading overlay and asks SignController for check-in info. The answer arrives in
 * getSignInfoOnSuccess or getSignInfoOnFail, which fill the views from a SignBean kept in bean.
 * The product grid is driven by the pull handler, which shares page and isLoadMore with the
 * recommend callbacks to decide whether to replace or append results.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.controller.publicController.RecommendController;
import com.calmenex.duoji.controller.userInfoController.SignController;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.entity.SignBean;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.uiView.userInfoView.SignView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到
 */
public class SignFragment extends BaseFragment implements View.OnClickListener, SignView, RecommendView, ProductTuijianAdapter.ItemProductPreviewListener {


    /**
     * Pull container around the scroll content; its handler in initPtr both refreshes and pages
     * the product grid.
     */
    private PtrClassicFrameLayout mRefresh;

    private RecyclerView rvRecommend;

    private LoadingView loadingView;
    //推广产品
    private ProductTuijianAdapter productTuijianAdapter;

    private ObservableScrollView fragment_sign_nsv;
    TextView text_sign_result;
    private RelativeLayout fragment_sign_rl_topbar;
    private CircleImageView ivUserImage;
    private TextView tvUserName;

    @Bind(R.id.text_duodou_num)
    TextView text_duodou_num;//多豆

    @Bind(R.id.text_sign_desc)
    TextView text_sign_desc;//签到描述
    @Bind(R.id.text_sign_day)
    TextView text_sign_day;//签到天数
    @Bind(R.id.fragment_sign_right_now)
    TextView fragment_sign_right_now;//签到状态


    @Bind(R.id.relative_day_one)
    RelativeLayout relative_day_one;

    @Bind(R.id.relative_day_two)
    RelativeLayout relative_day_two;
    @Bind(R.id.relative_day_three)
    RelativeLayout relative_day_three;//第三天
    @Bind(R.id.relative_day_four)
    RelativeLayout relative_day_four;

    @Bind(R.id.relative_day_five)
    RelativeLayout relative_day_five;//第5天

    @Bind(R.id.relative_day_six)
    RelativeLayout relative_day_six;//第6天
    @Bind(R.id.relative_day_serven)
    RelativeLayout relative_day_serven;//第7天

    @Bind(R.id.text_day_one)
    TextView text_day_one;
    @Bind(R.id.text_day_two)
    TextView text_day_two;
    @Bind(R.id.text_day_three)
    TextView text_day_three;
    @Bind(R.id.text_day_four)
    TextView text_day_four;
    @Bind(R.id.text_day_five)
    TextView text_day_five;
    @Bind(R.id.text_day_six)
    TextView text_day_six;
    @Bind(R.id.text_day_serven)
    TextView text_day_serven;

    //推广商品后去接口
    private RecommendController recommendController;
    private int limit = 10;//请求条件：每页加载条数
    /**
     * Set by the pull handler before each request and read by both recommend callbacks. True means
     * append results and roll back page on failure; false means replace the list.
     */
    private boolean isLoadMore = false;//是否为加载更多，默认为否（刷新）
    /**
     * Zero-based page index. Refresh resets it to 0, and each load-more advances it by one before
     * requesting.
     */
    private int page = 0;//请求条件；加载页码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_sign, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_sign_iv_back).setOnClickListener(this);
        $(R.id.fragment_sign_right_now).setOnClickListener(this);
        // The check-in request starts here, before the remaining views are looked up. The overlay
        // stays until either sign-info callback calls hideLoading.
        showLoading();
        //请求获取签到信息的接口
        signController = new SignController(this);
        signController.getSignInfo();

        mRefresh = (PtrClassicFrameLayout) $(R.id.refresh_public_view);
        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);
        fragment_sign_nsv = (ObservableScrollView) $(R.id.fragment_sign_nsv);
        fragment_sign_rl_topbar = (RelativeLayout) $(R.id.fragment_sign_rl_topbar);
        ivUserImage = (CircleImageView) $(R.id.fragment_sign_user_image);
        tvUserName = (TextView) $(R.id.fragment_sign_user_name);
    }

    @Override
    protected void initData() {
        super.initData();

        recommendController = new RecommendController(this);
        //recommend
        GridLayoutManager recommendManager = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(recommendManager);
        rvRecommend.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
        rvRecommend.setNestedScrollingEnabled(false);//禁止RecyclerView嵌套滑动
        // The list field is initialised at construction, so it is non-null here even though it is
        // declared further down.
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);

        initNavigation();

        initPtr();
    }

    /**
     * 初始化导航功能
     */
    private void initNavigation() {
        //滚动到顶部
        fragment_sign_nsv.scrollTo(0, 0);
        fragment_sign_nsv.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            }
        });
    }

    /**
     * 初始化下拉刷新上拉加载更多控件
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advance page before requesting, for example from 0 to 1 for the second batch;
                // getRecommendOnFail steps it back if this request fails.
                isLoadMore = true;
                page++;
                recommendController.getRecommend(40, limit, page);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts at page 0 and sets isLoadMore to false, so the success
                // callback clears the list before adding.
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend(40, limit, page);
            }
        });
        // Pull tuning: resistance 1.7 slows the drag, and a refresh triggers once the header is
        // pulled to 1.2 times its height. With pull-to-refresh off, it fires on release rather
        // than mid-pull.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts a refresh from code, which runs onRefreshBegin and loads the first page without
        // user action.
        mRefresh.autoRefresh(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an avatar or nickname changed elsewhere shows on return. The
        // image URL is a fixed base with the user's avatar path appended.
        ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar(), ivUserImage);
        tvUserName.setText(UserMode.getInstance().getUser().getNickName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_sign_iv_back:
                getActivity().finish();
                break;
            case R.id.fragment_sign_right_now:
                // Only a loaded bean that reports today as signed blocks the request. If sign info
                // has not arrived or failed, bean is null and doSign still runs.
                if (bean != null && bean.getUserSignResponse() != null && bean.getUserSignResponse().isTodayIsSign()) {
                    ToastUtil.show(getContext(), "今天已经签到了哟!");
                    return;
                }
                signController.doSign();
                break;
        }
    }

    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }


    /**
     * 签到controller
     */
    private SignController signController;
    //签到展示的信息的json
    private SignBean bean;

    /**
     * 签到信息请求失败
     *
     * @param error 错误信息
     */
    @Override
    public void getSignInfoOnFail(String error) {
        hideLoading();
        ToastUtil.show(getActivity(), getString(R.string.net_error));
    }

    /**
     * 签到信息请求成功
     *
     * @param jsonObject
     */
    @Override
    public void getSignInfoOnSuccess(JSONObject jsonObject) {
        hideLoading();
        // Re-serialises the nested object member and parses it into SignBean. The result replaces
        // bean, which the click guard reads.
        bean = JSONObject.parseObject(jsonObject.getJSONObject("object").toJSONString(),
                SignBean.class
        );
        if (bean != null) {
            if (bean.getUserSignResponse() != null) {
                //设置多豆
                text_duodou_num.setText(bean.getUserSignResponse().getPointCount() + "颗");
                text_sign_desc.setText(bean.getUserSignResponse().getSignRemark());
                // Appending an empty string turns the count into text; a bare int would select
                // setText's resource-id overload.
                text_sign_day.setText(bean.getUserSignResponse().getSignDays() + "");
                // Label and background follow today's status, so the re-fetch after a check-in
                // switches the button to the signed style.
                if (bean.getUserSignResponse().isTodayIsSign()) {
                    fragment_sign_right_now.setText("已签到");
                    fragment_sign_right_now.setBackgroundResource(R.drawable.sign_topbar_signed_shape);
                } else {
                    fragment_sign_right_now.setText("立即签到");
                    fragment_sign_right_now.setBackgroundResource(R.drawable.sign_topbar_sign_shape);
                }
            }

            //设置7天签到的状态
            if (bean.getSevenDaySignDetails() != null && bean.getSevenDaySignDetails().size() > 0) {
                setUI(bean.getSevenDaySignDetails().get(0), relative_day_one, text_day_one);

                setUI(bean.getSevenDaySignDetails().get(1), relative_day_two, text_day_two);

                setUI(bean.getSevenDaySignDetails().get(2), relative_day_three, text_day_three);

                setUI(bean.getSevenDaySignDetails().get(3), relative_day_four, text_day_four);

                setUI(bean.getSevenDaySignDetails().get(4), relative_day_five, text_day_five);

                setUI(bean.getSevenDaySignDetails().get(5), relative_day_six, text_day_six);

                setUI(bean.getSevenDaySignDetails().get(6), relative_day_serven, text_day_serven);
            }
        }
    }

    @Override
    public void doSignOnFail(String error) {
        ToastUtil.show(getActivity(), error);
    }

    /**
     * 签到成功或者失败
     *
     * @param jsonObject
     */
    @Override
    public void doSignOnSuccess(JSONObject jsonObject) {
        Log.d(jsonObject.toJSONString());

        // A successful check-in re-requests sign info rather than updating fields locally, so the
        // counts, the streak and the button all come from the server.
        if (jsonObject.getString("result").equals("ok")) {

            //请求接口，获取是否为已经签到的状态
            signController.getSignInfo();
        } else {
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }
    }


    AlertDialog alertDialog;

    /**
     * Styles one day of the strip: signed days get white text on a red oval, the others gray text
     * on a gray oval. The label is the day's points, for example 5 shows "+5".
     */
    private void setUI(SignBean.SevenDaySignDetailsBean data, RelativeLayout relativeLayout, TextView textView) {

        if (data.isSign()) {
            textView.setTextColor(getResources().getColor(R.color.white));
            relativeLayout.setBackgroundResource(R.drawable.sign_oval_red);
        } else {
            textView.setTextColor(getResources().getColor(R.color.gray_text));
            relativeLayout.setBackgroundResource(R.drawable.sign_oval_gray);
        }
        textView.setText("+" + data.getPointCount());
    }

    /**
     * 推广请求失败
     *
     * @param error
     */
    @Override
    public void getRecommendOnFail(String error) {
        mRefresh.refreshComplete();
        // Undo the page advance from onLoadMoreBegin so the next load-more asks for the same page
        // again. For example, a request for page 3 fails, page returns to 2, and the next attempt
        // requests 3.
        if (isLoadMore) {
            page--;
        }
        ToastUtil.show(getContext(), error);
    }

    /**
     * 推广产品数据
     *
     * @param jsonObject
     */
    @Override
    public void getRecommendOnSuccess(JSONObject jsonObject) {
        mRefresh.refreshComplete();
        // An absent or empty array changes nothing, so a refresh that returns no items keeps the
        // old list on screen.
        if (jsonObject.getJSONArray("object") != null) {
            if (jsonObject.getJSONArray("object").size() > 0) {
                // Refresh replaces the list; load-more appends to it.
                if (!isLoadMore) {
                    recommendProductResponseBeanList.clear();
                }
                recommendProductResponseBeanList.addAll(JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), RecommendProductBean.class));
                productTuijianAdapter.notifyDataSetChanged();
            }
        }
    }

    //产品数据
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();//产品数据
    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewActivity.start(getContext(), productId);
    }
}
