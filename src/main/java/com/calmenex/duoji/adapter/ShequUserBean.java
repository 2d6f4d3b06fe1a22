/*
 * Plain data for one community user row: the two strings avastar and nickName, each with a getter
 * and a setter, and null until set.
 */
package com.calmenex.duoji.adapter;

/**
 * 社区用户列表的一项: 头像和昵称
 */
public class ShequUserBean {

    private String avastar;
    private String nickName;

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
}
