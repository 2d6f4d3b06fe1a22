/*
 * Bundles three independent lists (recommend, content and buyListType entries), each backed by its
 * own static nested data class. The outer object only stores and returns the list references. No
 * method filters, sorts or links entries across the lists, and any list stays null until its
 * setter runs.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class MustBuyBean {
    /**
     * The getters below return these references directly, so a caller that modifies a returned
     * list also modifies the list held here.
     */
    private List<RecommendBean> recommend;
    private List<ContentBean> content;
    private List<BuyListTypeBean> buyListType;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public List<BuyListTypeBean> getBuyListType() {
        return buyListType;
    }

    public void setBuyListType(List<BuyListTypeBean> buyListType) {
        this.buyListType = buyListType;
    }

    /**
     * Entry of the buyListType list: a name, a cover string, an int id and an int buyListCount,
     * all stored as given. The count is never checked against any other list.
     */
    public static class BuyListTypeBean {
        private String name;
        private String cover;
        private int id;
        private int buyListCount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBuyListCount() {
            return buyListCount;
        }

        public void setBuyListCount(int buyListCount) {
            this.buyListCount = buyListCount;
        }
    }

    /**
     * Entry of the content list. Here pv is a String while shareCount is an int, so the two
     * counters cannot be compared or summed without first parsing pv.
     */
    public static class ContentBean {
        private int shareCount;
        private String pv;
        private String cover;
        private String title;
        private String summary;
        private int id;

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Entry of the recommend list. Unlike ContentBean and BuyListTypeBean, its id is a String, so
     * ids from this list need conversion before they can be matched against the int ids of the
     * other two.
     */
    public static class RecommendBean {
        private String summary;
        private String cover;
        private String title;
        private String id;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
