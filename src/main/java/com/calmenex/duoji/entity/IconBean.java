/*
 * Holds one icon entry: titleIcon and title strings plus three ints, code, classifyId and weight.
 * Nothing here sorts by weight or checks the codes, and all ints start at 0.
 */
package com.calmenex.duoji.entity;

public class IconBean {
    private String titleIcon;
    private String title;
    private int code;
    private int classifyId;
    /**
     * Stored as given; this class neither compares nor orders entries by it.
     */
    private int weight;

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
