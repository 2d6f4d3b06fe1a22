/*
 * Binds the views of CommunityDetailNewActivity's layout to the activity's fields and clears them
 * on request. The view-taking constructor resolves each resource id under the given root,
 * type-checks it and writes it into the activity. The one-argument constructor supplies the
 * window's decor view as that root. unbind() nulls the same set of fields and marks this binding
 * as used. A second call throws, so the lifecycle is one bind followed by at most one unbind.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.ObservableScrollView;

public class CommunityDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to the activity in the constructor and cleared to null by unbind(), which is how repeated
   * unbinding is detected.
   */
  private CommunityDetailNewActivity target;

  @UiThread
  public CommunityDetailNewActivity_ViewBinding(CommunityDetailNewActivity target) {
    // Delegates with the decor view as root; this requires the activity's content view to be
    // inflated first, otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailNewActivity_ViewBinding(CommunityDetailNewActivity target, View source) {
    this.target = target;

    // The field name and the id differ, so renaming either one does not rename the other. A
    // missing view, or one not of the stated class, raises an exception naming the quoted field.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.recycler_community, "field 'rvMain'", RecyclerView.class);
    target.vpHeadDelegate = Utils.findRequiredViewAsType(source, R.id.vpHeadDelegate, "field 'vpHeadDelegate'", ViewPager.class);
    // The layout must use this custom scroll view class itself or a subclass of it; a plain
    // ScrollView under this id makes the cast check throw.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // Typed as FrameLayout, so the view with this id must be a FrameLayout or a subclass of it,
    // whatever its name suggests.
    target.linear_pager = Utils.findRequiredViewAsType(source, R.id.linear_pager, "field 'linear_pager'", FrameLayout.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.linear_user_info = Utils.findRequiredViewAsType(source, R.id.linear_user_info, "field 'linear_user_info'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivHeadPicture = Utils.findRequiredViewAsType(source, R.id.ivHeadPicture, "field 'ivHeadPicture'", ImageView.class);
    target.image_more = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'image_more'", ImageView.class);
    target.relative_shezhi = Utils.findRequiredViewAsType(source, R.id.relative_shezhi, "field 'relative_shezhi'", LinearLayout.class);
    // Looked up without a class argument, so any view type passes for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.text_zan_num = Utils.findRequiredViewAsType(source, R.id.text_zan_num, "field 'text_zan_num'", TextView.class);
    target.text_pinglun_num = Utils.findRequiredViewAsType(source, R.id.text_pinglun_num, "field 'text_pinglun_num'", TextView.class);
    target.text_shoucang_num = Utils.findRequiredViewAsType(source, R.id.text_shoucang_num, "field 'text_shoucang_num'", TextView.class);
    target.activity_showphoto_tv_now = Utils.findRequiredViewAsType(source, R.id.activity_showphoto_tv_now, "field 'activity_showphoto_tv_now'", TextView.class);
    target.activity_showphoto_tv_total = Utils.findRequiredViewAsType(source, R.id.activity_showphoto_tv_total, "field 'activity_showphoto_tv_total'", TextView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.linear_pinglun = Utils.findRequiredViewAsType(source, R.id.linear_pinglun, "field 'linear_pinglun'", LinearLayout.class);
    target.linear_bottom_root = Utils.findRequiredViewAsType(source, R.id.linear_bottom_root, "field 'linear_bottom_root'", LinearLayout.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.image_zan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'image_zan'", ImageView.class);
    target.image_shoucang = Utils.findRequiredViewAsType(source, R.id.image_shoucang, "field 'image_shoucang'", ImageView.class);
    target.linear_zan = Utils.findRequiredViewAsType(source, R.id.linear_zan, "field 'linear_zan'", LinearLayout.class);
    target.linear_shoucang = Utils.findRequiredViewAsType(source, R.id.linear_shoucang, "field 'linear_shoucang'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailNewActivity target = this.target;
    // Throws on a second call instead of returning quietly, which surfaces double unbinding during
    // the activity's teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the activity once
    // unbind() returns.
    this.target = null;

    // Each field assigned in the constructor must be nulled here as well; adding a binding means
    // editing both lists, or the added view keeps being referenced from the activity after
    // unbinding.
    target.rvMain = null;
    target.vpHeadDelegate = null;
    target.scrollView = null;
    target.linear_pager = null;
    target.image_back = null;
    target.linear_user_info = null;
    target.tvUserName = null;
    target.ivHeadPicture = null;
    target.image_more = null;
    target.relative_shezhi = null;
    target.line = null;
    target.text_zan_num = null;
    target.text_pinglun_num = null;
    target.text_shoucang_num = null;
    target.activity_showphoto_tv_now = null;
    target.activity_showphoto_tv_total = null;
    target.linear_comment = null;
    target.linear_pinglun = null;
    target.linear_bottom_root = null;
    target.edit_input = null;
    target.text_ok = null;
    target.image_zan = null;
    target.image_shoucang = null;
    target.linear_zan = null;
    target.linear_shoucang = null;
  }
}
