/*
 * Plain data holder with getters and setters only. The nested ChildsBean carries one category's
 * id, name and picture string.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import java.util.List;

/**
 * A category section (navigetion/info): its title and the categories shown under it.
 */
public class SortEntity {
    private String name;
    /**
     * Stays null until setChilds is called, and getChilds returns the very list that was set.
     */
    private List<ChildsBean> childs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsBean> childs) {
        this.childs = childs;
    }

    /**
     * Static, so a ChildsBean can be created without an enclosing SortEntity.
     */
    public static class ChildsBean {
        private int id;
        private String name;
        private String picture;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
