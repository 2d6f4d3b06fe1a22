/*
 * Submits a title, content and the imgs_base64_list strings for a creatorId, reporting through
 * IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.designhallModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public interface DesignerSubmitModel {
    void designerSubmit(int creatorId, String title, String content, List<String> imgs_base64_list, IHttpCallBack iHttpCallBack);
}
