/*
 * Holds the detailed form of an entry: title, content, createTime, the author's nickName and
 * avastar, a picture list, a like flag and likeCount, plus a list of comments and a list of
 * likers. Compared with ShequBean, it adds the comment list and drops id, top and commentCount. No
 * comment total is stored, so one would have to be taken from the list size. The two nested
 * classes mirror ShequCommentBean and ShequBean.CommunityLikeReponsesBean but are distinct types.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class ShequDetailBean {
    private String createTime;
    private String title;
    private String content;
    private String avastar;
    /**
     * Comments in list order. The field is null until set, so calling size() on it before then
     * throws.
     */
    private List<CommunityCommentResponsesBean> communityCommentResponses;
    /**
     * The likers list. As in ShequBean, nothing ties its size to likeCount.
     */
    private List<CommunityLikeReponsesBean> communityLikeReponses;
    private String nickName;
    private List<String> pics;
    /**
     * False unless set. Toggling it leaves likeCount unchanged.
     */
    private boolean likeCommunity;
    private int likeCount;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getAvastar() {
        return avastar;
    }

    public void setAvastar(String avastar) {
        this.avastar = avastar;
    }

    public List<CommunityCommentResponsesBean> getCommunityCommentResponses() {
        return communityCommentResponses;
    }

    public void setCommunityCommentResponses(List<CommunityCommentResponsesBean> communityCommentResponses) {
        this.communityCommentResponses = communityCommentResponses;
    }

    public List<CommunityLikeReponsesBean> getCommunityLikeReponses() {
        return communityLikeReponses;
    }

    public void setCommunityLikeReponses(List<CommunityLikeReponsesBean> communityLikeReponses) {
        this.communityLikeReponses = communityLikeReponses;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public boolean isLikeCommunity() {
        return likeCommunity;
    }

    public void setLikeCommunity(boolean likeCommunity) {
        this.likeCommunity = likeCommunity;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * A comment record with avastar, content and nickName. It cannot be assigned to
     * ShequCommentBean despite the identical fields.
     */
    public static class CommunityCommentResponsesBean {
        private String avastar;
        private String content;
        private String nickName;

        public String getAvastar() {
            return avastar;
        }

        public void setAvastar(String avastar) {
            this.avastar = avastar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Distinct from ShequBean.CommunityLikeReponsesBean. Converting between them means copying
     * userId, nickName and avastar one by one.
     */
    public static class CommunityLikeReponsesBean {
        private String avastar;
        private String nickName;
        private int userId;

        public String getAvastar() {
            return avastar;
        }

        public void setAvastar(String avastar) {
            this.avastar = avastar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
