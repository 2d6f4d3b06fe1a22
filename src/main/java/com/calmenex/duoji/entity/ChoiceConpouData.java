/*
 * Data holder that pairs a list of integer coupon ids with an int amount and only stores and
 * returns the two values.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class ChoiceConpouData {


    private List<Integer> conpouIds;
    private int amount;

    public List<Integer> getConpouIds() {
        return conpouIds;
    }

    public void setConpouIds(List<Integer> conpouIds) {
        this.conpouIds = conpouIds;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
