/*
 * Abstract base activity for Mosby MVP screens that places each screen's layout inside a shared
 * top-bar frame and reacts to connectivity changes. onCreate locks portrait, removes the title
 * bar, registers with DuoJiApp, and sets up a connectivity broadcast receiver and an EventBus
 * subscription, all released in onDestroy. NetEvent posts update isNet and show or hide a
 * no-network dialog. It defines no createPresenter, so each subclass supplies its own; top-bar
 * accessors work only after setBaseContentView or setBaseContentLineView has installed the frame.
 */
package com.calmenex.duoji.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.event.NetEvent;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.service.NetReceiver;
import com.calmenex.duoji.widgets.dialog.NoNetDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 自定义的一个基Activity，使app中的所有Activity都统一了风格，但同时，其他的子类如果有不同的需要改变，子集中也是不受限制的
 * 该Activity实现了基本Topbar的改变，以提供子类： 1、隐藏基类Topbar layout，子类可以完全自定义自己想要的topbar样式及其内容
 * 2、子类也可以针对开发中的某一些样式来改变基类Topbar中某一些xml对象，以达到项目中的需求
 */
public abstract class BaseNewActivity <V extends MvpView,P extends MvpPresenter<V>>extends MvpActivity<V,P> {
    /**
     * Top-bar fields are filled lazily by their accessors and then cached, so they keep the views
     * of the first installed frame.
     */
    private RelativeLayout rlRootLayout;// 基类最外面的父根布局

    /** 依次从左往右view */
    private ImageView ivBack;
    private TextView tvCenter;
    private TextView tvRight;
    private TextView tvRightAppend;
    private ImageView ivSearch;
    private ImageView ivMessage;

    private LoadingView loadingView;

    //网络监听相关

    private NoNetDialog pDialog;
    private NetReceiver mReceiver;
    /**
     * True until the first NetEvent arrives, whatever the real connection state is.
     */
    private boolean isNet = true;

    /**
     * 当Activity初次被创建时，系统默认会调用其onCreate()方法，我们可以将程序初始化的逻辑放到此方法中
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before any setContentView, which is why subclasses install their layout after
        // calling super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏TitleBar，但是状态栏还在
        DuoJiApp.getInstance().addActivity(this);

        pDialog = new NoNetDialog(this);
        // Back presses leave the dialog open; here only setNetState(true) or onDestroy closes it.
        pDialog.setCancelable(false);
        initReceive();
        // Without this registration onEventMainThread would never be called; onDestroy removes it
        // again.
        EventBus.getDefault().register(this);

    }

    public void onEventMainThread(NetEvent netEvent) {
        setNetState(netEvent.isNet());
    }


    /**
     * False shows the dialog and true dismisses it; checking isShowing first keeps repeated events
     * with the same value from acting twice.
     */
    public void setNetState(boolean isNet) {
        this.isNet = isNet;
        if (pDialog != null) {
            if (isNet) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } else {
                if (!pDialog.isShowing()) {
                    pDialog.show();
                }
            }
        }
    }

    /**
     * The LoadingView is created once and shown again on later calls.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();

    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Must use the same receiver object registered in initReceive; unregistering one that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        if (pDialog != null && pDialog.isShowing()) {
            // Closing the dialog here keeps it from outliving its activity's window.
            pDialog.dismiss();
        }
        DuoJiApp.getInstance().removeActivity_(this);
    }

    /**
     * 处理网络变化的广播的过滤
     */
    private void initReceive() {
        mReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }


    /**
     * Cached flag from the last NetEvent, not a fresh query.
     */
    protected boolean getNetSata() {
        return this.isNet;
    }

    /**
     * 重载findViewById，每次调用不需要再强制转换
     *
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // Unchecked cast; a wrong target type fails with ClassCastException at the caller.
        return (T) super.findViewById(id);
    }


    protected void initData() {
    }


    protected void initView() {
    }

    /**
     * 请求数据，子类按需重写
     */
    protected void requestData(String token) {

    }

    /**
     * 设置base当前构造的根view，layout - R.id.activity_base_content。此举将基类中的topbar等信息暴露给子集使用，同时提供子集部分改动的空间
     */
    protected void setBaseContentView(int layout) {
        // Installs the shared frame as the whole content view, replacing anything set before.
        setContentView(R.layout.activity_base);
        // 获取到用于添加内容的容器
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.activity_base_content);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false applies the container's layout params, then addView
        // inserts the view once.
        linearLayout.addView(layoutInflater.inflate(layout, linearLayout, false));
    }

    /**
     * 设置带分割线的Layout
     */
    protected void setBaseContentLineView(int layout) {
        setContentView(R.layout.activity_base);
        // 获取到用于添加内容的容器
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.activity_base_content);
        // Only this variant shows the divider; this throws NullPointerException if the frame has
        // no view_line.
        this.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearLayout.addView(layoutInflater.inflate(layout, linearLayout, false));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Matches onPageEnd in onPause with the same simple class name, so each subclass reports
        // as a separate page.
        MobclickAgent.onPageStart(getClass().getSimpleName());//绑定友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());  //绑定友盟统计
        MobclickAgent.onPause(this);

    }

    /**
     * 此方法将隐藏Base最外面的根layout
     */
    protected void hideBaseTopbarRootLayout() {
        // Found once and cached; GONE removes the block from layout as well as from view.
        if (rlRootLayout == null) {
            rlRootLayout = (RelativeLayout) this.findViewById(R.id.activity_base_rl_root);
        }
        if (rlRootLayout.getVisibility() != View.GONE) {
            rlRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 此方法提供左边后退符的单一实现,如有需要多种情况可分开来，声明多种（如：设置后返回其他页面），调用时直接使用此方法也可更改ImageView来进行对一按钮的处理
     */
    protected void setLeftImageToBack(final Activity activity) {
        if (ivBack == null) {
            ivBack = (ImageView) this.findViewById(R.id.iv_topbar_back);
        }
        if (ivBack.getVisibility() != View.VISIBLE) {
            ivBack.setVisibility(View.VISIBLE);
        }
        // Replaces any earlier listener; hideSoftKeyboard runs first so the focused view's window
        // token is still available before going back.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                onBackPressed();
            }
        });

    }

    /**
     * 获取左侧的ImageView
     */
    protected ImageView getLeftImageView() {
        if (ivBack == null) {
            ivBack = (ImageView) this.findViewById(R.id.iv_topbar_back);
        }
        if (ivBack.getVisibility() != View.VISIBLE) {
            ivBack.setVisibility(View.VISIBLE);
        }
        return ivBack;
    }

    /**
     * 中间文字
     */
    protected void setCenterText(String title) {
        // The top-bar ids are looked up in the current content view; a frame without them makes
        // findViewById return null and the visibility check throw.
        if (tvCenter == null) {
            tvCenter = (TextView) this.findViewById(R.id.tv_topbar_center_text);
        }
        if (tvCenter.getVisibility() != View.VISIBLE) {
            tvCenter.setVisibility(View.VISIBLE);
        }
        tvCenter.setText(title);
    }

    /**
     * 中间文字 R.string
     */
    protected void setCenterText(int title) {
        // title is used as a string resource id, so a value that names no resource throws
        // Resources.NotFoundException.
        if (tvCenter == null) {
            tvCenter = (TextView) this.findViewById(R.id.tv_topbar_center_text);
        }
        if (tvCenter.getVisibility() != View.VISIBLE) {
            tvCenter.setVisibility(View.VISIBLE);
        }
        tvCenter.setText(title);
    }

    /**
     * 右边文字view
     */
    protected TextView getRightTextView() {
        // The view is made visible before returning, leaving its text and click handling to the
        // caller.
        if (tvRight == null) {
            tvRight = (TextView) this.findViewById(R.id.tv_topbar_right_text);
        }
        if (tvRight.getVisibility() != View.VISIBLE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        return tvRight;
    }

    /**
     * 右边的另一个文字view
     */
    protected TextView getRightAppendTextView() {
        if (tvRightAppend == null) {
            tvRightAppend = (TextView) this.findViewById(R.id.tv_topbar_right_append_text);
        }
        if (tvRightAppend.getVisibility() != View.VISIBLE) {
            tvRightAppend.setVisibility(View.VISIBLE);
        }
        return tvRightAppend;
    }

    /**
     * 右边的搜索按钮
     */
    protected ImageView getSearchImageView() {
        if (ivSearch == null) {
            ivSearch = (ImageView) this.findViewById(R.id.iv_topbar_search);
        }
        if (ivSearch.getVisibility() != View.VISIBLE) {
            ivSearch.setVisibility(View.VISIBLE);
        }
        return ivSearch;
    }

    /**
     * 右边的信息按钮
     */
    protected ImageView getMessageImageView() {
        // Same find, cache and show pattern as the other accessors, for the message icon.
        if (ivMessage == null) {
            ivMessage = (ImageView) this.findViewById(R.id.iv_topbar_msg);
        }
        if (ivMessage.getVisibility() != View.VISIBLE) {
            ivMessage.setVisibility(View.VISIBLE);
        }
        return ivMessage;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Without a focused view there is no token to close the keyboard against, so the call
            // is skipped; flag 0 hides it regardless of how it was opened.
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        0);
            }

        }
    }


}
