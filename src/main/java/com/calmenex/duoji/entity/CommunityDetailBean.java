/*
 * Carries the detail of a single community post (text, cover picture, creation time as text, like,
 * collect and comment tallies, and the current collect and like flags) as plain fields with
 * pass-through accessors and no validation.
 */
package com.calmenex.duoji.entity;

public class CommunityDetailBean {
    /**
     * Held as a String, so any ordering or date arithmetic needs the caller to parse it first.
     */
    private String createTime;
    private String coverPic;
    private String title;
    private String content;
    /**
     * The counts and the flags collect and likeCommunity are stored independently. Setting a flag
     * does not move the matching count, so code that toggles one must update the other itself.
     */
    private int likeNum;
    private int collectNum;
    private int commentCount;
    private boolean collect;
    private boolean likeCommunity;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isLikeCommunity() {
        return likeCommunity;
    }

    public void setLikeCommunity(boolean likeCommunity) {
        this.likeCommunity = likeCommunity;
    }
}
