/*
 * Shows a single rule page in a WebView created in code, with JavaScript enabled. A plain
 * WebViewClient keeps followed links inside the view instead of handing them to a browser.
 * Subclasses change only which page is shown, by overriding getRuleUrl.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 会员规则: the member-level strategy page, the same page MyVipActivity opens.
 */
public class MemberRuleFragment extends Fragment {
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getRuleUrl());
        return webView;
    }

    /**
     * SignRuleFragment overrides this with its own page; the rest of the setup is shared.
     */
    protected String getRuleUrl() {
        return "https://cdn.shop.example/static/vip-strategy/strategy.html";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the view, and a new one is built on the next onCreateView.
        webView.destroy();
    }
}
