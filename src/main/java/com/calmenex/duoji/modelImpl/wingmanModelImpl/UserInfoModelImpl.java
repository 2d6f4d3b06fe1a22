/*
 * Builds update requests for a user's avatar and nickname against the same customer update
 * endpoint and posts them through NetUtil. Each request carries a data form field holding
 * single-quoted JSON-like text with the user id. The avatar request adds the image file as a
 * second part, and the nickname request forces a multipart body and adds the encoded nickname to
 * the data text.
 */
package com.calmenex.duoji.modelImpl.wingmanModelImpl;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.model.wingmanModel.UserInfoModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.NetUtil;

import java.io.File;

import org.xutils.http.RequestParams;

/**
 * 个人中心M 实现类
 */

public class UserInfoModelImpl implements UserInfoModel{
    /**
     * 修改用户头像
     * @param userId 用户id
     * @param path 头像的本地文件路径
     * @param callBack 网络请求回调类
     */
    @Override
    public void changeUserIcon(String userId, String path, CommonStringCallBack callBack) {
        NetUtil.post(getChangeIcon(userId,path),callBack);
    }
    /**
     * 修改用户昵称
     * @param userId 用户id
     * @param userName 修改后的用户名
     * @param callBack 网络请求回调类
     */
    @Override
    public void changeUserNickname(String userId, String userName, CommonStringCallBack callBack) {
        NetUtil.post(getChangeNickname(userId,userName),callBack);
    }

    /**
     * 修改头像的请求参数
     */
    private RequestParams getChangeIcon(String userId,String path){
        RequestParams requestParams = new RequestParams("https://api.shop.example//customer/update");
        // With userId "7" the data field becomes {'id':7}; the id is inserted unquoted, so it is
        // expected to be numeric text.
        String param="{'id':%s}";
        requestParams.addBodyParameter("data",String.format(param,userId));
        // The path is wrapped in a File with no check that the file exists.
        requestParams.addBodyParameter("img",new File(path));
        return requestParams;
    }

    private RequestParams getChangeNickname(String userId,String userName){
        RequestParams requestParams = new RequestParams("https://api.shop.example//customer/update");
        // 昵称作为 JSON 字符串写入，自带引号和转义
        String param="{'id':%s,'nickname':%s}";
        // Forces a multipart body even though this request has no file part.
        requestParams.setMultipart(true);
        // For userId "7" and nickname Tom the data field becomes {'id':7,'nickname':"Tom"}.
        requestParams.addBodyParameter("data",String.format(param,userId,JSON.toJSONString(userName)));
        // Logs the same formatted text that is sent, nickname included.
        Log.i("UserInfoController","data  "+String.format(param,userId,JSON.toJSONString(userName)));

        return requestParams;
    }

}
