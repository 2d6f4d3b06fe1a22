/*
 * Connects VPFragment1's three view fields to the required views with matching ids inside source.
 * unbind sets them back to null, so late callbacks in the fragment see null views.
 */
package com.calmenex.duoji.mvp.ui.usercenter.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class VPFragment1_ViewBinding implements Unbinder {
    private VPFragment1 target;

    @UiThread
    public VPFragment1_ViewBinding(VPFragment1 target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the id is absent from source.
        target.list_public = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'list_public'", ListView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
        target.state_layout=Utils.findRequiredViewAsType(source,R.id.state_layout,"field 'state_layout'",StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VPFragment1 target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_public = null;
        target.mRefresh = null;
        target.state_layout=null;
    }
}
