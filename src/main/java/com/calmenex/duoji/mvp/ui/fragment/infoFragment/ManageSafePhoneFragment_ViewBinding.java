/*
 * Connects ManageSafePhoneFragment's four view fields to views found by id in a given root view,
 * and clears them again on unbind.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

/**
 * Class Note: 设置手机号Fragment ViewBinding
 */
public class ManageSafePhoneFragment_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the fields. It is null after unbind.
     */
    private ManageSafePhoneFragment target;

    @UiThread
    public ManageSafePhoneFragment_ViewBinding(ManageSafePhoneFragment target, View source) {
        this.target = target;
        // The description string names the field in the error reported when a required view is
        // missing.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etVerCode'", EditText.class);
        target.timebutton = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'timebutton'", TextView.class);
        target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ManageSafePhoneFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerCode = null;
        target.timebutton = null;
        target.text_ok = null;
    }
}
