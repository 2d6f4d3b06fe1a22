/*
 * Wraps a list of ProductSharesBean items. Each item holds a product name, a price, an image
 * string, and two flags, isGood and isBad, stored as strings.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class ShareEntity {
    /**
     * Null until set. The getter returns this same list reference.
     */
    private List<ProductSharesBean> productShares;

    public List<ProductSharesBean> getProductShares() {
        return productShares;
    }

    public void setProductShares(List<ProductSharesBean> productShares) {
        this.productShares = productShares;
    }

    public static class ProductSharesBean {
        private String productName;
        /**
         * The price is a String. Comparing or summing needs a parse first; as text, "10" sorts
         * before "9.90".
         */
        private String productPrice;
        private String productSmallImg;
        /**
         * isGood and isBad are Strings, not booleans, so their accessors are getIsGood and
         * getIsBad. Any true or false reading depends on the text a caller compares against.
         */
        private String isGood;
        private String isBad;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductSmallImg() {
            return productSmallImg;
        }

        public void setProductSmallImg(String productSmallImg) {
            this.productSmallImg = productSmallImg;
        }

        public String getIsGood() {
            return isGood;
        }

        public void setIsGood(String isGood) {
            this.isGood = isGood;
        }

        public String getIsBad() {
            return isBad;
        }

        public void setIsBad(String isBad) {
            this.isBad = isBad;
        }
    }
}
