/*
 * Receives a list of MovementEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.calmenex.duoji.entity.MovementEntity;

import java.util.List;

public interface MovementView {
    void getMovementOnSuccess(List<MovementEntity> data);

    void getMovementOnFail(String msg);

}
