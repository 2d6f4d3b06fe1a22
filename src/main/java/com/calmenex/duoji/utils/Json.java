/*
 * Wraps fastjson to turn JSON text into objects or lists and back, builds xUtils request
 * parameters whose body is a JSON object's text, and uses a lazily created Gson for the generic
 * ResponseBaseBean envelope. The Class-based parse, list parse, serialize and envelope helpers
 * catch failures, print them and return null.
 */
package com.calmenex.duoji.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;
import com.calmenex.duoji.entity.ResponseBaseBean;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Json工具类. 说明: 对对象的转化和请求参数实体
 */

public class Json {

    static Gson gson;

    public static <T> T StringToObj(String json, final TypeReference<T> typeReference) {

        // Unlike the other parse helpers, this overload lets parse exceptions reach the caller.
        return JSON.parseObject(json,
                typeReference,
                Feature.AutoCloseSource);
    }

    public static <T> T StringToObj(String json, Class<T> filedType) {
        T result = null;
        try {
            result = JSON.parseObject(json, filedType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static <T> List<T> StringToList(String json, Class<T> clazz) {

        List<T> list = null;

        try {
            list = JSON.parseArray(json, clazz);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;


    }

    public static String ObjToString(Object obj) {

        try {
            return JSON.toJSONString(obj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static RequestParams getRequest(JSONObject jsonObject, String url) {
        RequestParams requestParams = new RequestParams(url);
        // The body is the JSON text of the object, and jsonObject must not be null.
        requestParams.setBodyContent(jsonObject.toJSONString());
        return requestParams;
    }

    public static <T> ResponseBaseBean<T> fromJsonToObj(Class<T> clz, String json) {
        try {
            // The Gson instance is created on first use and kept for later calls.
            if (gson == null)
                gson = new Gson();
            // The type is ResponseBaseBean with clz as its one type argument, so Gson builds the
            // nested values as clz objects rather than as untyped maps.
            ParameterizedTypeImpl type = new ParameterizedTypeImpl(ResponseBaseBean.class, new Class[]{clz});//重点在这里，使用解析的类型的设置Type

            return gson.fromJson(json, type); //使用Gson来解析获取类对象
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
