/*
 * Wraps a list of design entries, each with text fields, image addresses, a publish date string,
 * an id and two marker strings. The outer class only holds the list, DesignsBean holds the data
 * for each entry, and neither one validates or copies anything.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class DesignEntity {
    /**
     * Returned as the same reference it was set with, so callers share it and can mutate it; it is
     * null until set.
     */
    private List<DesignsBean> designs;

    public List<DesignsBean> getDesigns() {
        return designs;
    }

    public void setDesigns(List<DesignsBean> designs) {
        this.designs = designs;
    }

    public static class DesignsBean {
        private String title;
        private String content;
        private String desc;
        private List<String> imgs;
        private String publishDate;
        private int id;
        /**
         * isBad and isGood are Strings, not booleans, so any check on them compares text, and both
         * are null until set.
         */
        private String isBad;
        private String isGood;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsBad() {
            return isBad;
        }

        public void setIsBad(String isBad) {
            this.isBad = isBad;
        }

        public String getIsGood() {
            return isGood;
        }

        public void setIsGood(String isGood) {
            this.isGood = isGood;
        }
    }
}
