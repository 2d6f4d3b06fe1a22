/*
 * Sends one GET to the navigation-info endpoint with the int argument as its only parameter, and
 * reports through the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.sortModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.sortModel.SortNavigetionModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SortNavigetionModelImpl implements SortNavigetionModel {

    @Override
    public void getSortNavigetion(int data, IHttpCallBack iHttpCallBack) {
        ArrayMap<String,Object> params = new ArrayMap();
        // The int is boxed and passed under the key "data". HttpHelper decides how the map is
        // placed into the GET.
        params.put("data",data);
        HttpHelper.getInstance().get("https://api.shop.example//navigetion/info",params,iHttpCallBack);
    }
}
