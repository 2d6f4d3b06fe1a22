/*
 * Presenter that loads one page of activity data through an ActivityModel and delivers it to an
 * ActivityView. The success text is parsed with fastjson into a JSONObject, and an error passes
 * its message through. Both are skipped when isViewAttached() is false.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.ActivityModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.ActivityModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.ActivityView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ActivityController extends BasePresenter<ActivityView> {

    private ActivityModel model = new ActivityModelImpl();

    public void getActivity(int page){
        // page is forwarded unchanged, so the model decides how pages are numbered.
        model.getActivity(page, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().getActivityOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().getActivityOnFail(msg);
                }
            }
        });
    }
}
