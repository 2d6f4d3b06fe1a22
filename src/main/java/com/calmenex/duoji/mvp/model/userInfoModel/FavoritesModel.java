package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

//类型 收藏或关注 sort: collect follow
public interface FavoritesModel {
    void getFavorites(int page, String type,IHttpCallBack callBack);
    void deleteFavorites(List<String> ids, int id, String type,IHttpCallBack callBack);
    /**
     * Overload without id and type, so callers pick a version by argument count.
     */
    void deleteFavorites(List<String> ids,IHttpCallBack callBack);
}
