/*
 * Plain holder for one order record: timing and contact strings, status codes, several price
 * doubles and a list of nested detail lines, each exposed through a getter and a setter. No method
 * sums the detail lines, checks prices against each other or maps status to statusName. Every
 * value is stored exactly as supplied. Unlike OrderBean, this class has no Parcel support of its
 * own.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class OrderEntity {
    private boolean global;
    private String createTime;
    private String leaveMessage;
    private String orderName;
    private double productPrice;
    private String payTypeText;
    private double subtractPrice;
    private String phone;
    /**
     * An int with no unit fixed by this class; it defaults to 0 and only changes through its
     * setter.
     */
    private int remainTime;
    /**
     * An int code, with its text kept separately in statusName. The two are set independently, so
     * nothing stops them from disagreeing.
     */
    private int status;
    private double taxPrice;
    private String contact;
    /**
     * A String rather than a number, so any count arithmetic needs parsing first.
     */
    private String orderCount;
    /**
     * Null until set; the getter returns this same list reference.
     */
    private List<OrderDetailResponsesBean> orderDetailResponses;
    private boolean hasAfterSale;
    private String statusName;
    private int canReturnChangeCount;
    private String no;
    /**
     * subStatus and refundStatus are strings even though status is an int, so comparisons must use
     * the matching type.
     */
    private String subStatus;
    /**
     * Stored as given rather than derived from productPrice, taxPrice, carrierPrice and
     * subtractPrice. Doubles can carry binary rounding (0.1 + 0.2 gives 0.30000000000000004), so
     * format the value before display.
     */
    private double totalPrice;
    private String refundStatus;
    private String payType;
    /**
     * A double here, whereas OrderBean keeps carrierPrice as a String. Copying between the two
     * classes needs a conversion.
     */
    private double carrierPrice;
    private String address;

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public double getSubtractPrice() {
        return subtractPrice;
    }

    public void setSubtractPrice(double subtractPrice) {
        this.subtractPrice = subtractPrice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public List<OrderDetailResponsesBean> getOrderDetailResponses() {
        return orderDetailResponses;
    }

    public void setOrderDetailResponses(List<OrderDetailResponsesBean> orderDetailResponses) {
        this.orderDetailResponses = orderDetailResponses;
    }

    public boolean isHasAfterSale() {
        return hasAfterSale;
    }

    public void setHasAfterSale(boolean hasAfterSale) {
        this.hasAfterSale = hasAfterSale;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getCanReturnChangeCount() {
        return canReturnChangeCount;
    }

    public void setCanReturnChangeCount(int canReturnChangeCount) {
        this.canReturnChangeCount = canReturnChangeCount;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getCarrierPrice() {
        return carrierPrice;
    }

    public void setCarrierPrice(double carrierPrice) {
        this.carrierPrice = carrierPrice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * One line of the order. Its productId is a String, while OrderBean.ProductsBean uses an int,
     * so moving ids between the two needs conversion.
     */
    public static class OrderDetailResponsesBean {
        private int count;
        private String productName;
        /**
         * A separate double kept alongside price and singleProductPrice; none of the three is
         * computed from the others here.
         */
        private double addPrice;
        private String cover;
        private String productNumber;
        /**
         * Same Rebate type as in OrderBean.ProductsBean, but this class does no parcelling of it.
         */
        private Rebate rebate;
        private String productId;
        private double price;
        private String propertyName;
        private double singleProductPrice;
        private int commentStatus;
        /**
         * A per-line int status set independently of the enclosing order's status, so a line and
         * its order can report different codes.
         */
        private int status;
        private String propertyCollection;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getAddPrice() {
            return addPrice;
        }

        public void setAddPrice(double addPrice) {
            this.addPrice = addPrice;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public Rebate getRebate() {
            return rebate;
        }

        public void setRebate(Rebate rebate) {
            this.rebate = rebate;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public double getSingleProductPrice() {
            return singleProductPrice;
        }

        public void setSingleProductPrice(double singleProductPrice) {
            this.singleProductPrice = singleProductPrice;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPropertyCollection() {
            return propertyCollection;
        }

        public void setPropertyCollection(String propertyCollection) {
            this.propertyCollection = propertyCollection;
        }
    }
}
