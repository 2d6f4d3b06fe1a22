package com.calmenex.duoji.mvp.ui.productdetail.fragment;

/**
 * The "详情" page of ProductDetailNewsActivity: the same detail-picture page as GoodsInfoWebFragment,
 * shown as a page of its own.
 */
public class GoodsDetailWebFragment extends GoodsInfoWebFragment {
}
