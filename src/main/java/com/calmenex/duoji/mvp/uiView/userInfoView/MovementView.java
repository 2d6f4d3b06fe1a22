/*
 * Delivers movements already parsed into a list of MovementEntity, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.entity.MovementEntity;

import java.util.List;

public interface MovementView {
    void getMovementOnSuccess(List<MovementEntity> data);
    void getMovementOnFail(String msg);
}
