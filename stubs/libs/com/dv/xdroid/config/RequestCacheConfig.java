// Stand-in for com.dv.xdroid.config.RequestCacheConfig (dv xdroid HTTP client): how a request uses the response cache and retries.
package com.dv.xdroid.config;

public class RequestCacheConfig {

    private boolean shouldCache;
    private boolean useCacheDataWhenRequestFailed;
    private boolean useCacheDataWhenTimeout;
    private boolean useCacheDataWhenUnexpired;
    private boolean retryWhenRequestFailed;
    private boolean neverExpired;
    private TimeController timeController = new TimeController();

    public boolean isShouldCache() {
        return shouldCache;
    }

    /** Keep successful responses in the cache. */
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean isUseCacheDataWhenRequestFailed() {
        return useCacheDataWhenRequestFailed;
    }

    /** On a failed request, deliver cached data, expired or not. */
    public void setUseCacheDataWhenRequestFailed(boolean useCacheDataWhenRequestFailed) {
        this.useCacheDataWhenRequestFailed = useCacheDataWhenRequestFailed;
    }

    public boolean isUseCacheDataWhenTimeout() {
        return useCacheDataWhenTimeout;
    }

    /** On a timed-out request, deliver cached data, expired or not. */
    public void setUseCacheDataWhenTimeout(boolean useCacheDataWhenTimeout) {
        this.useCacheDataWhenTimeout = useCacheDataWhenTimeout;
    }

    public boolean isUseCacheDataWhenUnexpired() {
        return useCacheDataWhenUnexpired;
    }

    /** Deliver unexpired cached data instead of going to the network. */
    public void setUseCacheDataWhenUnexpired(boolean useCacheDataWhenUnexpired) {
        this.useCacheDataWhenUnexpired = useCacheDataWhenUnexpired;
    }

    public boolean isRetryWhenRequestFailed() {
        return retryWhenRequestFailed;
    }

    /** Try a failed request once more before reporting the failure. */
    public void setRetryWhenRequestFailed(boolean retryWhenRequestFailed) {
        this.retryWhenRequestFailed = retryWhenRequestFailed;
    }

    public boolean isNeverExpired() {
        return neverExpired;
    }

    public void setNeverExpired(boolean neverExpired) {
        this.neverExpired = neverExpired;
    }

    public TimeController getTimeController() {
        return timeController;
    }

    public void setTimeController(TimeController timeController) {
        this.timeController = timeController;
    }
}
