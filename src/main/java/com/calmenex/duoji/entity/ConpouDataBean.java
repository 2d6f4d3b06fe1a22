/*
 * Holds a list of coupon entries as plain strings and has only a getter and setter.
 */
package com.calmenex.duoji.entity;

import java.util.ArrayList;

public class ConpouDataBean {



    private ArrayList<String> couponEntities;

    public ArrayList<String> getCouponEntities() {
        return couponEntities;
    }

    public void setCouponEntities(ArrayList<String> couponEntities) {
        this.couponEntities = couponEntities;
    }
}
