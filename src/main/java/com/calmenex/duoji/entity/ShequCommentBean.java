/*
 * Holds one comment's avastar, content and nickName strings. It matches
 * ShequDetailBean.CommunityCommentResponsesBean field for field but is a separate type.
 */
package com.calmenex.duoji.entity;

public class ShequCommentBean {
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
