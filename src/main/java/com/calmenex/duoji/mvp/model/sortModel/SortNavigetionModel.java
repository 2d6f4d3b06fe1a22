/*
 * Declares one void request keyed by an int id and a callback.
 */
package com.calmenex.duoji.mvp.model.sortModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface SortNavigetionModel {
    //获取頭部分类导航
    void getSortNavigetion(int id,IHttpCallBack callBack);
}
