/*
 * Fills CommentFooterDelegate.ViewHolder's single text_all_comment field from the inflated footer
 * view and clears it on unbind. The lookup throws if the id is missing or the view is not a
 * TextView.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class CommentFooterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommentFooterDelegate.ViewHolder target;

  @UiThread
  public CommentFooterDelegate$ViewHolder_ViewBinding(CommentFooterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.text_all_comment = Utils.findRequiredViewAsType(source, R.id.text_all_comment, "field 'text_all_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFooterDelegate.ViewHolder target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_all_comment = null;
  }
}
