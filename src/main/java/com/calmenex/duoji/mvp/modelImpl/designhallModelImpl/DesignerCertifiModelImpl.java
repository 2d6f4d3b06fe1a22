/*
 * Submits a personal designer certification application as one POST. The body holds contact
 * fields, the ID card front and back values and a list of tag ids, and the request carries the
 * inherited getHeadToken() result.
 */
package com.calmenex.duoji.mvp.modelImpl.designhallModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.designhallModel.DesignerCertifiModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;

/**
 * 描述:个人认证实现接口
 */

public class DesignerCertifiModelImpl extends ModelParams implements DesignerCertifiModel {
    @Override
    public void designerCertifi(String name,String weixin,String qq,String phone,String reason
            ,String idcardFront,String idcardBack,ArrayList<Integer> tag,IHttpCallBack callBack) {

        ArrayMap<String,Object>map=new ArrayMap<>();
        map.put("name",name);
        // WeChat and QQ are optional: a null or empty string leaves the key out of the map. Every
        // other field is put as given, even when null.
        if (!TextUtils.isEmpty(weixin)){
            map.put("weixin",weixin);
        }

        if (!TextUtils.isEmpty(qq))map.put("qq",qq);
        map.put("phone",phone);
        map.put("reason",reason);
        map.put("idcardFront",idcardFront);
        map.put("idcardBack",idcardBack);
        // The tag list is put into the map as the list object itself, so HttpHelper decides how it
        // is encoded.
        map.put("tag",tag);
        HttpHelper.getInstance().post( "https://api.shop.example/designer/apply", map,getHeadToken(),callBack);

    }
}
