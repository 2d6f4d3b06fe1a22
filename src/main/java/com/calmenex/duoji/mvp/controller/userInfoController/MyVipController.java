/*
 * Loads the user's VIP data and a page of recommendations for the VIP screen through two separate
 * models. The two requests are independent and their replies can arrive in any order. Each reply
 * is parsed with fastjson and sent to its own view callback only while a view is attached.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.publicModel.RecommendModel;
import com.calmenex.duoji.mvp.model.userInfoModel.MyVipModel;
import com.calmenex.duoji.mvp.modelImpl.publicModelImpl.RecommendModelImpl;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.MyVipModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.MyVipView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MyVipController extends BasePresenter<MyVipView> {
    private MyVipModel model = new MyVipModelImpl();
    /**
     * This model comes from the publicModel package rather than the userInfo one, and is reused
     * here with a fixed fourth argument.
     */
    private RecommendModel recommendModel = new RecommendModelImpl();

    public void getMyVipData(){
        model.getMyVip(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().getMyVipOnSueecss(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().getMyVipOnFail(error);
                }
            }
        });
    }

    /**
     * The parameter order is id, limit, page and matches the model call exactly, so callers must
     * pass limit before page.
     */
    public void getRecommend(int id, int limit, int page){
        // The fourth argument is fixed at -1 here. Callers choose only id, limit and page.
        recommendModel.getRecommend(id, limit, page, -1, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if(isViewAttached()){
                    getView().getRecommendOnSuccess(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String error) {
                if(isViewAttached()){
                    getView().getRecommendOnFail(error);
                }
            }
        });
    }
}
