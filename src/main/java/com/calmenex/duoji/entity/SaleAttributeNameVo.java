/*
 * A plain holder that pairs a name and a parm string with a checked flag and a list of
 * SaleAttributeVo values. Unlike SaleAttrNameVo, it implements no adapter item interface.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class SaleAttributeNameVo {
    private String name;
    private String parm;
    private boolean nameIsChecked;
    /**
     * Null until setSaleVo is called. The getter returns this same list reference, so edits made
     * through it change this object's values.
     */
    private List<SaleAttributeVo> saleVo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParm() {
        return parm;
    }

    public void setParm(String parm) {
        this.parm = parm;
    }

    public boolean isNameIsChecked() {
        return nameIsChecked;
    }

    public void setNameIsChecked(boolean nameIsChecked) {
        this.nameIsChecked = nameIsChecked;
    }

    public List<SaleAttributeVo> getSaleVo() {
        return saleVo;
    }

    public void setSaleVo(List<SaleAttributeVo> saleVo) {
        this.saleVo = saleVo;
    }
}
