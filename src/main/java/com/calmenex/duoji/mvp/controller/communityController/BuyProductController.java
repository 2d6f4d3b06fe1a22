/*
 * Requests the community product list through a BuyProductModelImpl, with no paging or filter
 * arguments, and hands the result to the BuyProductView given at construction. A successful reply
 * is parsed with fastjson into a JSONObject for getBuyProductOnSuccess. An error string goes
 * unchanged to getBuyProductOnFail.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.community.BuyProductModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.BuyProductModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.BuyProductView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 社区中“万物”列表
public class BuyProductController {
	
	private BuyProductView view;
	private BuyProductModel model;
	
	public BuyProductController(BuyProductView view) {
		
		super();
		this.view = view;
		model = new BuyProductModelImpl();

	}
	
	public void getBuyProduct(){
		
		model.getBuyProduct(new IHttpCallBack() {

			@Override
			public void successBack(String result) {
				
				view.getBuyProductOnSuccess(JSON.parseObject(result));
				
			}

			@Override
			public void onErrorBack(String error) {
				
				view.getBuyProductOnFail(error);
				
			}
			
		});
		
	}

}
