/*
 * Lists and deletes browsing records for a view. Each method posts a task to a Handler bound to
 * the constructing thread; the task builds a request with a static BrowseRecordsModelImpl builder,
 * the shared model runs it, and the callback turns the string result into a fastjson JSONObject
 * for the view's success method or forwards the exception message to its fail method. Listing and
 * deleting report through separate view methods, so the view can tell which call finished.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.model.userInfoModel.BrowseRecordsModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.BrowseRecordsModelImpl;
import com.calmenex.duoji.uiView.userInfoView.BrowseRecordsView;
import com.calmenex.duoji.utils.CommonStringCallBack;

import java.util.List;

public class BrowseRecordsController {

    private Handler handler;
    private BrowseRecordsModel browseRecordsModel;
    private BrowseRecordsView browseRecordsView;

    public BrowseRecordsController(BrowseRecordsView browseRecordsView) {
        browseRecordsModel = new BrowseRecordsModelImpl();
        this.browseRecordsView = browseRecordsView;
        handler = new Handler();
    }

    /**
     * pageNum goes straight to the request builder with no bounds check.
     */
    public void getBrowseRecords(final int pageNum) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                browseRecordsModel.getBrowseRecords(BrowseRecordsModelImpl.requestGetBrowseRecords(pageNum),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                browseRecordsView.getBrowseRecordsOnSuccess(JSON.parseObject(result));
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                browseRecordsView.getBrowseRecordsOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * The list is captured by the posted task and read only when the task runs, so changes the
     * caller makes to it before then are seen by the request builder.
     */
    public void deleteBrowseRecords(final List<String> browseRecordIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                browseRecordsModel.deleteBrowseRecords(BrowseRecordsModelImpl.requestDeleteBrowseRecords(browseRecordIds),
                        new CommonStringCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);
                                // Parsing happens before the view is called; a body that is not a
                                // JSON object throws here and deleteBrowseRecordsOnSuccess is
                                // skipped.
                                JSONObject object = JSON.parseObject(result);
                                browseRecordsView.deleteBrowseRecordsOnSuccess(object);
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                super.onError(ex, isOnCallback);
                                browseRecordsView.deleteBrowseRecordsOnFail(ex.getMessage());
                            }
                        });
            }
        });
    }
}
