/*
 * Fetches one page of activity data: getActivity posts a task to a Handler bound to the
 * constructing thread, the task has the model run the request built by
 * ActivityModelImpl.getActivity(page), and the callback gives the view the parsed JSON object or
 * the exception's message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.ActivityModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.ActivityModelImpl;
import com.calmenex.duoji.uiView.userInfoView.ActivityView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ActivityController {

    private ActivityView view;
    private Handler handler;
    private ActivityModel model;

    public ActivityController(ActivityView view) {
        this.view = view;
        handler = new Handler();
        model = new ActivityModelImpl();
    }

    public void getActivity(final int page) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // page goes to the request builder unchanged with no range check, so 0 or a
                // negative page reaches the model as given.
                model.getActivity(ActivityModelImpl.getActivity(page), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.getActivityOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.getActivityOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
