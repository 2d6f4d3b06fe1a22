/*
 * Holds one price interval as two whole-number bounds; nothing here checks that minPrice is at
 * most maxPrice, and both start at 0.
 */
package com.calmenex.duoji.entity;

public class FilterPriceIntervalsEntity {
    private int maxPrice;
    private int minPrice;

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }
}
