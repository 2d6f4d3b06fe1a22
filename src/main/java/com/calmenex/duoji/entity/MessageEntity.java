/*
 * Holds one message with an int id and createTime, title and content strings; createTime stays a
 * string, so sorting by it orders text, not dates.
 */
package com.calmenex.duoji.entity;

public class MessageEntity {
    private String createTime;
    private String title;
    private String content;
    /**
     * Defaults to 0 until setId is called.
     */
    private int id;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
