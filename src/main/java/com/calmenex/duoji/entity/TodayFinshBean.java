/*
 * Plain record of two strings and two ints with matching getters and setters. type and
 * classifyLevel default to 0 and the strings to null until set. Nothing here validates or derives
 * a value.
 */
package com.calmenex.duoji.entity;

public class TodayFinshBean {
    private String typeValue;
    private String picture;
    private int type;
    private int classifyLevel;

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClassifyLevel() {
        return classifyLevel;
    }

    public void setClassifyLevel(int classifyLevel) {
        this.classifyLevel = classifyLevel;
    }
}
