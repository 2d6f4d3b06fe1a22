/*
 * Fills item_invite_friend rows with a 1-based rank, the phone and the creation time, and hides
 * the divider on the last row. ActivityAdapter passes it at most ten entries.
 */
package com.calmenex.duoji.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ActivityNewBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityInviteFriendAdapter extends BaseQuickAdapter<ActivityNewBean.InviteListBean,BaseViewHolder> {
    public ActivityInviteFriendAdapter(@Nullable List<ActivityNewBean.InviteListBean> data) {
        super(R.layout.item_invite_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityNewBean.InviteListBean bean) {

        // The rank comes from the layout position, so position 0 shows "1".
        holder.setText(R.id.tv_rank, ""+(holder.getLayoutPosition()+1));
        holder.setText(R.id.tv_phone,bean.getPhone());

        // getCreated() is taken as epoch milliseconds by the Date constructor and formatted in the
        // device's default time zone.
        Date date = new Date(bean.getCreated());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = simpleDateFormat.format(date);
        holder.setText(R.id.tv_time,strDate);
        // The divider is hidden only when position+1 equals the data size, for example position 9
        // of 10 items.
        if (holder.getLayoutPosition()+1 == getData().size()){
            holder.setVisible(R.id.line,false);
        }else {
            holder.setVisible(R.id.line,true);
        }
    }
}
