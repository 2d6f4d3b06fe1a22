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
     * @param id
     * @param limit
     * @param page
     */
    public void getRecommend(int id, int limit, int page) {
        // Sends -1 as sourcrId, so this overload behaves exactly like calling getRecommend(id,
        // limit, page, -1).
        recommendModel.getRecommend(id,limit,page,-1,new IHttpCallBack(){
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
    public void getRecommend(int id, int limit, int page,int sourcrId){
        // Both overloads share one pair of view callbacks, so the view cannot tell which overload
        // issued a request. id and limit are forwarded without range checks.
        recommendModel.getRecommend(id, limit, page, sourcrId, new IHttpCallBack() {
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
