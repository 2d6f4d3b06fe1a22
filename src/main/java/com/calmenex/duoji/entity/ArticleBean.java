/*
 * Holds an article's name, icon and remark as plain strings that read null until set.
 */
package com.calmenex.duoji.entity;

public class ArticleBean {
    private String name;
    private String icon;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
