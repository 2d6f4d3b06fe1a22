/*
 * Holder for a title, a community id and two integer counts, rewarCount and rewarLimitCount, all
 * defaulting to 0 or null.
 */
package com.calmenex.duoji.entity;

public class RewardBean {
    private int rewarCount;
    /**
     * Nothing here keeps rewarCount at or below rewarLimitCount; any such limit is enforced by the
     * caller.
     */
    private int rewarLimitCount;
    private String title;
    private int communityId;

    public int getRewarCount() {
        return rewarCount;
    }

    public void setRewarCount(int rewarCount) {
        this.rewarCount = rewarCount;
    }

    public int getRewarLimitCount() {
        return rewarLimitCount;
    }

    public void setRewarLimitCount(int rewarLimitCount) {
        this.rewarLimitCount = rewarLimitCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }
}
