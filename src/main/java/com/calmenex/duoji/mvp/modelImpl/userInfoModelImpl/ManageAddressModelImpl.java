/*
 * Fetches the user's address list with a GET and deletes one address with a POST, both using the
 * inherited getHeadTokenType() headers and no parameter map.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.ManageAddressModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ManageAddressModelImpl extends ModelParams implements ManageAddressModel {
    @Override
    public void getAddress(IHttpCallBack iHttpCallBack) {
        String url = "https://shop-server.example/user/address";
        HttpHelper.getInstance().get(url, null, getHeadTokenType(),iHttpCallBack);
    }

    @Override
    public void deleteAddress(int addressId, IHttpCallBack iHttpCallBack) {
        // The id goes into the path, followed by a ?delete query, so deleting address 42 posts to
        // /user/address/42?delete.
        String url = "https://shop-server.example/user/address/"+addressId+"?delete";
        HttpHelper.getInstance().post(url, null, getHeadTokenType(),iHttpCallBack);
    }
}
