/*
 * Receives a typed MovementJoinEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.calmenex.duoji.entity.MovementJoinEntity;

public interface MovementJoinView {
    void getMovementJoinOnSuccess(MovementJoinEntity movementJoinEntity);

    void getMovementJoinOnFail(String msg);

}
