/*
 * Pairs a name string with a boolean status; the no-arg constructor leaves status false and name
 * null.
 */
package com.calmenex.duoji.entity;

public class MapBean {
    private boolean status;
    private String name;

    public MapBean() {
    }

    /**
     * Takes name before status, the reverse of field order.
     */
    public MapBean(String name, boolean status) {
        this.name = name;
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
