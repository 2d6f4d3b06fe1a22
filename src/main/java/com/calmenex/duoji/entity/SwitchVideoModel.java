/*
 * Pairs a name with a url and offers both an empty and a two-argument constructor.
 */
package com.calmenex.duoji.entity;

public class SwitchVideoModel {
    private String name;
    private String url;

    public SwitchVideoModel() {
    }

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Returns only the name, so an adapter that labels items by toString shows the name. A null
     * name yields null here.
     */
    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
