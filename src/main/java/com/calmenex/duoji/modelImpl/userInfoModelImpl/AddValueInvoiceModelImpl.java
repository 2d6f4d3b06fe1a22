/*
 * Saves and reads the user's invoice qualification at a single endpoint. addValueInvoiceRequest
 * builds a JSON body that addValueParams posts, and getData builds a bodyless request that the
 * instance getData sends as GET. Both attach the token held in Constants at the moment the request
 * is built.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.AddValueInvoiceModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class AddValueInvoiceModelImpl implements AddValueInvoiceModel {

    @Override
    public void addValueParams(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    @Override
    public void getData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * Parameter names differ from the body keys: company goes to unitName, taxno to code, bank to
     * openBank and bankcode to bankAccount. Swapping arguments here changes what the server stores
     * under each key.
     */
    public static RequestParams addValueInvoiceRequest(String company, String taxno, String address, String phone, String bank, String bankcode, String path) {
        RequestParams params = new RequestParams("https://api.shop.example/user/invoice/qualification");
        JSONObject js = new JSONObject();
        js.put("unitName",company);
        js.put("code",taxno);
        js.put("registerAddress",address);
        js.put("registerPhone",phone);
        js.put("bankAccount",bankcode);
        js.put("openBank",bank);
        js.put("entrustPicture",path);
        params.setBodyContent(JSON.toJSONString(js));
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    public static RequestParams getData() {
        RequestParams params = new RequestParams("https://api.shop.example/user/invoice/qualification");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
