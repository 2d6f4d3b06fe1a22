/*
 * Plain holder for one entry made of a reason string, an int count and a time string, each read
 * and written through its own getter and setter with no checks.
 */
package com.calmenex.duoji.entity;

public class DuodouBean {
    private String reason;
    private int count;
    private String time;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
