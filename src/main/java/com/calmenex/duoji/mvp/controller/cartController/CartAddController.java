/*
 * Sends four product requests through a CartAddModelImpl (add to cart, product count for a chosen
 * colour and spec, buy now, and getSkipeNum) and routes each reply to the CartAddView given at
 * construction. Each method hands the model an anonymous IHttpCallBack. On success the reply text
 * is parsed with fastjson into a JSONObject and passed to the matching OnSuccess view method. On
 * failure the error string goes unchanged to the matching OnFail method. The controller holds no
 * state besides the model and view references.
 */
package com.calmenex.duoji.mvp.controller.cartController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.cartModel.CartAddModel;
import com.calmenex.duoji.mvp.modelImpl.cartModelImpl.CartAddModelImpl;
import com.calmenex.duoji.mvp.uiView.cartView.CartAddView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;

//立即购买/加入购物车/查询颜色对应下的产品数量
public class CartAddController {
	
	private CartAddModel cartAddModel;
	private CartAddView cartAddView;
	
	/**
	 * The model is always a new CartAddModelImpl; only the view comes from the caller.
	 */
	public CartAddController(CartAddView cartAddView){
		super();
		cartAddModel  = new CartAddModelImpl();
		this.cartAddView = cartAddView;
	}
	
	/**
	 * 加入购物车
	 * @param propertyCollection 规格id
	 * @param productNumber 产品id
	 * @param num 数量
	 */
	public void addCart(String propertyCollection, String productNumber, int num){
		
		cartAddModel.addCart(propertyCollection, productNumber, num, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				
				// Malformed reply text makes fastjson's parseObject throw here, inside the
				// callback, so addCartOnSuccess is not reached.
				JSONObject jsonObject = JSON.parseObject(result);
				cartAddView.addCartOnSuccess(jsonObject);
				
			}
			@Override
			public void onErrorBack(String error) {
				
				cartAddView.addCartOnFail(error);
				
			}
		});
		
	}
	
	/**
	 * 查询颜色对应下的产品数量
	 * @param productId
	 * @param properties
	 */
	public void getSizeColor(String productId,String properties){
		
		cartAddModel.getSizeColor(productId, properties, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				
				JSONObject jsonObject = JSON.parseObject(result);
				cartAddView.getProdectNumOnSuccess(jsonObject);
			}
			
			@Override
			public void onErrorBack(String error) {
				cartAddView.getProdectNumOnFail(error);
			}
		});
		
	}
	
	/**
	 * 立即购买
	 * @param productId 产品id
	 * @param skuId 规格id
	 * @param num 产品数量
	 */
	public void getBuyNow(String productId,String skuId,int num){
		
		// The fourth argument is always a new empty ArrayList<String>, so this path never puts
		// entries in that slot.
		cartAddModel.getBuyNow(productId, skuId, num, new ArrayList<String>(), new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				cartAddView.getBuyNowOnSuccess(jsonObject);
				
			}
			
			@Override
			public void onErrorBack(String error) {
				// Failure is reported to getBuyNowNumOnFail, the partner of getBuyNowOnSuccess
				// above.
				cartAddView.getBuyNowNumOnFail(error);
				
			}
		});
		
	}
	
	/**
	 * Forwards skipeId unchanged and reports to the getSkipeNum view methods, parsing success text
	 * inline.
	 */
	public void getSkipeNum(int skipeId) {
		
		cartAddModel.getSkipeNum(skipeId, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				cartAddView.getSkipeNumOnSuccess(JSON.parseObject(result));
			}
			
			@Override
			public void onErrorBack(String error) {
				cartAddView.getSkipeNumOnFail(error);
			}
		});
		
	}

}
