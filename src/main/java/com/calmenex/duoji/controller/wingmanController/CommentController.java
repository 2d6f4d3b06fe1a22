/*
 * Loads and posts product comments through CommentModelImpl, reporting to views passed in per call
 * rather than held as fields. Loading hands the raw reply to CommentListView as a fastjson
 * JSONObject. Sending reparses the reply with org.json to tell a server-side rejection from
 * success. Calls go straight to the model with no Handler.
 */
package com.calmenex.duoji.controller.wingmanController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.wingmanModel.CommentModel;
import com.calmenex.duoji.modelImpl.wingmanModelImpl.CommentModelImpl;
import com.calmenex.duoji.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.uiView.wingmanView.SendCommendView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentController {


    private CommentModel commentModel;


    public  CommentController(){
        commentModel = new CommentModelImpl();
    }

    /*
         * 加载评论数据
         * @Params
         * 商品的Id
         * 分页页数
         * 页数条目个数
         */
    public void loadComment(String productId,int type, int pageNum,int pageSize,final CommentListView view){
        commentModel.loadComment(productId, type, pageNum, pageSize, new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                view.resultCommentOk(JSON.parseObject(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The exception is dropped, so the view gets the same fixed message for every load
                // failure.
                view.resultCommmentError("服务器错误");
            }
        });
    }

    /**
     * Scores and grade arrive as strings and are forwarded to the model unchanged, together with
     * the image list.
     */
    public void sendComment(String productId, String content, String productScore,String sendSpeedScore,String grade,String orderId, List<String> imgs, final SendCommendView commendView){

        commentModel.sendComment(productId, content, productScore, sendSpeedScore, grade, orderId,imgs, new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("result", result);

                {//在发送成功的回调方法中，再次解析result，主要为了 判断该result是否为OK
                    try {
                        // Only an exact lowercase "ok" in "result" counts as success. For example,
                        // {"result":"fail","errorMsg":"x"} reaches the error method with "x". A
                        // missing "result" or "errorMsg" key throws JSONException and ends in the
                        // catch.
                        if ((new JSONObject(result)).getString("result").equals("ok")) {
                            commendView.sendCommentResultOk();
                        } else {
                            commendView.sendCommentResultError(new JSONObject(result).getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        commendView.sendCommentResultError("操作异常");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Log.i("result", String.valueOf(ex.getMessage()));

                commendView.sendCommentResultError(ex.getMessage());
            }
        });
    }

}
