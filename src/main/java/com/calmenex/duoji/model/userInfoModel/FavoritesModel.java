/*
 * Contract pairing getFavorites with deleteFavorites, each taking caller-built xUtils
 * RequestParams and a CommonStringCallBack from utils.
 */
package com.calmenex.duoji.model.userInfoModel;

import com.calmenex.duoji.utils.CommonStringCallBack;

import org.xutils.http.RequestParams;

public interface FavoritesModel {
    void getFavorites(RequestParams params, CommonStringCallBack commonStringCallBack);
    void deleteFavorites(RequestParams params, CommonStringCallBack commonStringCallBack);
}
