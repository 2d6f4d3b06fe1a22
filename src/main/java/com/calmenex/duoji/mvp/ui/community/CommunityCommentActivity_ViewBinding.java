/*
 * Binds the six @BindView fields of CommunityCommentActivity to views looked up by id, and clears
 * them again on unbind. Each lookup checks that the view exists and has the expected type.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class CommunityCommentActivity_ViewBinding implements Unbinder {
  private CommunityCommentActivity target;

  @UiThread
  public CommunityCommentActivity_ViewBinding(CommunityCommentActivity target) {
    // With no source view given, the activity's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityCommentActivity_ViewBinding(CommunityCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted field name appears in that error.
    target.comment_recycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'comment_recycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.comment_root = Utils.findRequiredViewAsType(source, R.id.comment_root, "field 'comment_root'", LinearLayout.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityCommentActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_recycler = null;
    target.mRefresh = null;
    target.linear_comment = null;
    target.edit_input = null;
    target.comment_root = null;
    target.text_ok = null;
  }
}
