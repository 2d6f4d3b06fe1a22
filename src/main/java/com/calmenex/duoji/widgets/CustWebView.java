package com.calmenex.duoji.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the product detail's lower page; it keeps touch events while it can still scroll up,
 * so the page above takes over only once the web content is at its top.
 */
public class CustWebView extends WebView {

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(canScrollVertically(-1));
        return super.dispatchTouchEvent(ev);
    }
}
