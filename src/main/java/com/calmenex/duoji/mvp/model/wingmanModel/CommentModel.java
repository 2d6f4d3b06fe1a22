package com.calmenex.duoji.mvp.model.wingmanModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

/**
 * Loads and posts customer comments; every result comes back through an IHttpCallBack.
 */
public interface CommentModel {
    /**
     * 加载顾客评论
     * @param productNumber
     * @param tag
     * @param pageNo
     * @param pageSize
     * @param callBack
     */
    void loadComment(String productNumber, int tag, int pageNo, int pageSize, IHttpCallBack callBack);

    void sendComment(String orderDetailId, String content, String score, String buyerlevel, String productlevel, String orderId, List<String> list, IHttpCallBack callBack);

    /**
     * 加载商品数据
     */
    void loadData(String orderId, IHttpCallBack callBack);

}
