/*
 * Holds review summary counts for an item, namely the total, high, positive and bad grade counts
 * and hasPic, all as ints with plain getters and setters.
 */
package com.calmenex.duoji.entity;

public class CommentBean {

    /**
     * totalCount : 102
     * highGrade : 60
     * positiveGrade : 40
     * badGrade : 2
     * hasPic : 0
     */

    private int totalCount;
    /**
     * In the sample above, 60 + 40 + 2 equals the totalCount of 102, but the class itself does not
     * check any such sum.
     */
    private int highGrade;
    private int positiveGrade;
    private int badGrade;
    /**
     * Stored as an int, not a boolean; the sample shows 0.
     */
    private int hasPic;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getHighGrade() {
        return highGrade;
    }

    public void setHighGrade(int highGrade) {
        this.highGrade = highGrade;
    }

    public int getPositiveGrade() {
        return positiveGrade;
    }

    public void setPositiveGrade(int positiveGrade) {
        this.positiveGrade = positiveGrade;
    }

    public int getBadGrade() {
        return badGrade;
    }

    public void setBadGrade(int badGrade) {
        this.badGrade = badGrade;
    }

    public int getHasPic() {
        return hasPic;
    }

    public void setHasPic(int hasPic) {
        this.hasPic = hasPic;
    }
}
