/*
 * Pages through collection data via a CollectParseModelImpl, forwarding interest, page, limit and
 * type unchanged, and reports to the CollectParseView given at construction. Success replies are
 * parsed with fastjson into a JSONObject for getCollectParseOnSuccess. Error strings go to
 * getCollectParseOnFail as received.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.CollectParseModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.CollectParseModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.CollectParseView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 分页获取不同人的收藏数量
public class CollectParseController {

	private CollectParseView view;
	private CollectParseModel model;
	
	public CollectParseController(CollectParseView view){
		
		super();
		this.view = view;
		model= new CollectParseModelImpl();
		
	}
	
	public void getCollectParse(int interest, int page, int limit, String type){
		
		model.getCollectParse(interest, page, limit, type, new IHttpCallBack() {

			@Override
			public void successBack(String result) {
				
				view.getCollectParseOnSuccess(JSON.parseObject(result));
				
			}

			@Override
			public void onErrorBack(String error) {
				
				view.getCollectParseOnFail(error);
				
			}
			
		});
		
	}
}
