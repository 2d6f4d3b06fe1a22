/*
 * Passes the given params to NetUtil as a GET through getChooseShare. requestGetChooseShare
 * returns new params with no URL, header or body.
 */
package com.calmenex.duoji.mvp.modelImpl.discoverModelImpl;

import com.calmenex.duoji.mvp.model.discoverModel.ChooseShareModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ChooseShareModelImpl implements ChooseShareModel {
    @Override

    public void getChooseShare(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }


    public static RequestParams requestGetChooseShare() {
        return new RequestParams();
    }
}
