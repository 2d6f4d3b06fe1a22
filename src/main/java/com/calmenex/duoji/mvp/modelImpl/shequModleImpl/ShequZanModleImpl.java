/*
 * Sends a like or an unlike for a community post by POSTing a body whose "likeCommunity" entry
 * holds the boolean flag, to a path built from the post id.
 */
package com.calmenex.duoji.mvp.modelImpl.shequModleImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.shequModel.ShequZanModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 社区点赞
 */

public class ShequZanModleImpl extends ModelParams implements ShequZanModel {
    @Override
    public void setZan(int id, boolean like, IHttpCallBack iHttpCallBack) {
        ArrayMap<String,Object> param = new ArrayMap<>();
        // The flag is stored as a Boolean object, not as a string.
        param.put("likeCommunity",like);
        HttpHelper.getInstance().post("https://api.store.example/" +"community"+"/"+id+"/like",param,getHeadTokenType(),iHttpCallBack);
    }
}
