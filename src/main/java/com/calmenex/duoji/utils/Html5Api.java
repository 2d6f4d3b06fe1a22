/*
 * Joins Host.H5_HOST and a page path into a new StringBuffer that callers can keep appending to.
 */
package com.calmenex.duoji.utils;

import com.calmenex.duoji.api.Host;

/**
 * 说明: H5页面的地址, Host.H5_HOST 加上页面路径
 */
public class Html5Api {

    public static StringBuffer getUrl(String path) {
        return new StringBuffer(Host.H5_HOST).append(path);
    }
}
