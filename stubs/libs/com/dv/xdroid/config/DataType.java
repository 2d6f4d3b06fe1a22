// Stand-in for com.dv.xdroid.config.DataType (dv xdroid HTTP client): where a delivered result came from.
package com.dv.xdroid.config;

public enum DataType {
    CACHE_DATA, NETWORK_DATA
}
