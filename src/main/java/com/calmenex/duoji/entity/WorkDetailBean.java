/*
 * Holds a name, a description, a reason and a list of WorksPictureListBean records, each a single
 * picture string. Values pass through the getters and setters unchanged.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class WorkDetailBean {
    private String descr;
    /**
     * WorkDetailBean.WorksPictureListBean is the same type as the bare nested name. The field is
     * null until set and kept by reference.
     */
    private List<WorkDetailBean.WorksPictureListBean> worksPictureList;
    private String name;
    private String reason;

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public List<WorkDetailBean.WorksPictureListBean> getWorksPictureList() {
        return worksPictureList;
    }

    public void setWorksPictureList(List<WorkDetailBean.WorksPictureListBean> worksPictureList) {
        this.worksPictureList = worksPictureList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Static, so one can be made without a WorkDetailBean.
     */
    public static class WorksPictureListBean {
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
