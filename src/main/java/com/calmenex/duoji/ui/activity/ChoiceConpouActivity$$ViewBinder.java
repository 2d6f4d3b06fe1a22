/*
 * Binds ChoiceConpouActivity's recycle_choice field for ButterKnife: bind looks up the required
 * view and casts it to RecyclerView, and unbind sets the field back to null.
 */
package com.calmenex.duoji.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class ChoiceConpouActivity$$ViewBinder<T extends ChoiceConpouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the layout lacks recycle_choice.
    view = (View) finder.findRequiredView(source, R.id.recycle_choice, "field 'recycle_choice'");
    target.recycle_choice = (RecyclerView) finder.castView(view, R.id.recycle_choice, "field 'recycle_choice'");
  }

  @Override
  public void unbind(T target) {
    target.recycle_choice = null;
  }
}
