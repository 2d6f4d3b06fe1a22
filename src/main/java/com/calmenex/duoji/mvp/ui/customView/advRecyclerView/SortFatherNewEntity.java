package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top row of a category page in SortNewAdapter: the picture header (type 3) or the category
 * title (type 1); its categories are SortNewEntity rows.
 */
public class SortFatherNewEntity extends AbstractExpandableItem<SortNewEntity> implements MultiItemEntity {
    private final int itemType;
    private int id;
    private String name;
    private String picture;

    public SortFatherNewEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int getLevel() {
        return 0;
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
