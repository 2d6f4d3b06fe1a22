/*
 * Declares three callback pairs, for loading Prodect detail and for adding and deleting a Prodect
 * collect, each passing JSON on success and a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.index;

import com.alibaba.fastjson.JSONObject;

public interface ProdectDetailNewView {

    void getProdectDetailOnSuccess(JSONObject data);
    void getProdectDetailOnFail(String msg);

    void addProdectCollectOnSuccess(JSONObject data);
    void addProdectCollectOnFail(String msg);

    void deleteProdectCollectOnSuccess(JSONObject data);
    void deleteProdectCollectOnFail(String msg);
}
