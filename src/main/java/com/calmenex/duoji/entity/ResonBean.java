/*
 * Mutable holder of a text, a String id and a boolean check flag that starts false; it has no
 * logic of its own beyond getters and setters.
 */
package com.calmenex.duoji.entity;

public class ResonBean {
    private boolean check;
    private String text;
    private String id;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
