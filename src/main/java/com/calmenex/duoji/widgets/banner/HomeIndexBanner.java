package com.calmenex.duoji.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The home page's top banner (layout id convenientBanner): a ConvenientBanner of image URLs,
 * with its page indicator and auto turning.
 */
public class HomeIndexBanner<T> extends ConvenientBanner<T> {

    public HomeIndexBanner(Context context) {
        super(context);
    }

    public HomeIndexBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
