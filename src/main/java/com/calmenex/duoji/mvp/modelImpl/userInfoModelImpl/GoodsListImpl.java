/*
 * Sends a phone number and a code as parameters in a GET to the user exchangePhone endpoint, with
 * the inherited getHeadToken() headers, and reports the outcome through the given callback.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.GoodsListModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class GoodsListImpl extends ModelParams implements GoodsListModel {
    @Override
    public void  getGoodsList(String phone, String code, IHttpCallBack iHttpCallBack) {
        String goodsListUrl = "https://shop-server.example/user/exchangePhone";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        // Both values are put in as given, with no null or empty checks.
        paramsMap.put("phone",phone);
        paramsMap.put("code",code);
        HttpHelper.getInstance().get(goodsListUrl, paramsMap, getHeadToken(),iHttpCallBack);
    }
}
