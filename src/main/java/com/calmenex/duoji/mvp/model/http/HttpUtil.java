/*
 * Helpers for a response envelope: httpDataVerify checks its "code" field, and the other methods
 * read the "json" field or a top-level key, reporting absence either with a sentinel string or
 * with null depending on the method.
 */
package com.calmenex.duoji.mvp.model.http;

import android.text.TextUtils;

import com.dv.Utils.log.DvLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * The value "code" must equal for httpDataVerify to return true.
     */
    public static final String SERVICE_SUCCESS = "success";

    /**
     * 验证返回结果
     */
    public static boolean httpDataVerify(JSONObject respose) {
        try {
            // E.g. {"code":"success"} gives true, while {"code":"fail"}, a missing code or a
            // caught JSONException gives false; a null respose throws NullPointerException.
            return respose.has("code")
                    && TextUtils.equals(respose.getString("code"),SERVICE_SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
            DvLog.i("HttpUtil: "+e.toString());
        }
        return false;
    }

    /**
     * 从json中获取jsonStr
     *
     * @return 不存在时返回 "JsonNullPointerException"
     */
    public static String httpGetData(JSONObject respose) throws JSONException {
        // A missing "json" returns the sentinel text, not null, so callers must compare against
        // that string.
        if (respose.has("json"))
            return respose.getString("json");
        else
            return "JsonNullPointerException";

    }

    /**
     * 从json中获取key
     *
     * @return 不存在时返回 "JsonNullPointerException"
     */
    public static String httpGetDataByKey(JSONObject respose, String key) throws JSONException {
        if (respose.has(key))
            return respose.getString(key);
        else
            return "JsonNullPointerException";

    }

    /**
     * 从data中获取object
     *
     * @return 不存在时返回 null
     */
    public static String httpGetData(JSONObject respose, String key)
            throws JSONException {
        // "json" must be an object here, or getJSONObject throws JSONException to the caller; e.g.
        // {"json":{"name":"a"}} with key "name" gives "a".
        if (respose.has("json")
                && respose.getJSONObject("json").has(key))
            return respose.getJSONObject("json")
                    .getString(key);
        else
            return null;
    }

    /**
     * 从data中获取object ，支持data嵌套
     *
     * @return 不存在时返回 null
     */
    public static String httpGetData(JSONObject respose, String key1,
                                     String key2) throws JSONException {
        // E.g. {"json":{"user":{"id":"7"}}} with "user" and "id" gives "7"; a missing level gives
        // null, and a non-object level throws.
        if (respose.has("json")
                && respose.getJSONObject("json").has(key1)
                && respose.getJSONObject("json").getJSONObject(key1)
                .has(key2))
            return respose.getJSONObject("json")
                    .getJSONObject(key1).getString(key2);
        else
            return null;
    }
}
