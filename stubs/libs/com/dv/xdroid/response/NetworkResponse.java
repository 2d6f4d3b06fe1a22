// Stand-in for com.dv.xdroid.response.NetworkResponse (dv xdroid HTTP client): a received HTTP response before parsing.
package com.dv.xdroid.response;

import java.util.Map;

public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
