/*
 * Binds the three views that MyActivtiesActivity declares with @BindView. The constructor looks up
 * each one by id under the source view and assigns it to the matching field, failing if a view is
 * missing or has the wrong type. unbind sets those fields back to null.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class MyActivtiesActivity_ViewBinding implements Unbinder {
    private MyActivtiesActivity target;

    @UiThread
    public MyActivtiesActivity_ViewBinding(MyActivtiesActivity target) {
        // When no source view is given, the lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyActivtiesActivity_ViewBinding(MyActivtiesActivity target, View source) {
        this.target = target;

        target.mActivitylist = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'mActivitylist'", ListView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
        target.statelayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'statelayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActivtiesActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivitylist = null;
        target.mRefresh = null;
        target.statelayout = null;
    }
}
