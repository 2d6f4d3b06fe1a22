/*
 * Binds the two views of the empty-list holder from its item view by id and type, and clears them
 * again in unbind, which may run only once per binding.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class CommunityEmptyDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommunityEmptyDelegate.ViewHolder target;

  @UiThread
  public CommunityEmptyDelegate$ViewHolder_ViewBinding(CommunityEmptyDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class; the quoted field name goes into that error message.
    target.ivHeadPicture = Utils.findRequiredViewAsType(source, R.id.ivHeadPicture, "field 'ivHeadPicture'", ImageView.class);
    target.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityEmptyDelegate.ViewHolder target = this.target;
    // The target is cleared on the first call, so a second call to unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPicture = null;
    target.linear_root = null;
  }
}
