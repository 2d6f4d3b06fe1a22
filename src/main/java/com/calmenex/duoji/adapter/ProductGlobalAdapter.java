/*
 * Outer list, built on BaseQuickAdapter, in which each item is a group with a header picture and a
 * nested two-column product grid. On every bind, convert loads the header image from the photo
 * host and registers the header as a child-click target. It then builds a fresh
 * ProductGlobalNestNewAdapter, hands it the group's product list, and sets it on the inner
 * RecyclerView. Product taps inside the grid go to the listener passed to this adapter's
 * constructor, and header taps go through BaseQuickAdapter's child-click mechanism.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.GlobalDetailListBean;
import com.calmenex.duoji.utils.DensityUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 外层展示所有商品类型的adapter
 */

public class ProductGlobalAdapter extends BaseQuickAdapter<GlobalDetailListBean, BaseViewHolder> {
   private Context context;
   private ProductGlobalNestNewAdapter.ItemProductPreviewListener itemListener;


    public ProductGlobalAdapter(Context context, List<GlobalDetailListBean> data, ProductGlobalNestNewAdapter.ItemProductPreviewListener itemListener) {
        super(R.layout.item_product_global, data);
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GlobalDetailListBean item) {
        ProductGlobalNestNewAdapter productGlobalNestNewAdapter = new ProductGlobalNestNewAdapter(itemListener);
        // Converts 3 dp to pixels for the spacing between grid cells; the result is truncated to
        // an int.
        int space = (int) DensityUtil.dip2px(context, 3.0F);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(space);
        ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + item.getPicture(), (ImageView) helper.getView(R.id.image_header));
        // Header taps are delivered through BaseQuickAdapter's item-child click listener rather
        // than through itemListener.
        helper.addOnClickListener(R.id.image_header);
        ((RecyclerView) helper.getView(R.id.recycler_prodect)).setLayoutManager(new GridLayoutManager(context, 2));
        RecyclerView innerList = (RecyclerView) helper.getView(R.id.recycler_prodect);
        // A tag stored under the same id marks that the decoration is already attached. Without
        // this check, every rebind of a recycled row would add one more decoration, and the gaps
        // would grow each time.
        if (innerList.getTag(R.id.recycler_prodect) == null) {
            innerList.addItemDecoration(spaceItemDecoration);
            innerList.setTag(R.id.recycler_prodect, spaceItemDecoration);
        }
        ((RecyclerView) helper.getView(R.id.recycler_prodect)).setAdapter(productGlobalNestNewAdapter);
        // The cast requires getProductList to return an ArrayList; any other List implementation
        // throws ClassCastException at this point.
        productGlobalNestNewAdapter.addDatas((ArrayList<GlobalDetailListBean.ProductListBean>) item.getProductList());


    }

}
