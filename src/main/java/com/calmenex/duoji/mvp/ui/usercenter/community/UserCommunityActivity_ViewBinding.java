/*
 * Binds the activity's toolbar, list, refresh, delete-bar and empty views by id when constructed,
 * and clears those fields again in unbind. A missing view makes the required lookup throw at bind
 * time. The header views are not bound here; setUI finds them.
 */
package com.calmenex.duoji.mvp.ui.usercenter.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.EmptyRecyclerView;
import com.liaoinstan.springview.widget.SpringView;

public class UserCommunityActivity_ViewBinding implements Unbinder {
  private UserCommunityActivity target;

  @UiThread
  public UserCommunityActivity_ViewBinding(UserCommunityActivity target) {
    // Binding from the activity alone searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommunityActivity_ViewBinding(UserCommunityActivity target, View source) {
    this.target = target;

    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.recycler_community = Utils.findRequiredViewAsType(source, R.id.recycler_community, "field 'recycler_community'", EmptyRecyclerView.class);
    target.text_center = Utils.findRequiredViewAsType(source, R.id.text_center, "field 'text_center'", TextView.class);
    target.image_send = Utils.findRequiredViewAsType(source, R.id.image_send, "field 'image_send'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.mLinearEdit = Utils.findRequiredViewAsType(source, R.id.linear_delete, "field 'mLinearEdit'", LinearLayout.class);
    target.text_delete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'text_delete'", TextView.class);
    target.relative_shezhi = Utils.findRequiredViewAsType(source, R.id.relative_shezhi, "field 'relative_shezhi'", LinearLayout.class);
    target.id_empty_view = Utils.findRequiredView(source, R.id.id_empty_view, "field 'id_empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommunityActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views.
    target.image_back = null;
    target.recycler_community = null;
    target.text_center = null;
    target.image_send = null;
    target.mRefresh = null;
    target.mLinearEdit = null;
    target.text_delete = null;
    target.relative_shezhi = null;
    target.id_empty_view = null;
  }
}
