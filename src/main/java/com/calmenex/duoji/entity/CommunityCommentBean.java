/*
 * Holds one top-level comment on a community post together with the replies nested under it, as
 * plain mutable state with no logic of its own. Each getter returns the field exactly as last set,
 * and each setter stores its argument unchecked. Numeric fields read 0, the boolean reads false
 * and references read null until set. The outer object reaches each reply, described by the nested
 * ChildResponsesBean, through the childResponses list.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class CommunityCommentBean {
    private String createTime;
    private String avastar;
    private String content;
    /**
     * Kept apart from childResponses, and nothing here ties the two, so a list of 3 replies can
     * sit beside a childTotalCount of 10. Code that shows how many replies exist beyond those
     * loaded must read this count rather than the list size.
     */
    private int childTotalCount;
    private int id;
    private int communityId;
    /**
     * Stored as an int rather than a boolean, so callers compare it against numbers themselves;
     * the class gives no meaning to any value.
     */
    private int liked;
    private int userId;
    /**
     * Null until set, and the getter hands back this same list, so adding to or removing from the
     * result changes this comment's replies.
     */
    private List<ChildResponsesBean> childResponses;
    private String nickName;
    private int likeCount;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public int getChildTotalCount() {
        return childTotalCount;
    }

    public void setChildTotalCount(int childTotalCount) {
        this.childTotalCount = childTotalCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<ChildResponsesBean> getChildResponses() {
        return childResponses;
    }

    public void setChildResponses(List<ChildResponsesBean> childResponses) {
        this.childResponses = childResponses;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * A static nested type, so a reply holds no link to its enclosing comment; its parent is known
     * only by which childResponses list contains it.
     */
    public static class ChildResponsesBean {
        private int likeCount;
        private int id;
        /**
         * An int here as on the parent comment, while childReply below is a plain boolean.
         */
        private int liked;
        private String nickName;
        private String content;
        private String avastar;
        private int userId;
        private String relatedUserNickName;
        private String createTime;
        /**
         * Declared as a String while userId is an int, so matching a reply's related user against
         * a user id needs an explicit conversion, e.g.
         * Integer.toString(userId).equals(relatedUserId).
         */
        private String relatedUserId;
        private boolean childReply;

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getRelatedUserNickName() {
            return relatedUserNickName;
        }

        public void setRelatedUserNickName(String relatedUserNickName) {
            this.relatedUserNickName = relatedUserNickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRelatedUserId() {
            return relatedUserId;
        }

        public void setRelatedUserId(String relatedUserId) {
            this.relatedUserId = relatedUserId;
        }

        public boolean isChildReply() {
            return childReply;
        }

        public void setChildReply(boolean childReply) {
            this.childReply = childReply;
        }
    }
}
