/*
 * Declares a parameterless fetch and a delete keyed by an int id, both void with callbacks.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//收货地址的接口
public interface ManageAddressModel {
    void getAddress(IHttpCallBack callBack);
    void deleteAddress(int id,IHttpCallBack callBack);

}
