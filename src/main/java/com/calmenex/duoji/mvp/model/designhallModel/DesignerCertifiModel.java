package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;

/**
 * Submits designer certification; Cids carries the selected ids, and the result comes back through
 * the callback.
 */
public interface DesignerCertifiModel {
    void designerCertifi(String name , String address, String idcard, String phone, String email, String portrait, String amImg, ArrayList<Integer> Cids, IHttpCallBack httpCallBack);
}
