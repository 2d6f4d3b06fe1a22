/*
 * Searches by keyword or loads hot words for an id, both reporting through IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.homeModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface SerachModel {

    void getKeyWordData(String keyWord, IHttpCallBack httpCallBack);//获取商品列表

    void getHotWordData( int id, IHttpCallBack httpCallBack);//获取热词列表
}
