/*
 * Builds RecyclerView item decorations: LinearDividerItemDecoration instances drawn with a chosen
 * drawable, and a GridOffsetsItemDecoration that spaces grid cells by fixed offsets. Each call
 * returns a new decoration, so nothing is shared between lists.
 */
package com.calmenex.duoji.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dinuscxj.itemdecoration.GridOffsetsItemDecoration;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.calmenex.duoji.R;

public class ItemDecorationUtils {

    /**
     * 获取分割线
     * @param context
     * @return
     */
    public static RecyclerView.ItemDecoration createDividerItemDecoration(Context context){
        // Built with 0, while the vertical variants below pass 1.
        LinearDividerItemDecoration           mLinearDividerItemDecoration = new LinearDividerItemDecoration(context, 0);
        mLinearDividerItemDecoration.setDivider(context.getResources().getDrawable(R.drawable.divider_list_bg));
        return mLinearDividerItemDecoration;
    }

    /**
     * 获取垂直的分割线
     * @param context
     * @return
     */
    public static RecyclerView.ItemDecoration createVerticalDividerItemDecoration(Context context){
        LinearDividerItemDecoration           mLinearDividerItemDecoration = new LinearDividerItemDecoration(context, 1);
        mLinearDividerItemDecoration.setDivider(context.getResources().getDrawable(R.drawable.divider_list_bg));
        return mLinearDividerItemDecoration;
    }

    /**
     * 添加分割线
     * @param context
     * @param dividerImageId 分割线图片的ID
     * @return
     */
    public static RecyclerView.ItemDecoration createVerticalDividerItemDecoration(Context context, int dividerImageId){
        LinearDividerItemDecoration           mLinearDividerItemDecoration = new LinearDividerItemDecoration(context, 1);
        // dividerImageId must be a resource that Resources.getDrawable can resolve; an unknown id
        // throws Resources.NotFoundException.
        mLinearDividerItemDecoration.setDivider(context.getResources().getDrawable(dividerImageId));
        return mLinearDividerItemDecoration;
    }

    /**
     * 添加购物车的分割线
     * @param context
     * @return
     */
    public static RecyclerView.ItemDecoration createVerticalCartDividerItemDecoration(Context context){
        LinearDividerItemDecoration           mLinearDividerItemDecoration = new LinearDividerItemDecoration(context, 1);
        // A color resource is passed to getDrawable, which returns a ColorDrawable of that color
        // to paint the divider.
        mLinearDividerItemDecoration.setDivider(context.getResources().getDrawable(R.color.color_line_personal_center));
        return mLinearDividerItemDecoration;
    }

    /**
     * GridView的分割线
     * @param context
     * @return
     */
    public static RecyclerView.ItemDecoration createOffsetsItemDecoration(Context context){
        GridOffsetsItemDecoration decoration = new GridOffsetsItemDecoration(1);
        // The value DensityUtil.dip2px returns for 3 is cast to int, which drops any fraction, so
        // a result of 7.5 gives a 7 px offset.
        decoration.setVerticalItemOffsets((int)DensityUtil.dip2px(context,3));//设置竖向的分割线的大小
        decoration.setHorizontalItemOffsets((int)DensityUtil.dip2px(context,3));//设置横向分割线的大小
        return decoration;
    }


}
