/*
 * Builds and sends the HTTP requests for product comments: fetching a page of a product's
 * comments, posting a buyer's comment on an order item, and fetching an order's comment detail.
 * Each method only assembles a URL and, for posting, a parameter map. It then hands the request,
 * the header from getHeadToken and the caller's callback to the shared HttpHelper instance, so
 * results arrive through the callback and not as a return value.
 */
package com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.wingmanModel.CommentModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class CommentModelImpl extends ModelParams implements CommentModel {


    /**
     * 加载评论列表
     *
     * @param productId
     * @param filter
     * @param page
     * @param limit
     * @param iHttpCallBack
     */
    @Override
    public void loadComment(String productId, int filter, int page, int limit, IHttpCallBack iHttpCallBack) {
        // Paging, limit and filter travel as query parameters, and productId goes into the path as
        // given; page 2 with limit 10 and filter 0 ends in ?page=2&limit=10&filter=0.
        String url = "https://api.mall.example/product/" + productId + "/comment?page=" + page + "&limit=" + limit + "&filter=" + filter;

        HttpHelper.getInstance().get(url, null,
                getHeadToken(),
                iHttpCallBack);
    }

    /**
     * 发送评论
     *
     * @param orderDetailId
     * @param content
     * @param score
     * @param orderId
     * @param pics
     * @param iHttpCallBack
     */
    @Override
    public void sendComment(String orderDetailId, String content, String score,
                            String buyerlevel, String productlevel, String orderId,
                            List<String> pics, IHttpCallBack iHttpCallBack) {

        ArrayMap<String, Object> paras = new ArrayMap<>();
        // orderDetailId must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException otherwise and no request is sent. buyerlevel and productlevel go
        // out under the keys speedScore and grade.
        paras.put("orderDetailId", Integer.valueOf(orderDetailId));
        paras.put("content", content);
        paras.put("score", score);
        paras.put("speedScore", buyerlevel);
        paras.put("grade", productlevel);

        if (pics != null && pics.size() > 0) {
            paras.put("pics", pics);
        }

        HttpHelper.getInstance().post("https://api.mall.example/order/" + orderId + "/comment", paras,
                getHeadToken(),
                iHttpCallBack);
    }

    /**
     * 加载商品数据
     *
     * @param orderId
     * @param iHttpCallBack
     */
    @Override
    public void loadData(String orderId, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.mall.example/order/" + orderId + "/detailComment", null,
                getHeadToken(),
                iHttpCallBack);
    }
}
