/*
 * Connects RegisterThreeActivity's layout to its fields and click handler. The constructor looks
 * up each required view by id and assigns the two password fields and two text views on the
 * activity. It also attaches a debouncing listener to four views that forwards clicks to the
 * activity's onClick. unbind reverses these steps and can run once.
 */
package com.calmenex.duoji.mvp.ui.activity;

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
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private RegisterThreeActivity target;

    /**
     * The four views that received click listeners, kept so unbind can detach them.
     */
    private View view2131298041;
    private View view2131297983;
    private View view2131297401;
    private View view2131297225;

    @UiThread
    public RegisterThreeActivity_ViewBinding(RegisterThreeActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterThreeActivity_ViewBinding(final RegisterThreeActivity target, View source) {
        this.target = target;

        View view;
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_pwd_ok = Utils.findRequiredViewAsType(source, R.id.et_pwd_ok, "field 'et_pwd_ok'", EditText.class);
        // findRequiredView throws if the id is missing; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
        target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
        view2131298041 = view;
        // ButterKnife's debouncing listener drops a click that arrives too soon after another,
        // then passes the view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_argument, "field 'tv_argument' and method 'onClick'");
        target.tv_argument = Utils.castView(view, R.id.tv_argument, "field 'tv_argument'", TextView.class);
        view2131297983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_call_waiter and iv_topbar_back get a click listener only, with no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.ll_call_waiter, "method 'onClick'");
        view2131297401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_topbar_back, "method 'onClick'");
        view2131297225 = view;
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
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_pwd = null;
        target.et_pwd_ok = null;
        target.tv_register = null;
        target.tv_argument = null;

        // Clearing each listener drops the listener's hold on the activity.
        view2131298041.setOnClickListener(null);
        view2131298041 = null;
        view2131297983.setOnClickListener(null);
        view2131297983 = null;
        view2131297401.setOnClickListener(null);
        view2131297401 = null;
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
    }
}
