/*
 * Plain data for one new-follower message: userId, userAvastar, the message content, and a flag
 * for whether the follow is returned. The boolean's accessors are isIsFollowFans and
 * setIsFollowFans.
 */
package com.calmenex.duoji.adapter;

/**
 * 新粉丝消息: 关注我的用户, 以及我是否已回关
 */
public class MessageFensBean {

    private int userId;
    private String userAvastar;
    private String content;
    /**
     * Defaults to false, so a bean whose flag was never set reads as not followed back.
     */
    private boolean isFollowFans;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAvastar() {
        return userAvastar;
    }

    public void setUserAvastar(String userAvastar) {
        this.userAvastar = userAvastar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIsFollowFans() {
        return isFollowFans;
    }

    public void setIsFollowFans(boolean isFollowFans) {
        this.isFollowFans = isFollowFans;
    }
}
