/*
 * Holds a cart-add selection: color and size, each kept both as a string and as an int id, an int
 * amount and the updata flag, all set and read through plain accessors.
 */
package com.calmenex.duoji.entity;

public class AddCartBean {
    private String color;
    private int sizeId;
    private boolean updata;
    /**
     * amount is an int with no bounds check here, so zero or negative values pass through
     * unchanged.
     */
    private int amount;
    private int colorId;
    private String size;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public boolean isUpdata() {
        return updata;
    }

    public void setUpdata(boolean updata) {
        this.updata = updata;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
