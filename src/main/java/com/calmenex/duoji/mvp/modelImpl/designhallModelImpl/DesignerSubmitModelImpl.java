/*
 * Uploads a designer's work set, or resubmits one, by POSTing its name, description and picture
 * list with the inherited getHeadToken() result.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerSubmitModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * 描述:设计师上传作品集实现接口
 */

public class DesignerSubmitModelImpl extends ModelParams implements DesignerSubmitModel {
    @Override
    public void designerSubmit(int id, String name, String descr, List<String> picture, IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("name", name);
        map.put("descr", descr);
        // The id key is included only for id > -1, so 0 is still sent while -1 leaves it out of
        // the body.
        if (id>-1)map.put("id", id);
        map.put("picture",picture);
        HttpHelper.getInstance().post("https://api.shop.example/designer/works/apply", map, getHeadToken(), callBack);


    }
}
