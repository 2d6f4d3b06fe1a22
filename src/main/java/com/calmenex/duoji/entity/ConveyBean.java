/*
 * Pairs a station text with a time text for one entry. Both are unparsed Strings that stay null
 * until set.
 */
package com.calmenex.duoji.entity;

public class ConveyBean {
    private String acceptStation;
    private String acceptTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
}
