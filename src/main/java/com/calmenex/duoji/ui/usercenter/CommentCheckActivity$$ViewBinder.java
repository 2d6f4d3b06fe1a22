/*
 * Copies the six views of a comment-detail screen into the fields of a CommentCheckActivity and
 * clears them again. bind must run before those fields are read, and unbind later drops the
 * references so the views can be released.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class CommentCheckActivity$$ViewBinder<T extends com.calmenex.duoji.ui.usercenter.CommentCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type; a missing view or a
   * wrong type fails here, and the quoted field name goes into the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_comment_civ_header, "field 'userhader'");
    target.userhader = finder.castView(view, R.id.item_comment_civ_header, "field 'userhader'");
    view = finder.findRequiredView(source, R.id.item_comment_tv_nick_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.item_comment_tv_nick_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.item_comment_tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.item_comment_tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_comment_rb_beg, "field 'barView'");
    target.barView = finder.castView(view, R.id.fragment_order_detail_comment_rb_beg, "field 'barView'");
    view = finder.findRequiredView(source, R.id.item_comment_tv_content, "field 'mCotent'");
    target.mCotent = finder.castView(view, R.id.item_comment_tv_content, "field 'mCotent'");
    view = finder.findRequiredView(source, R.id.linear_img_comment, "field 'pics'");
    target.pics = finder.castView(view, R.id.linear_img_comment, "field 'pics'");
  }

  /**
   * Nulls every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.userhader = null;
    target.userName = null;
    target.mTime = null;
    target.barView = null;
    target.mCotent = null;
    target.pics = null;
  }
}
