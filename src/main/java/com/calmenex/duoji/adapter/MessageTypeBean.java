/*
 * Plain data for one like message, with a getter and a setter per field. All four fields are
 * strings that stay null until set, and displayDate is stored as text, not parsed.
 */
package com.calmenex.duoji.adapter;

/**
 * 点赞消息: 点赞用户的头像, 被赞笔记的封面和内容, 显示时间
 */
public class MessageTypeBean {

    private String avastar;
    private String cover;
    private String content;
    private String displayDate;

    public String getAvastar() {
        return avastar;
    }

    public void setAvastar(String avastar) {
        this.avastar = avastar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }
}
