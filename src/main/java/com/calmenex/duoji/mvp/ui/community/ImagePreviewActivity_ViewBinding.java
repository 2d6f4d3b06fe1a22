/*
 * Fills the four view fields of ImagePreviewActivity by looking up their ids under a root view,
 * and sets those fields back to null on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must be set before binding.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.yyx.beautifylib.view.CustomViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder
{
    private ImagePreviewActivity target;

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.iv_topbar_back = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'iv_topbar_back'", ImageView.class);
        target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.preview_check_mark, "field 'mIvCheck'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.preview_viewpager, "field 'mViewPager'", CustomViewPager.class);
        target.text_over = Utils.findRequiredViewAsType(source, R.id.text_over, "field 'text_over'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ImagePreviewActivity target = this.target;
        // A second unbind fails at once because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_topbar_back = null;
        target.mIvCheck = null;
        target.mViewPager = null;
        target.text_over = null;
    }
}
