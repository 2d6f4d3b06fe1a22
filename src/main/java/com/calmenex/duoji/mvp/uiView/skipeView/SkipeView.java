/*
 * Callbacks for list and session results come as raw JSONObjects with string failures. Product
 * detail, remind status and rush times arrive already typed, and the cart count arrives as a
 * String.
 */
package com.calmenex.duoji.mvp.uiView.skipeView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.RushTimeBean;

import java.util.List;

public interface SkipeView {
    void getSkipeListOnfail(String msg);
    void getSkipeSessionOnFail(String msg);
    void getSkipeListOnSuccess(JSONObject data);
    void getSkipeSeesionOnSuccess(JSONObject data);

    void getProdectDetailOnSuccess(ProdectDetailNewBean bean);

    void  setRemindStatus(boolean status);

    void  setRemindSuccess(String message);
    void getSecKillSuccess(List<RushTimeBean> rushTimeList);
    void getCartCount(String count);

}
