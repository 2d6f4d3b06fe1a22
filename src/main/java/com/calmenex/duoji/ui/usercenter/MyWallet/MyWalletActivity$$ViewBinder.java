/*
 * Binds MyWalletActivity's text_money field to the view with id text_money found in the source,
 * failing at findRequiredView if that view is absent, and sets the field back to null on unbind.
 */
package com.calmenex.duoji.ui.usercenter.MyWallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_money, "field 'text_money'");
    target.text_money = finder.castView(view, R.id.text_money, "field 'text_money'");
  }

  @Override
  public void unbind(T target) {
    target.text_money = null;
  }
}
