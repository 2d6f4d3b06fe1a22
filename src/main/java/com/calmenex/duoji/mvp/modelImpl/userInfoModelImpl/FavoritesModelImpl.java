/*
 * Lists and cancels the user's favourites of three kinds chosen by a type string: products,
 * designer works and designers. Every request carries the getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.FavoritesModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * 收藏
 */

public class FavoritesModelImpl extends ModelParams implements FavoritesModel {
    @Override
    public void getFavorites(int page, String type, IHttpCallBack iHttpCallBack) {
        String params = null;
        // "PRODECT" and "WORKS" pick their own endpoints. Any other value, including null, falls
        // through to the designers list. The page size is fixed at 10 for all three.
        if ("PRODECT".equals(type)) {
            params = "https://api.shop.example/user/collect/sku" + "?page=" + page + "&limit=10";

        }else if ("WORKS".equals(type)) {
            params = "https://api.shop.example/designer/works/myCollect" + "?page=" + page + "&limit=10";

        }else {
            params = "https://api.shop.example/designer/myCollect" + "?page=" + page + "&limit=10";

        }
        HttpHelper.getInstance().get(params,null,getHeadToken(),iHttpCallBack);
    }

    @Override
    public void deleteFavorites(List<String> ids, int id, String type, IHttpCallBack iHttpCallBack) {

        // ids must be non-null for every type, because it is read here before the type is checked.
        String[] propertyCollections = ids.toArray(new String[ids.size()]);
        ArrayMap<String, Object> params = new ArrayMap<>();
        String url;
        // For products the ids list is sent and id is left out. For "DESIGNERS", and for any other
        // type, only the int id is sent. Unlike getFavorites, the fallback here is the works
        // endpoint.
        if ("PRODECT".equals(type)) {
            params.put("propertyCollections", ids);
            url = "https://api.shop.example/user/collect/cancel/sku";
        } else if ("DESIGNERS".equals(type)) {
            url = "https://api.shop.example/designer/collectCancel";
            params.put("id", id);
        }else {
            url = "https://api.shop.example/designer/works/collectCancel";
            params.put("id", id);
        }



        HttpHelper.getInstance().post(url,params,getHeadToken(),iHttpCallBack);
    }

    /**
     * This shortcut cancels product favourites with the same endpoint and body as the "PRODECT"
     * branch above.
     */
    @Override
    public void deleteFavorites(List<String> ids, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("propertyCollections",ids);
        HttpHelper.getInstance().post("https://api.shop.example/user/collect/cancel/sku",params,getHeadToken(),iHttpCallBack);
    }
}
