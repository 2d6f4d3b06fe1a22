/*
 * Extends BaseView with callback pairs for fetching and deleting favorites. Both successes carry a
 * JSONObject and both failures a message.
 */
package com.calmenex.duoji.mvp.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface FavoritesView extends BaseView {
    void getFavoritesOnSuccess(JSONObject data);
    void getFavoritesOnFail(String msg);
    void deleteFavoritesOnSuccess(JSONObject data);
    void deleteFavoritesOnFail(String msg);
}
