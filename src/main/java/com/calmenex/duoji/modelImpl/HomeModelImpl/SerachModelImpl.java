package com.calmenex.duoji.modelImpl.HomeModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.homeModel.SerachModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class SerachModelImpl implements SerachModel {
    @Override
    public void getHotWordData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * A POST, because the keyword travels in a JSON body rather than in the URL.
     */
    @Override
    public void getKeyWordData(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }


    public static RequestParams getHotWord() {
        String url = "https://api.mall.example/product/keyword";
        RequestParams params = new RequestParams(url);
        return params;

    }

    /**
     * Example: keyword "dress" sends the body {"keywords":"dress"}; no token header.
     */
    public static RequestParams getKeyWord(String keyWord) {
        String url = "https://api.mall.example/product/related";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        object.put("keywords", keyWord);
        params.setBodyContent(object.toJSONString());
        return params;
    }
}
