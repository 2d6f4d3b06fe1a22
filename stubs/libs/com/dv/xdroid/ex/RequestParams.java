// Stand-in for com.dv.xdroid.ex.RequestParams (dv xdroid HTTP client): a request's parameters by name; a File value is uploaded.
package com.dv.xdroid.ex;

import java.util.LinkedHashMap;

public class RequestParams extends LinkedHashMap<String, Object> {
}
