/*
 * Plain data row holding an id, a name and a picture string. Its view type is fixed rather than
 * stored, so every instance reports SortNewAdapter.TYPE_LEVEL_TWO.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A category in a category page (SortNewAdapter type 2), parsed from the section's childs JSON.
 */
public class SortNewEntity implements MultiItemEntity {
    private int id;
    private String name;
    private String picture;

    @Override
    public int getItemType() {
        // The same value for all instances; the multi-type adapter uses it to choose this row's
        // layout.
        return SortNewAdapter.TYPE_LEVEL_TWO;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
