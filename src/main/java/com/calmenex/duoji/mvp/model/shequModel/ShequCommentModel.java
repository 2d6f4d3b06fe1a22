/*
 * Declares one void call pairing an int socialId with a content String and a callback.
 */
package com.calmenex.duoji.mvp.model.shequModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//发表评论接口
public interface ShequCommentModel {
    void setnComment(int socialId, String content,IHttpCallBack callBack);
}
