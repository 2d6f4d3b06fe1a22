// Stand-in for com.dv.xdroid.network.HttpException (dv xdroid HTTP client): a failed request, with the HTTP status when there was one.
package com.dv.xdroid.network;

public class HttpException extends Exception {

    private int httpErrorCode;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, int httpErrorCode) {
        super(message);
        this.httpErrorCode = httpErrorCode;
    }

    /** 0 when no HTTP status was received. */
    public int getHttpErrorCode() {
        return httpErrorCode;
    }
}
