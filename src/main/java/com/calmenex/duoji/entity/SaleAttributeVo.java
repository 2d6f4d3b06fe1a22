/*
 * A plain pair of a name and a checked flag, used as the element type of SaleAttributeNameVo's
 * value list. It has no adapter item type.
 */
package com.calmenex.duoji.entity;

public class SaleAttributeVo {
    private String name;
    private boolean checked;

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
