/*
 * Plain data holder for one user in a follow or fan list, with an int id, a nickname, an avatar
 * string and a concerns flag, each behind a getter and setter and with no other logic.
 */
package com.calmenex.duoji.entity;

public class AttentionFansBean {

    private String avastar;
    private int id;
    private String nickName;
    private boolean concerns;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public boolean isConcerns() {
        return concerns;
    }

    public void setConcerns(boolean concerns) {
        this.concerns = concerns;
    }
}
