/*
 * Holds one user record: an int userId, a String formUserId, a nickname, three counts, a follow
 * flag and a userAvastar string, all with plain getters and setters.
 */
package com.calmenex.duoji.entity;

public class SerachUserBean {
    /**
     * userId is an int while formUserId is a String. They are separate fields, and nothing here
     * keeps them in step.
     */
    private int userId;
    private String userNickName;
    private String formUserId;
    /**
     * The counts are primitive ints. They read 0 when never set and are not checked for negatives.
     */
    private int forumCount;
    private int fansCount;
    private int followCount;
    /**
     * The boolean getter uses the is-prefix form, so it is isFollow rather than getFollow.
     */
    private boolean follow;
    private String userAvastar;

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

    public String getFormUserId() {
        return formUserId;
    }

    public void setFormUserId(String formUserId) {
        this.formUserId = formUserId;
    }

    public int getForumCount() {
        return forumCount;
    }

    public void setForumCount(int forumCount) {
        this.forumCount = forumCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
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

    public String getUserAvastar() {
        return userAvastar;
    }

    public void setUserAvastar(String userAvastar) {
        this.userAvastar = userAvastar;
    }
}
