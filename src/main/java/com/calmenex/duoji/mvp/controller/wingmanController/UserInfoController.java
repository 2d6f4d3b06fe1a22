/*
 * Sends nickname and avatar changes for a user through one model and reports each to its own view,
 * both given to the constructor. Replies are read with org.json. A true success field leads to the
 * ok method with the new value taken from the returned customer object; otherwise the error method
 * gets a fixed failure message. Transport errors give a fixed server-error message instead of the
 * model's text.
 */
package com.calmenex.duoji.mvp.controller.wingmanController;

import com.calmenex.duoji.mvp.model.wingmanModel.UserInfoModel;
import com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl.UserInfoModelImpl;
import com.calmenex.duoji.mvp.uiView.wingmanView.ChangeUserIconView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ChangeUserNickNameView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoController {
    private UserInfoModel userInfoModel;
    private ChangeUserNickNameView view;
    private ChangeUserIconView iconView;

    /**
     * Both views are required at construction even if the caller uses only one method; each view
     * is used only by its own method's callbacks.
     */
    public UserInfoController(ChangeUserNickNameView view,ChangeUserIconView iconView){
        this.view=view;
        this.iconView=iconView;
        userInfoModel=new UserInfoModelImpl();
    }

    public void changeUserNickname(String userId,String nickname){
        userInfoModel.changeUserNickname(userId, nickname, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The nickname passed to the view is read back from customer.nickname in the
                    // reply, not from the argument, so the view shows what the server returned.
                    if (object.getBoolean("success")){
                        view.changeUserNicknameOk(object.getJSONObject("customer").getString("nickname"));
                    }else{
                        view.changeUserNicknameError("修改失败");
                    }
                } catch (JSONException e) {
                    // If a reply fails to parse or lacks the success or customer field, it is
                    // printed and the error view method runs.
                    e.printStackTrace();
                    view.changeUserNicknameError("修改失败");
                }
            }

            @Override
            public void onErrorBack(String error) {
                view.changeUserNicknameError("服务器错误");
            }
        });
    }

    public void changeUserIcon(String userId,String headImgPath){
        userInfoModel.changeUserIcon(userId, headImgPath, new IHttpCallBack() {
            @Override
            public void successBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Same flow as the nickname change, with the new image value read from
                    // customer.headImg.
                    if(object.getBoolean("success")){
                        iconView.changeUserIconOk(object.getJSONObject("customer").getString("headImg"));
                    }else{
                        iconView.changeUserIconError("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iconView.changeUserIconError("修改失败");
                }
            }

            @Override
            public void onErrorBack(String error) {
                iconView.changeUserIconError("服务器错误");
            }
        });
    }
}
