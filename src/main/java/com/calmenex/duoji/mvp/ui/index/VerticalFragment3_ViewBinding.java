/*
 * Binds VerticalFragment3's progress bar and CustWebView fields from its inflated view by id;
 * unbind nulls both again and may run only once per binding.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.CustWebView;

public class VerticalFragment3_ViewBinding implements Unbinder {
    private VerticalFragment3 target;

    @UiThread
    public VerticalFragment3_ViewBinding(VerticalFragment3 target, View source) {
        this.target = target;

        // progressBar comes from the id progressbar and webview from fragment3_webview. If either
        // is missing or of the wrong type, the constructor throws IllegalStateException.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.fragment3_webview, "field 'webview'", CustWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalFragment3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.webview = null;
    }
}
