/*
 * Passes product-detail and favorites requests from a view to a model, and hands each reply back
 * to that view. Each public method gives its arguments to the matching ProductDetailNewModel call
 * together with an anonymous IHttpCallBack. On success the callback parses the reply text with
 * fastjson into a JSONObject and calls the view's OnSuccess method. On failure it passes the error
 * message unchanged to the view's OnFail method. The view is fixed in the constructor and the
 * model is created there, so each instance serves exactly one view.
 */
package com.calmenex.duoji.mvp.controller.index;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.index.ProductDetailNewModel;
import com.calmenex.duoji.mvp.modelImpl.index.ProdectDetailNewModelImpl;
import com.calmenex.duoji.mvp.uiView.index.ProdectDetailNewView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class ProdectDetailNewController {

    private ProdectDetailNewView newView;
    /**
     * Created in the constructor and never replaced, so every request from this instance goes
     * through the same ProdectDetailNewModelImpl.
     */
    private ProductDetailNewModel model;

    public ProdectDetailNewController(ProdectDetailNewView newView) {
        this.newView = newView;
        model = new ProdectDetailNewModelImpl();
    }

    /**
     * Returns nothing; the only way a result reaches the caller is through
     * getProdectDetailOnSuccess or getProdectDetailOnFail on the view.
     */
    public void getProdectDetail(String id) {
        model.getProductDetail(id, new IHttpCallBack() {
            @Override
            public void successBack(String s) {
                // If the reply text is not valid JSON, fastjson throws here inside successBack,
                // and getProdectDetailOnFail is not called for that reply.
                JSONObject json = JSON.parseObject(s);
                newView.getProdectDetailOnSuccess(json);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                newView.getProdectDetailOnFail(errorMsg);
            }
        });
    }
    /**
     * Same as the one-argument form but also sends propertyCollection. Both forms report through
     * the same view methods, so the view cannot tell which request a reply belongs to.
     */
    public void getProdectDetail(String id, String propertyCollection) {
        model.getProductDetail(id, propertyCollection, new IHttpCallBack() {
            @Override
            public void successBack(String s) {
                JSONObject json = JSON.parseObject(s);
                newView.getProdectDetailOnSuccess(json);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                newView.getProdectDetailOnFail(errorMsg);
            }
        });
    }

    /**
     * Sends a single id to be added as a favorite, and reports back through its own pair of view
     * methods, separate from the detail methods.
     */
    public void addProdectCollect(String id) {
        model.addProductCollect(id, new IHttpCallBack() {
            @Override
            public void successBack(String s) {
                JSONObject json = JSON.parseObject(s);
                newView.addProdectCollectOnSuccess(json);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                newView.addProdectCollectOnFail(errorMsg);
            }
        });
    }
    /**
     * Takes a list so several ids can go to the model in one request; the reply is parsed and
     * reported the same way as in the other methods.
     */
    public void deleteProdectCollect(List<String> list) {
        model.deleteProductCollect(list, new IHttpCallBack() {
            @Override
            public void successBack(String s) {
                JSONObject json = JSON.parseObject(s);
                newView.deleteProdectCollectOnSuccess(json);
            }

            @Override
            public void onErrorBack(String errorMsg) {
                newView.deleteProdectCollectOnFail(errorMsg);
            }
        });
    }

}
