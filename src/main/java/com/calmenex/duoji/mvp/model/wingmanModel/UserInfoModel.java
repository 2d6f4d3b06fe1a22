package com.calmenex.duoji.mvp.model.wingmanModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Changes a user's avatar or nickname, both keyed by person_Id, answering through the callback.
 */
public interface UserInfoModel {

    /**
     * 修改用户头像
     *
     * @param person_Id
     * @param imageUrl
     * @param callBack
     */
    void changeUserIcon(String person_Id, String imageUrl, IHttpCallBack callBack);

    /**
     * 修改用户昵称
     *
     * @param person_Id
     * @param nickName
     * @param callBack
     */
    void changeUserNickname(String person_Id, String nickName, IHttpCallBack callBack);
}
