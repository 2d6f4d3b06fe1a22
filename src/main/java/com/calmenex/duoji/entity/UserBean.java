/*
 * Plain record of a user's details: six strings and two ints. Its getters and setters store and
 * return values unchanged, with no validation.
 */
package com.calmenex.duoji.entity;

public class UserBean {
    private String avastar;
    private String phone;
    private String mallSummary;
    /**
     * Defaults to 0 until set.
     */
    private int id;
    /**
     * 0 is the default, so an unset field cannot be told apart from an explicit 0.
     */
    private int sex;
    /**
     * Kept as a String, not a date type, so no format or parsing is applied here.
     */
    private String birthday;
    private String inviteCode;
    private String nickName;

    public String getAvastar() {
        return avastar;
    }

    public void setAvastar(String avastar) {
        this.avastar = avastar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMallSummary() {
        return mallSummary;
    }

    public void setMallSummary(String mallSummary) {
        this.mallSummary = mallSummary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
