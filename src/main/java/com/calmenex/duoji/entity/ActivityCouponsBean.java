/*
 * Carries one coupon record with string ids eid and gid, an int status, int created and updated
 * values, and a double price, all behind plain getters and setters.
 */
package com.calmenex.duoji.entity;

public class ActivityCouponsBean {
    private String eid;
    /**
     * created and updated are ints, so unset values read 0 rather than null, and no value above
     * Integer.MAX_VALUE fits.
     */
    private int created;
    private int status;
    private int updated;
    private double price;
    private String gid;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
