/*
 * Plain record of a nickname, a headImg string and an int id. The strings stay null and id stays 0
 * until their setters run.
 */
package com.calmenex.duoji.entity;

public class UserEntity {
    private String nickname;
    private String headImg;
    private int id;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
