/*
 * Mutable holder pairing an integer customer id with a list of items, each item carrying only an
 * integer amount; nothing is summed or checked here, and the list stays null until it is set.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class PayEntity {
    private List<ItemsBean> items;
    private int customerId;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * Different class from the ItemsBean nested in ProductDetailEntity, despite the shared simple
     * name, so check imports when both are in use.
     */
    public static class ItemsBean {
        private int amount;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
