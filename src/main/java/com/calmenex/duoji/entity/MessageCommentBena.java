/*
 * Holds thirteen values for one comment record: six ints (id, userId, atUserId, parentCommentId,
 * forumId and type) and seven strings including content, nickName and displayDate. Paired fields
 * such as atUserId and atUserName, or parentCommentId and parentCommentContent, are set separately
 * and never checked against each other, so they can disagree.
 */
package com.calmenex.duoji.entity;

public class MessageCommentBena {
    /**
     * Stored as ready text; no date is parsed or formatted in this class.
     */
    private String displayDate;
    private String avastar;
    private String content;
    /**
     * 0 until set, so here a record with no at-user looks the same as one whose atUserId really is
     * 0.
     */
    private int atUserId;
    private String parentCommentContent;
    private String atUserName;
    private int userId;
    /**
     * Raw int code with no range limit or named constants here.
     */
    private int type;
    private String nickName;
    private String forumTitle;
    /**
     * Also 0 by default; parentCommentContent may stay null while this is nonzero, or the reverse.
     */
    private int parentCommentId;
    private int forumId;
    private int id;

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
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

    public int getAtUserId() {
        return atUserId;
    }

    public void setAtUserId(int atUserId) {
        this.atUserId = atUserId;
    }

    public String getParentCommentContent() {
        return parentCommentContent;
    }

    public void setParentCommentContent(String parentCommentContent) {
        this.parentCommentContent = parentCommentContent;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public void setForumTitle(String forumTitle) {
        this.forumTitle = forumTitle;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
