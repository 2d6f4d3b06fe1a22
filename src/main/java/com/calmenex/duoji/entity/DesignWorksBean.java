/*
 * Holds one work entry (name, cover, description, id, a collect flag, and collect and sell counts)
 * as plain fields with unchecked accessors.
 */
package com.calmenex.duoji.entity;

public class DesignWorksBean {
    private String name;
    private String cover;
    private String descr;
    private int id;
    /**
     * collect and collectCount are set independently, and toggling the flag does not adjust the
     * count. The caller updates both together, e.g. setting collect to true while collectCount
     * goes from 5 to 6.
     */
    private boolean collect;
    private int collectCount;
    private int sellCount;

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

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }
}
