/*
 * Connects RegisterThreeActivity's annotated fields and its onClick handler to the views of an
 * inflated layout, and later disconnects them. The constructor finds each id under a root view,
 * stores the views the activity declares as fields, and attaches click listeners that forward to
 * target.onClick. It keeps its own reference to each clicked view so that unbind can detach those
 * listeners. unbind may run only once per instance.
 */
package com.calmenex.duoji.mvp.ui.activity.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class RegisterThreeActivity_ViewBinding implements Unbinder {
    private RegisterThreeActivity target;

    private View tvRegisterView;
    private View llCallWaiterView;

    @UiThread
    public RegisterThreeActivity_ViewBinding(RegisterThreeActivity target) {
        // The decor view is used as the search root, so this works only after the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterThreeActivity_ViewBinding(final RegisterThreeActivity target, View source) {
        this.target = target;

        View view;
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
        target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_call_waiter, "method 'onClick'");
        llCallWaiterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterThreeActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws here
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_pwd = null;
        target.tv_register = null;

        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        llCallWaiterView.setOnClickListener(null);
        llCallWaiterView = null;
    }
}
