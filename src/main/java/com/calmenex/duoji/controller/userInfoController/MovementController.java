/*
 * Requests the movement list and delivers it to a MovementView as typed entities. getMovement
 * posts onto the Handler bound to the constructing thread and sends the request built by
 * MovementModelImpl.requestMovement. On success it maps the reply into a List of MovementEntity;
 * on failure it forwards only the exception message.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.MovementEntity;
import com.calmenex.duoji.model.userInfoModel.MovementModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.MovementModelImpl;
import com.calmenex.duoji.uiView.userInfoView.MovementView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class MovementController {
    private Handler handler;
    private MovementView movementView;
    private MovementModel movementModel;

    public MovementController(MovementView movementView) {
        movementModel = new MovementModelImpl();
        this.movementView = movementView;
        handler = new Handler();
    }

    public void getMovement() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                movementModel.getMovement(MovementModelImpl.requestMovement(), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // parseArray expects the whole reply to be a JSON array; a top-level
                        // object would make fastjson throw here instead of reaching the view.
                        movementView.getMovementOnSuccess(JSON.parseArray(result, MovementEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        movementView.getMovementOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
