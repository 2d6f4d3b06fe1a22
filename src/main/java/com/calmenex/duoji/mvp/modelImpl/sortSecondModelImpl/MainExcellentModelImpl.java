/*
 * Fetches the choice-super type list: mainExcellentRequest builds parameters for the list endpoint
 * with no body, and getMainExcellent forwards them with the callback to NetUtil.get, returning
 * nothing directly.
 */
package com.calmenex.duoji.mvp.modelImpl.sortSecondModelImpl;

import com.calmenex.duoji.mvp.model.sortSecondModel.MainExcellentModel;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

/**
 * 精选主材
 */

public class MainExcellentModelImpl implements MainExcellentModel {
    @Override
    public void getMainExcellent(RequestParams params, CommonStringCallBack commonStringCallBack) {
        NetUtil.get(params, commonStringCallBack);
    }

    //精选主材 类型请求
    public static RequestParams mainExcellentRequest(){
        return new RequestParams("https://app.shop.example//choiceSuper/list");
    }
}
