/*
 * Three callback pairs, with each success receiving a fastjson JSONObject and each failure an
 * error string; implementers must supply all six methods.
 */
package com.calmenex.duoji.uiView.index;

import com.alibaba.fastjson.JSONObject;

public interface ProdectDetailNewView {

    void getProdectDetailOnSuccess(JSONObject jsonObject) ;
    void getProdectDetailOnFail(String error);

    void  addProdectCollectOnSuccess(JSONObject jsonObject);
    void  addProdectCollectOnFail(String error);
    void  deleteProdectCollectOnSuccess(JSONObject jsonObject);
    void  deleteProdectCollectOnFail(String error);
}
