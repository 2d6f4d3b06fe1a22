/*
 * Assigns each of the thirteen view fields of CommentDelegate.ViewHolder by finding its id in the
 * inflated row, and sets them back to null on unbind. ButterKnife.bind in that holder's
 * constructor ends up creating an instance of this class for the holder.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class CommentDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommentDelegate.ViewHolder target;

  /**
   * findRequiredViewAsType throws if source has no view with the id, or if that view is not of the
   * given class. The quoted field name is used in that error message. So
   * item_community_comment_new must contain all thirteen ids with matching widget types; for
   * example, linear_user must be a RelativeLayout and item_product_cart_cb_choose an ImageView.
   */
  @UiThread
  public CommentDelegate$ViewHolder_ViewBinding(CommentDelegate.ViewHolder target, View source) {
    this.target = target;

    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tvCommentTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.linear_ishuifu = Utils.findRequiredViewAsType(source, R.id.linear_ishuifu, "field 'linear_ishuifu'", LinearLayout.class);
    target.text_huifu = Utils.findRequiredViewAsType(source, R.id.text_huifu, "field 'text_huifu'", TextView.class);
    target.text_more_comment = Utils.findRequiredViewAsType(source, R.id.text_more_comment, "field 'text_more_comment'", TextView.class);
    target.text_zan_num = Utils.findRequiredViewAsType(source, R.id.text_zan_num, "field 'text_zan_num'", TextView.class);
    target.linear_user = Utils.findRequiredViewAsType(source, R.id.linear_user, "field 'linear_user'", RelativeLayout.class);
    target.item_product_cart_cb_choose = Utils.findRequiredViewAsType(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'", ImageView.class);
    target.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
    target.text_back = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'text_back'", TextView.class);
    target.linear_zan = Utils.findRequiredViewAsType(source, R.id.linear_zan, "field 'linear_zan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDelegate.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of passing silently, because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so the binding no
    // longer points at the holder even though the holder object stays in use.
    this.target = null;

    // Nulling every field removes the holder's references to the row's views. Any later access to
    // them from the holder fails with a NullPointerException.
    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.tvUserName = null;
    target.ivUserHead = null;
    target.linear_ishuifu = null;
    target.text_huifu = null;
    target.text_more_comment = null;
    target.text_zan_num = null;
    target.linear_user = null;
    target.item_product_cart_cb_choose = null;
    target.linear_root = null;
    target.text_back = null;
    target.linear_zan = null;
  }
}
