/*
 * Presenter for the sort results screen that combines three models: the sort-list model for
 * products, labels and cart count, a search model for keyword and hot-word data, and a new-message
 * model. Most requests follow one pattern. The model call gets an anonymous IHttpCallBack, the
 * success text is parsed with fastjson, and the JSONObject goes to the matching SortLastView
 * success method, or the failure message goes to the matching fail method. Each of these steps
 * runs only while isViewAttached() is true. getCartNum differs: it parses with org.json, unwraps a
 * nested object and forwards just the count string.
 */
package com.calmenex.duoji.mvp.controller.sortLastController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.homeModel.NewMessageModel;
import com.calmenex.duoji.mvp.model.homeModel.SerachModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.NewMessageModelImpl;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.SerachModelImpl;
import com.calmenex.duoji.mvp.modelImpl.sortLastModelImpl.SortLastModelImpl;
import com.calmenex.duoji.mvp.uiView.sortLastView.SortLastView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.json.JSONException;

public class SortLastController extends BasePresenter<SortLastView> {

    /**
     * Typed as the concrete SortLastModelImpl. getSortLast, getProductLabels and getCartNum all go
     * through this one instance.
     */
    private SortLastModelImpl sortLastModel = new SortLastModelImpl();
    private NewMessageModel newMessageModel = new NewMessageModelImpl();
    private SerachModel serachModel = new SerachModelImpl();
    public void getSortLast(SortLastRequestEntity requestEntity){
         // The request entity is forwarded untouched, so filling in its fields is the caller's
         // job.
         sortLastModel.getSortLast(requestEntity, new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().getSortLastOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().getSortLastOnFail(msg);
                }
            }
        });
    }

    public void getProductLabels() {
        sortLastModel.getProductLabels(new IHttpCallBack() {
            @Override
            public void successBack(String results) {
                if (isViewAttached()) {
                    JSONObject jsonObject = JSONObject.parseObject(results);
                    getView().getProductLabelsOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if (isViewAttached()){
                    getView().getProductLabelsOnFail(msg);
                }
            }
        });
    }
    /**
     * 获取伪关键字
     * @param keyword
     */
    public void getKeyWord(String keyword) {
        // The keyword goes to the search model as given. An empty or null string is not filtered
        // here.
        serachModel.getKeyWordData(keyword, new IHttpCallBack() {

            @Override
            public void successBack(String results) {
                if(isViewAttached()){
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().getKeyWordOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if(isViewAttached()){
                    getView().getKeyWordOnFail(msg);
                }
            }
        });
    }
    /**
     * 获取热词
     * @param type
     */
    public void getHotWord(int type) {
        // type is passed through unchanged. This class gives it no meaning of its own.
        serachModel.getHotWordData(type, new IHttpCallBack() {

            @Override
            public void successBack(String results) {
                if(isViewAttached()){
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().getHotWordOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if(isViewAttached()){
                    getView().getHotWordOnFail(msg);
                }
            }
        });
    }
    /**
     * 查看是否有新消息
     */
    public void getNewMessage() {
        // Takes no arguments. The whole parsed reply is forwarded, so the view decides whether
        // there is a new message.
        newMessageModel.getMessageNum(new IHttpCallBack() {

            @Override
            public void successBack(String results) {
                if(isViewAttached()){
                    JSONObject jsonObject = JSON.parseObject(results);
                    getView().getNewMessageOnSuccess(jsonObject);
                }
            }

            @Override
            public void onErrorBack(String msg) {
                if(isViewAttached()){
                    getView().getNewMessageOnFail(msg);
                }
            }
        });
    }
        /**
         * Reads the cart item count by parsing the reply by hand. The reply must be a JSON object
         * whose "result" equals "ok" and whose "object" value is JSON text holding a "count"
         * field. For example, {"result":"ok","object":"{\"count\":\"3\"}"} gives the view "3".
         */
        public void getCartNum() {
            sortLastModel.getCartNum(new IHttpCallBack() {
                @Override
                public void successBack(String results) {
                    try {
                        org.json.JSONObject jsObj = new org.json.JSONObject(results);
                        String result = jsObj.getString("result");
                        // Any result other than "ok" ends the callback with no view call.
                        if (result.equals("ok")) {
                            String object = jsObj.getString("object");

                            org.json.JSONObject jsObject = new org.json.JSONObject(object);
                            getView().getCartCountSuccess(jsObject.getString("count"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorBack(String msg) {
                }
            });
        }
}
