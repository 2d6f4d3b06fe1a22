package com.calmenex.duoji.uiView.designhallView;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述：设计师作品集合
 */

public interface DesignerCollectView {
    //设计师作品集合
    void  designerCollectOnSuccess(JSONObject jsonObject);

    //设计师作品集合
    void  designerCollectOnFail(String msg);
    
    //设计师作品集合取消
    void  designerCollectCancelOnSuccess(JSONObject jsonObject);

    //设计师作品集合取消
    void  designerCollectCancelOnFail(String msg);
}
