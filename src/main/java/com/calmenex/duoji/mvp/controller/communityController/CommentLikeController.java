/*
 * Sends a like for a review through a CommentLikeModelImpl and reports to the CommentLikeView
 * given at construction. reviewId and type are passed on unchanged. The reply is parsed with
 * fastjson into a JSONObject for commentLikeOnSuccess, and an error string goes to
 * commentLikeOnFail.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.CommentLikeModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommentLikeModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CommentLikeView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 点赞
public class CommentLikeController {

	private CommentLikeView view;
	private CommentLikeModel model;

	public CommentLikeController(CommentLikeView view) {

		super();
		this.view = view;
		model = new CommentLikeModelImpl();

	}

	public void commentLike(int reviewId, int type) {

		model.commentLike(reviewId, type, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				view.commentLikeOnSuccess(JSON.parseObject(result));

			}

			@Override
			public void onErrorBack(String error) {

				view.commentLikeOnFail(error);

			}
		});

	}

}
