/*
 * Drives three comment flows against one model: loading a product's comment list, loading the data
 * for an order to be commented on, and sending a new comment. Each flow reports to its own view,
 * set through a separate setter rather than the constructor. List and order data are parsed with
 * fastjson, while the send reply is read with org.json.
 */
package com.calmenex.duoji.mvp.controller.wingmanController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.wingmanModel.CommentModel;
import com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl.CommentModelImpl;
import com.calmenex.duoji.mvp.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.LoadCommentDataView;
import com.calmenex.duoji.mvp.uiView.wingmanView.SendCommendView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentController {

    private LoadCommentDataView loadView;
    private SendCommendView commendView;
    private CommentListView commentListview;
    private CommentModel commentModel;

    public CommentController(){
        commentModel = new CommentModelImpl();
    }

    /**
     * Each view field is read only when a reply arrives, so the matching setter must be called
     * before the request whose callback uses it.
     */
    public void setLoadCommentDataView(LoadCommentDataView loadView){
        this.loadView = loadView;
    }

    public void setSendCommendView(SendCommendView commendView){
        this.commendView = commendView;
    }

    public void setCommentListView(CommentListView commentListview){
        this.commentListview = commentListview;
    }

    public void loadComment(String productNumber,int tag,int pageNo,int pageSize){
        commentModel.loadComment(productNumber, tag, pageNo, pageSize, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                commentListview.resultCommentOk(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                // The model's error text is dropped, and the list view always gets the same fixed
                // server-error message.
                commentListview.resultCommmentError("服务器错误");
            }
        });
    }

    public void getData(String orderId){
        commentModel.loadData(orderId, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                loadView.loadCommentDataOk(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                loadView.loadCommentDataError(error);
            }
        });
    }

    public void sendComment(final String orderDetailId,final String content,String score,String buyerlevel,String productlevel,String orderId,List<String> list){
        commentModel.sendComment(orderDetailId, content, score, buyerlevel, productlevel, orderId, list, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                try {
                    // A send counts as done only when the reply's result field is exactly the
                    // string ok. Any other value takes the error path with the reply's errorMsg
                    // field.
                    if(new JSONObject(result).getString("result").equals("ok")){
                        commendView.sendCommentResultOk();
                    }else{
                        commendView.sendCommentResultError(new JSONObject(result).getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    commendView.sendCommentResultError("操作异常");
                }
            }

            @Override
            public void onErrorBack(String error) {
                commendView.sendCommentResultError(error);
            }
        });
    }

}
