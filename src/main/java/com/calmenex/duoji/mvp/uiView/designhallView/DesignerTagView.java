/*
 * One pair: getTag delivers a JSONObject on success, a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 作用： 设计师标签
 */
public interface DesignerTagView {


    void getTagOnSuccess(JSONObject json);

    void getTagOnFail(String msg);

}
