/*
 * Connects a sharing screen to its model. Each public method posts a runnable on a Handler bound
 * to the constructing thread. The runnable builds a request through a static factory on
 * ShareModelImpl and hands it to the model with a callback. The callback either parses the reply
 * text into a fastjson JSONObject for the view or passes the error message on. List results reach
 * the view through getShareOnSuccess/getShareOnFail, and praise results through
 * praiseOnSuccess/praiseOnFail. Nothing is kept between calls beyond the view, the model and the
 * handler.
 */
package com.calmenex.duoji.controller.discoverController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.discoverModel.ShareModel;
import com.calmenex.duoji.modelImpl.discoverModelImpl.ShareModelImpl;
import com.calmenex.duoji.uiView.discoverView.ShareView;
import com.calmenex.duoji.utils.CommonStringCallBack;

public class ShareController {

    public static final int NO_ID = -1;

    private ShareModel shareModel = new ShareModelImpl();

    private ShareView shareView;

    private Handler handler;

    public ShareController(ShareView shareView){

        this.shareView = shareView;
        // new Handler() attaches to the Looper of the thread running the constructor, so this
        // controller must be built on a thread that has one; otherwise the constructor throws.
        handler = new Handler();

    }

    public void getShare(final int pageNum, final int type){

        // The post only queues the work: getShare returns before the request is even built, and
        // the request starts later on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {

                shareModel.getShare(ShareModelImpl.requestGetShare(pageNum,type),new CommonStringCallBack(){

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        shareView.getShareOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // getMessage() may return null, in which case the view receives null
                        // rather than text.
                        shareView.getShareOnFail(ex.getMessage());
                    }
                });

            }
        });

    }

    public void getHistoryShare(final int customerId, final int owner){

        handler.post(new Runnable() {
            @Override
            public void run() {

                // Only the request differs from getShare: the reply goes through the same model
                // call and the same view callbacks, so a view issuing both must tell the replies
                // apart by content.
                shareModel.getShare(ShareModelImpl.requestGetHistoryShare(customerId,owner),new CommonStringCallBack(){

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        shareView.getShareOnSuccess(JSON.parseObject(result));

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        shareView.getShareOnFail(ex.getMessage());
                    }
                });

            }
        });

    }

    public void doPraise(final int customerId, final boolean likeCommunity){

        handler.post(new Runnable() {
            @Override
            public void run() {

                shareModel.doPraise(ShareModelImpl.requestDoPraise(customerId,likeCommunity),new CommonStringCallBack(){

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);

                        JSONObject object = JSON.parseObject(result);

                        shareView.praiseOnSuccess(object);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        shareView.praiseOnFail(ex.getMessage());
                    }
                });

            }
        });

    }

}
