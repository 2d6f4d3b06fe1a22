/*
 * A top-level row for an expandable list in the adapter library. It extends AbstractExpandableItem
 * with SaleAttributeNewVo children, reports item type 1 at level 0, and carries its own name and
 * checked flag.
 */
package com.calmenex.duoji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class SaleAttrNameVo extends AbstractExpandableItem<SaleAttributeNewVo> implements MultiItemEntity {
    /**
     * Checked state of the name row. Nothing here ties it to the checked flags of the child rows.
     */
    private boolean nameIsChecked;
    private String name;

    /**
     * Attribute name row: GoodsAttrNewAdapter.TYPE_LEVEL_1, first level.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 0 marks this as the outermost group. SaleAttributeNewVo rows held in the inherited
     * sub-item list sit beneath it.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public boolean isNameIsChecked() {
        return nameIsChecked;
    }

    public void setNameIsChecked(boolean nameIsChecked) {
        this.nameIsChecked = nameIsChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
