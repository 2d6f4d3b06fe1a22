package com.calmenex.duoji.mvp.model.shequModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface ShequUserModel {
    /**
     * socialId and page are both ints, so a swapped order still compiles.
     */
    void getUser(int socialId, int page,IHttpCallBack callBack);
}
