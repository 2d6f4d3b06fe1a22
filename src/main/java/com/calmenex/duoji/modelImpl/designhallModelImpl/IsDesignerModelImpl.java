/*
 * Requests the designer/my record. requestDesigner targets that endpoint, and isDesigner sends the
 * prepared params as a GET through NetUtil.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.IsDesignerModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class IsDesignerModelImpl implements IsDesignerModel {
    @Override
    public void isDesigner(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }

    /**
     * The request carries no id or query. Only the token header goes with it, and only when
     * Constants.TOKEN_VALUE is non-empty.
     */
    public static RequestParams requestDesigner() {
        RequestParams params=new RequestParams("https://api.shop.example/designer/designer/my");
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
