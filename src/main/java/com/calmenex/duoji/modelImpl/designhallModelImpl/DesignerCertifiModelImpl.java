/*
 * Builds the designer application as a JSON body and posts it. requestDesignerCertifi serializes
 * the form fields with fastjson, and designerCertifi passes the params to NetUtil.post with the
 * callback.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.DesignerCertifiModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class DesignerCertifiModelImpl implements DesignerCertifiModel {
    @Override
    public void designerCertifi(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params,callBack);
    }

    public static RequestParams requestDesignerCertifi(String name,String weixin,String qq,
                                                       String mobile,String reason,String front,String back, ArrayList<Integer> tagIdList) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/designer/apply");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("name",name);
        // weixin and qq are optional. A null or empty value leaves the key out of the body. The
        // name, phone, reason and ID card fields are put whatever their value.
        if(!TextUtils.isEmpty(weixin))
            jsonObject.put("weixin",weixin);
        if(!TextUtils.isEmpty(qq))
            jsonObject.put("qq",qq);
        jsonObject.put("phone",mobile);
        jsonObject.put("reason",reason);
        jsonObject.put("idcardFront",front);
        jsonObject.put("idcardBack",back);
        // tagIdList must not be null, since toArray is called on it. An empty list is sent as an
        // empty array under tag.
        jsonObject.put("tag",tagIdList.toArray());
        params.setBodyContent(jsonObject.toJSONString());
        // The token header is set only when Constants.TOKEN_VALUE is neither null nor empty.
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
