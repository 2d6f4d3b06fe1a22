/*
 * Relays two account-binding calls from a view to a model. Each public method posts a task to a
 * Handler, and the task builds request parameters with a static AccountBindModelImpl builder and
 * passes them, with a callback, to the shared model instance. The callback parses the string
 * result with fastjson and gives the view either a JSON object or the exception's message. The
 * view, handler and model are set once in the constructor and shared by both methods.
 */
package com.calmenex.duoji.controller.userInfoController;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.userInfoModel.AccountBindModel;
import com.calmenex.duoji.modelImpl.userInfoModelImpl.AccountBindModelImpl;
import com.calmenex.duoji.uiView.userInfoView.AccountBindView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.SerializableHashMap;

public class AccountBindController {

    private AccountBindView view;
    private Handler handler;
    private AccountBindModel model;

    public AccountBindController(AccountBindView view) {
        this.view = view;
        // The no-argument Handler binds to the looper of the constructing thread, so the
        // controller must be built on a thread that has one, and every posted task later runs on
        // that thread.
        handler = new Handler();
        model = new AccountBindModelImpl();
    }

    public void getCode(final String type, final String openId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.getCode(AccountBindModelImpl.getCode(type, openId), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // A body that is not a JSON object makes parseObject throw here, and
                        // getCodeOnSuccess is then never called.
                        view.getCodeOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // getMessage can return null, in which case the view receives null as the
                        // failure text.
                        view.getCodeOnFail(ex.getMessage());
                    }
                });
            }
        });
    }

    public void accountBind(final String type, final String accessToken, final String openId, final String unionId, final SerializableHashMap info, final String username, final String password, final String code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                model.bindAccount(AccountBindModelImpl.accountBindRequest(type, accessToken, openId, unionId, info, username, password, code), new CommonStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        view.accountBindOnSuccess(JSON.parseObject(result));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        view.accountBindOnFail(ex.getMessage());
                    }
                });
            }
        });
    }
}
