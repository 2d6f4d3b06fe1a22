/*
 * Submits a designer work. requestDesignerCertifi builds a JSON body holding the name, the
 * description, an optional work id and the picture URLs, and designerSubmit posts it through
 * NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.designhallModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.designhallModel.DesignerSubmitModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class DesignerSubmitModelImpl implements DesignerSubmitModel {
    @Override
    public void designerSubmit(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params,callBack);
    }

    public static RequestParams requestDesignerCertifi(int worksId,String name,String des, List<String> urlList) {
        RequestParams params=new RequestParams("https://api.shop.example/designer/works/apply");
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("name",name);
        jsonObject.put("descr",des);
        // A worksId of -1 or below leaves id out of the body. Any value of 0 or above is sent, so
        // 3 adds "id":3.
        if(worksId>-1){
            jsonObject.put("id",worksId);
        }
        // urlList must not be null. Its entries become an array under picture, and an empty list
        // gives an empty array.
        jsonObject.put("picture",urlList.toArray());
        params.setBodyContent(jsonObject.toJSONString());
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }

}
