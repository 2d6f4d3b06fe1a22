/*
 * Builds the trace request for a logistics number and sends it through NetUtil.get, reporting the
 * reply to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.publicModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.publicModel.ConveyModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ConveyModelImpl implements ConveyModel {
    @Override
    public void getConveyInfo(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    //物流信息
    public static RequestParams requestGetConveyInfo(String logisticsNo) {
        RequestParams params = new RequestParams("https://app.shop.example/user/order/"+logisticsNo+"/trace");
        // The token header is added only when a token is stored, so without one the request goes
        // out with no token header.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE))
            params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
