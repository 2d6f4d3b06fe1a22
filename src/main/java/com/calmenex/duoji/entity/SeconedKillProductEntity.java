/*
 * Wraps a list of SeckillsBean items. Each item holds a product name, an int product id, an image
 * string, and several price and amount strings. The outer class carries only the list, and all
 * per-item data sits on the nested static class.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class SeconedKillProductEntity {
    /**
     * Null until setSeckills is called. getSeckills returns this same list, not a copy.
     */
    private List<SeckillsBean> seckills;

    public List<SeckillsBean> getSeckills() {
        return seckills;
    }

    public void setSeckills(List<SeckillsBean> seckills) {
        this.seckills = seckills;
    }

    /**
     * Static nested class, so an item can be built without an enclosing SeconedKillProductEntity
     * instance.
     */
    public static class SeckillsBean {
        private String productName;
        /**
         * Prices are strings. Any arithmetic or numeric comparison needs a parse first; as text,
         * "10" sorts before "9.9".
         */
        private String seckillPrice;
        /**
         * The only numeric field in an item. It reads 0 when unset.
         */
        private int productId;
        private String originalPrice;
        /**
         * The amounts are strings as well, so combining them needs parsing, and a null or empty
         * value would make that parse fail.
         */
        private String killedAmount;
        private String totalAmount;
        private String smallImg;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }

        public void setSeckillPrice(String seckillPrice) {
            this.seckillPrice = seckillPrice;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getKilledAmount() {
            return killedAmount;
        }

        public void setKilledAmount(String killedAmount) {
            this.killedAmount = killedAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public void setSmallImg(String smallImg) {
            this.smallImg = smallImg;
        }
    }
}
