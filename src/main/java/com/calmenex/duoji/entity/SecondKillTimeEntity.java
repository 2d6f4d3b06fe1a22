/*
 * Holds a name, two date strings and a current flag. The dates stay as raw strings, and nothing
 * here parses or compares them.
 */
package com.calmenex.duoji.entity;

public class SecondKillTimeEntity {
    private String name;
    private String endDate;
    /**
     * Spelled biginDate, so the accessors are getBiginDate and setBiginDate. Renaming the field
     * means renaming what callers use.
     */
    private String biginDate;
    /**
     * Primitive boolean, false unless set.
     */
    private boolean current;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBiginDate() {
        return biginDate;
    }

    public void setBiginDate(String biginDate) {
        this.biginDate = biginDate;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
