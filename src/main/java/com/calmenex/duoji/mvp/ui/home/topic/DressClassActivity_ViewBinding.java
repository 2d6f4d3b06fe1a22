/*
 * Binds ten views of a DressClassActivity to its fields by resource id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's whole window and hands off
 * to the two-argument constructor, which does all the lookups against the given root view. The
 * binding keeps the target only until unbind runs, so unbind can succeed once per binding.
 */
package com.calmenex.duoji.mvp.ui.home.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.Widgets.TagGroup.TagGroup;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;

public class DressClassActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings have already
   * been cleared.
   */
  private DressClassActivity target;

  @UiThread
  public DressClassActivity_ViewBinding(DressClassActivity target) {
    // The decor view is the root of the activity's window, so every id in the activity's content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DressClassActivity_ViewBinding(DressClassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.rvEssay = Utils.findRequiredViewAsType(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'", RecyclerView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_other_content = Utils.findRequiredViewAsType(source, R.id.text_other_content, "field 'text_other_content'", TextView.class);
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", TagGroup.class);
    target.include_fragment_home_hot_sort_01 = Utils.findRequiredViewAsType(source, R.id.include_fragment_home_hot_sort_01, "field 'include_fragment_home_hot_sort_01'", ImageView.class);
    target.include_fragment_home_hot_01 = Utils.findRequiredViewAsType(source, R.id.include_fragment_home_hot_01, "field 'include_fragment_home_hot_01'", RoundedImageView.class);
    target.include_fragment_home_hot_02 = Utils.findRequiredViewAsType(source, R.id.include_fragment_home_hot_02, "field 'include_fragment_home_hot_02'", RoundedImageView.class);
    target.include_fragment_home_hot_03 = Utils.findRequiredViewAsType(source, R.id.include_fragment_home_hot_03, "field 'include_fragment_home_hot_03'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressClassActivity target = this.target;
    // A second call to unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call throws instead of clearing twice.
    this.target = null;

    target.mRefresh = null;
    target.rvEssay = null;
    target.text_content = null;
    target.text_title = null;
    target.text_other_content = null;
    target.tag_group = null;
    target.include_fragment_home_hot_sort_01 = null;
    target.include_fragment_home_hot_01 = null;
    target.include_fragment_home_hot_02 = null;
    target.include_fragment_home_hot_03 = null;
  }
}
