/*
 * Builds the request for a platform's theme list and sends it: mainThemeRequest prepares
 * parameters that a caller can hand to getMainTheme, which passes them with the caller's callback
 * to NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.mainModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.mainModel.HomeThemeModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class HomeThemeModelImpl implements HomeThemeModel {
    @Override
    public void getMainTheme(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }


    /**
     * The platform code travels as a form field "data" that holds JSON; for example, platform "X"
     * gives data={"platCode":"X"}.
     */
    public static RequestParams mainThemeRequest(String platform) {
        RequestParams params = new RequestParams("https://shop-api.example//plat/themes");
        Map<String, String> map = new HashMap<>();
        map.put("platCode", platform);
        // Serialising the map instead of joining text lets fastjson escape any quotes or
        // backslashes in the platform code.
        params.addBodyParameter("data", JSON.toJSONString(map));
        return params;
    }
}
