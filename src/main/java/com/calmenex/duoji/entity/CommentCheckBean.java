/*
 * Holds one review as plain fields: author, text, score, times, like and view counters, and a list
 * of picture strings.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class CommentCheckBean {
    private String createTime;
    private int goodCount;
    private String avastar;
    private String content;
    /**
     * seeCount is an int here but a String in CommentEntity, so copying between the two needs a
     * parse or a toString.
     */
    private int seeCount;
    private int id;
    private String orderTime;
    /**
     * clickLike and goodCount are separate fields, so setting one does not update the other.
     */
    private boolean clickLike;
    private String propertyName;
    private String nickName;
    /**
     * score is an int with no range check in this class.
     */
    private int score;
    /**
     * pics is null, not empty, until set, so iterate it only after a null check.
     */
    private List<String> pics;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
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

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public boolean isClickLike() {
        return clickLike;
    }

    public void setClickLike(boolean clickLike) {
        this.clickLike = clickLike;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
