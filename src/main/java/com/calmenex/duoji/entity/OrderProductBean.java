/*
 * Plain data holder for one product entry: name, cover, product number, country, type, a check
 * flag, a double price and a choiceUrl string. There is no logic beyond accessors.
 */
package com.calmenex.duoji.entity;

public class OrderProductBean {
    private String productName;
    private String cover;
    private String productNumber;
    private String country;
    /**
     * A free-form String; the class does not restrict which values are allowed.
     */
    private String type;
    /**
     * Defaults to false and changes only through setCheck. Nothing here toggles it or ties it to
     * other fields, so any selection state must be managed by the caller.
     */
    private boolean check;
    /**
     * A double with no currency or rounding applied; format it before display.
     */
    private double price;
    private String choiceUrl;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getChoiceUrl() {
        return choiceUrl;
    }

    public void setChoiceUrl(String choiceUrl) {
        this.choiceUrl = choiceUrl;
    }
}
