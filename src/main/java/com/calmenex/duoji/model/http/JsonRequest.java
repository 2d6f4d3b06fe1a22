/*
 * A MultipartRequest whose parseNetworkResponse turns the raw response body into a JSONObject;
 * HttpProcess uses it for every JSON GET and POST.
 */
package com.calmenex.duoji.model.http;

import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest<T> extends MultipartRequest<JSONObject> {

    public JsonRequest(RequestCacheConfig requestCacheConfig, String url, String cacheKey, OnRequestListener<JSONObject> onRequestListener) {
        super(requestCacheConfig, url, cacheKey, onRequestListener);
    }

    /**
     * 将网络响应数据解析为目标数据类型
     *
     * @param response 网络数据响应
     * @return
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> jsonObjectResponse;
        try {
            // Decodes the bytes with the platform default charset, since no charset is passed to
            // new String.
            String json = new String(response.data);
            JSONObject jO = new JSONObject(json);
            jsonObjectResponse = Response.success(jO, response.headers);
        } catch (JSONException e) {
            // Malformed or non-object JSON becomes an error response carrying the JSONException
            // text, instead of throwing out of the parse step.
            jsonObjectResponse = Response.error(new HttpException(e.toString()));
        }
        return jsonObjectResponse;
    }
}
