/*
 * Shows one flash-sale session as a pull-to-refresh product list under a header view, loading rows
 * through SkipeController and setting or cancelling per-product reminders through
 * SkipeRemindController. The session id comes from the fragment arguments and drives the first
 * load and each pull-down refresh. A list reply fills the adapter and stores the session's
 * rushTime in sessionBean. The remind button checks sessionBean, and the remind replies reuse it
 * to reload the list. Tapping a row opens the product detail page, while the row's button acts
 * only before the session's start time.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.HomeBean;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.RushRepertoryBean;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeController;
import com.calmenex.duoji.mvp.controller.skipeController.SkipeRemindController;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeRemindView;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DuojiSkipeFragment extends BaseFragment implements View.OnClickListener, SkipeView, SkipeRemindView {
    @BindView(R.id.list_public)
    ListView mMessgeageListview;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;

    /**
     * Host activity, cast in onAttach; the fragment must be hosted by DuojiSkipeActivity or the
     * cast throws.
     */
    private DuojiSkipeActivity activity;
    private SpBaseAdapter<RushRepertoryBean> adapter;
    private SkipeController controller;
    /**
     * Decides in the list reply whether rows replace the adapter's items (false) or are appended
     * (true); the first load and pull-down refresh set it to false before requesting.
     */
    private boolean isLoadMore = false;
    private List<HomeBean.HomePageTopBannerBean> bannerBeanList = new ArrayList<HomeBean.HomePageTopBannerBean>();
    /**
     * Session id from the arguments, used for the first load and for pull-down refreshes.
     */
    private int robSession;

    private CountdownView countdownview;
    private TextView text_time, text_desc;
    /**
     * Session details from the latest list reply; it is null until a reply arrives with a rushTime
     * object.
     */
    private RushTimeBean sessionBean;
    private SkipeRemindController remindController;

    private int robChoiceId;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Stores the session id under the "data" argument so it survives fragment recreation;
     * onCreateView reads it back.
     */
    public static DuojiSkipeFragment newInstance(int session) {

        DuojiSkipeFragment fragment = new DuojiSkipeFragment();
        Bundle args = new Bundle();
        args.putInt("data", session);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (DuojiSkipeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_duoji_skipe, inflater);
        // robSession must be read before initData, because initData ends in initPtr, which
        // requests the list with it.
        robSession = getArguments().getInt("data");
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        controller = new SkipeController(this);
        remindController = new SkipeRemindController(this);
        // Rows are recycled, so getConvertView inflates only when no view is offered, and bindData
        // resets each visible part of the row.
        adapter = new SpBaseAdapter<RushRepertoryBean>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                convertView = null == convertView ? inflater
                        .inflate(R.layout.item_duoji_skipe, parent, false) : convertView;
                return convertView;
            }

            @Override
            public void bindData(int position, View holder, RushRepertoryBean bean) {
                ImageView icon = SPViewHodler.get(holder, R.id.item_image);
                TextView title = SPViewHodler.get(holder, R.id.text_title);
                TextView count = SPViewHodler.get(holder, R.id.text_sale);
                TextView text_desc = SPViewHodler.get(holder, R.id.text_desc);
                TextView text_old_price = SPViewHodler.get(holder, R.id.text_old_price);
                TextView banner_add_img = SPViewHodler.get(holder, R.id.item_buy_now);
                LinearLayout linear_desc = SPViewHodler.get(holder, R.id.linear_desc);
                RelativeLayout relative_over = SPViewHodler.get(holder, R.id.relative_over);
                MoneyView mTvMoney = SPViewHodler.get(holder, R.id.item_price);
                ProgressBar bar = SPViewHodler.get(holder, R.id.bar);
                // The same truncated percentage feeds the bar and the sold label; for example, a
                // progress of 0.456 gives 45.
                bar.setProgress((int) (bean.getProgress().floatValue() * 100.0));
                text_desc.setVisibility(View.GONE);
                linear_desc.setVisibility(View.GONE);
                // The background and click listener are set on every bind, so a recycled row does
                // not keep the previous product's handler.
                banner_add_img.setBackground(DuojiSkipeFragment.this.getResources().getDrawable(R.drawable.item_skipe_red_shape));
                banner_add_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // an upcoming session's row sets its reminder, or cancels the one set
                        if (sessionBean != null && sessionBean.getTime() > System.currentTimeMillis()) {
                            // A remindCount above 0 is taken as already reminded, and the reply
                            // handlers reload the list to pick up the new state.
                            if (bean.getRemindCount() > 0) remindController.cancelSkipeRemind(bean.getId());
                            else remindController.setSkipeRemind(bean.getId());
                        }
                    }
                });
                relative_over.setVisibility(View.GONE);
                count.setText("已售" + (int) (bean.getProgress().floatValue() * 100.0) + "%");
                title.setText(bean.getProductName());
                text_old_price.setText("原价：¥" + DoubleUtils.getPrice(bean.getPrice()));
                // setFlags replaces all paint flags, so anti-aliasing has to be switched back on
                // after the strike-through.
                text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                text_old_price.getPaint().setAntiAlias(true);//抗锯齿
                mTvMoney.setMoneyText(DoubleUtils.getPrice(bean.getRobPrice()));
                ImageLoader.loadImage(DuojiSkipeFragment.this.getContext(), "https://cdn.shop.example/photos/" + bean.getCover(), icon);
            }
        };
        // The header is added before setAdapter, because older platform versions throw if a header
        // is added after the adapter is set.
        mMessgeageListview.addHeaderView(setHeader(mMessgeageListview));
        mMessgeageListview.setAdapter(adapter);
        // Positions include the header, so adapter item i-1 is the tapped product; for example,
        // tapping the first product gives i = 1 and item 0.
        mMessgeageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the list header
                if (i > 0)
                    ProductDetailNewsActivity.start(getContext(), adapter.getItem(i-1).getProductNumber(), adapter.getItem(i-1).getPropertyCollection());
            }
        });
        // initPtr runs last because it sends the first request, and that reply needs the adapter
        // set up above.
        initPtr();
    }

    /**
     * Formats x out of total as a whole-number percentage in the default locale's percent format;
     * for example, 1 of 3 gives 0.333, shown as 33% in an English locale. A total of 0 gives 0%,
     * and a null argument throws when unboxed.
     */
    public String getPercent(Integer x, Integer total) {

        String result = "";// 接受百分比的值

        double x_double = x * 1.0;

        double tempresult = 0.0;

        if (total == 0) {
            tempresult = 0;
        } else {
            tempresult = x_double / total; // 两个整数相除需要将被除数或除数化成浮点数，否则结果会是一个整数(tempresult一直为0)
        }

        // 用于格式化tempresult值
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(0);

        // 将格式化后的tempresult值（小数形式），转化成百分数形式

        result = nf.format(tempresult);
        return result;

    }

    @Override
    protected void initView() {
        super.initView();
    }

    private void initPtr() {
        isLoadMore = false;
        // The first load is sent here, before the refresh listener is attached.
        controller.getSkipeList(robSession);
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                controller.getSkipeList(robSession);
            }

            // Load-more only closes the footer and requests no further page, so the list shows the
            // rows of a single reply.
            @Override
            public void onLoadmore() {
                mRefresh.onFinishFreshAndLoad();
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    /**
     * Inflates the header with the list as parent for layout params, without attaching it, and
     * keeps its countdown and text views in fields.
     */
    private View setHeader(ListView listView) {
        View view = null;
        view = LayoutInflater.from(getContext()).inflate(R.layout.header_skipe, listView, false);
        countdownview = (CountdownView) view.findViewById(R.id.countdownview);
        text_time = (TextView) view.findViewById(R.id.text_time);
        text_desc = (TextView) view.findViewById(R.id.text_desc);
        return view;
    }

    @Override
    public void getCartCount(String count) {

    }

    @Override
    public void getSkipeSessionOnFail(String errmsg) {
    }

    @Override
    public void getSkipeListOnfail(String errmsg) {
        // The bound view may already be null when the response arrives, hence the check; a page
        // that is gone shows no toast, as its fragment has no context then.
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
            ToastUtil.show(getContext(), this.getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getSkipeSeesionOnSuccess(JSONObject object) {
    }

    @Override
    public void getProdectDetailOnSuccess(ProdectDetailNewBean value) {

    }

    @Override
    public void getSecKillSuccess(List<RushTimeBean> jisondata) {

    }

    @Override
    public void getSkipeListOnSuccess(JSONObject object) {
        // The refresh indicator is closed first, whatever the result, and only while the view is
        // still bound.
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getJSONArray("rushRepertoryList") != null && object.getJSONObject("object").getJSONArray("rushRepertoryList").size() > 0) {
                // A refresh replaces the rows and an append adds to them; an ok reply with no
                // rushRepertoryList leaves the old rows on screen.
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("rushRepertoryList").toJSONString(), RushRepertoryBean.class));
                adapter.notifyDataSetChanged();
            }
            // rushTime is read separately from the product array, so the session data updates even
            // when the product list is empty.
            if (object.getJSONObject("object").getJSONObject("rushTime") != null) {
                sessionBean = JSON.parseObject(object.getJSONObject("object").getJSONObject("rushTime").toJSONString(), RushTimeBean.class);
                setHeaderData();
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    private void setHeaderData() {

    }

    @Override
    public void setSkipeRemindOnFail(String errmsg) {
        // A reminder failure only shows a network-error toast and leaves the list as it is.
        ToastUtil.show(getContext(), this.getResources().getString(R.string.net_error));
    }

    @Override
    public void setSkipeRemindOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "将在开抢3分钟提醒\n可在【我的提醒】中查看");
            // Reloads with sessionBean's id; the button's guard made sessionBean non-null before
            // the reminder request was sent.
            controller.getSkipeList(sessionBean.getId());
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void cancelSkipeRemindOnFail(String errmsg) {
        ToastUtil.show(getContext(), this.getResources().getString(R.string.net_error));
    }

    @Override
    public void cancelSkipeRemindOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "取消提醒成功");
            // Same reload as after setting a reminder, so the rows are rebound with fresh data
            // from the server.
            controller.getSkipeList(sessionBean.getId());
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    @Override
    public void getSkipeListRemindOnSuccess(JSONObject object) {

    }

    @Override
    public void getSkipeRemindListOnfail(String errmsg) {

    }

    @Override
    public void setRemindSuccess(String tip) {

    }

    @Override
    public void setRemindStatus(boolean remind) {

    }
}
