/*
 * Creates a WebView in code, enables JavaScript and fits wide pages to the screen, then loads the
 * detail-picture page for the product number in the arguments. Links followed inside the page load
 * in the same view. The view is torn down in onDestroyView and rebuilt on the next onCreateView.
 */
package com.calmenex.duoji.mvp.ui.productdetail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 图文详情：the product's detail-picture page. The arguments hold the product number under
 * "PRODUCT_ID", as ProductDetailNewsActivity hands them to its pages.
 */
public class GoodsInfoWebFragment extends Fragment {
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport combined with overview mode scales a page wider than the screen down to
        // fit its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        String productNumber = getArguments() == null ? null : getArguments().getString("PRODUCT_ID");
        // Without a product number nothing is loaded and the page stays blank.
        if (productNumber != null) {
            webView.loadUrl("https://api.store.example/product/" + productNumber + "/detail-pic");
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Cleared so this fragment no longer holds the destroyed WebView.
            webView = null;
        }
    }
}
