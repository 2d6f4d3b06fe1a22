/*
 * Has two callback pairs, one for fetching favorites and one for deleting them. Each success
 * passes a JSONObject and each failure passes a message string.
 */
package com.calmenex.duoji.uiView.userInfoView;

import com.alibaba.fastjson.JSONObject;

public interface FavoritesView {
    void getFavoritesOnSuccess(JSONObject object);

    void getFavoritesOnFail(String msg);

    void deleteFavoritesOnSuccess(JSONObject object);

    void deleteFavoritesOnFail(String msg);
}
