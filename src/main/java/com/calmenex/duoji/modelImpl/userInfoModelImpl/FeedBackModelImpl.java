/*
 * Submits user feedback with optional pictures. requestNum builds the JSON body, adding the token
 * header only when one is stored, and setFeedBack posts it.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.FeedBackModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class FeedBackModelImpl implements FeedBackModel {

    @Override
    public void setFeedBack(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }
    public static RequestParams requestNum(List<String > list,String content,String type) {
        RequestParams params = new RequestParams("https://api.shop.example/user/suggestion/add");
        JSONObject json = new JSONObject();
        // picture is omitted when the list is null or empty; otherwise it is sent as an array of
        // the given strings.
        if(list!=null&&list.size()>0)   json.put("picture",list.toArray());
        json.put("content",content);
        // type maps "FUCATION" to 0, "APP" to 1 and anything else to 2. type must be non-null
        // because equals is called on it.
        if (type.equals("FUCATION")){
            json.put("type",0);
        }else if (type.equals("APP")){
            json.put("type",1);
        }else {
            json.put("type",2);
        }
        params.setBodyContent(json.toJSONString());
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            params.addHeader("token", Constants.TOKEN_VALUE);
        }

        return params;
    }

}
