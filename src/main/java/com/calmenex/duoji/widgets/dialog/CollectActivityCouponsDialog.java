/*
 * Shows activity coupons in a two-column grid inside a dialog as wide as the display, and hands a
 * tapped coupon's eid, gid and price to the host DuojiActivity through selectCoupons. The adapter
 * is built in the constructor with an empty list, and setData later swaps the coupons in. setData
 * pads an odd-length list with a blank bean so the last row is full. It also keeps that same list
 * for the click handler, so adapter positions and list indexes line up. The close area cancels the
 * dialog.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ActivityCouponsAdapter;
import com.calmenex.duoji.entity.ActivityCouponsBean;
import com.calmenex.duoji.mvp.ui.activity.DuojiActivity;
import com.calmenex.duoji.utils.itemSpace.CouponsItemSpace;

import java.util.ArrayList;
import java.util.List;

public class CollectActivityCouponsDialog extends Dialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private DuojiActivity duojiActivity;
    private List<RelativeLayout> relativeLayoutList;
    private List<TextView> textViewList;
    private List<ImageView> imageViewList;
    private List<ActivityCouponsBean> listActivityCouponsBean;

    ImageView iv_five_hundred;
    ImageView iv_four_hundred;
    ImageView iv_three_hundred;
    ImageView iv_one_hundred;
    ImageView iv_two_hundred;
    TextView tv_five_hundred;
    TextView tv_four_hundred ;
    TextView tv_three_hundred ;
    TextView tv_one_hundred ;
    TextView tv_two_hundred ;
    RelativeLayout rl_one;
    RelativeLayout rl_two;
    RelativeLayout rl_three;
    RelativeLayout rl_four;
    RelativeLayout rl_five;
    ActivityCouponsAdapter adapter;

    /**
     * 领取代金券弹出框
     * @param duojiActivity
     */
    public CollectActivityCouponsDialog(@NonNull DuojiActivity duojiActivity) {
        super(duojiActivity);
        this.duojiActivity=duojiActivity;
        setContentView(R.layout.dialog_collect_activity_coupons);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is stretched to the full display width so the grid spans the screen; the
        // height attribute is left as it was.
        layoutParams.width =this.duojiActivity.getWindowManager().getDefaultDisplay().getWidth();
        getWindow().setAttributes(layoutParams);
        // initView must follow setContentView, because its findViewById lookups search the content
        // view just set.
        initView();
    }

    private void initView() {
        recyclerView=(RecyclerView) findViewById(R.id.recyclerView);
        adapter=new ActivityCouponsAdapter(new ArrayList<ActivityCouponsBean>());
        recyclerView.setLayoutManager(new GridLayoutManager(duojiActivity,2));
        recyclerView.addItemDecoration(new CouponsItemSpace(duojiActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                /**
                 * created为0则为空item
                 */
                if(listActivityCouponsBean.get(i).getCreated()!=0&&listActivityCouponsBean.get(i).getStatus()==1){
                    // The blank padding bean has created 0, so it never reaches selectCoupons; a
                    // real coupon also needs status 1. The price is sent as its String.valueOf
                    // text.
                    duojiActivity.selectCoupons(
                            listActivityCouponsBean.get(i).getEid(),
                            listActivityCouponsBean.get(i).getGid(),
                            String.valueOf(listActivityCouponsBean.get(i).getPrice()));
                }
            }
        });
        findViewById(R.id.ll_close).setOnClickListener(this);
    }

    public void setData(List<ActivityCouponsBean> activityCouponsBeans){
        // Example: three coupons give 3 % 2 = 1, so a blank bean is appended and four cells fill
        // two rows; an empty list gets nothing added. The caller's list is modified in place and
        // must not be null.
        if(activityCouponsBeans.size()%2!=0){
            ActivityCouponsBean tempBean=new ActivityCouponsBean();
            tempBean.setCreated(0);
            activityCouponsBeans.add(tempBean);
        }
        // The click handler reads this field by adapter position, so it must hold the very list
        // given to the adapter, padding included.
        listActivityCouponsBean=activityCouponsBeans;
        adapter.setNewData(activityCouponsBeans);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ll_close){
            cancel();
        }
    }
}
