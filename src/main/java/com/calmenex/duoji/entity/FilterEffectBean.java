/*
 * Pairs a name and an int iconId with a filter type nested in the camera SDK's ImageFilterTools;
 * it only holds these values and applies no filter itself.
 */
package com.calmenex.duoji.entity;

import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

public class FilterEffectBean {
    private int iconId;
    private String name;
    private ImageFilterTools.FilterType filterType;

    public FilterEffectBean() {
    }

    /**
     * Arguments come as name, filterType, iconId, not in field order, so positional callers must
     * follow this order.
     */
    public FilterEffectBean(String name, ImageFilterTools.FilterType filterType, int iconId) {
        this.name = name;
        this.filterType = filterType;
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageFilterTools.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(ImageFilterTools.FilterType filterType) {
        this.filterType = filterType;
    }
}
