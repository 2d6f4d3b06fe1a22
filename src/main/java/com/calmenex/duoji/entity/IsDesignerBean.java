/*
 * Holds one person's profile data: name, avastar, phone, idcardFront and idcardBack strings and an
 * int id. Every value is stored and returned unchanged, with no check on phone format or id range.
 */
package com.calmenex.duoji.entity;

public class IsDesignerBean {
    private String name;
    private String avastar;
    private String phone;
    private String idcardFront;
    private String idcardBack;
    /**
     * Starts at 0 until setId is called, so this class alone cannot tell 0 apart from an unset id.
     */
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
