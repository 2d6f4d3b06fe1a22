// Stand-in for com.dv.xdroid.network.HttpException (dv xdroid HTTP client): a failed request.
package com.dv.xdroid.network;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
