/*
 * Sends profile updates for a user as multipart posts, using the request options from
 * setMultipart. Both updates put a single-quoted JSON-like object under data. The avatar update
 * adds the image file under img, and the nickname update passes the nickname through
 * escapeJsonString first.
 */
package com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.wingmanModel.UserInfoModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.io.File;

public class UserInfoModelImpl extends ModelParams implements UserInfoModel {

    /**
     * 修改用户头像
     *
     * @param userId
     * @param userIcon
     * @param iHttpCallBack
     */
    @Override
    public void changeUserIcon(String userId, String userIcon, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> paras = new ArrayMap<>();
        // userId is inserted unquoted, so {'id':%s} with 42 becomes {'id':42}; the File is built
        // from the path exactly as given.
        paras.put("data", String.format("{'id':%s}", userId));
        paras.put("img", new File(userIcon));
        HttpHelper.getInstance().post("https://api.mall.example//customer/update", paras, setMultipart(), iHttpCallBack);
    }

    /**
     * 修改用户昵称
     *
     * @param userId
     * @param userNickName
     * @param iHttpCallBack
     */
    @Override
    public void changeUserNickname(String userId, String userNickName, IHttpCallBack iHttpCallBack) {
        ArrayMap<String, Object> paras = new ArrayMap<>();
        paras.put("data", String.format("{'id':%s,'nickname':'%s'}", userId, escapeJsonString(userNickName)));
        HttpHelper.getInstance().post("https://api.mall.example//customer/update", paras, setMultipart(), iHttpCallBack);
    }

    private static String escapeJsonString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
