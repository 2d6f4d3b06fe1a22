/*
 * Holds a count kept as a String plus three ints named message, icons and id, all with plain
 * accessors and no logic.
 */
package com.calmenex.duoji.entity;

public class OrderMoreBean {
    /**
     * A String, so a caller needing a number must parse it, e.g. "3" rather than 3.
     */
    private String count;
    /**
     * message and icons default to 0 until set.
     */
    private int message;
    private int icons;
    private int id;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getIcons() {
        return icons;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
