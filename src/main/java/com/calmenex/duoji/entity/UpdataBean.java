/*
 * Plain record of three strings, version, content and url, each null until set. Nothing here
 * compares versions or checks that url is well formed.
 */
package com.calmenex.duoji.entity;

public class UpdataBean {
    private String version;
    private String content;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
