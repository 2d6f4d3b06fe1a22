/*
 * Presenter that links a SkipeRemindView to a SkipeRemindModelImpl for listing reminders and for
 * setting or cancelling one by id. Each method starts one model request. A successful response is
 * parsed by fastjson into a JSONObject without checking any status field, and an error string goes
 * to the matching fail method of the view. Only the view and model set in the constructor are
 * shared.
 */
package com.calmenex.duoji.mvp.controller.skipeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.skipeModel.SkipeRemindModel;
import com.calmenex.duoji.mvp.modelImpl.skipeModelImpl.SkipeRemindModelImpl;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeRemindView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SkipeRemindController {

    private  SkipeRemindModel model;
    private  SkipeRemindView view;

    public SkipeRemindController(SkipeRemindView view) {
        this.view = view;
        model = new SkipeRemindModelImpl();
    }
    public  void getSkipeRemindList(){
        model.getSkipeRemindList(new IHttpCallBack() {
            @Override
            public void successBack( String result) {
                view.getSkipeListRemindOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeRemindListOnfail(error);
            }
        });
    }
    /**
     * The id goes to the model unchanged. Set and cancel report through separate success and fail
     * methods, so the view can tell which request finished.
     */
    public  void setSkipeRemind(int id){
        model.setSkipeRemind(id, new IHttpCallBack() {
            @Override
            public void successBack( String result) {
                view.setSkipeRemindOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.setSkipeRemindOnFail(error);
            }
        });
    }
    public  void cancelSkipeRemind(int id){
        model.cancelSkipeRemind(id, new IHttpCallBack() {
            @Override
            public void successBack( String result) {
                view.cancelSkipeRemindOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.cancelSkipeRemindOnFail(error);
            }
        });
    }
}
