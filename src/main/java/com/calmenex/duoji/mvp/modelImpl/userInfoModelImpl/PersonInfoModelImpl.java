/*
 * Reads and updates the user's profile. Two GETs with token headers load the info and center
 * endpoints, one POST sets a single profile field by numeric type and value, and another POST
 * sends the password to the exchangePhone endpoint. LoginModelImpl extends this class, so these
 * methods are also available on a login model.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.PersonInfoModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class PersonInfoModelImpl  extends ModelParams implements PersonInfoModel {

    @Override
    public void getPersonInfo(IHttpCallBack iHttpCallBack) {
        String mPersonInfoUrl = "https://shop-server.example/user/info";
        HttpHelper.getInstance().get(mPersonInfoUrl, null, getHeadToken(),iHttpCallBack);
    }
    @Override
    public void getPersonCenter(IHttpCallBack iHttpCallBack) {
        String mPersonInfoUrl = "https://shop-server.example/user/center";
        HttpHelper.getInstance().get(mPersonInfoUrl, null, getHeadToken(),iHttpCallBack);
    }
    @Override
    public void setPersonInfo(int type, String value,IHttpCallBack iHttpCallBack) {
        String mSetInfoUrl = "https://shop-server.example/user/info";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        // The integer type selects the field, and value is sent as a string whichever field it is.
        paramsMap.put("type",type);
        paramsMap.put("value",value);
        HttpHelper.getInstance().post(mSetInfoUrl, paramsMap, getHeadTokenType(),iHttpCallBack);
    }

    @Override
    public void validatePass(String pass,IHttpCallBack iHttpCallBack) {
        // This shares the exchangePhone path that GoodsListImpl calls with GET, adding a
        // ?validatePass query and using POST.
        String validatePassUrl = "https://shop-server.example/user/exchangePhone?validatePass";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("password",pass);
        HttpHelper.getInstance().post(validatePassUrl, paramsMap, getHeadTokenType(),iHttpCallBack);
    }
}
