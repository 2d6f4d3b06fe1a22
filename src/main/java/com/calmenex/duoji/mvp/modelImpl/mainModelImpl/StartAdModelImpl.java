/*
 * Fetches the launch cover setting with a GET that carries no parameters and uses the
 * HttpHelper.get overload that takes no token headers.
 */
package com.calmenex.duoji.mvp.modelImpl.mainModelImpl;

import com.calmenex.duoji.mvp.model.mainModel.StartAdModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class StartAdModelImpl implements StartAdModel {

    @Override
    public void getStartAd(IHttpCallBack httpCallBack) {
        String loadCover="https://api.mall.example/setting/app/homepage/loadCover";
        HttpHelper.getInstance().get(loadCover, null,httpCallBack);
    }
}
