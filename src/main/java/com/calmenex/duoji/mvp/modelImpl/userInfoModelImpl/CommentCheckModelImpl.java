/*
 * Loads the comment for one order item with a GET that carries the getHeadToken() headers.
 */
package com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.userInfoModel.CommentCheckModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 评论查看页面
 */
public class CommentCheckModelImpl extends ModelParams implements CommentCheckModel {

    @Override
    public void getComment(String orderId, String orderItem,IHttpCallBack iHttpCallBack) {
        // Both ids become path segments unencoded, so orderId "5" and orderItem "7" give
        // ".../order/5/7/comment/v2".
        HttpHelper.getInstance().get("https://api.shop.example/order/"+orderId+"/"+orderItem+"/comment/v2",null,getHeadToken(),iHttpCallBack);
    }
}
