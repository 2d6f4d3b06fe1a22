package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//账户电话绑定
public interface AccountBindModel {
    /**
     * Many positional Strings: swapping openId, username or code still compiles.
     */
    void bindAccount(int type, String bindType, String accessTocken, String openId, String unionId, SerializableHashMap info,
                     String username, String password, String code, IHttpCallBack callBack);
    void getCode(String type, String openId,IHttpCallBack callBack);

}
