/*
 * Binds the same fields as ActivityInviteFriendAdapter, using the item_activity_invite_friend_list
 * layout: a 1-based rank from the layout position and the phone. It also shows getCreated()
 * milliseconds formatted as yyyy-MM-dd HH:mm:ss, and hides the divider on the last row.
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

public class ActivityInviteFriendListAdapter extends BaseQuickAdapter<ActivityNewBean.InviteListBean,BaseViewHolder> {
    public ActivityInviteFriendListAdapter(@Nullable List<ActivityNewBean.InviteListBean> data) {
        super(R.layout.item_activity_invite_friend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityNewBean.InviteListBean bean) {

        holder.setText(R.id.tv_rank, ""+(holder.getLayoutPosition()+1));
        holder.setText(R.id.tv_phone,bean.getPhone());

        Date date = new Date(bean.getCreated());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = simpleDateFormat.format(date);
        holder.setText(R.id.tv_time,strDate);
        // For example, with 25 entries only position 24 hides its divider and every other row
        // shows it.
        if (holder.getLayoutPosition()+1 == getData().size()){
            holder.setVisible(R.id.line,false);
        }else {
            holder.setVisible(R.id.line,true);
        }
    }
}
