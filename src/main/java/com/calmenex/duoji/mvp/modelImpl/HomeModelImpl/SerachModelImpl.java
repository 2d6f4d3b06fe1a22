package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.homeModel.SerachModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SerachModelImpl extends ModelParams implements SerachModel {
    /**
     * Hot words of the given search type; 0 asks for the general list.
     */
    @Override
    public void getHotWordData(int id, IHttpCallBack callBack) {
        String url = "https://api.mall.example/product/keyword";
        if (id > 0) {
            url = url + "?type=" + id;
        }
        HttpHelper.getInstance().get(url, null, callBack);
    }

    /**
     * A POST, because the keyword travels in a JSON body rather than in the URL.
     * Example: keyword "dress" sends the body {"keywords":"dress"}; no token header.
     */
    @Override
    public void getKeyWordData(String keyWord, IHttpCallBack callBack) {
        String url = "https://api.mall.example/product/related";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("keywords", keyWord);
        HttpHelper.getInstance().post(url, para, getHeadType(), callBack);
    }
}
