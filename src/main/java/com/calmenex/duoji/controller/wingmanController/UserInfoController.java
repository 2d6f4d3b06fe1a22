/*
 * Changes a user's nickname or avatar through UserInfoModelImpl and reports to a view given per
 * call. Both methods share one pattern: the reply is parsed with org.json, and a true "success"
 * flag leads to reading the updated value from the nested "customer" object. A false flag, a
 * missing key or malformed JSON each end in the view's error method with one fixed message, while
 * transport failures get a different fixed message.
 */
package com.calmenex.duoji.controller.wingmanController;

import com.calmenex.duoji.model.wingmanModel.UserInfoModel;
import com.calmenex.duoji.modelImpl.wingmanModelImpl.UserInfoModelImpl;
import com.calmenex.duoji.uiView.wingmanView.ChangeUserIconView;
import com.calmenex.duoji.uiView.wingmanView.ChangeUserNickNameView;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoController {

    private static final String LOG_TAG = UserInfoController.class.getSimpleName();

    private UserInfoModel userInfoModel;

    public UserInfoController(){
        userInfoModel = new UserInfoModelImpl();
    }

    public void changeUserNickname(String userId,String nickName,final ChangeUserNickNameView view){
        userInfoModel.changeUserNickname(userId, nickName,new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i(LOG_TAG, "result " + result);
                {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getBoolean throws JSONException when "success" is absent or not
                        // boolean-like, so such a reply goes to the catch, not the else. For
                        // example, {"success":true,"customer":{"nickname":"a"}} gives the view
                        // "a", while {"success":true} with no "customer" object throws and is
                        // reported as a failure.
                        if (jsonObject.getBoolean("success")) {
                            view.changeUserNicknameOk(jsonObject.getJSONObject("customer").getString("nickname"));
                        }else{
                            view.changeUserNicknameError("修改失败");
                        }

                    } catch (JSONException e) {
                        // The stack trace is printed and the view is told of the failure.
                        e.printStackTrace();
                        view.changeUserNicknameError("修改失败");
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The exception message is only logged, after the view is notified; the view sees
                // the fixed text whatever the cause.
                view.changeUserNicknameError("服务器错误");
                Log.i("UserInfoController", "[ex]  "+ex.getMessage());
            }
        });
    }


    public void changeUserIcon(String userId,String userIcon,final ChangeUserIconView iconView){
        userInfoModel.changeUserIcon(userId, userIcon, new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i(LOG_TAG, "result "+result);
                {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("success")) {
                            // As above, the "headImg" from the response is passed on, and parse
                            // failures are reported through the error callback.
                            iconView.changeUserIconOk(jsonObject.getJSONObject("customer").getString("headImg"));
                        }else{
                            iconView.changeUserIconError("修改失败");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        iconView.changeUserIconError("修改失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Here the exception is not logged; the view receives the same fixed message that
                // changeUserNickname's onError uses.
                iconView.changeUserIconError("服务器错误");
            }
        });
    }
}
