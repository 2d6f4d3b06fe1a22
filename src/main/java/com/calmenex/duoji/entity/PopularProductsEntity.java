/*
 * Wraps a list of popular-product entries, where each entry holds a name, a description, an
 * integer level, a labels string and a cover image string. The outer object does nothing but carry
 * the list, which is null until it is set and is returned as the same instance, not a copy.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class PopularProductsEntity {
    private List<PopularsBean> populars;

    public List<PopularsBean> getPopulars() {
        return populars;
    }

    public void setPopulars(List<PopularsBean> populars) {
        this.populars = populars;
    }

    /**
     * Each entry is independent; labels is one String, so any splitting into separate labels has
     * to happen in the caller.
     */
    public static class PopularsBean {
        private String name;
        private String desc;
        /**
         * Primitive int, so an entry whose level was never set reads as 0 rather than null.
         */
        private int level;
        private String labels;
        private String coverImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }
}
