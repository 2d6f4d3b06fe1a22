/*
 * Loads the designer tag list. requestDesignerTag builds a GET to the tag endpoint with no
 * parameters, and getDesignerTag runs it through NetUtil.get, which hands the response to the
 * callback.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.DesignerTagModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class DesignerTagModelImpl implements DesignerTagModel {
    @Override
    public void getDesignerTag(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }

    /**
     * The token header is added only for a non-empty Constants.TOKEN_VALUE. A null or empty token
     * sends the request without it.
     */
    public static RequestParams requestDesignerTag() {
        RequestParams params=new RequestParams("https://api.shop.example/designer/designer/tag");
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

}
