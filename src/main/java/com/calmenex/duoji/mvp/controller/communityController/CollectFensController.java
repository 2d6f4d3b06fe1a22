/*
 * Presenter for follow and fan lists, user search and follow toggling, built on
 * BasePresenter<CollectFensView> instead of holding a view field. An AttentionFansModelImpl serves
 * lists and search, and a CommunityUserModelImpl serves follow changes. Every callback reaches the
 * view through getView() only when isViewAttached() returns true. A reply that arrives while it
 * returns false is dropped with no call and no error. List and search replies share the
 * getAttentionFans view methods, tagged with the type or the keyword.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.community.AttentionFansModel;
import com.calmenex.duoji.mvp.model.community.CommunityUserModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.AttentionFansModelImpl;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityUserModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CollectFensView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 社区中“收藏”和“粉丝”列表
public class CollectFensController extends BasePresenter<CollectFensView> {

	private AttentionFansModel fansModel;
	private CommunityUserModel userModel;

	public CollectFensController() {
		super();
		fansModel = new AttentionFansModelImpl();
		userModel = new CommunityUserModelImpl();
	}

	// 用户关注
	public void setUserAttention(int userId, boolean attention) {

		// userId and attention go straight to the model, and the view gets neither back with the
		// reply.
		userModel.setUserAttention(userId, attention, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().setUserAttentionOnSuccess(JSON.parseObject(result));
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().setUserAttentionOnFail(error);
				}

			}

		});

	}

	/**
	 * type is final so it can be handed back alongside the parsed reply or the error.
	 */
	public void getAttentionFans(final String type, int page, int pageSize, int userId) {

		fansModel.getAttentionFansParse(type, page, pageSize, userId, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().getAttentionFansOnSuccess(JSON.parseObject(result), type);
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().getAttentionFansOnFail(error, type);

				}

			}
		});

	}

	/**
	 * Same flow as getAttentionFans but using the two-argument model overload. The keyword arrives
	 * in the view where type would.
	 */
	public void getSerachUser(final String keyword, int page) {

		fansModel.getAttentionFansParse(keyword, page, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().getAttentionFansOnSuccess(JSON.parseObject(result), keyword);
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().getAttentionFansOnFail(error, keyword);
				}

			}
		});

	}

}
