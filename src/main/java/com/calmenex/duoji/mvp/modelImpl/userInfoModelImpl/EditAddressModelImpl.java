/*
 * Saves an address and sets the default address, each in two forms. The instance methods send
 * through HttpHelper with the getHeadTokenType() headers. The static builders return an xUtils
 * RequestParams that already has a JSON body, a token header and a JSON content-type header. The
 * builders read Constants.TOKEN_VALUE at the moment they are called.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.EditAddressModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.xutils.http.RequestParams;

/**
 * 修改地址
 */

public class EditAddressModelImpl extends ModelParams implements EditAddressModel {
    @Override
    public void editAddress(EditAddressRequestEntity editAddressRequestEntity, IHttpCallBack iHttpCallBack) {
       ArrayMap<String,Object> params = new ArrayMap<>();
        // The whole entity is stored under the key "nullTitle", and HttpHelper decides how that
        // becomes the body. requestEditAddress instead serializes the entity directly as the body.
        params.put("nullTitle",editAddressRequestEntity);
        HttpHelper.getInstance().post("https://api.shop.example/user/address",params,getHeadTokenType(),iHttpCallBack);
    }

    @Override
    public void setDeualtAddress(int id, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The id goes out as a string here, while requestSetaddress sends it as a JSON number.
        params.put("id", String.valueOf(id));

        HttpHelper.getInstance().post("https://api.shop.example/user/address?default", params, getHeadTokenType(), iHttpCallBack);
    }

    /**
     * 构建请求
     * @param requestEntity
     * @return
     */
    public static RequestParams requestEditAddress(EditAddressRequestEntity requestEntity){
        RequestParams params = new RequestParams("https://api.shop.example/user/address");
        params.setBodyContent(JSON.toJSONString(requestEntity));
        // TOKEN_VALUE is copied when the params are built, so a token stored later is not seen by
        // this object.
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type","application/json");
        return params;
    }
    /**
     * 设置默认收货地址
     * @param id
     * @return
     */
    public static RequestParams requestSetaddress(int  id){
        // The "?default" query is part of the URL itself, while the id travels in the JSON body.
        RequestParams params = new RequestParams("https://api.shop.example/user/address?default");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        params.setBodyContent(JSON.toJSONString(jsonObject));
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type","application/json");
        return params;
    }

}
