/*
 * Holds an id, name, cover string and reason text for one entry, as plain fields with pass-through
 * accessors and no validation. The strings read null and the id 0 until set.
 */
package com.calmenex.duoji.entity;

public class DesginerNopassBean {
    private String reason;
    private String name;
    private String cover;
    private int id;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
