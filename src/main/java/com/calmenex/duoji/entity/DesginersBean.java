/*
 * Holds one designer entry for a list: name, avatar, follower count, tag strings, follow flag, id
 * and a type code. Beyond storing and returning these fields it has no logic, and follow is not
 * tied to followCount.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class DesginersBean {
    private String name;
    private String avastar;
    private int followCount;
    /**
     * The getter returns this same list, so changes made to it alter the bean; it is null until
     * set.
     */
    private List<String> tagList;
    private boolean follow;
    private int id;
    /**
     * A bare int with no named values defined here.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvastar() {
        return avastar;
    }

    public void setAvastar(String avastar) {
        this.avastar = avastar;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
