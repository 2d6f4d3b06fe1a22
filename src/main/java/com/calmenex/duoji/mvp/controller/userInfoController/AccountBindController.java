/*
 * Controller that sends verification-code and account-binding requests through an AccountBindModel
 * and reports the results to an AccountBindView. It takes the view in its constructor and keeps it
 * for its whole life. Its callbacks call the view directly, with no attachment check. Success text
 * is parsed into a fastjson JSONObject before it reaches the view, and failure messages pass
 * through unchanged.
 */
package com.calmenex.duoji.mvp.controller.userInfoController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.userInfoModel.AccountBindModel;
import com.calmenex.duoji.mvp.modelImpl.userInfoModelImpl.AccountBindModelImpl;
import com.calmenex.duoji.mvp.uiView.userInfoView.AccountBindView;
import com.calmenex.duoji.utils.SerializableHashMap;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class AccountBindController {

    private AccountBindView view;
    private AccountBindModel model;

    /**
     * The model is created here, so each controller owns its own AccountBindModelImpl.
     */
    public AccountBindController(AccountBindView view) {
        this.view = view;
        model = new AccountBindModelImpl();
    }

    /**
     * type and openId are forwarded as given.
     */
    public void getCode(String type, String openId) {
        // Results are handled the same way as in accountBind: parse on success, pass the message
        // on failure.
        model.getCode(type, openId, new IHttpCallBack() {

            @Override
            public void successBack(String results) {
                JSONObject jsonObject = JSON.parseObject(results);
                view.getCodeOnSuccess(jsonObject);
            }

            @Override
            public void onErrorBack(String msg) {
                view.getCodeOnFail(msg);
            }
        });
    }

    public void accountBind(String bindType, String accessTocken, String openId, String unionId,
                            SerializableHashMap info, String username, String password, String code) {
        // Every argument is forwarded in the same order it arrives. The leading 0 is fixed here,
        // so callers cannot choose that value.
        model.bindAccount(0, bindType, accessTocken,
                openId, unionId, info,
                username, password, code, new IHttpCallBack() {
                    @Override
                    public void successBack(String results) {
                        // The whole reply object is handed over. Reading its result field is left
                        // to the view.
                        JSONObject jsonObject = JSON.parseObject(results);
                        view.accountBindOnSuccess(jsonObject);
                    }

                    @Override
                    public void onErrorBack(String msg) {
                        view.accountBindOnFail(msg);
                    }
                });
    }
}
