/*
 * Parses every response body as one JSONObject, turning a parse failure into an error Response
 * carrying an HttpException; HttpProcess uses it for all its untyped GET and POST calls.
 */
package com.calmenex.duoji.mvp.model.http;

import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json类型Request解析
 *
 */
public class JsonRequest<T> extends MultipartRequest<JSONObject> {

    @Override
    public Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {
        try {
            // Bytes are decoded with the default charset; a body that is a JSON array or plain
            // text throws JSONException and takes the error path.
            JSONObject jsonObject = new JSONObject(new String(
                    response.data));
            return Response.success(jsonObject, response.headers);
        } catch (JSONException e) {
            return Response.error(new HttpException(e.toString()));
        }
    }

    public JsonRequest(RequestCacheConfig cacheConfig, String baseUrl,
                       String url, OnRequestListener<JSONObject> requestListener) {
        super(cacheConfig, baseUrl, url, requestListener);
    }

}
