/*
 * Holds a designer's header detail (name, avatar, follower count, follow flag and id), each stored
 * and returned as is with no checks.
 */
package com.calmenex.duoji.entity;

public class DesignerDetailBean {
    private String name;
    private String avastar;
    private int followCount;
    /**
     * Not linked to followCount; changing one leaves the other as it was.
     */
    private boolean follow;
    private int id;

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
}
