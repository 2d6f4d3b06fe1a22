/*
 * Loads follow and fan lists, and user search results, through an AttentionFansModelImpl and
 * reports to the AttentionFansView given at construction. Both methods end in the same
 * getAttentionFansOnSuccess and getAttentionFansOnFail view methods. Their second argument is the
 * list type for getAttentionFans and the search keyword for getSerachUser.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.AttentionFansModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.AttentionFansModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.AttentionFansView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 我的关注和我的粉丝列表的获取
public class AttentionFansController {

	private AttentionFansView view;
	private AttentionFansModel model;
	
	public AttentionFansController(AttentionFansView view){
		
		super();
		this.view = view;
		model = new AttentionFansModelImpl();
		
	}
	
	/**
	 * type is final so both callbacks can pass it back to the view; page, pageSize and userId go
	 * only to the model.
	 */
	public void getAttentionFans(final String type, int page, int pageSize, int userId){
		
		model.getAttentionFansParse(type, page, pageSize, userId, new IHttpCallBack() {

			@Override
			public void successBack(String result) {
				
				view.getAttentionFansOnSuccess(JSON.parseObject(result), type);
				
			}

			@Override
			public void onErrorBack(String error) {
				
				view.getAttentionFansOnFail(error, type);
				
			}

		});
		
	}
	
	/**
	 * Uses the two-argument getAttentionFansParse overload with just keyword and page, so no page
	 * size or user id is sent.
	 */
	public void getSerachUser(final String keyword, int page){
		
		model.getAttentionFansParse(keyword, page, new IHttpCallBack() {

			@Override
			public void successBack(String result) {
				
				view.getAttentionFansOnSuccess(JSON.parseObject(result), keyword);
				
			}

			@Override
			public void onErrorBack(String error) {
				
				view.getAttentionFansOnFail(error, keyword);
				
			}
		});
		
		
	}
}
