package com.calmenex.duoji.mvp.model.note;

/**
 * Row shown in place of the comments when the post has none.
 */
public class ComunityEmptyModel implements HomeModel {
    private String headerUrl;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }
}
