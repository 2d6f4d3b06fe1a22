/*
 * Data holder for one user entry in a collection or fans list. It stores a type string, the user's
 * id, nickname and avatar, counts of fans, notes and followed users, and whether the user is
 * followed. Each field has a plain getter and setter, and the follow flag is read and written
 * through isIsFollowFans and setIsFollowFans.
 */
package com.calmenex.duoji.entity;

public class CollectFensBean {

    private String type;
    private int userId;
    private String userNickName;
    private String userAvastar;
    private int userFansCount;//粉丝数
    private int userForumCount;//笔记条数
    private int userFollowCount;//关注人数

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvastar() {
        return userAvastar;
    }

    public void setUserAvastar(String userAvastar) {
        this.userAvastar = userAvastar;
    }

    public int getUserFansCount() {
        return userFansCount;
    }

    public void setUserFansCount(int userFansCount) {
        this.userFansCount = userFansCount;
    }

    public int getUserForumCount() {
        return userForumCount;
    }

    public void setUserForumCount(int userForumCount) {
        this.userForumCount = userForumCount;
    }

    public int getUserFollowCount() {
        return userFollowCount;
    }

    public void setUserFollowCount(int userFollowCount) {
        this.userFollowCount = userFollowCount;
    }

    public boolean isIsFollowFans() {
        return isFollowFans;
    }

    public void setIsFollowFans(boolean isFollowFans) {
        this.isFollowFans = isFollowFans;
    }

    /**
     * Declared after its accessors, but an ordinary field; it stays false until it is set.
     */
    private boolean isFollowFans;//是否关注


}
