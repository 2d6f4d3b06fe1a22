/*
 * Holds four values for one item: an int repertory, an int cartId, a cover string and a product
 * name, each with a getter and a setter and no checks.
 */
package com.calmenex.duoji.entity;

public class OrderNoGoodsBean {
    /**
     * Both int fields default to 0 when never set, so a zero cannot tell an unset value from a
     * real zero.
     */
    private int repertory;
    private int cartId;
    private String cover;
    private String productName;

    public int getRepertory() {
        return repertory;
    }

    public void setRepertory(int repertory) {
        this.repertory = repertory;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
