/*
 * Holds token and refreshToken strings, int type and code, a long expiresIn, and a nested InfoBean
 * with an avastar string and an int id. It only stores what it is given; nothing here refreshes
 * tokens or checks expiry.
 */
package com.calmenex.duoji.entity;

public class LoginResponse {
    private String token;
    private int type;
    private int code;
    private String refreshToken;
    /**
     * Null until setInfo is called, so callers must check it before reading avastar or id.
     */
    private InfoBean info;
    /**
     * A long, so values beyond the int range fit; this class fixes no unit for it.
     */
    private long expiresIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public static class InfoBean {
        private String avastar;
        private int id;

        public String getAvastar() {
            return avastar;
        }

        public void setAvastar(String avastar) {
            this.avastar = avastar;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
