/*
 * Builds request parameters for a product's comment list and for posting an order comment, then
 * hands them to NetUtil. loadComment sends a GET built by the static commentList, and sendComment
 * sends a POST built by the private sendComment overload. Both builders read the shared static
 * Constants.TOKEN_VALUE while building and attach it as a token header only when it is non-empty.
 * A token set after the params are built is therefore not picked up.
 */
package com.calmenex.duoji.modelImpl.wingmanModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.model.wingmanModel.CommentModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import java.util.List;

import org.xutils.http.RequestParams;

public class CommentModelImpl implements CommentModel {

    /**
     * 控制层获取评论
     * @param producId 产品id
     * @param type 评论筛选类型
     * @param pageNum 当前页
     * @param pageSize 每页数量
     * @param callBack 网络请求回调类，请在该内部类的方法体内对请求结果进行处理
     */
    @Override
    public void loadComment(String producId, int type, int pageNum, int pageSize, CommonStringCallBack callBack) {
        // The page number, page size and filter type go straight into the query string with no
        // range check, so zero or negative values reach the server as given.
        NetUtil.get(commentList(producId,type,pageNum,pageSize),callBack);
    }

    /**
     * 控制层发送评论
     * @param productId 订单详情id
     * @param content 评论内容
     * @param productScore 商品评分
     * @param sendSpeedScore 物流评分
     * @param grade 总体评分
     * @param orderId 订单id
     * @param images 照片
     * @param callBack 回调
     */

    @Override
    public void sendComment(String productId, String content, String productScore, String sendSpeedScore, String grade, String orderId, List<String> images, CommonStringCallBack callBack) {
        NetUtil.post(sendComment(productId,content,productScore,sendSpeedScore,grade,orderId,images),callBack);
    }

    /**
     * 构建发送评论的请求参数
     */

    private RequestParams sendComment(String productId, String content, String productScore, String sendSpeedScore,
                                      String grade, String orderId, List<String> images) {
        // orderId is concatenated into the path unescaped; by Java string concatenation a null
        // orderId becomes the text null in the URL.
        RequestParams requestParams=new RequestParams("https://api.shop.example/user/order/" + orderId + "/comment");
        JSONObject jsonObject=new JSONObject();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric productId before
        // any request is sent, so the id must be decimal text such as "42", which is sent as the
        // number 42.
        jsonObject.put("orderDetailId", Integer.valueOf(productId));
        jsonObject.put("content",content);
        // The three scores are sent as the strings passed in; they are not converted to numbers.
        jsonObject.put("score",productScore);
        jsonObject.put("speedScore",sendSpeedScore);
        jsonObject.put("grade",grade);
        // For a null or empty list the pics key is left out entirely rather than sent as an empty
        // array.
        if(images != null && images.size()>0){
            jsonObject.put("pics",images.toArray());
        }
        // The JSON text becomes the raw request body instead of form fields.
        requestParams.setBodyContent(jsonObject.toJSONString());
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
            requestParams.setHeader("token",Constants.TOKEN_VALUE);
        }
        return requestParams;
    }


    /**
     * 请求评论列表
     */
    public static RequestParams commentList(String producId,int type,int pageNum,int pageSize){
        RequestParams params=new RequestParams("https://api.shop.example/product/" + producId + "/comment?page=" + pageNum + "&limit=" + pageSize + "&filter=" + type);
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            params.setHeader("token", Constants.TOKEN_VALUE);
        }
        return params;
    }
}
