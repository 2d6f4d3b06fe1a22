/*
 * Adds to BaseView pairs for user data, getMyCommunity and community deletion; implementers must
 * match the lowercase spelling deleteCommunityOnsuccess.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.base.BaseView;

public interface MyCommunityView extends BaseView{

    void getUserDataOnSuccess(JSONObject json);

    void getUserDataOnFail(String msg);

    void getMyCommunityOnSuccess(JSONObject json);

    void getMyCommunityOnFail(String msg);

    void deleteCommunityOnsuccess(JSONObject json);

    void deleteCommunityOnFail(String msg);
}
