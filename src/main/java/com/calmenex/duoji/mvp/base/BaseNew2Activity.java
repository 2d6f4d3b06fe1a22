/*
 * Base activity for Mosby MVP screens that wraps each screen's layout in a shared top bar, tracks
 * connectivity and builds its presenter by reflection. onCreate locks portrait, drops the title
 * bar, colours the status bar white, registers the activity with DuoJiApp, and wires a
 * connectivity broadcast receiver plus an EventBus subscription; onDestroy undoes each of these.
 * NetEvent deliveries set isNet and show or hide a no-network dialog. Subclasses set their layout
 * through setBaseContentView after super.onCreate, then use the top-bar accessors, which find and
 * cache their views on first use and make them visible.
 */
package com.calmenex.duoji.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.calmenex.duoji.utils.StatusBarUtil;
import com.calmenex.duoji.widgets.dialog.NoNetDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 自定义的一个基Activity，使app中的所有Activity都统一了风格，但同时，其他的子类如果有不同的需要改变，子集中也是不受限制的
 * 该Activity实现了基本Topbar的改变，以提供子类： 1、隐藏基类Topbar layout，子类可以完全自定义自己想要的topbar样式及其内容
 * 2、子类也可以针对开发中的某一些样式来改变基类Topbar中某一些xml对象，以达到项目中的需求
 */
public class BaseNew2Activity<V extends MvpView,P extends MvpPresenter<V>> extends MvpActivity<V,P> {
    /**
     * Each top-bar field stays null until its accessor first runs and is then reused, so calling
     * setBaseContentView a second time leaves these pointing at views from the earlier layout.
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
     * Starts true, so getNetSata reports connected until a NetEvent says otherwise.
     */
    private boolean isNet = true;

    /**
     * 当Activity初次被创建时，系统默认会调用其onCreate()方法，我们可以将程序初始化的逻辑放到此方法中
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature must run before any content view exists, so subclasses may set
        // their layout only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏TitleBar，但是状态栏还在
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Paired with removeActivity_ in onDestroy.
        DuoJiApp.getInstance().addActivity(this);

        pDialog = new NoNetDialog(this);
        // Back presses do not close this dialog; in this class only setNetState(true) and
        // onDestroy dismiss it.
        pDialog.setCancelable(false);
        initReceive();
        // Registering here is what routes NetEvent posts to onEventMainThread, which this EventBus
        // version finds by method name and calls on the main thread.
        EventBus.getDefault().register(this);

    }

    public void onEventMainThread(NetEvent netEvent) {
        setNetState(netEvent.isNet());
    }


    /**
     * Stores the flag and brings the dialog in line with it: false shows it, true hides it. The
     * isShowing checks make repeats harmless, so two false events in a row show the dialog once.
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
     * Builds the LoadingView on first use and reuses it; hideLoading does nothing if this never
     * ran.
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
        // Both registrations made in onCreate are undone here so a destroyed activity gets no more
        // events; unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
        // Dismissing a still-showing dialog before the window goes avoids Android reporting a
        // leaked window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        DuoJiApp.getInstance().removeActivity_(this);
    }

    /**
     * 处理网络变化的广播的过滤
     */
    private void initReceive() {
        // mReceiver keeps this exact instance because unregisterReceiver in onDestroy needs the
        // same object.
        mReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }


    /**
     * Returns the last value given to setNetState, not a live connectivity check.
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
        // Replaces any current content with the shared frame, discarding views set earlier.
        setContentView(R.layout.activity_base);
        // 获取到用于添加内容的容器
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.activity_base_content);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false the inflater still applies the container's layout params to the
        // new root, and addView then places it inside activity_base_content.
        linearLayout.addView(layoutInflater.inflate(layout, linearLayout, false));
    }

    protected void setBaseContentLineView(int layout) {
        // Performs the same steps as setBaseContentView.
        setContentView(R.layout.activity_base);
        // 获取到用于添加内容的容器
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.activity_base_content);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linearLayout.addView(layoutInflater.inflate(layout, linearLayout, false));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause form a pair keyed by the simple class name, so
        // each subclass is counted as its own page.
        MobclickAgent.onPageStart(getClass().getSimpleName());//绑定友盟统计
        MobclickAgent.onResume(this);
    }

    @NonNull
    @Override
    public P createPresenter() {
        // For FooActivity extends BaseNew2Activity<FooView, FooPresenter>, the generic superclass
        // is that parameterized type and argument index 1 is FooPresenter, built through its
        // no-arg constructor. A subclass whose direct superclass is not parameterized, such as a
        // further subclass, makes the ParameterizedType cast throw ClassCastException.
        Type type = getClass().getGenericSuperclass();
        Class presenterClass = (Class<P>)((ParameterizedType)type).getActualTypeArguments()[1];
        try {
            return (P)presenterClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when newInstance fails, for example without an accessible no-arg constructor;
        // the exception is only printed.
        return null;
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
        // GONE also gives up the layout space of the whole root block, not only its contents.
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
        // Each call installs a new listener over any earlier one; the keyboard is closed before
        // onBackPressed while the focused view still holds its window token.
        if (ivBack == null) {
            ivBack = (ImageView) this.findViewById(R.id.iv_topbar_back);
        }
        if (ivBack.getVisibility() != View.VISIBLE) {
            ivBack.setVisibility(View.VISIBLE);
        }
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
        // Like every top-bar accessor, this assumes the current content view contains the id; if
        // not, findViewById returns null and getVisibility throws NullPointerException.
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
        // This overload treats title as a string resource id, so a number that is not a resource
        // makes setText throw Resources.NotFoundException.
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
            // With no focused view there is no window token to pass, so nothing is hidden; flag 0
            // hides the keyboard however it was opened.
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        0);
            }

        }
    }


}
