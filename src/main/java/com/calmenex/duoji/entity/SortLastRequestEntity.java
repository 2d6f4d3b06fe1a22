/*
 * Collects request parameters: a string-to-string filter map, an int level, and string fields for
 * navigetionId, keyWord, price bounds, ordering, page and size. Every value except level and
 * filter is a String. Nothing here checks that minPrice is below maxPrice or that page and size
 * hold digits.
 */
package com.calmenex.duoji.entity;

import java.util.Map;

public class SortLastRequestEntity {
    /**
     * Null until set. The getter returns the same map, so entries added through it are seen by
     * every holder of this object.
     */
    private Map<String,String> filter;
    /**
     * Primitive int, so an unset level reads 0 rather than null.
     */
    private int level;
    private String navigetionId;
    private String keyWord;
    private String maxPrice;
    private String orderBy;
    private String orderRule;
    /**
     * page and size are Strings, so int values need converting, e.g. page 1 and size 20 become "1"
     * and "20" through String.valueOf.
     */
    private String page;
    private String size;
    private String minPrice;

    public Map<String,String> getFilter() {
        return filter;
    }

    public void setFilter(Map<String,String> filter) {
        this.filter = filter;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNavigetionId() {
        return navigetionId;
    }

    public void setNavigetionId(String navigetionId) {
        this.navigetionId = navigetionId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderRule() {
        return orderRule;
    }

    public void setOrderRule(String orderRule) {
        this.orderRule = orderRule;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }
}
