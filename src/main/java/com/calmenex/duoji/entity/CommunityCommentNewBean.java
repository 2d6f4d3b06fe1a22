/*
 * Describes one comment on a forum post and is used as a HomeModel item. It records who wrote the
 * comment, its text, its like count and liked flag, its creation time together with a separate
 * display string, and how many replies it has. One reply is embedded as ForumCommentExtBean, which
 * carries its own author fields plus the id and name of the user it answers. Both classes only
 * store values, and no field is computed or checked here.
 */
package com.calmenex.duoji.entity;

import com.calmenex.duoji.mvp.model.note.HomeModel;

public class CommunityCommentNewBean implements HomeModel {


    /**
     * id : 2727
     * forumId : 11908
     * userId : 11809
     * commentLikeCount : 0
     * createTime : 1580285244147
     * isLike : 0
     * displayDate : 1天前
     * childrenCommentCount : 8
     */
    private ForumCommentExtBean forumCommentExt;
    /**
     * Comment id. Replies refer to it through parentCommentId, as the samples show with 2727 in
     * both places.
     */
    private int id;
    private int forumId;
    private int userId;
    private String nickName;
    private String avastar;
    private String content;
    private int commentLikeCount;
    /**
     * Raw creation time as a long; displayDate is a separate string and is not derived from it
     * here.
     */
    private long createTime;
    /**
     * Liked flag held as an int rather than a boolean; the sample shows 0.
     */
    private int isLike;
    private String displayDate;
    /**
     * Total reply count, which can be larger than the single reply held in forumCommentExt; the
     * sample shows 8.
     */
    private int childrenCommentCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public int getChildrenCommentCount() {
        return childrenCommentCount;
    }

    public void setChildrenCommentCount(int childrenCommentCount) {
        this.childrenCommentCount = childrenCommentCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getCommentLikeCount() {
        return commentLikeCount;
    }

    public void setCommentLikeCount(int commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public ForumCommentExtBean getForumCommentExt() {
        return forumCommentExt;
    }

    public void setForumCommentExt(ForumCommentExtBean forumCommentExt) {
        this.forumCommentExt = forumCommentExt;
    }

    /**
     * A single reply nested in the outer comment. In the sample, its parentCommentId 2727 equals
     * the outer id, and its atUserId 11809 equals the outer userId, which shows it answering the
     * comment's author.
     */
    public static class ForumCommentExtBean {
        /**
         * id : 2733
         * forumId : 11908
         * parentCommentId : 2727
         * userId : 18104
         * atUserId : 11809
         * content : wwwww
         * commentLikeCount : 0
         * createTime : 1580285657650
         * isLike : 0
         * displayDate : 1天前
         */

        private int id;
        private int forumId;
        private int parentCommentId;
        private int userId;
        private int atUserId;
        private String nickName;
        private String avastar;
        private String content;
        /**
         * Name shown for atUserId; like nickName and avastar, it is absent from the sample above.
         */
        private String atUserName;
        private int commentLikeCount;
        private long createTime;
        private String displayDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommentLikeCount() {
            return commentLikeCount;
        }

        public void setCommentLikeCount(int commentLikeCount) {
            this.commentLikeCount = commentLikeCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        /**
         * Declared between the accessors, but an ordinary field like the others; it holds the
         * liked flag as an int.
         */
        private int isLike;

        public int getForumId() {
            return forumId;
        }

        public void setForumId(int forumId) {
            this.forumId = forumId;
        }

        public int getParentCommentId() {
            return parentCommentId;
        }

        public void setParentCommentId(int parentCommentId) {
            this.parentCommentId = parentCommentId;
        }

        public int getAtUserId() {
            return atUserId;
        }

        public void setAtUserId(int atUserId) {
            this.atUserId = atUserId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getAtUserName() {
            return atUserName;
        }

        public void setAtUserName(String atUserName) {
            this.atUserName = atUserName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvastar() {
            return avastar;
        }

        public void setAvastar(String avastar) {
            this.avastar = avastar;
        }

        public String getDisplayDate() {
            return displayDate;
        }

        public void setDisplayDate(String displayDate) {
            this.displayDate = displayDate;
        }
    }
}
