package com.calmenex.duoji.mvp.model.sortModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface SortIndexModel {
    /**
     * isLeftRight is passed as a String, not a boolean.
     */
    void getSortIndex(String isLeftRight,IHttpCallBack callBack);
}
