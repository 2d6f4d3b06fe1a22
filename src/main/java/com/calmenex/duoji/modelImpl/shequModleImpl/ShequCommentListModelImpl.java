/*
 * Builds the paged comment-list request for a community id and sends it through NetUtil.get,
 * passing the reply to the CommonStringCallBack.
 */
package com.calmenex.duoji.modelImpl.shequModleImpl;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.shequModel.ShequCommentListModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class ShequCommentListModelImpl implements ShequCommentListModel {
    @Override
    public void getCommentList(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    public static RequestParams getCommentList(int id,int pageNum) {
        // The page size is fixed at 10; id 5 and page 2 give community/5/comment?page=2&limit=10.
        RequestParams params = new RequestParams("https://app.shop.example/community/"+id+"/comment?page="+pageNum+"&limit=10");
        params.addHeader("token", Constants.TOKEN_VALUE);
        return params;
    }
}
