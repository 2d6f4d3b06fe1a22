/*
 * Shows a pull-to-refresh list of timed sale items under a one-image banner header, with a
 * countdown running on each row. A refresh cancels all row timers and asks SkipeController for the
 * list. The controller answers through the SkipeView callbacks, which refill the adapter, record
 * an elapsed-realtime baseline and rebuild the banner. Each row's bindData turns the item's status
 * and its server start, end and current times into timers keyed on the row view. Both
 * CountDownTask instances are therefore created in initView, and initData ends by setting up the
 * refresh layout, whose automatic refresh starts the first load.
 */
package com.calmenex.duoji.ui.home.skipe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.skipeController.SkipeController;
import com.calmenex.duoji.entity.HomeBean;
import com.calmenex.duoji.entity.SkipeBean;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.SortLastActivity;
import com.calmenex.duoji.ui.home.topic.BannerTopicActivity;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.BannerImageLoader;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import java.util.ArrayList;
import java.util.List;

public class SkipeActivity extends BaseActivity implements View.OnClickListener, SkipeView {
    /**
     * Opens this screen from any context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SkipeActivity.class);
        context.startActivity(starter);
    }

    @Bind(R.id.activity_rush_buy_iv_back)
    ImageView activity_rush_buy_iv_back;
    @Bind(R.id.list_public)
    ListView mMessgeageListview;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    /**
     * Row adapter; getSkipeListOnSuccess clears and refills its item list, and its positions sit
     * one below the ListView's because of the banner header.
     */
    private SpBaseAdapter<SkipeBean> adapter;
    private SkipeController controller;
    /**
     * Reset to false on each refresh; while false, a non-empty response replaces the list instead
     * of appending to it.
     */
    private boolean isLoadMore = false;
    /**
     * First countdown of a row: until start for not-started items, until end for live ones. It is
     * cancelled per row on rebind, and wholly on refresh and destroy.
     */
    private CountDownTask mCountDownTask;//时分秒
    /**
     * Second countdown, started only when a not-started row reaches its start time; it then counts
     * down to the end time on the same row view.
     */
    private CountDownTask mCountDownTasks;//时分秒
    /**
     * Baseline captured when a fresh list arrives; every row deadline is this value plus an offset
     * computed from the item's own server times.
     */
    private long mLoadElapsed;
    /**
     * Banner entries in the same order as the image URLs given to the banner, so a click position
     * indexes straight into this list.
     */
    private List<HomeBean.HomePageTopBannerBean> bannerBeanList = new ArrayList<>();
    /**
     * Banner view inside the list header; assigned in setHeader during initData, so it is set
     * before onResume first runs.
     */
    private Banner bannerAdTop;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_rush_buy_iv_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skipe);
        // Must run before initView, which uses the bound back button.
        ButterKnife.bind(this);
        // initView comes first because it creates the two countdown tasks; initData then builds
        // the adapter and starts the first refresh.
        initView();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller reports back through this activity, which implements SkipeView.
        controller = new SkipeController(this);
        // Rows are recycled, so every bind first resets the row's views and timers and only then
        // applies the item's status; otherwise a reused view would keep the previous item's state.
        adapter = new SpBaseAdapter<SkipeBean>(this) {

            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Inflates a row only when there is no view to recycle.
                return convertView == null ? inflater.inflate(R.layout.item_rush_content, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, final SkipeBean itemData) {
                ImageView item_rush_content_preview = SPViewHodler.get(convertView, R.id.item_rush_content_preview);
                TextView item_rush_content_name = SPViewHodler.get(convertView, R.id.item_rush_content_name);
                TextView item_rush_content_tv_old_price = SPViewHodler.get(convertView, R.id.item_rush_content_tv_old_price);
                MoneyView item_rush_content_price = SPViewHodler.get(convertView, R.id.item_rush_content_price);
                MoneyView item_rush_content_nostart = SPViewHodler.get(convertView, R.id.item_rush_content_nostart);
                TextView textTimeTask = SPViewHodler.get(convertView, R.id.text_time_task);
                TextView item_rush_content_num = SPViewHodler.get(convertView, R.id.item_rush_content_num);
                TextView item_rush_content_tv_buy_right_now = SPViewHodler.get(convertView, R.id.item_rush_content_tv_buy_right_now);
                TextView item_rush_content_tv_buy_right_finish = SPViewHodler.get(convertView, R.id.item_rush_content_tv_buy_right_finish);
                TextView text_start_time = SPViewHodler.get(convertView, R.id.text_start_time);
                LinearLayout linear_now = SPViewHodler.get(convertView, R.id.linear_now);
                LinearLayout linear_nostart = SPViewHodler.get(convertView, R.id.linear_nostart);

                // The cover path is appended to a fixed image host prefix.
                ImageLoader.loadImageByUrl(SkipeActivity.this, "https://cdn.shop.example/photos/" + itemData.getCover(), item_rush_content_preview);
                item_rush_content_name.setText(itemData.getProductName());
                item_rush_content_tv_old_price.setText("原价: ¥" + DoubleUtils.getPrice(itemData.getPrice()));
                item_rush_content_tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                item_rush_content_tv_old_price.getPaint().setAntiAlias(true);//抗锯齿
                item_rush_content_price.setMoneyText(DoubleUtils.getPrice(itemData.getRobPrice()));
                item_rush_content_nostart.setMoneyText(DoubleUtils.getPrice(itemData.getRobPrice()));
                // Remaining stock is count minus bought count; for example, count 100 and buyCount
                // 37 show 剩余63.
                item_rush_content_num.setText("剩余" + (itemData.getCount() - itemData.getBuyCount()));
                // Baseline state: both time panels and the finished label hidden, live price and
                // stock shown. The status switch below turns on only what its case needs.
                linear_now.setVisibility(View.GONE);
                linear_nostart.setVisibility(View.GONE);
                item_rush_content_tv_buy_right_finish.setVisibility(View.GONE);
                item_rush_content_nostart.setVisibility(View.GONE);
                item_rush_content_price.setVisibility(View.VISIBLE);
                item_rush_content_num.setVisibility(View.VISIBLE);
                // The first time this label is bound, its layout text is saved in a view tag. Each
                // later bind restores that text, because status 2 overwrites it and a recycled row
                // would otherwise keep the new text.
                if (item_rush_content_tv_buy_right_finish.getTag(R.id.item_rush_content_tv_buy_right_finish) == null) {
                    item_rush_content_tv_buy_right_finish.setTag(R.id.item_rush_content_tv_buy_right_finish, item_rush_content_tv_buy_right_finish.getText());
                }
                item_rush_content_tv_buy_right_finish.setText((CharSequence) item_rush_content_tv_buy_right_finish.getTag(R.id.item_rush_content_tv_buy_right_finish));
                // Drops any timer still tied to this recycled view from its previous item, so an
                // old listener cannot change the row after it shows a different item.
                if (mCountDownTask != null) {
                    mCountDownTask.cancel(convertView);
                }
                if (mCountDownTasks != null) {
                    mCountDownTasks.cancel(convertView);
                }
                // Status -1 and 0 may start timers, while 1 and 2 only switch visibility; any
                // other value leaves the baseline state.
                switch (itemData.getStatus()) {
                    case -1://尚未开始
                        item_rush_content_num.setVisibility(View.VISIBLE);
                        item_rush_content_price.setVisibility(View.GONE);
                        item_rush_content_nostart.setVisibility(View.VISIBLE);
                        // A start time of zero or less starts no timer, but the start time is
                        // still formatted and shown below.
                        if (itemData.getStartTime() > 0) {
                            // Example: a list loaded at elapsed 50,000 ms, with a start 90,000 ms
                            // after the item's server time, gives a deadline of 140,000 ms. Ticks
                            // do nothing here; only the finish handler acts.
                            if (mCountDownTask != null) {
                                // The deadline is the elapsed realtime at load plus the gap from
                                // server now to the start time. Each tick is
                                // 1000 ms. The timer is keyed on convertView.
                                mCountDownTask.until(convertView, mLoadElapsed + (itemData.getStartTime() - itemData.getSystemTime()), 1 * 1000, new CountDownTimers.OnCountDownListener() {
                                    @Override
                                    public void onTick(View view, long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish(View view) {
                                        // At start time the row switches to the live panel. If the
                                        // end still lies after the server time captured with the
                                        // item, the second timer takes over on the same view.
                                        linear_now.setVisibility(View.VISIBLE);
                                        linear_nostart.setVisibility(View.GONE);
                                        if (itemData.getEndTime() - itemData.getSystemTime() > 0) {
                                            if (mCountDownTasks != null) {
                                                // The end deadline uses the same load baseline, so
                                                // it is measured from load time, not from when the
                                                // start timer fired.
                                                mCountDownTasks.until(view, mLoadElapsed + (itemData.getEndTime() - itemData.getSystemTime()), 1 * 1000, new CountDownTimers.OnCountDownListener() {
                                                    @Override
                                                    public void onTick(View view, long millisUntilFinished) {
                                                        // The label is looked up on the view passed to the
                                                        // tick, which is the view the timer is keyed on.
                                                        TextView text_time_task = (TextView) view.findViewById(R.id.text_time_task);
                                                        // Whole seconds left are passed to DateUtil for
                                                        // display; for example, 3,725,400 ms becomes 3725
                                                        // seconds.
                                                        text_time_task.setText(DateUtil.secToTime(new Long(millisUntilFinished / 1000).intValue()));
                                                    }

                                                    @Override
                                                    public void onFinish(View view) {
                                                        // Sale over: hide the live panel and show the
                                                        // finished label.
                                                        linear_now.setVisibility(View.GONE);
                                                        item_rush_content_tv_buy_right_finish.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                            }
                                        } else {
                                            if (mCountDownTasks != null) {
                                                mCountDownTasks.cancel(convertView);
                                            }
                                            // The end is not after the server time, so the
                                            // finished label is shown at once without a second
                                            // timer.
                                            linear_now.setVisibility(View.GONE);
                                            item_rush_content_tv_buy_right_finish.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        } else {
                            if (mCountDownTask != null) {
                                mCountDownTask.cancel(convertView);
                            }
                        }
                        // The start time is shown whether or not a countdown was started.
                        text_start_time.setText(DateUtil.stampToyyHHmmss(itemData.getStartTime() + ""));
                        // Re-shows the not-started panel that the baseline hid; its timer's
                        // onFinish hides it again at start time.
                        linear_nostart.setVisibility(View.VISIBLE);

                        break;
                    case 0://火爆抢购
                        item_rush_content_num.setVisibility(View.VISIBLE);
                        linear_now.setVisibility(View.VISIBLE);
                        // Live item: counts down to the end time with the same baseline formula as
                        // the not-started case, updating the time label each second.
                        if (itemData.getEndTime() - itemData.getSystemTime() > 0) {
                            if (mCountDownTask != null) {
                                mCountDownTask.until(convertView, mLoadElapsed + (itemData.getEndTime() - itemData.getSystemTime()), 1 * 1000, new CountDownTimers.OnCountDownListener() {
                                    @Override
                                    public void onTick(View view, long millisUntilFinished) {
                                        TextView text_time_task = (TextView) view.findViewById(R.id.text_time_task);
                                        text_time_task.setText(DateUtil.secToTime(new Long(millisUntilFinished / 1000).intValue()));
                                    }

                                    @Override
                                    public void onFinish(View view) {
                                        linear_now.setVisibility(View.GONE);
                                        item_rush_content_tv_buy_right_finish.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else {
                            // End already reached: show the finished label and swap the live price
                            // for the other price view.
                            if (mCountDownTask != null) {
                                mCountDownTask.cancel(convertView);
                            }
                            linear_now.setVisibility(View.GONE);
                            item_rush_content_tv_buy_right_finish.setVisibility(View.VISIBLE);
                            item_rush_content_price.setVisibility(View.GONE);
                            item_rush_content_nostart.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Hides stock and live price and shows the other price view with the finished
                    // label; no timer is started.
                    case 1:
                        item_rush_content_num.setVisibility(View.GONE);
                        item_rush_content_price.setVisibility(View.GONE);
                        item_rush_content_nostart.setVisibility(View.VISIBLE);
                        item_rush_content_tv_buy_right_finish.setVisibility(View.VISIBLE);
                        break;
                    case 2://已抢完
                        // Overwrites the label text; the tag saved above restores it on the next
                        // bind of this view.
                        item_rush_content_tv_buy_right_finish.setText("已抢完");
                        item_rush_content_tv_buy_right_finish.setVisibility(View.VISIBLE);
                        break;
                }
                // The buy button opens the product page with the two-argument start, whatever the
                // status.
                item_rush_content_tv_buy_right_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailNewActivity.start(SkipeActivity.this, itemData.getProductNumber());
                    }
                });
            }
        };
        // The header is added before setAdapter and takes list position 0, which shifts every item
        // by one.
        mMessgeageListview.addHeaderView(setHeader(mMessgeageListview));
        mMessgeageListview.setAdapter(adapter);
        mMessgeageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored; position 3, for example, maps to item
                // 2. Live items (status 0) open the product page with the four-argument start,
                // others with the two-argument one.
                if (position > 0) {
                    if (adapter.getItems().get(position - 1).getStatus() == 0) {
                        ProductDetailNewActivity.start(SkipeActivity.this, adapter.getItem(position - 1).getProductNumber(), false, true);

                    } else {
                        ProductDetailNewActivity.start(SkipeActivity.this, adapter.getItem(position - 1).getProductNumber());
                    }

                }
            }
        });
        // Set up last, because its automatic refresh calls the controller and fills the adapter
        // created above.
        initPtr();
    }

    @Override
    protected void initView() {
        super.initView();
        activity_rush_buy_iv_back.setOnClickListener(this);
        mCountDownTask = CountDownTask.create();//时分秒
        mCountDownTasks = CountDownTask.create();//时分秒
    }

    /**
     * 设置下拉刷新
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pull-up loads no further page; the footer is closed at once.
                mRefresh.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // All row timers are cancelled before the reload, since the list and the time
                // baseline are about to be replaced.
                if (mCountDownTask != null) {
                    mCountDownTask.cancel();
                }
                if (mCountDownTasks != null) {
                    mCountDownTasks.cancel();
                }
                isLoadMore = false;
                // The result returns through getSkipeListOnSuccess or getSkipeListOnfail, and both
                // end the refresh animation.
                controller.getSkipeList();
            }

        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With this false, the refresh starts on release past the threshold rather than as soon as
        // the threshold is reached.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Triggers the first load without a user pull, by way of onRefreshBegin above.
        mRefresh.autoRefresh(100);
    }

    private View setHeader(ListView view) {
        // Inflated with the list as parent but not attached, so it gets layout params for the
        // list; the banner reference is kept for later updates.
        View header = LayoutInflater.from(this).inflate(R.layout.header_skipe, view, false);
        bannerAdTop = (Banner) header.findViewById(R.id.fragment_home_ad_top_banner);
        return header;
    }

    @Override
    public void getSkipeListOnfail(String message) {
        // Ends the refresh and shows the generic network error string rather than the passed
        // message.
        mRefresh.refreshComplete();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops all row timers so no listener touches views after the activity is gone.
        if (mCountDownTask != null) {
            mCountDownTask.cancel();
        }
        if (mCountDownTasks != null) {
            mCountDownTasks.cancel();
        }
    }

    @Override
    public void getSkipeListOnSuccess(JSONObject object) {
        // The refresh is ended first, whatever the response holds.
        mRefresh.refreshComplete();
        // Any result other than ok shows the server's errorMsg and leaves the list and banner
        // unchanged.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getJSONArray("robs") != null && object.getJSONObject("object").getJSONArray("robs").size() > 0) {
                // A fresh load clears the items and resets the time baseline before the new items
                // are added. An empty or missing robs array leaves the current list and baseline
                // as they are.
                if (!isLoadMore) {
                    adapter.getItems().clear();
                    mLoadElapsed = CountDownTask.elapsedRealtime();
                }
                // The robs array is turned back into a string and parsed into SkipeBean objects.
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONObject("object").getJSONArray("robs").toJSONString(), SkipeBean.class));
                adapter.notifyDataSetChanged();
            }
            // The banner is rebuilt only when robTopBanner is a non-empty object. It yields one
            // entry, so the banner shows a single image.
            if (object.getJSONObject("object").getJSONObject("robTopBanner") != null && object.getJSONObject("object").getJSONObject("robTopBanner").size() > 0) {
                HomeBean.HomePageTopBannerBean bannerBean = JSON.parseObject(object.getJSONObject("object").getJSONObject("robTopBanner").toJSONString(), HomeBean.HomePageTopBannerBean.class);
                // Cleared first so the list holds exactly one entry, matching the one image URL
                // built below.
                bannerBeanList.clear();
                bannerBeanList.add(bannerBean);
                List<String> imageUrls = new ArrayList<>();
                for (HomeBean.HomePageTopBannerBean bean : bannerBeanList) {
                    imageUrls.add("https://cdn.shop.example/photos/" + bean.getPicture());
                }
                setBannerImgs(imageUrls);
            }

        } else {
            ToastUtil.show(this, object.getString("errorMsg"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner auto-play runs only between onResume and onPause.
        if (bannerAdTop != null) {
            bannerAdTop.startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAdTop != null) {
            bannerAdTop.stopAutoPlay();
        }
    }

    /**
     * Applies style, loader, animation, timing and the click handler, then sets the images and
     * calls start last. The images come from bannerBeanList in the same order, so click positions
     * line up with entries.
     */
    private void setBannerImgs(List<String> imgs) {
        //设置banner样式
        bannerAdTop.setBannerStyle(1);
        //设置图片加载器
        bannerAdTop.setImageLoader(new BannerImageLoader());
        //设置banner动画效果
        bannerAdTop.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        bannerAdTop.isAutoPlay(true);
        //设置轮播时间
        bannerAdTop.setDelayTime(3000);
        //设置点击banner事件回调
        bannerAdTop.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Finds the entry at the clicked position and opens the target its type selects;
                // types outside 0 to 3 do nothing.
                for (int i = 0; i < bannerBeanList.size(); i++) {
                    if (i == position) {
                        switch (bannerBeanList.get(i).getType()) {
                            case 0://            商品详情
                                ProductDetailNewActivity.start(SkipeActivity.this, bannerBeanList.get(i).getTypeValue());
                                break;
                            case 1://             URl
                                LoadUrlActivity.start(SkipeActivity.this, bannerBeanList.get(i).getTypeValue());
                                break;
                            case 2://             topic
                                // The type value is parsed as an integer here, so a non-numeric
                                // value throws NumberFormatException.
                                BannerTopicActivity.start(SkipeActivity.this, Integer.valueOf(bannerBeanList.get(i).getTypeValue()));
                                break;
                            case 3:
                                SortLastActivity.startActivityLevel(SkipeActivity.this, "", Integer.valueOf(bannerBeanList.get(0).getTypeValue()), bannerBeanList.get(0).getClassifyLevel());
                                break;
                        }
                    }
                }
            }
        });

        //设置指示器位置（当banner模式中有指示器时）
        bannerAdTop.setIndicatorGravity(6);
        //设置图片集合
        bannerAdTop.setImages(imgs);
        //banner设置方法全部调用完毕时最后调用
        bannerAdTop.start();

    }
}
