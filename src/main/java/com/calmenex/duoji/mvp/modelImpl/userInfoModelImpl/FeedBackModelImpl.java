/*
 * Sends a user feedback submission to the shop server as a POST. setFeedBack builds a parameter
 * map from an optional photo URL list, an optional phone, the content and a numeric type mapped
 * from the type string. It then hands the map and the inherited token-and-device headers to the
 * shared HttpHelper, whose callback receives the result.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.FeedBackModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class FeedBackModelImpl extends ModelParams implements FeedBackModel {
    @Override
    public void setFeedBack(List<String> urlPhotoList, String contents,String type, String phone, IHttpCallBack iHttpCallBack) {
        String feedBackUrl = "https://shop-server.example/user/suggestion/add";
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        JSONObject mImageObject = new JSONObject();
        // The picture key is added only for a non-null, non-empty list, so an empty list sends no
        // picture entry at all.
        if(null != urlPhotoList &&  urlPhotoList.size() > 0){
            paramsMap.put("picture",urlPhotoList);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the phone key out.
        if(!TextUtils.isEmpty(phone)){
            paramsMap.put("phone",phone);
        }

        // Content is put in every case, with no null or empty check.
        paramsMap.put("content",contents);
        // type must not be null, or equals() throws. Matching is case-sensitive, and any other
        // value, including empty, maps to type 3.
        if(type.equals("FUCATION")){
            paramsMap.put("type",0);
        }else if(type.equals("APP")){
            paramsMap.put("type",1);
        }else if(type.equals("ORDER")){
            paramsMap.put("type",2);
        }else {
            paramsMap.put("type",3);
        }
        HttpHelper.getInstance().post(feedBackUrl, paramsMap,getHeadTokenAndDevice(),iHttpCallBack);
    }
}
