/*
 * Holds a single remark string through a getter and setter, and nothing else.
 */
package com.calmenex.duoji.entity;

public class SaleAfterBean {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
