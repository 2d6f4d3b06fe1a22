/*
 * Declares a parameterless fetch and a submit taking seven positional Strings; the compiler cannot
 * catch those Strings passed in the wrong order.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface AddValueInvoiceModel {
    void getData(IHttpCallBack callBack);
    void addValueParams(String unitName,String taxNumber,String repertoryAddress,String repertoryTel,String bankDepositor,String bankAccount,String
                        attorneyImgUrl,IHttpCallBack callBack);
}
