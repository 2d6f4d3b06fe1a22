/*
 * A static block builds one fixed list of fifteen filters when the class loads, and every caller
 * gets that same list. Each entry pairs a display name with a camera SDK FilterType and an icon. A
 * picture stores its position in this list, so inserting or reordering entries changes which
 * filter existing saved indices point to.
 */
package com.calmenex.duoji.utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.FilterEffectBean;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools.FilterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明: 发笔记时可选的图片滤镜(图标为占位图); 图片记下的 effectNum 是这个列表的下标, 0 为原图
 */
public class EffectUtils {

    private static final List<FilterEffectBean> EFFECTS;

    static {
        List<FilterEffectBean> list = new ArrayList<>();
        // Must stay first, because index 0 means the unfiltered original.
        list.add(new FilterEffectBean("原图", FilterType.NORMAL, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("暧昧", FilterType.ACV_AIMEI, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("淡蓝", FilterType.ACV_DANLAN, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("淡黄", FilterType.ACV_DANHUANG, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("复古", FilterType.ACV_FUGU, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("高冷", FilterType.ACV_GAOLENG, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("怀旧", FilterType.ACV_HUAIJIU, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("胶片", FilterType.ACV_JIAOPIAN, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("可爱", FilterType.ACV_KEAI, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("LOMO", FilterType.ACV_LOMO, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("加强", FilterType.ACV_MORENJIAQIANG, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("暖心", FilterType.ACV_NUANXIN, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("清新", FilterType.ACV_QINGXIN, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("日系", FilterType.ACV_RIXI, R.mipmap.ic_launcher));
        list.add(new FilterEffectBean("温暖", FilterType.ACV_WENNUAN, R.mipmap.ic_launcher));
        // Callers that try to add or remove entries get UnsupportedOperationException, so indices
        // stay stable while the app runs.
        EFFECTS = Collections.unmodifiableList(list);
    }

    public static List<FilterEffectBean> getEffectList() {
        return EFFECTS;
    }
}
