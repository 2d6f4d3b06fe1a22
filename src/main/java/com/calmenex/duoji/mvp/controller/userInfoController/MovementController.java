/*
 * Fetches the movement list and gives it to the MovementView as typed objects rather than raw
 * JSON.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.MovementEntity;
import com.calmenex.duoji.mvp.model.userInfoModel.MovementModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.MovementModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.MovementView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class MovementController {
    private MovementView movementView;
    private MovementModel movementModel = new MovementModelImpl();

    public MovementController(MovementView movementView) {
        this.movementView = movementView;
    }

    public void getMovement(){
        movementModel.getMovement(new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                // fastjson's parseArray maps each element of the reply's top-level JSON array onto
                // a MovementEntity, so the reply must be an array and not an object. A reply like
                // [{...},{...}] yields a two-element list.
                movementView.getMovementOnSuccess(JSON.parseArray(result, MovementEntity.class));
            }

            @Override
            public void onErrorBack(String error) {
                movementView.getMovementOnFail(error);
            }
        });
    }
}
