/*
 * Holds a community user's public profile (avatar, nickname, follow state and several counts) as
 * plain fields with unchecked setters and getters that return what was stored.
 */
package com.calmenex.duoji.entity;

public class CommunityUserBean {
    /**
     * The counts are independent ints. Flipping isFollow does not change fansCount, so a caller
     * updating one must update the other.
     */
    private int beLikeCount;
    private String avastar;
    private int fansCount;
    private int followCount;
    private String nickName;
    /**
     * Accessed through isIsFollow and setIsFollow, so the JavaBeans property name derived from
     * them is isFollow.
     */
    private boolean isFollow;
    private int beCollectCount;

    public int getBeLikeCount() {
        return beLikeCount;
    }

    public void setBeLikeCount(int beLikeCount) {
        this.beLikeCount = beLikeCount;
    }

    public String getAvastar() {
        return avastar;
    }

    public void setAvastar(String avastar) {
        this.avastar = avastar;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getBeCollectCount() {
        return beCollectCount;
    }

    public void setBeCollectCount(int beCollectCount) {
        this.beCollectCount = beCollectCount;
    }
}
