/*
 * Butter Knife binding: the constructor finds the required ListView list_all in source and stores
 * it on the fragment, and unbind later nulls that field and the held target.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class SystemMessageFragment_ViewBinding implements Unbinder {
    private SystemMessageFragment target;

    @UiThread
    public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
        this.target = target;

        target.list_all = Utils.findRequiredViewAsType(source, R.id.list_all, "field 'list_all'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageFragment target = this.target;
        // Unbinding works only once, because target is set to null after the first call and a
        // second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_all = null;
    }
}
