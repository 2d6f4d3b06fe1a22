package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;

/**
 * Submits designer certification; tag carries the selected ids, and the result comes back through
 * the callback.
 */
public interface DesignerCertifiModel {
    void designerCertifi(String name , String weixin, String qq, String phone, String reason, String idcardFront, String idcardBack, ArrayList<Integer> tag, IHttpCallBack httpCallBack);
}
