/*
 * Writes and reads back VAT invoice qualification data on one endpoint. The POST stores the fields
 * and the GET returns them. Both send the headers from getHeadToken().
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.AddValueInvoiceModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 增值开票信息
 */

public class AddValueInvoiceModelImpl extends ModelParams implements AddValueInvoiceModel {

    @Override
    public void addValueParams(String unitName, String taxNumber, String repertoryAddress, String repertoryTel,
                               String bankDepositor, String bankAccount, String attorneyImgUrl,  IHttpCallBack iHttpCallBack) {

        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("unitName", unitName);
        // Argument names differ from the server keys. taxNumber goes out as "code",
        // repertoryAddress as "registerAddress", repertoryTel as "registerPhone", bankDepositor as
        // "openBank" and attorneyImgUrl as "entrustPicture".
        params.put("code", taxNumber);
        params.put("registerAddress", repertoryAddress);
        params.put("registerPhone", repertoryTel);
        params.put("bankAccount", bankAccount);
        params.put("openBank", bankDepositor);
        params.put("entrustPicture", attorneyImgUrl);


        HttpHelper.getInstance().post("https://api.shop.example/user/invoice/qualification", params, getHeadToken(), iHttpCallBack);
    }

    @Override
    public void getData( IHttpCallBack iHttpCallBack) {
        // This uses the same URL as the POST above, so only the HTTP method separates reading from
        // writing.
        HttpHelper.getInstance().get("https://api.shop.example/user/invoice/qualification",null,getHeadToken(),iHttpCallBack);
    }
}
