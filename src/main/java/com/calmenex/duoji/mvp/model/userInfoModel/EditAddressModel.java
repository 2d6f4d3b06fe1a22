/*
 * Declares an edit driven by an EditAddressRequestEntity and a second call keyed only by an int
 * id, both void with callbacks.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface EditAddressModel {
    void editAddress(EditAddressRequestEntity requestEntity,IHttpCallBack callBack);
    void setDeualtAddress(int id,IHttpCallBack callBack);

}
