/*
 * Binds a three-type list for an invite and reward screen, choosing the layout from each bean's
 * getItemType(). Type 1 is the header: it splits the current user's invite code into single
 * characters for a horizontal ActivityInviteCodeAdapter, shows totals, and shows the daily coupon
 * progress. Type 2 lists at most ten invited friends through ActivityInviteFriendAdapter, and
 * tapping the count opens the full list screen. Type 3 formats the activity period and numbers the
 * rules. The Activity passed to the constructor is used only to start that list screen.
 */
package com.calmenex.duoji.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ActivityNewBean;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.activity.ActivityInviteFriendListActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityAdapter extends BaseMultiItemQuickAdapter<ActivityNewBean, BaseViewHolder> {
    private Activity activity;
    public ActivityAdapter(Activity activity,List<ActivityNewBean> data) {
        super(data);
        this.activity = activity;
        // convert switches on these same three numbers, so a bean must report 1, 2 or 3 for its
        // layout to be filled.
        addItemType(1, R.layout.layout_activity_header);
        addItemType(2, R.layout.layout_activity_mid);
        addItemType(3, R.layout.layout_activity_footer);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityNewBean bean) {
        switch (bean.getItemType()) {
            case 1:
                //头部布局
                holder.addOnClickListener(R.id.tv_get_coupon);
                holder.addOnClickListener(R.id.tv_copy);
                holder.addOnClickListener(R.id.tv_poster);
                holder.addOnClickListener(R.id.tv_invite_code);




                //初始化邀请码列表
                RecyclerView recyclerView = holder.getView(R.id.recyclerView_invite_code);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                List<String> inviteCodeList = new ArrayList<>();

                // Each character becomes one list item, so a code "A7K2" gives the items "A", "7",
                // "K", "2".
                String inviteCode = UserMode.getInstance().getUser().getInviteCode();
                for (int i=0;i<inviteCode.length();i++){
                    inviteCodeList.add(inviteCode.toCharArray()[i]+"");
                }
                ActivityInviteCodeAdapter inviteCodeAdapter = new ActivityInviteCodeAdapter(inviteCodeList);
                recyclerView.setAdapter(inviteCodeAdapter);

                //累计获得银币
                holder.setText(R.id.tv_my_invite_money,String.valueOf(bean.getInfo().getAvails()));
                // From 1000 upward the amount's text size is set to 40.
                if (bean.getInfo().getAvails()>=1000){
                    ((TextView) holder.getView(R.id.tv_my_invite_money)).setTextSize(40);
                }

                //剩余可得现金券次数
                holder.setText(R.id.tv_have_times,String.valueOf(bean.getInfo().getAvailsCount()));

                //今日分享银币数
                int progress =  bean.getDayTake()*100/bean.getEvent().getFullDays();
                if (progress>100){
                    progress=100;
                }
                // Under 100 the claim button is enabled and the label ends in a coloured
                // percentage; at 100 the button is disabled and a fixed message replaces the
                // label.
                if (progress<100){
                    holder.getView(R.id.tv_get_coupon).setEnabled(true);
                    holder.getView(R.id.tv_get_coupon).setClickable(true);
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(progress).append("%");
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder()
                            .append("今日现金券已发放")
                            .append(stringBuffer);

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF8C44"));
                    // The span starts at total length minus the percentage text's length, so only
                    // the trailing "37%" is coloured; EXCLUSIVE_INCLUSIVE lets text appended at
                    // the end take the colour too.
                    stringBuilder.setSpan(colorSpan,stringBuilder.length()-stringBuffer.length(),stringBuilder.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    holder.setText(R.id.tv_coupons_progress,stringBuilder);
                    ((SeekBar)holder.getView(R.id.seek_bar_progress)).setProgress(progress);
                }else {
                    holder.setText(R.id.tv_coupons_progress,"今日现金券已发放完，每天早上10:00补券");
                    holder.getView(R.id.tv_get_coupon).setEnabled(false);
                    holder.getView(R.id.tv_get_coupon).setClickable(false);
                    ((SeekBar)holder.getView(R.id.seek_bar_progress)).setProgress(progress);
                }
                break;
            case 2:
                //中间布局
                //总共邀请人数
                holder.setText(R.id.tv_invite_count,"总共邀请"+bean.getInfo().getInvite()+"人 >");
                //邀请人数列表
                RecyclerView inviteRecyclerView = holder.getView(R.id.recyclerView_invite_num);
                // With zero invites only the empty-friends view is made visible, and the inner
                // list gets no adapter.
                if (bean.getInfo().getInvite()==0){
                    holder.setVisible(R.id.tv_no_friend,true);
                }else {
                    holder.setVisible(R.id.tv_no_friend,false);
                    List<ActivityNewBean.InviteListBean> inviteListBeans = new ArrayList<>();
                    ActivityInviteFriendAdapter inviteFriendAdapter = new ActivityInviteFriendAdapter(new ArrayList<>());
                    // Only the first ten invitees are shown here, while a tap on the count passes
                    // the whole list to the full-list screen.
                    if (bean.getInviteList().size()>10){
                        for (int i=0;i<10;i++){
                            inviteListBeans.add(bean.getInviteList().get(i));
                        }
                        inviteFriendAdapter.setNewData(inviteListBeans);
                    }else {
                        inviteFriendAdapter.setNewData(bean.getInviteList());
                    }
                    inviteRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    inviteRecyclerView.setAdapter(inviteFriendAdapter);
                    holder.getView(R.id.tv_invite_count).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityInviteFriendListActivity.start(
                                    (ArrayList<ActivityNewBean.InviteListBean>) bean.getInviteList(),activity
                            );
                        }
                    });

                }
                break;
            case 3:
                //底部布局
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date1=null,date2=null;
                try {
                    date1 = simpleDateFormat1.parse(bean.getEvent().getStratTime());
                    date2 = simpleDateFormat1.parse(bean.getEvent().getEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
                if (date1!=null && date2!=null) {
                    holder.setText(R.id.tv_activity_time, simpleDateFormat2.format(date1) + "-" + simpleDateFormat2.format(date2));
                } else {
                    holder.setText(R.id.tv_activity_time, "2019年04月20日-07月20日");
                }

                StringBuffer stringBuffer = new StringBuffer();
                // Rules are numbered from 1 with "、", each ends in a newline, and a blank line
                // separates rules but does not follow the last, so rules a and b give
                // "1、a\n\n2、b\n".
                for (int i = 0;i<bean.getRules().size();i++){
                    stringBuffer.append(i+1).append("、").append(bean.getRules().get(i)).append("\n");
                    if (i+1 != bean.getRules().size()){
                        stringBuffer.append("\n");
                    }
                }
                holder.setText(R.id.tv_rule,stringBuffer.toString());

                break;
            default:
                break;
        }
        Log.i("getItemViewType", "convert: "+holder.getItemViewType()+"size="+getData().size());
    }
}
