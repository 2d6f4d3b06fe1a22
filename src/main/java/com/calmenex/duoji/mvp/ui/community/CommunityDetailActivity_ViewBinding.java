/*
 * Binds the views of CommunityDetailActivity's layout to the activity's fields and releases them
 * again. The constructor looks up each view by resource id under a root view, checks its type and
 * assigns it to the matching field on the activity. unbind() later sets every one of those fields
 * to null. It must run once, after the views exist. A second call throws.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(); a null value marks the bindings as
   * already cleared.
   */
  private CommunityDetailActivity target;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched; the
    // content view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class, throwing with the
    // quoted field description if the view is absent or of another type, so a layout change that
    // drops or retypes a view fails here at bind time.
    target.recycler_community = Utils.findRequiredViewAsType(source, R.id.recycler_community, "field 'recycler_community'", RecyclerView.class);
    target.image_more = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'image_more'", ImageView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.linear_zan = Utils.findRequiredViewAsType(source, R.id.linear_zan, "field 'linear_zan'", LinearLayout.class);
    target.linear_pinglun = Utils.findRequiredViewAsType(source, R.id.linear_pinglun, "field 'linear_pinglun'", LinearLayout.class);
    target.linear_shoucang = Utils.findRequiredViewAsType(source, R.id.linear_shoucang, "field 'linear_shoucang'", LinearLayout.class);
    target.text_zan_num = Utils.findRequiredViewAsType(source, R.id.text_zan_num, "field 'text_zan_num'", TextView.class);
    target.text_pinglun_num = Utils.findRequiredViewAsType(source, R.id.text_pinglun_num, "field 'text_pinglun_num'", TextView.class);
    target.text_shoucang_num = Utils.findRequiredViewAsType(source, R.id.text_shoucang_num, "field 'text_shoucang_num'", TextView.class);
    target.image_shoucang = Utils.findRequiredViewAsType(source, R.id.image_shoucang, "field 'image_shoucang'", ImageView.class);
    target.image_zan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'image_zan'", ImageView.class);
    target.frame_root = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frame_root'", FrameLayout.class);
    target.relative_shezhi = Utils.findRequiredViewAsType(source, R.id.relative_shezhi, "field 'relative_shezhi'", LinearLayout.class);
    target.text_center = Utils.findRequiredViewAsType(source, R.id.text_center, "field 'text_center'", TextView.class);
    // The field name and the resource id differ here, so renaming either one does not rename the
    // other.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    // Bound as a plain View with no type check, so any view class in the layout is accepted for
    // this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // Guards against a second unbind(), which would otherwise silently null fields of an activity
    // that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_community = null;
    target.image_more = null;
    target.image_back = null;
    target.linear_zan = null;
    target.linear_pinglun = null;
    target.linear_shoucang = null;
    target.text_zan_num = null;
    target.text_pinglun_num = null;
    target.text_shoucang_num = null;
    target.image_shoucang = null;
    target.image_zan = null;
    target.frame_root = null;
    target.relative_shezhi = null;
    target.text_center = null;
    target.mRefresh = null;
    target.line = null;
  }
}
