/*
 * Connects the ten view fields of GlobalBuyTypeActivity to their layout views and later releases
 * them. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target, and unbind sets the same ten fields back to null. bind has to run
 * before the activity touches any of these fields, which GlobalBuyTypeActivity ensures by calling
 * ButterKnife.bind in onCreate before initView.
 */
package com.calmenex.duoji.ui.home.globalbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class GlobalBuyTypeActivity$$ViewBinder<T extends GlobalBuyTypeActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for all ten lookups, and castView returns each view as the field's
        // type, whether ImageView, RecyclerView or LinearLayout.
        View view;
        view = finder.findRequiredView(source, R.id.image_euiopean, "field 'image_euiopean'");
        target.image_euiopean = finder.castView(view, R.id.image_euiopean, "field 'image_euiopean'");

        view = finder.findRequiredView(source, R.id.image_australia, "field 'image_australia'");
        target.image_australia = finder.castView(view, R.id.image_australia, "field 'image_australia'");

        view = finder.findRequiredView(source, R.id.image_korea, "field 'image_korea'");
        target.image_korea = finder.castView(view, R.id.image_korea, "field 'image_korea'");

        view = finder.findRequiredView(source, R.id.image_american, "field 'image_american'");
        target.image_american = finder.castView(view, R.id.image_american, "field 'image_american'");

        view = finder.findRequiredView(source, R.id.image_japan, "field 'image_japan'");
        target.image_japan = finder.castView(view, R.id.image_japan, "field 'image_japan'");

        view = finder.findRequiredView(source, R.id.image_head_banner, "field 'image_head_banner'");
        target.image_head_banner = finder.castView(view, R.id.image_head_banner, "field 'image_head_banner'");

        view = finder.findRequiredView(source, R.id.image_center_banner, "field 'image_center_banner'");
        target.image_center_banner = finder.castView(view, R.id.image_center_banner, "field 'image_center_banner'");

        view = finder.findRequiredView(source, R.id.fragment_home_rv_rush_buy, "field 'fragment_home_rv_rush_buy'");
        target.fragment_home_rv_rush_buy = finder.castView(view, R.id.fragment_home_rv_rush_buy, "field 'fragment_home_rv_rush_buy'");

        view = finder.findRequiredView(source, R.id.linear_one, "field 'linear_one'");
        target.linear_one = finder.castView(view, R.id.linear_one, "field 'linear_one'");

        view = finder.findRequiredView(source, R.id.linear_two, "field 'linear_two'");
        target.linear_two = finder.castView(view, R.id.linear_two, "field 'linear_two'");

    }

    @Override
    public void unbind(T target) {
        target.image_euiopean = null;
        target.image_australia = null;
        target.image_korea = null;
        target.image_american = null;
        target.image_japan = null;
        target.image_head_banner = null;
        target.image_center_banner = null;
        target.fragment_home_rv_rush_buy = null;
        target.linear_one = null;
        target.linear_two = null;
    }
}
