package com.calmenex.duoji.entity;

/**
 * Wraps a single int id, which stays zero until setId is called.
 */
public class OrderIdBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
