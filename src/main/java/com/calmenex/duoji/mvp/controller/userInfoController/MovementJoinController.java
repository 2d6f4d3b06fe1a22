/*
 * Loads one page of join records for an activity: getMovementJoin posts a request to the Looper of
 * the thread that built the controller, and the model sends it with a CommonStringCallBack. On
 * success the body is parsed into MovementJoinEntity and handed to the view; on error the
 * exception message goes to the view's fail method. The view, model and Handler are fixed at
 * construction and shared by every call.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.MovementJoinEntity;
import com.calmenex.duoji.mvp.model.userInfoModel.MovementJoinModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.MovementJoinModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.MovementJoinView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

public class MovementJoinController {

    private Handler handler;
    private MovementJoinView movementJoinView;
    private MovementJoinModel movementJoinModel;

    public MovementJoinController(MovementJoinView movementJoinView) {
        movementJoinModel = new MovementJoinModelImpl();
        this.movementJoinView = movementJoinView;
        // The Handler binds to the constructing thread's Looper, so the constructor must run on a
        // thread that has one.
        handler = new Handler();
    }

    /**
     * activityId and pageNum are captured when this is called. The posted Runnable sends them on a
     * later Looper turn.
     */
    public void getMovementJoin(final String activityId, final int pageNum) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                movementJoinModel.getMovementJoin(MovementJoinModelImpl.requestGetMovementJoin(activityId, pageNum), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The body is bound directly to MovementJoinEntity. Malformed text throws
                        // before getMovementJoinOnSuccess is reached.
                        movementJoinView.getMovementJoinOnSuccess(JSON.parseObject(result, MovementJoinEntity.class));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // The message of ex may be null and is passed to the view unchanged.
                        movementJoinView.getMovementJoinOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
