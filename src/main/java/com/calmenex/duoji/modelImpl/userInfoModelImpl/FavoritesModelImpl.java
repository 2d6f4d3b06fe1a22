/*
 * Lists and cancels the user's favourites of three kinds: products, works and designers. Each
 * builder chooses an endpoint from type. The instance methods send lists as GET and cancellations
 * as POST, and every request carries the token read from Constants at build time.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.FavoritesModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class FavoritesModelImpl implements FavoritesModel {
    @Override
    public void getFavorites(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void deleteFavorites(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params, callBack);
    }

    public static RequestParams requestGetFavorites(int pageNum, String type) {
        RequestParams params;
        String url;
        // The match is exact and case-sensitive. Only "PRODECT" and "WORKS" are tested, so any
        // other type, including null, falls through to the designer list, for example
        // .../designer/designer/myCollect?page=1&limit=10.
        if ("PRODECT".equals(type)) {
            url = "https://api.shop.example/product/collect?page=" + pageNum +
                    "&limit=" + 10;
        } else if ("WORKS".equals(type)) {
            url = "https://api.shop.example/designer/works/myCollect?page=" + pageNum +
                    "&limit=" + 10;
        } else {
            url = "https://api.shop.example/designer/designer/myCollect?page=" + pageNum +
                    "&limit=" + 10;
        }
        params = new RequestParams(url);
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }

    public static RequestParams requestDeleteFavorites(List<String> ids, int id, String type) {
        RequestParams params;
        String url;
        JSONObject json = new JSONObject();
        // Products send ids as productNumbers and ignore id. "DESIGNERS" and every other type send
        // only id and ignore ids, so ids may be null outside the product case, while it must be
        // non-null there because toArray is called on it.
        if ("PRODECT".equals(type)) {
            url = "https://api.shop.example/product/collect?cancel";
            json.put("productNumbers", ids.toArray());
        } else if ("DESIGNERS".equals(type)) {
            url = "https://api.shop.example/designer/designer/collectCancel";
            json.put("id", id);
        } else {
            url = "https://api.shop.example/designer/works/collectCancel";
            json.put("id", id);
        }
        params = new RequestParams(url);
        params.setBodyContent(json.toJSONString());
        params.setHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
