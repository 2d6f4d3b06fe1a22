// Stand-in for com.dv.xdroid.config.TimeController (dv xdroid HTTP client): a request's timeout and cache lifetime.
package com.dv.xdroid.config;

public class TimeController {

    private long expirationTime = 30000L;
    private long timeout = 10000L;

    /** How long cached data stays fresh, in ms. */
    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    /** Connect and read timeout, in ms. */
    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
