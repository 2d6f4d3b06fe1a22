/*
 * Fetches the list of venues: venusRequest builds parameters with no body, and getVenue hands the
 * given parameters and callback to NetUtil.get, so results come back through the callback rather
 * than a return value.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.calmenex.duoji.mvp.model.sortSecondModel.VenueModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 应用空间信息获取
 */

public class VenueModelImpl implements VenueModel {
    @Override
    public void getVenue(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get( params, commonStringCallBack);
    }
    //应用空间类型请求
    public static RequestParams venusRequest(){
        return new RequestParams("https://app.shop.example//venue/venues");
    }
}
