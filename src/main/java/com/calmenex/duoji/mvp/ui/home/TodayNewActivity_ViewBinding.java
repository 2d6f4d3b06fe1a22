/*
 * Finds each view that TodayNewActivity's @BindView fields name inside a root view and assigns it
 * to that field. A required view that is missing or of the wrong type fails at once, and the
 * failure names the field. unbind later clears the same fields and can run only once.
 */
package com.calmenex.duoji.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class TodayNewActivity_ViewBinding implements Unbinder {
    private TodayNewActivity target;

    @UiThread
    public TodayNewActivity_ViewBinding(TodayNewActivity target) {
        // With no root given, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TodayNewActivity_ViewBinding(TodayNewActivity target, View source) {
        this.target = target;

        // Each lookup checks both the id and the class, so a layout change that drops or retypes
        // one of these views fails here rather than at first use.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
        target.rvEssay = Utils.findRequiredViewAsType(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'", RecyclerView.class);
        target.include_fragment_home_hot_03 = Utils.findRequiredViewAsType(source, R.id.include_fragment_home_hot_03, "field 'include_fragment_home_hot_03'", ImageView.class);
        target.gv_size = Utils.findRequiredViewAsType(source, R.id.gv_size, "field 'gv_size'", GridView.class);
        target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayNewActivity target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once binding ends.
        target.mRefresh = null;
        target.rvEssay = null;
        target.include_fragment_home_hot_03 = null;
        target.gv_size = null;
        target.state_layout = null;
    }
}
