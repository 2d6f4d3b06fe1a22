/*
 * Fetches the number of items in the cart through a CartNumModelImpl and passes the reply to the
 * CartNumView supplied at construction. Success text is parsed by fastjson into a JSONObject;
 * failure text is passed on unchanged.
 */
package com.calmenex.duoji.mvp.controller.cartController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.cartModel.CartNumModel;
import com.calmenex.duoji.mvp.modelImpl.cartModelImpl.CartNumModelImpl;
import com.calmenex.duoji.mvp.uiView.cartView.CartNumView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 获取购物车中商品的数量
public class CartNumController {

	private CartNumModel model;
	private CartNumView view;
	
	public CartNumController(CartNumView view){
		
		super();
		this.view = view;
		model = new CartNumModelImpl();
		
	}
	
	/**
	 * Each call makes a fresh model request; no count is cached here.
	 */
	public void getCartNum(){
		
		model.getCartNum(new IHttpCallBack() {

			@Override
			public void successBack(String result) {
				
				view.getCartNumOnSuccess(JSON.parseObject(result));
				
			}

			@Override
			public void onErrorBack(String error) {
				
				view.getCartNumOnFail(error);
				
			}


		});
		
	}
}
