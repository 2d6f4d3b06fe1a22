package com.calmenex.duoji.mvp.ui.productdetail.bean;

/**
 * A recommended product of the product page; GoodsController groups them two per row.
 */
public class RecommendGoodsBean {
}
