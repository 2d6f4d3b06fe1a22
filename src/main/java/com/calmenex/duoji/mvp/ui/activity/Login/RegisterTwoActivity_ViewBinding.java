/*
 * Wires RegisterTwoActivity to its layout. The constructor resolves et_phone_num, tv_get_code and
 * tv_agreement into the activity's fields, and gives tv_get_code, tv_agreement, tv_next and
 * ll_call_waiter click listeners that call target.onClick. All four clicked views are also held
 * here, because unbind must detach their listeners and the activity has no field for two of them.
 * unbind undoes the constructor and may run only once.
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

public class RegisterTwoActivity_ViewBinding implements Unbinder {
    private RegisterTwoActivity target;

    private View tvGetCodeView;
    private View tvAgreementView;
    private View tvNextView;
    private View llCallWaiterView;

    @UiThread
    public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
        // The decor view covers the whole window, so every id in the content layout is reachable
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
        this.target = target;

        View view;
        target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
        // One lookup serves both the field and the click listener, so the same view object is
        // stored in two places.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        tvGetCodeView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
        target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_next has no field in the activity, so this class is the only holder of the view and
        // needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        tvNextView = view;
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
        RegisterTwoActivity target = this.target;
        // A second unbind throws here, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone_num = null;
        target.tv_get_code = null;
        target.tv_agreement = null;

        // Each listener captures the activity, so it is removed explicitly; a view that outlived
        // the activity would otherwise keep the activity reachable.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        llCallWaiterView.setOnClickListener(null);
        llCallWaiterView = null;
    }
}
