/*
 * Immutable pair of an int state and an order number, set once in the constructor with no setters.
 */
package com.calmenex.duoji.entity;

public class OrderOperationBean {

    private int state;
    private String orderNo;

    public OrderOperationBean(int state, String orderNo) {
        this.state = state;
        this.orderNo = orderNo;
    }

    public int getState() {
        return state;
    }

    public String getOrderNo() {
        return orderNo;
    }

}
