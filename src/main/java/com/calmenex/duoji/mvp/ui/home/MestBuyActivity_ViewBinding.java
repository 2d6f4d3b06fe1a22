/*
 * Assigns MestBuyActivity's 31 view fields by finding each id under a root view, and releases them
 * all in unbind. The fields cover the list with its refresh view, a left and right header pair,
 * four numbered blocks of image, title and description, their container layouts and a scroll view.
 * Each lookup requires the view to exist with the stated type, so a layout that lacks an id or
 * uses a different widget type fails here, before the activity uses the field. The activity must
 * have its content view set before the one-argument constructor runs.
 */
package com.calmenex.duoji.mvp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.ObservableScrollView;
import com.liaoinstan.springview.widget.SpringView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MestBuyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared.
   */
  private MestBuyActivity target;

  @UiThread
  public MestBuyActivity_ViewBinding(MestBuyActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MestBuyActivity_ViewBinding(MestBuyActivity target, View source) {
    // Stored first so that unbind can later find the activity whose fields it must clear.
    this.target = target;

    // Each lookup fails with an error naming the field if source has no view with that id, or if
    // the view is not of the given class.
    target.list_public = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'list_public'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    // The left and right header areas: a container, a rounded image on each side and a title and
    // description for each.
    target.linear_left = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    target.image_header_left = Utils.findRequiredViewAsType(source, R.id.image_header_left, "field 'image_header_left'", RoundedImageView.class);
    target.image_header_right = Utils.findRequiredViewAsType(source, R.id.image_header_right, "field 'image_header_right'", RoundedImageView.class);
    target.text_left_title = Utils.findRequiredViewAsType(source, R.id.text_left_title, "field 'text_left_title'", TextView.class);
    target.text_left_desc = Utils.findRequiredViewAsType(source, R.id.text_left_desc, "field 'text_left_desc'", TextView.class);
    target.text_right_title = Utils.findRequiredViewAsType(source, R.id.text_right_title, "field 'text_right_title'", TextView.class);
    target.text_right_desc = Utils.findRequiredViewAsType(source, R.id.text_right_desc, "field 'text_right_desc'", TextView.class);
    // Four numbered blocks follow, each with a rounded image, a title and a description. The first
    // image field is spelled imget_first, and the layout id matches that spelling.
    target.imget_first = Utils.findRequiredViewAsType(source, R.id.imget_first, "field 'imget_first'", RoundedImageView.class);
    target.text_title_first = Utils.findRequiredViewAsType(source, R.id.text_title_first, "field 'text_title_first'", TextView.class);
    target.text_desc_first = Utils.findRequiredViewAsType(source, R.id.text_desc_first, "field 'text_desc_first'", TextView.class);
    target.image_two = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'image_two'", RoundedImageView.class);
    target.text_title_two = Utils.findRequiredViewAsType(source, R.id.text_title_two, "field 'text_title_two'", TextView.class);
    target.text_desc_two = Utils.findRequiredViewAsType(source, R.id.text_desc_two, "field 'text_desc_two'", TextView.class);
    target.image_three = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'image_three'", RoundedImageView.class);
    target.text_title_three = Utils.findRequiredViewAsType(source, R.id.text_title_three, "field 'text_title_three'", TextView.class);
    target.text_desc_three = Utils.findRequiredViewAsType(source, R.id.text_desc_three, "field 'text_desc_three'", TextView.class);
    target.image_four = Utils.findRequiredViewAsType(source, R.id.image_four, "field 'image_four'", RoundedImageView.class);
    target.text_title_four = Utils.findRequiredViewAsType(source, R.id.text_title_four, "field 'text_title_four'", TextView.class);
    target.text_desc_four = Utils.findRequiredViewAsType(source, R.id.text_desc_four, "field 'text_desc_four'", TextView.class);
    // The four RelativeLayout containers and, further down, four LinearLayouts with the same
    // numbering are bound separately from the views inside them.
    target.relative_one = Utils.findRequiredViewAsType(source, R.id.relative_one, "field 'relative_one'", RelativeLayout.class);
    target.relative_two = Utils.findRequiredViewAsType(source, R.id.relative_two, "field 'relative_two'", RelativeLayout.class);
    target.relative_three = Utils.findRequiredViewAsType(source, R.id.relative_three, "field 'relative_three'", RelativeLayout.class);
    target.relative_four = Utils.findRequiredViewAsType(source, R.id.relative_four, "field 'relative_four'", RelativeLayout.class);
    // The scroll view is bound as ObservableScrollView, so the layout must use that class and not
    // a plain ScrollView.
    target.scoll_bg = Utils.findRequiredViewAsType(source, R.id.scoll_bg, "field 'scoll_bg'", ObservableScrollView.class);
    target.linear_right = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linear_right'", LinearLayout.class);
    target.linear_one = Utils.findRequiredViewAsType(source, R.id.linear_one, "field 'linear_one'", LinearLayout.class);
    target.linear_two = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linear_two'", LinearLayout.class);
    target.linear_three = Utils.findRequiredViewAsType(source, R.id.linear_three, "field 'linear_three'", LinearLayout.class);
    target.linear_four = Utils.findRequiredViewAsType(source, R.id.linear_four, "field 'linear_four'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields, so a repeated
    // call fails at the check rather than clearing an activity twice.
    MestBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null in the same order, and the
    // activity keeps no reference to its old views.
    target.list_public = null;
    target.mRefresh = null;
    target.linear_left = null;
    target.image_header_left = null;
    target.image_header_right = null;
    target.text_left_title = null;
    target.text_left_desc = null;
    target.text_right_title = null;
    target.text_right_desc = null;
    target.imget_first = null;
    target.text_title_first = null;
    target.text_desc_first = null;
    target.image_two = null;
    target.text_title_two = null;
    target.text_desc_two = null;
    target.image_three = null;
    target.text_title_three = null;
    target.text_desc_three = null;
    target.image_four = null;
    target.text_title_four = null;
    target.text_desc_four = null;
    target.relative_one = null;
    target.relative_two = null;
    target.relative_three = null;
    target.relative_four = null;
    // The scroll view and the right header container are cleared along with the rest, so nothing
    // in the activity should touch them after unbind.
    target.scoll_bg = null;
    target.linear_right = null;
    target.linear_one = null;
    target.linear_two = null;
    target.linear_three = null;
    // This is the last of the 31 fields; a field added to the constructor needs a matching line
    // here, or it will keep its view after unbind.
    target.linear_four = null;
  }
}
