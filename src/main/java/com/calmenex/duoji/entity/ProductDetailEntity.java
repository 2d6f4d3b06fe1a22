/*
 * Groups an activity window with a product detail record. The activity holds begin and end values
 * as longs plus a String id, and the product detail holds names, prices, image fields and a list
 * of standards, each standard holding a list of id/name items. These are plain mutable holders
 * with no logic, no parceling and no checks between fields.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class ProductDetailEntity {
    /**
     * Left null when not set, so callers need to check it before reading its dates.
     */
    private ActivityBean activity;
    private ProductDetailBean productDetail;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public ProductDetailBean getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * Activity window given by two long values and a String id.
     */
    public static class ActivityBean {
        /**
         * Nothing here checks that endDate is not before beginDate; any comparison against the
         * current time is done by the caller.
         */
        private long endDate;
        private long beginDate;
        private String id;

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public long getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(long beginDate) {
            this.beginDate = beginDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Product record in which prePrice, price, postage and soldAmount are Strings while amount is
     * a double, so a caller must parse the Strings before doing arithmetic with amount.
     */
    public static class ProductDetailBean {
        /**
         * Kept as text, so a missing value is null rather than 0.
         */
        private String prePrice;
        private double amount;
        private int id;
        private String name;
        private String depotCode;
        private String postage;
        private String titleImg;
        private String soldAmount;
        private String detailsImg;
        private String price;
        /**
         * Nested two levels, standards and then items, and both lists are returned as the stored
         * instances.
         */
        private List<StandardsBean> standards;

        public String getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(String prePrice) {
            this.prePrice = prePrice;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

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

        public String getDepotCode() {
            return depotCode;
        }

        public void setDepotCode(String depotCode) {
            this.depotCode = depotCode;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getSoldAmount() {
            return soldAmount;
        }

        public void setSoldAmount(String soldAmount) {
            this.soldAmount = soldAmount;
        }

        public String getDetailsImg() {
            return detailsImg;
        }

        public void setDetailsImg(String detailsImg) {
            this.detailsImg = detailsImg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<StandardsBean> getStandards() {
            return standards;
        }

        public void setStandards(List<StandardsBean> standards) {
            this.standards = standards;
        }

        /**
         * One standard is just a list of items; it has no name field of its own at this level.
         */
        public static class StandardsBean {
            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * Here the id is a String, unlike the int ids used by ProductPropertyBean's child
             * values.
             */
            public static class ItemsBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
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
    }
}
