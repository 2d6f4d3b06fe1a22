/*
 * Wraps the list of top banners for the home page, each a HomePageTopBannerBean with a picture, an
 * int type, a typeValue string and an int classifyLevel. The outer setter stores the given list
 * reference unchanged, and the list stays null until set.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class HomeBean {
    private List<HomePageTopBannerBean> homePageTopBanner;

    public List<HomePageTopBannerBean> getHomePageTopBanner() {
        return homePageTopBanner;
    }

    public void setHomePageTopBanner(List<HomePageTopBannerBean> homePageTopBanner) {
        this.homePageTopBanner = homePageTopBanner;
    }

    public static class HomePageTopBannerBean {
        private String typeValue;
        private String picture;
        private int type;
        /**
         * Plain int with no range check; it is 0 when never set.
         */
        private int classifyLevel;

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getClassifyLevel() {
            return classifyLevel;
        }

        public void setClassifyLevel(int classifyLevel) {
            this.classifyLevel = classifyLevel;
        }
    }
}
