/*
 * Fetches the themes of one venue: venueThemeRequest serializes venueId into the "data" body
 * field, and getVenueTheme forwards those parameters and the callback to NetUtil.get.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortSecondModel.VenueThemeModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 应用空间主题
 */

public class VenueThemeModelImpl implements VenueThemeModel {
    @Override
    public void getVenueTheme(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params,commonStringCallBack);
    }

    //应用空间主题请求
    public static RequestParams venueThemeRequest(int venueId){
        RequestParams params = new RequestParams("https://app.shop.example//venue/themes");
        Map<String,Integer> map = new HashMap<>();
        map.put("venueId",venueId);
        // For example, venueId 5 gives {"venueId":5}; the id is not checked here, so zero or
        // negative values are sent as they are.
        params.addBodyParameter("data",JSON.toJSONString(map));
        return params;
    }
}
