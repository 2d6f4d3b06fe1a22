/*
 * Stores a value-added invoice profile: unit name, code, registered address and phone, opening
 * bank and account, an entrustPicture string and an int status. All values are plain fields with
 * accessors.
 */
package com.calmenex.duoji.entity;

public class AddValueInvoiceBean {
    /**
     * status reads 0 when unset, and this class gives its values no meaning.
     */
    private int status;
    private String openBank;
    /**
     * entrustPicture is only a string; no image is loaded or checked here.
     */
    private String entrustPicture;
    private String code;
    /**
     * bankAccount is a String, so leading zeros and long digit runs survive that an int or long
     * would lose.
     */
    private String bankAccount;
    private String registerAddress;
    private String unitName;
    private String registerPhone;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getEntrustPicture() {
        return entrustPicture;
    }

    public void setEntrustPicture(String entrustPicture) {
        this.entrustPicture = entrustPicture;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public void setRegisterAddress(String registerAddress) {
        this.registerAddress = registerAddress;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRegisterPhone() {
        return registerPhone;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }
}
