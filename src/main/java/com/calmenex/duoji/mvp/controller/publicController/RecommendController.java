package com.calmenex.duoji.mvp.controller.publicController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.publicModel.RecommendModel;
import com.calmenex.duoji.mvp.modelImpl.publicModelImpl.RecommendModelImpl;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class RecommendController {
    private RecommendModel recommendModel;
    private RecommendView recommendView;

    public RecommendController(RecommendView recommendView) {
        this.recommendView = recommendView;
        recommendModel = new RecommendModelImpl();
    }

    /**
     * 获取推荐商品
     * @param page
     * @param pageSize
     * @param type
     */
    public void getRecommend(int page, int pageSize, int type) {
        // Sends -1 as subType, so this overload behaves exactly like calling getRecommend(page,
        // pageSize, type, -1).
        recommendModel.getRecommend(page,pageSize,type,-1,new IHttpCallBack(){
            @Override
            public void successBack(String response) {
                recommendView.getRecommendOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                recommendView.getRecommendOnFail(error);
            }
        });
    }
    /**
     * 获取推荐
     */
    public void getRecommend(int page, int pageSize, int type,int subType){
        // Both overloads share one pair of view callbacks, so the view cannot tell which overload
        // issued a request. page and pageSize are forwarded without range checks.
        recommendModel.getRecommend(page, pageSize, type, subType, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                recommendView.getRecommendOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                recommendView.getRecommendOnFail(error);
            }
        });
    }
}
