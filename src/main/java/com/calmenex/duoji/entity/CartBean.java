/*
 * Models one cart line: product identity and spec text, price and count, stock, a Rebate, tag
 * strings, and three booleans named for selection, selectability and edit state. Values are plain
 * fields with accessors, and this class does not compare count with repertoryCount or canSelect
 * with cartSelect.
 */
package com.calmenex.duoji.entity;

public class CartBean {
    private boolean global;
    private String productName;
    private String productNumber;
    private String propertyCollection;
    private Rebate rebate;
    private int status;
    private int productId;
    /**
     * tagDisCount and tagType are Strings here, unlike the double tagDiscount and int tagType in
     * AppSpecialIconBean.ProductListBean, so values moved between the two need conversion.
     */
    private String tagDisCount;
    /**
     * cartId and productId are distinct int fields, and both read 0 when unset.
     */
    private int cartId;
    /**
     * price is a double and count an int, so a line total computed as price * count is a double
     * with binary rounding; for example, 0.1 * 3 gives 0.30000000000000004.
     */
    private double price;
    private int count;
    private String cover;
    private String tagType;
    /**
     * cartSelect, canSelect and editState all default to false, so a fresh line starts with all
     * three flags off until the setters change them.
     */
    private boolean cartSelect;
    private int repertoryCount;
    private String propertyName;
    private boolean canSelect;
    private boolean editState;

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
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

    public String getPropertyCollection() {
        return propertyCollection;
    }

    public void setPropertyCollection(String propertyCollection) {
        this.propertyCollection = propertyCollection;
    }

    public Rebate getRebate() {
        return rebate;
    }

    public void setRebate(Rebate rebate) {
        this.rebate = rebate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTagDisCount() {
        return tagDisCount;
    }

    public void setTagDisCount(String tagDisCount) {
        this.tagDisCount = tagDisCount;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public boolean isCartSelect() {
        return cartSelect;
    }

    public void setCartSelect(boolean cartSelect) {
        this.cartSelect = cartSelect;
    }

    public int getRepertoryCount() {
        return repertoryCount;
    }

    public void setRepertoryCount(int repertoryCount) {
        this.repertoryCount = repertoryCount;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isEditState() {
        return editState;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }
}
