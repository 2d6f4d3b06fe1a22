/*
 * Serves the search screen through a SerachModelImpl. It makes a keyword query and two forms of
 * hot-word lookup, one default and one for a brand. Keyword replies and hot-word replies each have
 * their own view callbacks. Bodies are parsed by fastjson, and errors pass through to the
 * SerachView held since construction.
 */
package com.calmenex.duoji.mvp.controller.homeController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.homeModel.SerachModel;
import com.calmenex.duoji.mvp.modelImpl.HomeModelImpl.SerachModelImpl;
import com.calmenex.duoji.mvp.uiView.homeView.SerachView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SerachController {
    private SerachModel model;
    private SerachView view;

    public SerachController(SerachView view) {
        this.view = view;
        model = new SerachModelImpl();
    }

    public void getKeyWord(String keyWord) {
        // keyWord is passed to the model as given. Empty or null values are not filtered at this
        // layer.
        model.getKeyWordData(keyWord, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getKeyWordOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getKeyWordOnFail(error);
            }
        });
    }

    public void getHotWord() {
        // The no-argument form sends 0 as the brand id. It shares callbacks with getHotWord(int),
        // so both fill the same view slot.
        model.getHotWordData(0, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getHotWordOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getHotWordOnFail(error);
            }
        });
    }

    public void getHotWord(int brandId) {
        // brandId is forwarded unchanged. Passing 0 makes this the same request as the no-argument
        // getHotWord.
        model.getHotWordData(brandId, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                view.getHotWordOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                view.getHotWordOnFail(error);
            }
        });
    }
}
