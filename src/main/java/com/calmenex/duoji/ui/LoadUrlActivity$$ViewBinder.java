/*
 * Assigns LoadUrlActivity's six view fields from views found by id in the source, and clears them
 * again on unbind. findRequiredView fails when an id is absent from the layout, and the field
 * description passed with each id names the field in that error. The layout must already be
 * inflated when bind runs, which is why the activity binds after setContentView.
 */
package com.calmenex.duoji.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class LoadUrlActivity$$ViewBinder<T extends LoadUrlActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The id is looked up in source, and the view found is cast to the declared type of each
     * target field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_url_wb, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.load_url_wb, "field 'mWebview'");
        view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.bar = finder.castView(view, R.id.bar, "field 'bar'");
        view = finder.findRequiredView(source, R.id.iv_topbar_back, "field 'leftImage'");
        target.leftImage = finder.castView(view, R.id.iv_topbar_back, "field 'leftImage'");
        view = finder.findRequiredView(source, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'");
        target.tv_topbar_center_text = finder.castView(view, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'");
        // The share button id is bound to the field named right; the description string names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.image_share, "field 'right'");
        target.right = finder.castView(view, R.id.image_share, "field 'right'");
        view = finder.findRequiredView(source, R.id.iv_topbar_xx, "field 'iv_topbar_xx'");
        target.iv_topbar_xx = finder.castView(view, R.id.iv_topbar_xx, "field 'iv_topbar_xx'");
    }

    /**
     * Nulls every bound field so the activity keeps no view references after unbind; the fields
     * cannot be used until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mWebview = null;
        target.bar = null;
        target.leftImage = null;
        target.tv_topbar_center_text = null;
        target.right = null;
        target.iv_topbar_xx = null;
    }
}
