/*
 * Thin static wrappers that read strings, string arrays and colors from a Context's resources and
 * inflate layouts.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public class ResourceUtil {

    /**
     * The returned list is fixed-size, so add or remove throws UnsupportedOperationException.
     */
    public static List<String> stringArrayToList(Context mContext, int arrayStringResource) {
        return Arrays.asList(mContext.getResources().getStringArray(arrayStringResource));
    }

    public static String resToStr(Context context, int stringId) {
        return context.getString(stringId);
    }

    /**
     * Root only supplies layout parameters here, so the caller must add the returned view to a
     * parent itself.
     */
    public static View inflate(Context context, int resource, ViewGroup root) {
        return LayoutInflater.from(context).inflate(resource, root, false);//不使用root，直接转换出View
    }

    public static int resToColor(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }
}
