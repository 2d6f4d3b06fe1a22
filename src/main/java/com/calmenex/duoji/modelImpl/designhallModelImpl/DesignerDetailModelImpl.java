/*
 * Fetches one designer's details. requestDesigner puts the id in the URL path and attaches the
 * token when one exists, and getDesigners issues the GET through NetUtil.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.DesignerDetailModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class DesignerDetailModelImpl implements DesignerDetailModel {
    @Override
    public void getDesigners(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params,callBack);
    }

    /**
     * The id goes straight into the path with no range check. For example, 5 gives
     * .../designer/designer/5.
     */
    public static RequestParams requestDesigner(int id) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/designer/"+id);
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

}
