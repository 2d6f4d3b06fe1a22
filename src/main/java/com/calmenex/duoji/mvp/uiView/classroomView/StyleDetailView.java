/*
 * Callbacks a view implements to receive a style lesson's details, or the outcome of a like
 * toggle.
 */
package com.calmenex.duoji.mvp.uiView.classroomView;

import com.calmenex.duoji.entity.StyleDetailEntity;

public interface StyleDetailView {
    //获取格调小课成功
    void getStyleDetailOnSuccess(StyleDetailEntity entity);

    //获取格调小课失败
    void getStyleDetailOnFail(String msg);

    //点赞成功
    void praiseOnSuccess(boolean isChecked);

    //点赞失败
    void praiseOnFail(String msg);
}
