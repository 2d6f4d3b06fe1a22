/*
 * Single pair: a JSONObject on success, a message on failure.
 */
package com.calmenex.duoji.mvp.uiView.communityView;

import com.alibaba.fastjson.JSONObject;

/**
 * 作用： 社区详情评论点赞
 */
public interface CommentLikeView {

    void commentLikeOnSuccess(JSONObject jb);

    void commentLikeOnFail(String msg);


}
