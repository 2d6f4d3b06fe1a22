/*
 * Helpers for the server's JSON envelope, where a code field reports status and a json field
 * carries the payload. httpDataVerify checks the code; the httpGetData overloads read the payload
 * at zero, one or two levels of nesting, and httpGetDataByKey reads a top-level key.
 */
package com.calmenex.duoji.model.http;

import android.text.TextUtils;

import com.dv.Utils.log.DvLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    public static final String SERVICE_SUCCESS = "success";

    /**
     * 与服务器约定json数据中，返回值都为"code"字段，
     * 返回success表示操作成功
     * @param jObject json类型
     * @return
     */
    public static boolean httpDataVerify(JSONObject jObject) {
        // Stays false when code is missing, differs from success, or getString throws; the
        // JSONException is caught and logged, so none escapes.
        boolean flag = false;
        try {
            if (jObject.has("code")) {
                // TextUtils.equals handles null and is case-sensitive, so a code of "Success"
                // fails the check.
                if (TextUtils.equals(jObject.getString("code"), SERVICE_SUCCESS)) {
                    flag = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DvLog.i( "HttpUtil: " + e.toString());
        }
        return flag;
    }

    /**
     * 与服务器约定json数据中，返回值为json字段，默认情况下，json字段下一级还是json
     * @param jObject json类型
     * @return
     */
    public static String httpGetData(JSONObject jObject) throws JSONException {
        // Unlike the keyed overloads, a missing json key returns the literal string
        // JsonNullPointerException rather than null.
        String data = "JsonNullPointerException";
        if (jObject.has("json"))
            data = jObject.getString("json");
        return data;
    }
    public static String httpGetDataByKey(JSONObject jObject,String ArrayKey) throws JSONException {
        // Returns the same JsonNullPointerException text as httpGetData(JSONObject) when the key
        // is absent.
        String data = "JsonNullPointerException";
        if (jObject.has(ArrayKey))
            data = jObject.getString(ArrayKey);
        return data;
    }

    /**
     * 与服务器约定json数据中，获取"json"层中的数据，一般以这种方式获取的字段{} 均认为的一级字段
     * @param jObject json类型
     * @param ArrayKey 映射的key值
     * @return
     */
    public static String httpGetData(JSONObject jObject,String ArrayKey) throws JSONException {
        // Returns null when either json or ArrayKey is missing; getJSONObject throws JSONException
        // if json holds something other than an object.
        String data = null;
        if(jObject.has("json")) {
            JSONObject jsonJObject = jObject.getJSONObject("json");
            if(jsonJObject.has(ArrayKey))
                data = jsonJObject.getString(ArrayKey);
        }
        return data;
    }

    /**
     * 与服务器约定json数据中，获取"json"层中的数据，一般以这种方式获取的字段{} 均认为的二级字段
     * @param jObject json类型
     * @param   ArrayKey json的映射key值
     * @param   key json获取value的key值
     * @return
     */
    public static String httpGetData(JSONObject jObject,String ArrayKey,String key) throws JSONException {
        // Example: for {"json":{"user":{"name":"a"}}} with ArrayKey user and key name this returns
        // "a"; any missing level leaves it null.
        String data = null;
        if(jObject.has("json")) {
            JSONObject jsonJObject = jObject.getJSONObject("json");
            if(jsonJObject.has(ArrayKey)) {
                JSONObject jSObject = jsonJObject.getJSONObject(ArrayKey);
                if(jSObject.has(key))
                    data = jSObject.getString(key);
            }
        }
        return data;
    }

}
