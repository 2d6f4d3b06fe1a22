/*
 * Loads the comment left on one product of one order. The static getComment nests both numbers in
 * the URL path and adds the token, and the instance getComment sends it as GET.
 */
package com.calmenex.duoji.modelImpl.userInfoModelImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.userInfoModel.CommentCheckModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class CommentCheckModelImpl implements CommentCheckModel {
    @Override
    public void getComment(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams getComment(String orderNumber, String productNumber) {
        // For order "A1" and product "P9" the path ends .../user/order/A1/P9/comment.
        RequestParams params = new RequestParams("https://api.shop.example/user/order/" + orderNumber + "/" + productNumber + "/comment");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
