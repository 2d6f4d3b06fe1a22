/*
 * Groups three int flags named for return, lost and change with one order line. That order line,
 * OrderDetailBean, holds product, count and price fields plus running totals for returns and
 * changes.
 */
package com.calmenex.duoji.entity;

public class ApplyBean {
    /**
     * The is* fields are ints, not booleans, and unset ones read 0.
     */
    private int isReturn;
    private int isLost;
    private int isChange;
    private OrderDetailBean orderDetail;

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }

    public int getIsLost() {
        return isLost;
    }

    public void setIsLost(int isLost) {
        this.isLost = isLost;
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public static class OrderDetailBean {
        /**
         * finalPrice is a boxed Double that stays null when unset. Assigning it to a double or
         * doing arithmetic on it unboxes it and throws NullPointerException, so null-check it
         * first.
         */
        private Double finalPrice;
        /**
         * allReturnCount, allChangeCount and count are primitive ints that read 0 when unset.
         */
        private int allReturnCount;
        private String propertyName;
        private int count;
        private String cover;
        private String no;
        private String productName;
        private int allChangeCount;

        public Double getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(Double finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getAllReturnCount() {
            return allReturnCount;
        }

        public void setAllReturnCount(int allReturnCount) {
            this.allReturnCount = allReturnCount;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getAllChangeCount() {
            return allChangeCount;
        }

        public void setAllChangeCount(int allChangeCount) {
            this.allChangeCount = allChangeCount;
        }
    }
}
