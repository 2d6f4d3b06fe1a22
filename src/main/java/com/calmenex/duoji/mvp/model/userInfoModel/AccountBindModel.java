package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//账户电话绑定
public interface AccountBindModel {
    /**
     * Many positional Strings: swapping openId, type or from still compiles.
     */
    void bindAccount(int userId, String phone, String code, String nickName, String photo, SerializableHashMap hashMap,
                     String openId, String type, String from, IHttpCallBack callBack);
    void getCode(String phone, String useType,IHttpCallBack callBack);

}
