/*
 * Holds a logistics string, a waybill number and a list of items. Each item pairs a product id
 * string with an int amount.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class OrderReturnEntity {
    private String logistics;
    /**
     * The getter returns this list reference itself, and the list is null until setItems runs.
     */
    private List<ItemsBean> items;
    private String waybillNo;

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * The amount is not checked, so zero or negative values are kept as given. productId is a
     * String here.
     */
    public static class ItemsBean {
        private String productId;
        private int amount;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
