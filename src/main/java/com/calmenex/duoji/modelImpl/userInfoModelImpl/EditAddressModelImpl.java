/*
 * Saves an address and marks one address as default. Both builders send JSON with the token and an
 * explicit JSON content type, and editAddress posts whichever request it is given.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.model.userInfoModel.EditAddressModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class EditAddressModelImpl implements EditAddressModel {

    @Override
    public void editAddress(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestEditAddress(EditAddressRequestEntity js) {
        RequestParams params = new RequestParams("https://api.shop.example/user/address");
        // The whole entity is serialized by fastjson, so the body keys follow the entity's
        // readable properties.
        params.setBodyContent(JSON.toJSONString(js));
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type", "application/json");
        return params;
    }

    public static RequestParams requestSetaddress(int num) {
        // The id travels in the body, so num 7 gives {"id":7}, while the query string carries only
        // the bare default flag.
        RequestParams params = new RequestParams("https://api.shop.example/user/address?default");
        JSONObject js = new JSONObject();
        js.put("id", num);
        params.setBodyContent(JSON.toJSONString(js));
        params.addHeader("token", Constants.TOKEN_VALUE);
        params.addHeader("Content-Type", "application/json");
        return params;
    }


}
