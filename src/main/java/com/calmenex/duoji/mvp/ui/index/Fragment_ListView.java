/*
 * Loads the detail-picture page for one product into a VerticalWebView, with a ProgressBar
 * tracking the load. A new instance carries its arguments through newInstance. onCreateView
 * inflates, binds the two views, and runs initView. initView takes the "data" bean from the
 * arguments, builds the URL from its product number and hands off to setWb. setWb installs the
 * progress listener, loads the page, routes links back into the view, and turns on JavaScript with
 * caching off. onDestroy removes child views and destroys the WebView, and goTop is empty.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.lzy.widget.vertical.VerticalWebView;

public class Fragment_ListView extends BaseFragment {


    @BindView(R.id.listView)
    VerticalWebView listview;
    private SpBaseAdapter<String> adapter;
    @BindView(R.id.bar)
    ProgressBar bar;
    private ProdectDetailNewBean bean;

    private String url;

    /**
     * The caller's Bundle must hold a Parcelable ProdectDetailNewBean under "data"; initView
     * depends on it.
     */
    public static Fragment_ListView newInstance(Bundle arguments) {
        Fragment_ListView flvn = new Fragment_ListView();
        flvn.setArguments(arguments);
        return flvn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, container,false);
        // Binding must come before initView, since setWb dereferences listview and bar.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        Bundle data = getArguments();
        // This throws when the fragment was created without arguments, because getArguments then
        // returns null.
        bean = data.getParcelable("data");
        // The URL is the fixed prefix, then the product number, then "/detail-pic"; for example,
        // number 7 ends in "7/detail-pic".
        url = "https://api.store.example/product/"+bean.getProductNumber()+"/detail-pic";
        setWb();
    }

    private void setWb() {
        //添加进度监听
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Full progress sets the bar GONE. Below 100 it is re-shown whenever it is not
                // visible, so each later page load shows progress again.
                if (newProgress == 100) {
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
        listview.setWebChromeClient(mWebChromeClient);
        listview.loadUrl(url);
        listview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings set = listview.getSettings();
        set.setJavaScriptEnabled(true);
        // Forces network loads every time rather than using the WebView's cache.
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Children are removed first, then the WebView itself is destroyed.
        listview.removeAllViews();
        listview.destroy();
    }

    @Override
    public void goTop() {

    }
}
