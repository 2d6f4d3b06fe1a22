/*
 * Builds a like request for one comment and posts it. Callers first get the params from the static
 * requestZan and then pass them to doZan, which sends them unchanged through NetUtil.post.
 */
package com.calmenex.duoji.modelImpl.wingmanModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.wingmanModel.ZanModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ZanModelImpl implements ZanModel {


    /**
     * 控制层点赞
     * @param params 参数类，请先调用requestZan()方法拿到参数传入该方法调用
     * @param callBack 回调类
     */
    @Override
    public void doZan(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.post(params,callBack);
    }


    /**
     * 点赞参数
     * @param commentId 评论id
     * @return 请求参数类
     */
    public static RequestParams requestZan(int commentId){
        RequestParams params=new RequestParams("https://api.shop.example/user/order/" + commentId + "/comment/like");
        // Unlike the comment builders, the token header is added without an emptiness check, so it
        // is sent even when Constants.TOKEN_VALUE is empty.
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
