/*
 * Holds five strings (createTime, message, contact, phone and addr) with plain accessors. The time
 * is kept as text and is never parsed or validated, and every field starts as null until its
 * setter runs.
 */
package com.calmenex.duoji.entity;

public class OrderReturnQueryBean {
    private String createTime;
    private String message;
    private String contact;
    private String phone;
    private String addr;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
