/*
 * Presenter for the community feed, likes and collections, built on
 * BasePresenter<CommunityCollectView>. Callbacks reach the view through getView() only while
 * isViewAttached() is true, and a reply arriving otherwise is dropped. A CommunityListModelImpl
 * serves the three getCommunityList overloads and getCommunityMyCollect, which all report to the
 * same getCommunityList view methods. The view therefore gets no sign from the callback of which
 * query answered. A CommunityLikeModelImpl serves both likes and collections: setLike uses its
 * single-id setLike, and setCollect uses its list overload but reports to the collect view
 * methods.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.base.BasePresenter;
import com.calmenex.duoji.mvp.model.community.CommunityLikeModel;
import com.calmenex.duoji.mvp.model.community.CommunityListModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityLikeModelImpl;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CommunityListModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CommunityCollectView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

// 社区列表的获取、点赞及收藏
public class CommunityCollectController extends BasePresenter<CommunityCollectView> {

	private CommunityListModel listModel;
	private CommunityLikeModel likeModel;

	/**
	 * No explicit super() call is written; Java still runs BasePresenter's no-argument constructor
	 * first.
	 */
	public CommunityCollectController() {

		listModel = new CommunityListModelImpl();
		likeModel = new CommunityLikeModelImpl();

	}

	/**
	 * Same request as the keyword overload called with an empty keyword and isFollow false.
	 */
	public void getCommunityList(int interest, int page, int limit) {

		listModel.getCommunityList(interest, page, limit, "", false, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().getCommunityListOnSuccess(JSON.parseObject(result));
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().getCommunityListOnFail(error);
				}

			}
		});

	}

	/**
	 * Calls the model's four-argument overload, which takes no keyword; this is a different model
	 * method from the empty-keyword call above.
	 */
	public void getCommunityList(int interest, int page, int limit, boolean isFollow) {

		listModel.getCommunityList(interest, page, limit, isFollow, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().getCommunityListOnSuccess(JSON.parseObject(result));
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().getCommunityListOnFail(error);
				}

			}
		});

	}

	/**
	 * Loads the user's own collected posts by page, yet reports through the getCommunityList view
	 * methods like the feed queries.
	 */
	public void getCommunityMyCollect(int page) {

		listModel.getCommunityListMyCollect(page, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().getCommunityListOnSuccess(JSON.parseObject(result));
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().getCommunityListOnFail(error);
				}

			}
		});

	}

	public void getCommunityList(int interest, int page, int limit, String keyword, boolean isFollow) {

		listModel.getCommunityList(interest, page, limit, keyword, isFollow, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().getCommunityListOnSuccess(JSON.parseObject(result));
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().getCommunityListOnFail(error);
				}

			}
		});

	}

	public void setLike(int id, boolean isLike) {

		likeModel.setLike(id, isLike, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().setLikeOnSuccess(JSON.parseObject(result));
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().setLikeOnFail(error);
				}

			}

		});

	}

	/**
	 * Wraps the single id in a new one-element list and delegates to the list overload. For
	 * example, id 7 becomes [7], and the result arrives at setCollectOnSuccess or
	 * setCollectOnFail.
	 */
	public void setCollect(int id, boolean collect) {

		List<Integer> ids = new ArrayList<Integer>();
		ids.add(id);
		setCollect(ids, collect);

	}

	/**
	 * Collecting goes through likeModel.setLike with the id list; isLike carries the collect flag
	 * given by the caller.
	 */
	public void setCollect(List<Integer> idList, boolean isLike) {

		likeModel.setLike(idList, isLike, new IHttpCallBack() {

			@Override
			public void successBack(String result) {

				if (isViewAttached()) {
					getView().setCollectOnSuccess(JSON.parseObject(result));
				}

			}

			@Override
			public void onErrorBack(String error) {

				if (isViewAttached()) {
					getView().setCollectOnFail(error);
				}

			}
		});

	}

}
