/*
 * Requests the favourites count through FavoritesNumModelImpl and passes the parsed JSONObject, or
 * the raw failure text, to the view given to the constructor. The view is held directly with no
 * attachment check, so callbacks reach it whenever the model responds, whatever the view's state.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.userInfoModel.FavoritesNumModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.FavoritesNumModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.FavoitesNumView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class FavoitesNumController {

    private FavoritesNumModel model;
    private FavoitesNumView view;

    public FavoitesNumController(FavoitesNumView view){
        this.view=view;
        this.model=new FavoritesNumModelImpl();
    }

    public void getFavoitesNum(){
        model.getNum(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                view.getFavoitesNumOnSueecss(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String result) {
                view.getFavoitesNumOnFail(result);
            }
        });
    }
}
