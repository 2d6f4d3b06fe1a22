/*
 * Runs a daily sign-in screen: on creation it asks SignController for the user's sign-in status
 * and RecommendController for a paged list of recommended products, then fills the header, the
 * seven day circles and a two-column product grid from their callbacks. The field bean keeps the
 * latest sign-in data, and the sign button checks it to skip a request when today is already
 * signed. A successful sign-in re-requests the status, so the whole header redraws from fresh
 * data. Pull-to-refresh resets page to 0 and replaces the product list; load-more increments page
 * and appends, stepping page back if the request fails.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.entity.SignBean;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.controller.userInfoController.SignController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.mvp.uiView.userInfoView.SignView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SignFragment extends BaseFragment implements View.OnClickListener, SignView , RecommendView , ProductTuijianAdapter.ItemProductPreviewListener {

    AlertDialog alertDialog;
    private SpringView mRefresh;
    private ObservableScrollView fragment_sign_nsv;
    private RelativeLayout fragment_sign_rl_topbar;
    //用户头像和用户名
    private CircleImageView ivUserImage;
    private TextView tvUserName;


    private LoadingView loadingView;
    private String signShow;

    /**
     * Latest parsed sign-in data; it stays null until the first successful getSignInfoOnSuccess,
     * and while it is null a tap on the sign button always sends a request.
     */
    private SignBean bean;

    @BindView(R.id.text_duodou_num) TextView text_duodou_num;
    @BindView(R.id.text_sign_desc) TextView text_sign_desc;
    @BindView(R.id.text_sign_day) TextView text_sign_day;
    @BindView(R.id.fragment_sign_right_now) TextView fragment_sign_right_now;
    @BindView(R.id.recommend_title) ImageView recommend_title;
    TextView text_sign_result;

    /**
     * The seven day circles, matched by position with text_day_one..text_day_serven and with
     * entries 0 to 6 of getSevenDaySignDetails.
     */
    @BindView(R.id.relative_day_one) RelativeLayout relative_day_one;
    @BindView(R.id.relative_day_two) RelativeLayout relative_day_two;
    @BindView(R.id.relative_day_three) RelativeLayout relative_day_three;
    @BindView(R.id.relative_day_four) RelativeLayout relative_day_four;
    @BindView(R.id.relative_day_five) RelativeLayout relative_day_five;
    @BindView(R.id.relative_day_six) RelativeLayout relative_day_six;
    @BindView(R.id.relative_day_serven) RelativeLayout relative_day_serven;

    @BindView(R.id.text_day_one) TextView text_day_one;
    @BindView(R.id.text_day_two) TextView text_day_two;
    @BindView(R.id.text_day_three) TextView text_day_three;
    @BindView(R.id.text_day_four) TextView text_day_four;
    @BindView(R.id.text_day_five) TextView text_day_five;
    @BindView(R.id.text_day_six) TextView text_day_six;
    @BindView(R.id.text_day_serven) TextView text_day_serven;

    /**
     * 相关推荐
     */
    private RecommendController recommendController;
    /**
     * Page size sent with every recommendation request.
     */
    private int limit = 10;//分页加载
    /**
     * Tells getRecommendOnSuccess whether to append to the list (true) or replace it (false).
     */
    private boolean isLoadMore = false;//默认不是分页加载
    private int page = 0;//默认分页第一页
    private RecyclerView rvRecommend;
    private ProductTuijianAdapter productTuijianAdapter;
    /**
     * Backing list of the adapter; it is only cleared and refilled in place, never reassigned, so
     * the adapter keeps seeing the same list.
     */
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters: initView finds the views and creates signController, and initData and
        // initPtr then use rvRecommend and mRefresh found there.
        initFragment(R.layout.fragment_sign, inflater);
        initView();
        initData();

        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();

        // Both the back arrow and the sign button are handled in onClick.
        $(R.id.fragment_sign_iv_back).setOnClickListener(this);
        $(R.id.fragment_sign_right_now).setOnClickListener(this);


        // The loading view shown here is hidden by either sign-info callback.
        showLoading();
        signController = new SignController(this);
        signController.getSignInfo();//获取签到信息

        mRefresh = (SpringView)$(R.id.refresh_public_view);
        rvRecommend = (RecyclerView)$(R.id.fragment_home_rv_recommend);

        fragment_sign_nsv = (ObservableScrollView) $(R.id.fragment_sign_nsv);
        fragment_sign_rl_topbar = (RelativeLayout) $(R.id.fragment_sign_rl_topbar);

        //用户头像和用户名
        ivUserImage = (CircleImageView) $(R.id.fragment_sign_user_image);
        tvUserName = (TextView) $(R.id.fragment_sign_user_name);
    }

    @Override
    protected void initData() {
        super.initData();
        recommendController = new RecommendController(this);
        // Two products per row; nested scrolling is turned off so the grid moves with the outer
        // scroll view instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
        rvRecommend.setNestedScrollingEnabled(false);
        // Passing this as the listener routes item taps to itemProductPreviewClick.
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList,this);
        rvRecommend.setAdapter(productTuijianAdapter);

        initNavigation();
        initPtr();
    }

    /**
     * 滚动效果，
     */
    private void initNavigation() {
        // Starts the screen scrolled to the top.
        fragment_sign_nsv.scrollTo(0, 0);
        //滚动监听
        fragment_sign_nsv.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

            }
        });

    }

    /**
     * Sends the first page request at once, then installs the refresh and load-more handlers that
     * send later ones with the same arguments.
     */
    private void initPtr() {
        showLoading();
        page = 0;
        isLoadMore = false;
        recommendController.getRecommend(40,limit,page);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks again for page 0 with isLoadMore false, so the success callback
                // replaces the list.
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend(40,limit,page);
            }

            @Override
            public void onLoadmore() {
                //分页加载
                isLoadMore = true;
                // Example: after the first load (page 0), one pull-up asks for page 1 with limit
                // 10; if that fails, getRecommendOnFail steps page back to 0.
                page++;
                recommendController.getRecommend(40,limit,page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so avatar or nickname changes made elsewhere show on return;
        // nothing is set while UserMode holds no user.
        if(UserMode.getInstance().getUser() != null){
            //获取用户信息头像，显示头像
            ImageLoader.loadImageByUrl(getActivity(),"https://cdn.example/photos/" + UserMode.getInstance().getUser().getAvastar(),ivUserImage);
            tvUserName.setText(UserMode.getInstance().getUser().getNickName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_sign_iv_back:
                getActivity().finish();
                break;
            case R.id.fragment_sign_right_now:
                // The tap is refused locally only when sign info has loaded and reports today as
                // signed; otherwise doSign is sent.
                if(bean!=null && bean.getUserSignResponse() != null && bean.getUserSignResponse().isTodayIsSign()){
                    ToastUtil.show(getContext(),"今天已经签到了哟!");
                    return;
                }
                signController.doSign();//进行签到

                break;
        }
    }

    private SignController signController;

    /**
     * Creates one LoadingView lazily and reuses it for every later call.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing if no loading view was ever created.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void getSignInfoOnFail(String msg) {
        hideLoading();
        // The msg argument is ignored; a generic network-error string is shown instead.
        ToastUtil.show(getActivity(),getString(R.string.net_error));
    }

    @Override
    public void getSignInfoOnSuccess(JSONObject object) {
        hideLoading();
        // The sign data sits under the response's "object" key.
        bean = JSONObject.parseObject(object.getJSONObject("object").toJSONString(),SignBean.class);

        if(bean != null){
            if(bean.getUserSignResponse() != null){
                // Example: a point count of 120 shows as "120颗".
                text_duodou_num.setText(bean.getUserSignResponse().getPointCount()+"颗");
                text_sign_desc.setText(bean.getUserSignResponse().getSignRemark());
                // Appending "" turns the day count into a String, so the CharSequence overload of
                // setText is used.
                text_sign_day.setText(bean.getUserSignResponse().getSignDays()+"");
                if(bean.getUserSignResponse().isTodayIsSign()){
                    fragment_sign_right_now.setText("已签到");
                    fragment_sign_right_now.setBackgroundResource(R.drawable.sign_topbar_signed_shape);
                }else{
                    fragment_sign_right_now.setText("立即签到");
                    fragment_sign_right_now.setBackgroundResource(R.drawable.sign_topbar_sign_shape);
                }
            }
        }

        // Entries 0 through 6 fill the seven circles in order.
        if(bean != null&&bean.getSevenDaySignDetails()!=null&&bean.getSevenDaySignDetails().size()>0){
            setUI(bean.getSevenDaySignDetails().get(0),relative_day_one,text_day_one);
            setUI(bean.getSevenDaySignDetails().get(1),relative_day_two,text_day_two);
            setUI(bean.getSevenDaySignDetails().get(2),relative_day_three,text_day_three);
            setUI(bean.getSevenDaySignDetails().get(3),relative_day_four,text_day_four);
            setUI(bean.getSevenDaySignDetails().get(4),relative_day_five,text_day_five);
            setUI(bean.getSevenDaySignDetails().get(5),relative_day_six,text_day_six);
            setUI(bean.getSevenDaySignDetails().get(6),relative_day_serven,text_day_serven);
        }
    }

    @Override
    public void doSignOnFail(String msg) {
        // Unlike the sign-info failure, the message passed in is shown as is.
        ToastUtil.show(getActivity(),msg);
    }

    @Override
    public void doSignOnSuccess(JSONObject object) {
        Log.d(object.toJSONString());
        // On "ok" the sign info is fetched again, which redraws points, day count, button and
        // circles; any other result shows the response's errorMsg; no loading view is shown for
        // this reload.
        if(object.getString("result").equals("ok")){
            signController.getSignInfo();
        }else{
            ToastUtil.show(getContext(),object.getString("errorMsg"));
        }
    }

    /**
     * Signed days get white text on a red oval and unsigned days gray text on a gray oval; the
     * label is the day's points, e.g. 5 becomes "+5"; the parameter bean hides the field of the
     * same name.
     */
    private void setUI(SignBean.SevenDaySignDetailsBean bean, RelativeLayout relativeLayout, TextView textView){
        if(bean.isSign()){
            textView.setTextColor(getResources().getColor(R.color.white));
            relativeLayout.setBackgroundResource(R.drawable.sign_oval_red);
        }else{
            textView.setTextColor(getResources().getColor(R.color.gray_text));
            relativeLayout.setBackgroundResource(R.drawable.sign_oval_gray);
        }

        textView.setText("+"+bean.getPointCount());
    }

    @Override
    public void getRecommendOnFail(String msg) {
        // Ends the refresh or load-more animation whether the request came from initPtr, a
        // pull-down or a pull-up.
        mRefresh.onFinishFreshAndLoad();
        hideLoading();
        //分页请求数据加载失败，恢复 page 到原数值
        if (isLoadMore) {
            // Example: a failed request for page 1 returns page to 0, so the next pull-up asks for
            // page 1 again.
            page--;
        }
        ToastUtil.show(getContext(),msg);
    }

    @Override
    public void getRecommendOnSuccess(JSONObject object) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();

        // The list changes only when productResponses is non-empty, so an empty refresh keeps the
        // old items and an empty load-more appends nothing while page stays incremented.
        if (object.getJSONObject("object").getJSONArray("productResponses")!=null && object.getJSONObject("object").getJSONArray("productResponses").size() > 0) {

            if (!isLoadMore) {
                //不是分页加载，清除之前数据
                recommendProductResponseBeanList.clear();
            }

            recommendProductResponseBeanList.addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("productResponses").toJSONString(), RecommendProductBean.class));
            productTuijianAdapter.notifyDataSetChanged();
        }

        // The title image is loaded only when adResponse carries a non-empty titleIcon; otherwise
        // the image already shown stays.
        if(object.getJSONObject("object").getJSONObject("adResponse") != null && !TextUtils.isEmpty(object.getJSONObject("object").getJSONObject("adResponse").getString("titleIcon"))){
            ImageLoader.loadImageByUrl(getContext(),"https://cdn.example/photos/" + object.getJSONObject("object").getJSONObject("adResponse").getString("titleIcon"),recommend_title);
        }

    }

    @Override
    public void itemProductPreviewClick(String productId) {
        // Opens product detail for the tapped product's id.
        ProductDetailNewsActivity.start(getContext(),productId);
    }
}
