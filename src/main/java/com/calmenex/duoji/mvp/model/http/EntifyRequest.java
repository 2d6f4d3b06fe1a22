/*
 * Chooses the parse path in a fixed order: a String target returns the text before the body's
 * shape is checked, then brackets select list parsing and braces select object parsing. Each path
 * passes the value to the base onParseNetworkResponse and then wraps it with the response headers
 * in a success Response.
 */
package com.calmenex.duoji.mvp.model.http;

import android.support.annotation.Nullable;

import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Request that turns the response body into a String, a single mBeanClass object or a list of mBeanClass elements.
 */
public class EntifyRequest<T> extends MultipartRequest<T> {
    /**
     * Set once by the constructor and read on every response, so it must be non-null.
     */
    private Class<?> mBeanClass;

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data);
        if (mBeanClass.getName().equals(String.class.getName())) {
            super.onParseNetworkResponse(response, (T) text);
            return Response.success((T) text,
                    response.headers);
        }
        // Only the first and last characters are tested, so surrounding whitespace defeats
        // detection; e.g. "[{..},{..}]" becomes a two-item ArrayList, so T must be a list type for
        // the cast.
        if (text.startsWith("[") && text.endsWith("]")) {
            ArrayList<?> list = fromJsonList(text, mBeanClass);
            super.onParseNetworkResponse(response, (T) list);
            return Response.success((T) list,
                    response.headers);
        }
        // A body wrapped in curly braces is read as a single JSON object of mBeanClass.
        if (text.startsWith("{") && text.endsWith("}")) {
            Object bean = fromJsonObject(text, mBeanClass);
            super.onParseNetworkResponse(response, (T) bean);
            return Response.success((T) bean,
                    response.headers);
        }
        // Any other body, including an empty one, yields null instead of an error Response.
        return null;
    }

    public EntifyRequest(RequestCacheConfig cacheConfig, String baseUrl,
                         @Nullable String url,
                         Class<?> beanClass, OnRequestListener<T> requestListener) {
        super(cacheConfig, baseUrl, url, requestListener);
        mBeanClass = beanClass;
    }

    public <X> X fromJsonObject(String text, Class<X> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(text, clazz);
    }

    public <X> ArrayList<X> fromJsonList(String text, Class<X> clazz) {
        Gson gson = new Gson();
        ArrayList<X> list = new ArrayList<X>();
        JsonArray array = new JsonParser().parse(text).getAsJsonArray();
        // Converting each element against clazz keeps the element type, which a whole-array parse
        // with a plain Class would lose.
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, clazz));
        }
        return list;
    }
}
