/*
 * Presenter that fetches the sort index for a version string through SortIndexModelImpl and
 * reports back to SortIndexView. On success it parses the response with fastjson into a
 * JSONObject, with no status check; on error it passes the error string to getSortIndexOnFail.
 */
package com.calmenex.duoji.mvp.controller.sortController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.sortModel.SortIndexModel;
import com.calmenex.duoji.mvp.modelImpl.sortModelImpl.SortIndexModelImpl;
import com.calmenex.duoji.mvp.uiView.sortView.SortIndexView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class SortIndexController {
    private SortIndexModel sortIndexModel;
    private SortIndexView sortIndexView;


    public SortIndexController(SortIndexView sortIndexView) {
        sortIndexModel =new SortIndexModelImpl();
        this.sortIndexView = sortIndexView;
    }

    /**
     * version is passed through unchanged; how it is sent is up to the model.
     */
    public void getSortIndex(String version) {
        sortIndexModel.getSortIndex(version, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                sortIndexView.getSortIndexOnSuccess(JSON.parseObject(result));

            }

            @Override
            public void onErrorBack(String error) {
                sortIndexView.getSortIndexOnFail(error);
            }
        });
    }
}
