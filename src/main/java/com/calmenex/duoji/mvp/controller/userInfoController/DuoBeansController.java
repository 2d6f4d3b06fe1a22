/*
 * Fetches one page of the user's bean records through DuoBeansModelImpl and hands the parsed
 * JSONObject, or the raw failure text, to the attached DuoBeansView. Both callbacks are skipped
 * when the view has been detached.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.userInfoModel.DuoBeansModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.DuoBeansModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.DuoBeansView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class DuoBeansController extends BasePresenter<DuoBeansView> {

    private DuoBeansModel model = new DuoBeansModelImpl();

    public void getDuoBeans(int page) {
        // The page number is passed to the model as given, with no bounds check here.
        model.getDouBeans(page, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                if (isViewAttached()) {
                    getView().getDuoBeanOnSueecss(JSON.parseObject(result));
                }
            }

            @Override
            public void onErrorBack(String result) {
                if (isViewAttached()) {
                    getView().getDuoBeansOnFail(result);
                }
            }
        });
    }
}
