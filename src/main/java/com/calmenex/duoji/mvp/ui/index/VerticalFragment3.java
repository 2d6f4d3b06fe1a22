/*
 * Builds the view from vertical_fragment3 through the base class and sets up the web view with
 * JavaScript and a progress callback. It then loads the product's detail-picture page if the
 * arguments carry a product under "data". newInstance only attaches the Bundle it is given, so
 * callers must put the Parcelable into it themselves.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.widgets.CustWebView;

/**
 * Third page of the old vertical product detail: the product's detail-picture page, with a
 * progress bar while it loads. The arguments hold the ProdectDetailNewBean under "data".
 */
public class VerticalFragment3 extends BaseFragment {
    /**
     * Must be set by initFragment, since onCreateView uses both fields right after that call.
     */
    ProgressBar progressBar;
    CustWebView webview;

    public static VerticalFragment3 newInstance(Bundle args) {
        VerticalFragment3 fragment = new VerticalFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initFragment(R.layout.vertical_fragment3, inflater);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden only at exactly 100; any lower value shows the bar again, so a new load
                // brings it back.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
        // Missing arguments or a missing "data" entry leave the page blank instead of throwing.
        ProdectDetailNewBean bean = getArguments() == null ? null : (ProdectDetailNewBean) getArguments().getParcelable("data");
        if (bean != null) {
            // Only the product number is taken from the bean to build the page address.
            webview.loadUrl("https://api.store.example/product/" + bean.getProductNumber() + "/detail-pic");
        }
        return rootView;
    }
}
