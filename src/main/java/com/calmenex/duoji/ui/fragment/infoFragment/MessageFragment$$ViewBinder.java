/*
 * Binds MessageFragment's two views for ButterKnife. bind finds the message list and the refresh
 * layout in the source view by id, casts them and assigns them to the fragment's package-visible
 * fields. unbind sets both fields back to null.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * MessageFragment 注解初始化配置
 */
public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the field description is used in its
        // error message.
        view = finder.findRequiredView(source, R.id.list_public, "field 'mMessgeageListview'");
        target.mMessgeageListview = finder.castView(view, R.id.list_public, "field 'mMessgeageListview'");
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to views that have been released.
        target.mMessgeageListview = null;
        target.mRefresh = null;
    }
}
