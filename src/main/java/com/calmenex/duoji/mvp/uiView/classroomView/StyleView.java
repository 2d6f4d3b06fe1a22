/*
 * Callbacks that hand a view the loaded list of style lessons, or a failure message.
 */
package com.calmenex.duoji.mvp.uiView.classroomView;

import com.calmenex.duoji.entity.StyleEntity;

import java.util.List;

public interface StyleView {

    //获取格调小课成功
    void getStyleOnSuccess(List<StyleEntity> entity);

    //获取格调小课失败
    void getStyleOnFail(String msg);
}
