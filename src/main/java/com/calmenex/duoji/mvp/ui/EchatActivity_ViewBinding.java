/*
 * Connects EchatActivity's four view fields to the views in its layout; ButterKnife.bind finds
 * this class by the activity's name. The constructor looks each view up by id under the given
 * root, which defaults to the window's decor view. unbind nulls those fields and clears target, so
 * the binding can be used only once.
 */
package com.calmenex.duoji.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class EchatActivity_ViewBinding implements Unbinder {
  private EchatActivity target;

  @UiThread
  public EchatActivity_ViewBinding(EchatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EchatActivity_ViewBinding(EchatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the error.
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'leftImage'", ImageView.class);
    target.tv_topbar_center_text = Utils.findRequiredViewAsType(source, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'", TextView.class);
    target.text_finish = Utils.findRequiredViewAsType(source, R.id.text_finish, "field 'text_finish'", TextView.class);
    target.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EchatActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.tv_topbar_center_text = null;
    target.text_finish = null;
    target.linear_root = null;
  }
}
