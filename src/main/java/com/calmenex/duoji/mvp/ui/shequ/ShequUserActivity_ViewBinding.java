/*
 * Fills ShequUserActivity's refresh layout and list fields by view id, casting each to its field
 * type, and releases both references on unbind.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShequUserActivity_ViewBinding implements Unbinder {
    private ShequUserActivity target;

    @UiThread
    public ShequUserActivity_ViewBinding(ShequUserActivity target) {
        // Searches from the window's decor view, so both ids must exist in the layout set before
        // ButterKnife.bind runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShequUserActivity_ViewBinding(ShequUserActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.rvEssay = Utils.findRequiredViewAsType(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShequUserActivity target = this.target;
        // The first unbind nulls target, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.rvEssay = null;
    }
}
