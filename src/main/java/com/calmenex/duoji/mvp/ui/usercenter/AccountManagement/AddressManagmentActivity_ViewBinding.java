/*
 * Connects AddressManagmentActivity's list, state layout and add button to their views by id, and
 * clears those fields again on unbind.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;

public class AddressManagmentActivity_ViewBinding implements Unbinder {
  private AddressManagmentActivity target;

  @UiThread
  public AddressManagmentActivity_ViewBinding(AddressManagmentActivity target) {
    // With no source view given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagmentActivity_ViewBinding(AddressManagmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change fails here at bind time.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.fragment_manage_address_rv_content, "field 'rvAddress'", RecyclerView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
    target.fragment_manage_address_tv_add = Utils.findRequiredViewAsType(source, R.id.fragment_manage_address_tv_add, "field 'fragment_manage_address_tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagmentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    target.state_layout = null;
    target.fragment_manage_address_tv_add = null;
  }
}
