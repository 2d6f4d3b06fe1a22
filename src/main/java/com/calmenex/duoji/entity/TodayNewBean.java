/*
 * Pairs a list of TodayNewTypesBean entries, each an int id with a name, with a single
 * TodayNewTopBannerBean that carries the same four fields as TodayFinshBean. Both nested classes
 * are static plain records, so they can be created and filled on their own before being set on the
 * outer bean. No getter copies or guards its value.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class TodayNewBean {
    private List<TodayNewTypesBean> todayNewTypes;
    private TodayNewTopBannerBean todayNewTopBanner;

    /**
     * Null until setTodayNewTypes runs. After that it is the caller's own list, so a change made
     * through either reference shows in both.
     */
    public List<TodayNewTypesBean> getTodayNewTypes() {
        return todayNewTypes;
    }

    public void setTodayNewTypes(List<TodayNewTypesBean> todayNewTypes) {
        this.todayNewTypes = todayNewTypes;
    }

    public TodayNewTopBannerBean getTodayNewTopBanner() {
        return todayNewTopBanner;
    }

    public void setTodayNewTopBanner(TodayNewTopBannerBean todayNewTopBanner) {
        this.todayNewTopBanner = todayNewTopBanner;
    }

    /**
     * Banner record: type and classifyLevel default to 0, picture and typeValue to null.
     */
    public static class TodayNewTopBannerBean {
        private int type;
        private String picture;
        private int classifyLevel;
        private String typeValue;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getClassifyLevel() {
            return classifyLevel;
        }

        public void setClassifyLevel(int classifyLevel) {
            this.classifyLevel = classifyLevel;
        }

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }
    }

    public static class TodayNewTypesBean {
        private int id;
        private String name;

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
    }
}
