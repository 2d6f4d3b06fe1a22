/*
 * Fetches a paged product list from a caller-supplied url through a ChoiceProductImpl model and
 * reports to the ChoiceProductView passed in. Success text is parsed with fastjson into a
 * JSONObject before the view sees it, while errors reach the view as plain strings.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.ChoiceProductModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.ChoiceProductImpl;
import com.calmenex.duoji.mvp.uiView.communityView.ChoiceProductView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 社区中“选择”产品列表、产品详情
public class ChoiceProductController {

	private ChoiceProductView view;
	private ChoiceProductModel model;
	
	public ChoiceProductController(ChoiceProductView view) {
		
		super();
		this.view = view;
		model = new ChoiceProductImpl();
	}
	
	/**
	 * Loads the product list for page and url and reports to the getProductList view
	 * methods.
	 */
	public void getBuyProduct(int page, String url){
		
		// page and url are forwarded unchanged; nothing here checks the url or the page range.
		model.getProductList(page, url, new IHttpCallBack() {

			@Override
			public void successBack(String result) {
				
				view.getProductListOnSuccess(JSON.parseObject(result));
				
			}

			@Override
			public void onErrorBack(String error) {
				
				view.getProductListOnFail(error);
				
			}
		});
		
	}
}
