/*
 * Fetches, deletes and reports community comments through a CommunityCommentModelImpl, reporting
 * to the CommunityCommentView passed in. Each model call gets an anonymous IHttpCallBack that
 * parses success text with fastjson into a JSONObject and passes error strings on unchanged. The
 * two fetch methods share the getCommentList view callbacks, while delete and report each have
 * their own pair.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.CommunityCommentModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityCommentModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityCommentView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 页面评论的获取、删除及举报
public class CommunityCommentController {

	private CommunityCommentView view;
	private CommunityCommentModel model;

	/**
	 * The view is stored without a null check, so a null view fails only when the first reply
	 * arrives.
	 */
	public CommunityCommentController(CommunityCommentView view) {

		super();
		this.view = view;
		model = new CommunityCommentModelImpl();

	}

	/**
	 * All four ints are forwarded to the model as given, with no range check here.
	 */
	public void getCommentList(int communityId, int replyId, int page, int pageSize) {

		model.getCommentList(communityId, replyId, page, pageSize, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				view.getCommentListOnSuccess(JSON.parseObject(result));

			}

			@Override
			public void onErrorBack(String error) {
				view.getCommentListOnFail(error);

			}

		});

	}
	
	public void getCommentSingle(int communityId, int replyId, int page) {

		// Uses the three-argument getCommentList and reports through the list view methods, so the
		// view handles a single comment reply as a list reply.
		model.getCommentList(communityId, replyId, page, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				view.getCommentListOnSuccess(JSON.parseObject(result));

			}

			@Override
			public void onErrorBack(String error) {
				view.getCommentListOnFail(error);

			}

		});

	}

	/**
	 * Only the comment id is sent; the view receives the parsed reply without this id from the
	 * controller.
	 */
	public void deleteComment(int commentId) {

		model.deleteComment(commentId, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				view.deleteCommentOnSuccess(JSON.parseObject(result));

			}

			@Override
			public void onErrorBack(String error) {

				view.deleteCommentOnFail(error);

			}
		});

	}

	/**
	 * The view gets only the parsed reply or the error string, not commentId.
	 */
	public void reportComment(final int commentId) {

		model.reportComment(commentId, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				view.reportCommentOnSuccess(JSON.parseObject(result));

			}

			@Override
			public void onErrorBack(String error) {

				view.reportCommentOnFail(error);

			}
		});

	}

}
