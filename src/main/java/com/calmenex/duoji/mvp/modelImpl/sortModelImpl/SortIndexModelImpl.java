/*
 * Builds the sort-index URL and sends it as a GET through the shared HttpHelper. The response goes
 * only to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.sortModelImpl;

import android.text.TextUtils;

import com.calmenex.duoji.mvp.model.sortModel.SortIndexModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SortIndexModelImpl implements SortIndexModel {
    @Override
    public void getSortIndex(String version, IHttpCallBack iHttpCallBack) {
        StringBuilder urlBuilder = new StringBuilder("https://api.shop.example/product/classify/advanceSub");
        // A null or empty version leaves the bare endpoint. Otherwise it is appended unencoded, so
        // "3" yields ".../advanceSub/?version=3".
        if (!TextUtils.isEmpty(version)) {
            urlBuilder.append("/?version=");
            urlBuilder.append(version);
        }

        HttpHelper.getInstance().get(urlBuilder.toString(), null, iHttpCallBack);
    }
}
