/*
 * Holds one rob entry as plain data. The outer record has product fields, a date and session, a
 * status and counters, plus a nested CurDetailResponseBean with per-item detail. Nothing here
 * computes anything: each getter returns the field as it was set, and any field left unset keeps
 * its Java default of 0, false or null. The outer record holds its nested detail only by
 * reference, so later changes to the object passed to setCurDetailResponse show through
 * getCurDetailResponse.
 */
package com.calmenex.duoji.entity;

/**
 * There is no explicit constructor, so instances come from the implicit no-argument constructor
 * and are filled field by field through setters.
 */
public class RobResponsesBean {

    private String propertyCollection;
    /**
     * The boolean's accessors drop the is prefix (isRemind and setRemind), so accessor-based code
     * sees a property called remind while the field keeps the is prefix.
     */
    private boolean isRemind;
    private int remindCount;
    private int id;
    private int productId;
    private String productName;
    private String productNumber;
    private String cover;
    /**
     * Kept as a String exactly as given; no date parsing or format check happens here.
     */
    private String robDate;
    private int robSession;
    private int status;
    /**
     * Null until setCurDetailResponse is called, so callers reading the nested detail must check
     * for null first.
     */
    private CurDetailResponseBean curDetailResponse;
    /**
     * totalCount, totalSellCount and progress are independent ints. Nothing here keeps them
     * consistent, and progress is not derived from the other two by this class.
     */
    private int totalCount;
    private int totalSellCount;
    private int progress;

    public String getPropertyCollection() {
        return propertyCollection;
    }

    public void setPropertyCollection(String propertyCollection) {
        this.propertyCollection = propertyCollection;
    }


    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRobDate() {
        return robDate;
    }

    public void setRobDate(String robDate) {
        this.robDate = robDate;
    }

    public int getRobSession() {
        return robSession;
    }

    public void setRobSession(int robSession) {
        this.robSession = robSession;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CurDetailResponseBean getCurDetailResponse() {
        return curDetailResponse;
    }

    public void setCurDetailResponse(CurDetailResponseBean curDetailResponse) {
        this.curDetailResponse = curDetailResponse;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalSellCount() {
        return totalSellCount;
    }

    public void setTotalSellCount(int totalSellCount) {
        this.totalSellCount = totalSellCount;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Static nested class, so it can be created without an outer RobResponsesBean instance and
     * holds no hidden link back to one.
     */
    public static class CurDetailResponseBean {

        private int id;
        private int repertoryId;
        private String propertyName;
        /**
         * propertyCollection, robDate and robSession also exist on the outer class. The copies are
         * separate fields, and setting one never updates the other.
         */
        private String propertyCollection;
        /**
         * Prices are doubles, so an amount such as 0.1 is stored as a binary approximation; any
         * rounding for display has to happen where the value is shown.
         */
        private double price;
        /**
         * count, robCount, userRobCount, sellCount and surplusCount are stored as given. No method
         * here checks them against each other or against zero.
         */
        private int count;
        private int robCount;
        private int robId;
        private int userRobCount;
        private int sellCount;
        private String robDate;
        private int robSession;
        private int surplusCount;
        private double robPrice;

        public double getRobPrice() {
            return robPrice;
        }

        public void setRobPrice(double robPrice) {
            this.robPrice = robPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRepertoryId() {
            return repertoryId;
        }

        public void setRepertoryId(int repertoryId) {
            this.repertoryId = repertoryId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public String getPropertyCollection() {
            return propertyCollection;
        }

        public void setPropertyCollection(String propertyCollection) {
            this.propertyCollection = propertyCollection;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getRobCount() {
            return robCount;
        }

        public void setRobCount(int robCount) {
            this.robCount = robCount;
        }

        public int getRobId() {
            return robId;
        }

        public void setRobId(int robId) {
            this.robId = robId;
        }

        public int getUserRobCount() {
            return userRobCount;
        }

        public void setUserRobCount(int userRobCount) {
            this.userRobCount = userRobCount;
        }

        public int getSellCount() {
            return sellCount;
        }

        public void setSellCount(int sellCount) {
            this.sellCount = sellCount;
        }

        public String getRobDate() {
            return robDate;
        }

        public void setRobDate(String robDate) {
            this.robDate = robDate;
        }

        public int getRobSession() {
            return robSession;
        }

        public void setRobSession(int robSession) {
            this.robSession = robSession;
        }

        public int getSurplusCount() {
            return surplusCount;
        }

        public void setSurplusCount(int surplusCount) {
            this.surplusCount = surplusCount;
        }
    }
}
