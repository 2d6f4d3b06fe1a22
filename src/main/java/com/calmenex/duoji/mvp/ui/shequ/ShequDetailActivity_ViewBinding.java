/*
 * Butter Knife binding for ShequDetailActivity. The constructor looks up each bound view by id
 * under a root view and assigns it to the matching field, checked against the field's type; unbind
 * clears them all. ButterKnife.bind in onCreate builds it with the window's decor view as the
 * root, so bind must run after setContentView. Each description string names the field in the
 * error raised when its view is missing or of the wrong type.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShequDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private ShequDetailActivity target;

  @UiThread
  public ShequDetailActivity_ViewBinding(ShequDetailActivity target) {
    // The decor view roots the whole window, so views added by setContentView are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShequDetailActivity_ViewBinding(ShequDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or the view isn't of the given
    // class, instead of leaving a null field.
    target.listview_pic = Utils.findRequiredViewAsType(source, R.id.listview_pic, "field 'listview_pic'", LinearLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.info_topbar_civ_userhead = Utils.findRequiredViewAsType(source, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'", CircleImageView.class);
    target.text_renqi = Utils.findRequiredViewAsType(source, R.id.text_renqi, "field 'text_renqi'", TextView.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.linear_detail = Utils.findRequiredViewAsType(source, R.id.linear_detail, "field 'linear_detail'", FrameLayout.class);
    target.text_allcomment = Utils.findRequiredViewAsType(source, R.id.text_allcomment, "field 'text_allcomment'", TextView.class);
    target.item_product_cart_cb_choose = Utils.findRequiredViewAsType(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'", CheckBox.class);
    target.text_zan_num = Utils.findRequiredViewAsType(source, R.id.text_zan_num, "field 'text_zan_num'", TextView.class);
    target.linear_comment_user = Utils.findRequiredViewAsType(source, R.id.linear_comment_user, "field 'linear_comment_user'", LinearLayout.class);
    target.listview_headers = Utils.findRequiredViewAsType(source, R.id.listview_headers, "field 'listview_headers'", LinearLayout.class);
    target.text_comment_shu = Utils.findRequiredViewAsType(source, R.id.text_comment_shu, "field 'text_comment_shu'", TextView.class);
    target.relative_header = Utils.findRequiredViewAsType(source, R.id.relative_header, "field 'relative_header'", RelativeLayout.class);
    target.scroll_content = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scroll_content'", ObservableScrollView.class);
    target.shequ_title = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequ_title'", TextView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.linea_shoucang = Utils.findRequiredViewAsType(source, R.id.linea_shoucang, "field 'linea_shoucang'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShequDetailActivity target = this.target;
    // A second unbind throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to its views.
    target.listview_pic = null;
    target.text_title = null;
    target.info_topbar_civ_userhead = null;
    target.text_renqi = null;
    target.text_time = null;
    target.text_content = null;
    target.linear_comment = null;
    target.linear_detail = null;
    target.text_allcomment = null;
    target.item_product_cart_cb_choose = null;
    target.text_zan_num = null;
    target.linear_comment_user = null;
    target.listview_headers = null;
    target.text_comment_shu = null;
    target.relative_header = null;
    target.scroll_content = null;
    target.shequ_title = null;
    target.image_back = null;
    target.linea_shoucang = null;
  }
}
