/*
 * Shows the category screen as a web page in a WebView, with a search bar, a message button with a
 * red-dot badge, and a sign-in button. initView wires the buttons and subscribes to RxBus
 * "MESSAGE_NOTIFA" counts that toggle the red dot. It then raises the loading overlay and calls
 * setWb to configure and load the page. setWb's progress callback hides the overlay at 100%.
 * Category links in the page open the native SortLastActivity, and onDestroy unregisters the RxBus
 * observable. Each lazy resume refreshes the hot word and syncs the red dot with MainActivity's
 * message count.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dv.Utils.DvSharedPreferences;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SortIndexAdapter;
import com.calmenex.duoji.mvp.controller.homeController.SerachController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.homeView.SerachView;
import com.calmenex.duoji.mvp.uiView.sortView.SortIndexView;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SortWebFragment extends BaseFragmentV4 implements View.OnClickListener, SortIndexAdapter.ItemSortIndexListener, SortIndexView, SerachView {
    private TextView text_hot_word;
    private WebView mWebview;
    private ProgressBar bar;

    private LoadingView loadingView;
    private SerachController serachController;
    private MainActivity activity;
    private ImageView image_red;

    private Observable<Integer> messageObservable = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; onResumeLazy calls its getMessageCount.
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sort_web);
        initView();
        initData();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        serachController.getHotWord();
        // A count above zero shows the dot, and zero or less hides it. This re-syncs the dot on
        // every resume, in addition to the RxBus updates.
        if (activity.getMessageCount() > 0) {
            image_red.setVisibility(View.VISIBLE);
        } else {
            image_red.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.sort_topbar_rl_search).setOnClickListener(this);
        $(R.id.sort_topbar_rb_message).setOnClickListener(this);
        $(R.id.sort_rb_sign).setOnClickListener(this);
        mWebview = (WebView) $(R.id.load_url_wb);
        bar = (ProgressBar) $(R.id.bar);
        text_hot_word = (TextView) $(R.id.text_hot_word);
        image_red = (ImageView) $(R.id.image_red);

        serachController = new SerachController(this);


        // The same key and observable must be passed to unregister in onDestroy.
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer obj) {
                        if (obj > 0) {
                            image_red.setVisibility(View.VISIBLE);
                        } else {
                            image_red.setVisibility(View.GONE);
                        }
                    }
                });

        // The overlay goes up before the page starts loading. onProgressChanged dismisses it once
        // progress reaches 100.
        showLoading();
        setWb();
    }

    private void setWb() {
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the loading overlay and the bar are both hidden. Below 100, a hidden
                // bar is made visible again, so later loads show their progress too.
                if (newProgress == 100) {
                    hideLoading();
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE != bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        // The chrome client is attached before loadUrl, so progress reports from the first load
        // reach the bar and the overlay.
        mWebview.setWebChromeClient(wvcc);

        mWebview.loadUrl("https://api.shop.example/product/classify/html");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Under the classify prefix, the rest of the URL is read as a category id: a path
                // ending in classify/42 opens SortLastActivity with 42. A remainder that is not an
                // integer makes Integer.valueOf throw NumberFormatException.
                if (url.startsWith("https://app.shop.example/classify/")) {
                    String id = url.replace("https://app.shop.example/classify/", "");
                    SortLastActivity.startActivityForMainSortNavigetion(getActivity(), Integer.valueOf(id));
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the app handled the URL itself. Non-category
                // links are still shown, because they are reloaded into the same view.
                return true;
            }
        });
        WebSettings webSetting = mWebview.getSettings();//屏蔽webview密码保存
        webSetting.setSavePassword(false);
        //支持js,让页面可以识别js
        webSetting.setJavaScriptEnabled(true);
        //不使用缓存,只从原始网络加载数据
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the subscription made in initView, keyed by the same "MESSAGE_NOTIFA"
        // name.
        RxBus.get().unregister("MESSAGE_NOTIFA", messageObservable);
    }

    @Override
    protected void initData() {
        super.initData();
        // show is called again on the same LoadingView instance that initView already displayed.
        showLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sort_topbar_rl_search:
                SearchActivity.startActivity(getActivity(), SearchActivity.TYPE_SEARCH_PRODUCT);
                break;
            case R.id.sort_topbar_rb_message:
                if (LoginUtil.checkLogin(getContext())) {
                    MessageCentorActivity.start(getContext());
                }
                break;
            case R.id.sort_rb_sign:
                if (LoginUtil.checkLogin(getContext())) {
                    // The logged-in user's id is added to the sign-in page URL as the userId query
                    // parameter.
                    String url = "https://api.shop.example/user/sign/html?userId=" + UserMode.getInstance().getUser().getId();
                    LoadUrlActivity.start(getContext(), url);
                }
                break;

        }
    }


    @Override
    public void itemSortIndexClick(int section, int position) {
        // There is no pager in this fragment, so a click only hides the overlay and logs the
        // position.
        hideLoading();
        Log.d("[main sort index on click]: " + position);
    }

    @Override
    public void getSortIndexOnFail(String message) {
        Log.e("chqu", message);
        hideLoading();
        // The net_error toast appears only when no "SORT_DATA" cache exists; this fragment never
        // renders the cached text.
        if (TextUtils.isEmpty(DvSharedPreferences.getString("SORT_DATA", ""))) {
            ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
            return;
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

    @Override
    public void getSortIndexOnSuccess(JSONObject obj) {
        // A successful index reply only dismisses the overlay; the web page supplies the
        // categories.
        hideLoading();
    }

    @Override
    public void getHotWordOnSuccess(JSONObject obj) {
        if (obj.getString("result").equals("ok")) {
            if (obj.getJSONObject("object").getJSONObject("hot") != null) {
                text_hot_word.setText(obj.getJSONObject("object").getJSONObject("hot").getString("word"));
            }
        } else {
            ToastUtil.show(getContext(), obj.getString("errorMsg"));
        }
    }

    @Override
    public void getHotWordOnFail(String message) {

    }

    @Override
    public void getKeyWordOnSuccess(JSONObject obj) {

    }

    @Override
    public void getKeyWordOnFail(String message) {

    }

    /**
     * Same pager adapter as in SortFragment: it returns fragments from a prebuilt list, and
     * getCount is 0 when the list is null.
     */
    class SortContentAdapter extends FragmentPagerAdapter {
        private List<Fragment> contentFragments;

        public SortContentAdapter(FragmentManager fm, List<Fragment> contentFragments) {
            super(fm);
            this.contentFragments = contentFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return contentFragments.get(position);
        }

        @Override
        public int getCount() {
            return contentFragments != null ? contentFragments.size() : 0;
        }
    }
}
