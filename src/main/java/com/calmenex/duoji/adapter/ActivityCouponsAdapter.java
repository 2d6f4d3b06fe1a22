/*
 * Fills each item_activity_coupons cell from a coupon bean. A bean whose getUpdated() is 0 is
 * drawn as a blank placeholder, and any other bean shows its price, with the image and colour
 * chosen by its status.
 */
package com.calmenex.duoji.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ActivityCouponsBean;

import java.util.List;

public class ActivityCouponsAdapter extends BaseQuickAdapter<ActivityCouponsBean,BaseViewHolder> {
    public ActivityCouponsAdapter(@Nullable List<ActivityCouponsBean> data) {
        super(R.layout.item_activity_coupons, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityCouponsBean bean) {

        if (bean.getUpdated()!=0){
            //显示数据
            holder.setText(R.id.tv_one_hundred,String.valueOf(bean.getPrice()));
            // Status 1 gets the ok icon and the color_FF8C44 text colour; every other status gets
            // the no icon and the 4d4d4d text colour.
            holder.setImageResource(R.id.iv_one_hundred,bean.getStatus()==1?R.mipmap.icon_coupons_ok:R.mipmap.icon_coupons_no);
            holder.setTextColor(R.id.tv_one_hundred,bean.getStatus()==1?mContext.getResources().getColor(R.color.color_FF8C44):mContext.getResources().getColor(R.color.text_color_4d4d4d));
        }else {
            //空白布局
            holder.setText(R.id.tv_one_hundred," ");
            holder.setImageResource(R.id.iv_one_hundred,R.mipmap.icon_coupons_blank);
        }
    }
}
