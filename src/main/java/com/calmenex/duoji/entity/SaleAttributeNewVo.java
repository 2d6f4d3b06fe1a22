/*
 * A child value row for the expandable attribute list, with a name and a checked flag. Item type 2
 * separates it from SaleAttrNameVo rows, which return 1.
 */
package com.calmenex.duoji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SaleAttributeNewVo implements MultiItemEntity {
    private String name;
    /**
     * Primitive flag, so it reads false until set.
     */
    private boolean checked;

    /**
     * Attribute value row: GoodsAttrNewAdapter.TYPE_PERSON.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
