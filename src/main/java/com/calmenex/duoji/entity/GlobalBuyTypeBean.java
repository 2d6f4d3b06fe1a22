/*
 * Groups three lists for one page: top banners, middle banners and list entries, each typed by its
 * own static nested class. The outer class only holds the list references it is given, so any list
 * may be null until set and callers share the same list object rather than a copy. The two banner
 * classes have identical fields, a picture, an int type and a typeValue string, but are separate
 * types, so one cannot be assigned where the other is expected.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class GlobalBuyTypeBean {
    private List<GlobalMiddleBannerBean> globalMiddleBanner;
    private List<GlobalTopBannerBean> globalTopBanner;
    private List<GlobalListBean> globalList;

    public List<GlobalMiddleBannerBean> getGlobalMiddleBanner() {
        return globalMiddleBanner;
    }

    public void setGlobalMiddleBanner(List<GlobalMiddleBannerBean> globalMiddleBanner) {
        this.globalMiddleBanner = globalMiddleBanner;
    }

    public List<GlobalTopBannerBean> getGlobalTopBanner() {
        return globalTopBanner;
    }

    public void setGlobalTopBanner(List<GlobalTopBannerBean> globalTopBanner) {
        this.globalTopBanner = globalTopBanner;
    }

    public List<GlobalListBean> getGlobalList() {
        return globalList;
    }

    public void setGlobalList(List<GlobalListBean> globalList) {
        this.globalList = globalList;
    }

    /**
     * One list entry: an int id, a picture string and a name.
     */
    public static class GlobalListBean {
        private int id;
        private String picture;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Banner held in globalMiddleBanner; typeValue is kept as a string while type is an int, and
     * nothing here ties one to the other.
     */
    public static class GlobalMiddleBannerBean {
        private int type;
        private String picture;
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

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }
    }

    /**
     * Same three fields as GlobalMiddleBannerBean, kept as its own type for the globalTopBanner
     * list.
     */
    public static class GlobalTopBannerBean {
        private int type;
        private String picture;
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

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }
    }
}
