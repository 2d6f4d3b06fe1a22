/*
 * loginRequest builds the paged request for a community id's like list with the token header, and
 * getUser sends it through NetUtil.get to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.shequModleImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.shequModel.ShequUserModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ShequUserModleImpl implements ShequUserModel {
    @Override
    public void getUser(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams loginRequest(int communityId,int pageNum){
        // Ten entries per page; community 4 and page 1 give community/4/like?page=1&limit=10.
        RequestParams params = new RequestParams("https://app.shop.example/community/"+communityId+"/like?page="+pageNum+"&limit=10");
        params.addHeader("Content-Type","application/json");
        params.addHeader("token",Constants.TOKEN_VALUE);
        return params;
    }
}
