/*
 * Loads the choice options for a product spec, and confirms a choice for one cart item, through a
 * CartChoiceModelImpl. Each reply goes to the CartChoiceView passed in. Success text is parsed
 * with fastjson into a JSONObject first; error strings are forwarded as received.
 */
package com.calmenex.duoji.mvp.controller.cartController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.mvp.model.cartModel.CartChoiceModel;
import com.calmenex.duoji.mvp.modelImpl.cartModelImpl.CartChoiceModelImpl;
import com.calmenex.duoji.mvp.uiView.cartView.CartChoiceView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

// 免印或者礼品卡或者热印选择
public class CartChoiceController {

	private CartChoiceModel model;
	private CartChoiceView view;
	
	public CartChoiceController(CartChoiceView view){
		
		super();
		this.view = view;
		model = new CartChoiceModelImpl();
		
	}
	
	/**
	 * Calls the model's getCartChoice with the product number and spec collection and reports
	 * through the setCartChoice view methods, so the view receives the options this call loads.
	 */
	public void setCartChoice(String productNumber, String propertyCollection){
		
		model.getCartChoice(productNumber, propertyCollection, new IHttpCallBack() {

			@Override
			public void successBack(String result) {
				
				view.setCartChoiceOnSuccess(JSON.parseObject(result));
				
			}

			@Override
			public void onErrorBack(String error) {
				
				view.setCartChoiceOnFail(error);
				
			}


		});
		
	}
	
	public void okCartChoice(int cartId, String propertyCollection){
		
		// propertyCollection is forwarded unchanged, and both outcomes report only to the okCartChoice view
		// methods, never to the setCartChoice ones.
		model.okCartChoice(cartId, propertyCollection, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				
				view.okCartChoiceOnSuccess(JSON.parseObject(result));
				
			}
			
			@Override
			public void onErrorBack(String error) {
				
				view.okCartChoiceOnFail(error);
				
			}
			
			
		});
		
	}
	
}
