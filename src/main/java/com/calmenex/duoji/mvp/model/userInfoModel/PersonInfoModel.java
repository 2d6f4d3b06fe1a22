/*
 * Groups four void calls; LoginModel extends this interface, so its implementations carry them
 * too. setPersonInfo pairs an int type with a String content, and validatePass takes one String.
 */
package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//个人资料的相关接口
public interface PersonInfoModel {
    //1 更换头像\n2 更换昵称\n3 更换真实姓名\n4 更换邮件\n5 更换密码
    void getPersonCenter(IHttpCallBack callBack);
    void getPersonInfo(IHttpCallBack callBack);
    void setPersonInfo(int type,String content,IHttpCallBack callBack);
    void validatePass(String oldpass,IHttpCallBack callBack);
}
