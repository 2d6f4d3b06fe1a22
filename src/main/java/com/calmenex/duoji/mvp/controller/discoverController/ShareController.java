/*
 * Sends share-feed, share-history and praise requests to a ShareModelImpl and passes each reply to
 * the ShareView given at construction. On success fastjson parses the body into a JSONObject
 * before the view sees it. On failure the error string is passed through unchanged. Feed and
 * history replies use the same pair of view callbacks, so the view cannot tell from the callback
 * which request answered.
 */
package com.calmenex.duoji.mvp.controller.discoverController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.discoverModel.ShareModel;
import com.calmenex.duoji.mvp.modelImpl.discoverModelImpl.ShareModelImpl;
import com.calmenex.duoji.mvp.uiView.discoverView.ShareView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ShareController {
    public static final int NO_ID = -1;
    private ShareModel shareModel;
    private ShareView shareView;

    public ShareController(ShareView shareView) {
        this.shareModel = new ShareModelImpl();
        this.shareView = shareView;
    }

    public void getShare(int page, int type) {
        shareModel.getShare(page, type, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // If fastjson cannot parse the body as an object, it throws inside this callback,
                // and the reply reaches neither view callback.
                shareView.getShareOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                shareView.getShareOnFail(error);
            }
        });
    }

    public void getHistoryShare(int customerId, int owner) {
        shareModel.getHistoryShare(customerId, owner, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // History results reuse the feed callbacks, so the same view code handles both the
                // paged feed and one customer's history.
                shareView.getShareOnSuccess(JSON.parseObject(str));
            }

            @Override
            public void onErrorBack(String error) {
                shareView.getShareOnFail(error);
            }
        });
    }


    public void doPraise(int id, boolean isPraise) {
        shareModel.doPraise(id, isPraise, new IHttpCallBack() {
            @Override
            public void successBack(String str) {
                // isPraise goes to the model exactly as given. The reply is handed on whole, so
                // whether the praise was set or cleared must be read from the JSON by the view.
                JSONObject jsonObject = JSON.parseObject(str);
                shareView.praiseOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String error) {
                shareView.praiseOnFail(error);
            }
        });
    }
}
