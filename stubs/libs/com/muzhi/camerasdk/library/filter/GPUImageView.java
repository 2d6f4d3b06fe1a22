// Plain stand-in for camerasdk's GPUImageView (an OpenGL filter view, not rebuilt): shows the picture as it is; capture returns what it shows.
package com.muzhi.camerasdk.library.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

public class GPUImageView extends ImageView {

    private ImageFilterTools.FilterType filter = ImageFilterTools.FilterType.NORMAL;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /** The filter applied; the stand-in draws every filter as the original picture. */
    public void setFilter(ImageFilterTools.FilterType filter) {
        this.filter = filter;
        invalidate();
    }

    /** The view's picture at the view's size. */
    public Bitmap capture() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
