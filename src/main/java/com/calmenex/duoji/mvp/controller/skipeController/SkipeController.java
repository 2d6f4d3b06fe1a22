/*
 * Presenter that links a SkipeView to a SkipeModelImpl: each public method starts one model
 * request and passes a callback that turns the raw response string into a view call. The list and
 * session requests parse the whole body with fastjson and hand it over unchecked. The seckill and
 * product detail requests first require the "result" field to be "ok", then unwrap the "object"
 * payload into typed beans. The only state is the view and model set in the constructor, so the
 * methods can be called in any order.
 */
package com.calmenex.duoji.mvp.controller.skipeController;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.RushTimeBean;
import com.calmenex.duoji.mvp.modelImpl.skipeModelImpl.SkipeModelImpl;
import com.calmenex.duoji.mvp.uiView.skipeView.SkipeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkipeController {

    private  SkipeModelImpl model;
    private  SkipeView view;

    public SkipeController(SkipeView view) {
        this.view = view;
        model = new SkipeModelImpl();
    }
    /**
     * Same as getSkipeList(int) with an id of 0.
     */
    public  void getSkipeList(){
        model.getSkipeList(0, new IHttpCallBack() {
            @Override
            public void successBack( String result) {
                // The body is parsed without looking at its "result" field, so the view must check
                // the status itself; a body that is not JSON makes parseObject throw inside the
                // callback.
                view.getSkipeListOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeListOnfail(error);
            }
        });
    }
    public  void getSkipeList(int id){
        model.getSkipeList(id, new IHttpCallBack() {
            @Override
            public void successBack( String result) {
                view.getSkipeListOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeListOnfail(error);
            }
        });
    }
    public  void getSkipeSession(){
        model.getSkipeSesstion(new IHttpCallBack() {
            @Override
            public void successBack( String result) {
                view.getSkipeSeesionOnSuccess(JSON.parseObject(result));
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeSessionOnFail(error);
            }
        });
    }
    public  void getSecKillData(){
        model.getSecKillData(new IHttpCallBack() {
            @Override
            public void successBack( String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Only an exact "ok" counts as success; any other value sends "errorMsg" to
                    // getSkipeSessionOnFail, the same fail method getSkipeSession uses.
                    if("ok".equals(jsonObject.getString("result"))){
                        // The "object" value is read back as a string and reparsed with a
                        // TypeReference, which keeps the element type RushTimeBean for fastjson at
                        // runtime.
                        List<RushTimeBean> bannerList= JSON.parseObject(jsonObject.getString("object"), new TypeReference<List<RushTimeBean>>(){});
                        view.getSecKillSuccess(bannerList);
                    }else{
                        view.getSkipeSessionOnFail(jsonObject.getString("errorMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorBack(String error) {
                view.getSkipeSessionOnFail(error);
            }
        });
    }
    public void getProdectDetail(String id) {
        model.getProductDetail(id, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                com.alibaba.fastjson.JSONObject jsonObject=  JSON.parseObject(result);
                // Only an "ok" result reaches the view; any other value ends the callback without
                // notifying it.
                if(jsonObject.getString("result").equals("ok")){
                    // The bean is built from object.info: the nested "info" object is serialized
                    // back to a string and then parsed into ProdectDetailNewBean.
                    String solution=jsonObject.getJSONObject("object").getJSONObject("info").toJSONString();
                    ProdectDetailNewBean prodectDetailBean= JSON.parseObject(solution,ProdectDetailNewBean.class);
                    view.getProdectDetailOnSuccess(prodectDetailBean);
                }
            }

            @Override
            public void onErrorBack(String error) {
                // Transport errors are only logged under the tag "onErrorBack"; the view is not
                // told.
                Log.i("onErrorBack", "onErrorBack: "+error);
            }
        });
    }
    /**
     * Same unwrapping as getProdectDetail(String), with productProperty also passed to the model.
     */
    public void getProdectDetail(String id,String productProperty) {
        model.getProductDetail(id,productProperty ,new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                com.alibaba.fastjson.JSONObject jsonObject=  JSON.parseObject(result);
                if(jsonObject.getString("result").equals("ok")){
                    String solution=jsonObject.getJSONObject("object").getJSONObject("info").toJSONString();
                    ProdectDetailNewBean prodectDetailBean= JSON.parseObject(solution,ProdectDetailNewBean.class);
                    view.getProdectDetailOnSuccess(prodectDetailBean);
                }

            }

            // Errors are dropped here, whereas the one-argument version logs them.
            @Override
            public void onErrorBack(String error) {

            }
        });
    }

}
