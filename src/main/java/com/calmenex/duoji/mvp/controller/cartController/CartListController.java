/*
 * Drives the shopping-cart screen through a CartListModelImpl: listing, deleting, quantity
 * changes, per-item selection, a purchase check, the total price and moving items to favourites.
 * Each request carries an anonymous IHttpCallBack. On success the reply text is parsed with
 * fastjson and passed to the matching CartListView OnSuccess method. On failure the error string
 * goes to the matching OnFail method. Only checkCart hands a caller value, selectType, back with
 * the reply.
 */
package com.calmenex.duoji.mvp.controller.cartController;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.mvp.model.cartModel.CartListModel;
import com.calmenex.duoji.mvp.modelImpl.cartModelImpl.CartListModelImpl;
import com.calmenex.duoji.mvp.uiView.cartView.CartListView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class CartListController {
	
	private CartListModel cartListModel;
	private CartListView cartListView;
	
	/**
	 * The model is created here rather than injected, so every controller instance talks to its
	 * own CartListModelImpl.
	 */
	public CartListController(CartListView cartListView){
		super();
		cartListModel = new CartListModelImpl();
		this.cartListView = cartListView;
	}
	
	/**
	 * 获取购物车列表
	 */
	public void getCartList(){
		
		cartListModel.getCartList(new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				// fastjson throws on malformed text, so a bad reply stops before
				// getCartListOnSuccess is called.
				JSONObject jsonObject = JSON.parseObject(result);
				cartListView.getCartListOnSuccess(jsonObject);
				
			}
			
			@Override
			public void onErrorBack(String error) {
				cartListView.getCartListOnFail(error);
			}
		});
		
	}
	
	/**
	 * 删除购物车中的商品
	 * @param ids
	 */
	public void deleteCart(List<Integer> ids){
		
		cartListModel.deleteCart(ids, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				cartListView.deleteCartOnSuccess(jsonObject);
				
			}
			
			@Override
			public void onErrorBack(String error) {
				cartListView.deleteCartOnFail(error);
			}
		});
		
	}
	
	/**
	 * 增加购物车中的商品数量
	 */
	public void addCart(int cartItemId, int updateNum){
		
		cartListModel.addNumCart(cartItemId, updateNum, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				cartListView.addCartOnSuccess(jsonObject);
				
			}
			
			@Override
			public void onErrorBack(String error) {
				cartListView.addCartOnFail(error);
			}
		});
		
	}
	
	/**
	 * 购物车中的免印和印刷中商品的选择
	 */
	public void checkCart(final int selectType, int cartId, boolean cartSelect){
		
		// selectType is final so the success callback can hand it back, letting the view know
		// which selection the reply answers; cartSelect is not handed back.
		cartListModel.checkCart(selectType, cartId, cartSelect, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				
				JSONObject jsonObject = JSON.parseObject(result);
				cartListView.checkCartOnSuccess(jsonObject, selectType);
				
			}
			
			@Override
			public void onErrorBack(String error) {
				
				cartListView.checkCartOnFail(error);
				
			}
		});
		
	}
	
	/**
	 * 检查商品是否可被购买
	 * @param myIdsList
	 */
	public void isCanBuy(final ArrayList<CharSequence> myIdsList){
		
		cartListModel.checkCart(myIdsList, new ArrayList<String>(), new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				
				JSONObject jsonObject = JSON.parseObject(result);
				cartListView.isCanBuyOnSuccess(jsonObject);
				
			}
			
			@Override
			public void onErrorBack(String error) {
				cartListView.isCanBuyOnFail(error);
			}
		});
		
	}
	
	/**
	 * 计算购物车中选中商品的总价
	 */
	public void getCartPrice(){
		
		cartListModel.getCartPrice(new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				
				cartListView.getCartPriceOnSuccess(JSON.parseObject(result));
				
			}
			
			@Override
			public void onErrorBack(String error) {
				
				cartListView.getCartPriceOnFail(error);
				
			}
		});
		
	}
	
	/**
	 * 商品移到收藏夹
	 */
	public void addCartCollect(List<String> ids){
		
		cartListModel.addCartCollect(ids, new IHttpCallBack() {
			
			@Override
			public void successBack(String result) {
				
				cartListView.addCartCollectOnSuccess(JSON.parseObject(result));
				
			}
			
			@Override
			public void onErrorBack(String error) {
				
				cartListView.addCartCollectOnFail(error);
				
			}
		});
		
	}
	

}
