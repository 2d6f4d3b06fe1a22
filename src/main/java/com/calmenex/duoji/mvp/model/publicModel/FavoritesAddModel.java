/*
 * Adds a favorite from RequestParams that the caller has already filled in; the reply string is
 * handed to the CommonStringCallBack.
 */
package com.calmenex.duoji.mvp.model.publicModel;

import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;

import org.xutils.http.RequestParams;

/**
 * Model interface of FavoritesAddModelImpl.
 */
public interface FavoritesAddModel {

    void addFavorites(RequestParams params, CommonStringCallBack callBack);
}
