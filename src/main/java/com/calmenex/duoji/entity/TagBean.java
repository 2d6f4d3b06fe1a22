/*
 * Holds a tag's name and int id with a select flag that starts false. Each instance keeps its own
 * flag, so any single-choice rule must be enforced by whoever sets it.
 */
package com.calmenex.duoji.entity;

public class TagBean {
    private boolean select;
    private String name;
    private int id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
