/*
 * Holds one row of order data: count, status, commentStatus and id as ints; createTime,
 * productName, cover, no and statusName as strings; and a double price. All are set and read
 * through plain accessors with no checks.
 */
package com.calmenex.duoji.entity;

public class OrderServiceBean {
    private int count;
    private String createTime;
    private String productName;
    private String cover;
    /**
     * Stored separately from statusName, so nothing keeps the code and its text in step.
     */
    private int status;
    private String no;
    private int commentStatus;
    /**
     * An int, while no is a String; the two identifiers are unrelated as far as this class goes.
     */
    private int id;
    private String statusName;
    /**
     * Stored as given and never multiplied by count. For example, count 2 with price 9.5 still
     * returns 9.5 from getPrice.
     */
    private double price;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
