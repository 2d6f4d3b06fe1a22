/*
 * Screen for an invite-new-users promotion: it loads the promotion data through its presenter,
 * shows it as three list rows, and runs a coupon claim flow. getDataSuccess copies one response
 * into rows of item types 1, 2 and 3, so every row holds the same event and info values. The claim
 * flow goes: a tv_get_coupon click, presenter getCoupons, the collect dialog via
 * getCouponsDataSuccess, selectCoupons storing eid and gid, then takeCoupons sending them. Success
 * and failure both reload the data.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ActivityAdapter;
import com.calmenex.duoji.entity.ActivityCouponsBean;
import com.calmenex.duoji.entity.ActivityNewBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.homeController.ActivityController;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.uiView.homeView.IActivityView;
import com.calmenex.duoji.poster.PosterDialog;
import com.calmenex.duoji.poster.PosterUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.dialog.CollectActivityCouponsDialog;
import com.calmenex.duoji.widgets.dialog.ReceiveCouponsDialog;

import java.util.ArrayList;
import java.util.List;

public class DuojiActivity extends BaseNew2Activity<IActivityView, ActivityController> implements IActivityView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_topbar_center_text)
    TextView tv_topbar_center_text;
    ImageView iv_topbar_back;

    ActivityAdapter adapter;

    private List<ActivityNewBean> listData;

    /**
     * Both dialogs are created on first use and then reused, so later calls only refresh their
     * data and show them again.
     */
    private ReceiveCouponsDialog mReceiveCouponsDialog;
    private CollectActivityCouponsDialog mCollectActivityCouponsDialog;

    /**
     * Set in selectCoupons and read by takeCoupons, so a coupon must be selected before
     * takeCoupons runs; until then both are null.
     */
    private String eid;
    private String gid;

    long lastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content layout must be set before ButterKnife.bind so the bound views can be found.
        // init must run before initData so the adapter exists when data arrives.
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_duoji);
        ButterKnife.bind(this);
        init();
        initData();
    }

    public void init() {
        setCenterText("邀新活动");
        setLeftImageToBack(this);
        listData = new ArrayList<>();
        adapter = new ActivityAdapter(this, listData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Dispatches on the clicked child view's id; i is the adapter position of the row that
        // holds it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_invite_code:
                        LoadUrlActivity.start(DuojiActivity.this, "https://m.shop.example/activity/invite/input");
                        break;
                    case R.id.tv_copy:
                        // Copies the current user's invite code, and the toast reports whether the
                        // copy worked.
                        if (Utils.copy2Clipboard(DuojiActivity.this, UserMode.getInstance().getUser().getInviteCode())) {
                            ToastUtil.show(DuojiActivity.this, "已复制邀请码到剪贴板");
                        } else {
                            ToastUtil.show(DuojiActivity.this, "复制失败");
                        }
                        break;

                    case R.id.tv_poster:
                        // Builds the poster bitmap from the user's nickname, a poster link that
                        // ends with the invite code, and the code itself, then shows it in a new
                        // dialog.
                        String inviteCode = UserMode.getInstance().getUser().getInviteCode();
                        String posterLink = "https://m.shop.example/activity/invite/poster?code=" + inviteCode;
                        Bitmap bitmap = PosterUtils.potoMix(DuojiActivity.this.getApplication(), UserMode.getInstance().getUser().getNickName(), posterLink, inviteCode);
                        PosterDialog postDialog = new PosterDialog(DuojiActivity.this);
                        postDialog.setImage(bitmap);
                        postDialog.show();
                        break;

                    case R.id.tv_get_coupon:
                        // Stops with a toast when no claims remain. For example, availsCount 0 and
                        // count 3 gives "您的3次机会已用完…", and no request is sent.
                        if (DuojiActivity.this.adapter.getData().get(i).getInfo().getAvailsCount() == 0) {
                            ToastUtil.show(DuojiActivity.this, "您的" + DuojiActivity.this.adapter.getData().get(i).getInfo().getCount() + "次机会已用完，谢谢您的参与");
                            return;
                        }
                        // The available amount must reach the event's threshold. With avails 30
                        // and sub 50 the toast asks for 50 and the claim stops. It goes on only
                        // when avails >= sub.
                        if (DuojiActivity.this.adapter.getData().get(i).getInfo().getAvails() < DuojiActivity.this.adapter.getData().get(i).getEvent().getSub()) {
                            ToastUtil.show(DuojiActivity.this, "现金券金额满" + DuojiActivity.this.adapter.getData().get(i).getEvent().getSub() + "才能领取哦");
                            return;
                        }
                        DuojiActivity.this.getPresenter().getCoupons();
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.getActivityData();
    }

    @OnClick({R.id.iv_topbar_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DuojiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void getDataSuccess(ActivityNewBean info) {
        // Three rows are built from one response, and only their item type differs, which lets the
        // adapter lay each row out differently.
        ActivityNewBean nullItem = new ActivityNewBean();
        ActivityNewBean topItem = new ActivityNewBean();
        ActivityNewBean bottomItem = new ActivityNewBean();
        setItemData(nullItem, info, 1);
        setItemData(topItem, info, 2);
        setItemData(bottomItem, info, 3);
        List<ActivityNewBean> list = new ArrayList<>();
        list.add(nullItem);
        list.add(topItem);
        list.add(bottomItem);
        adapter.replaceData(list);
    }

    /**
     * Copies every value from info's getters into item. Rows made from the same info therefore
     * differ only in itemType.
     */
    public void setItemData(ActivityNewBean item, ActivityNewBean info, int type) {
        item.setItemType(type);
        item.setDayTake(info.getDayTake());
        item.setEvent(info.getEvent());
        item.setInfo(info.getInfo());
        item.setInviteList(info.getInviteList());
        item.setRules(info.getRules());
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void getCouponsDataSuccess(List<ActivityCouponsBean> data) {
        if (mCollectActivityCouponsDialog == null) {
            mCollectActivityCouponsDialog = new CollectActivityCouponsDialog(this);
        }
        mCollectActivityCouponsDialog.setData(data);
        mCollectActivityCouponsDialog.show();

    }

    @Override
    public void selectCoupons(String eid, String gid, String price) {
        this.eid = eid;
        this.gid = gid;
        if (mReceiveCouponsDialog == null) {
            mReceiveCouponsDialog = new ReceiveCouponsDialog(this);
        }
        // Reads the row at index 0. Because all rows share the same info, any row gives the same
        // availsCount. This needs getDataSuccess to have filled the list first.
        mReceiveCouponsDialog.setData(price, String.valueOf(adapter.getData().get(0).getInfo().getAvailsCount()));
        mReceiveCouponsDialog.show();

    }

    @Override
    public void takeCoupons() {
        // The loading state shown here is hidden again in both takeCouponsSuccess and
        // takeCouponsFail.
        showLoading();
        getPresenter().takeCoupons(eid, gid);
    }

    @Override
    public void takeCouponsSuccess() {
        // Null checks are needed because either dialog may never have been created in this
        // screen's lifetime.
        if (mReceiveCouponsDialog != null) {
            mReceiveCouponsDialog.dismiss();
            // Restores the receive dialog's clickable state before it is shown again.
            mReceiveCouponsDialog.setClickAble(true);
        }
        if (mCollectActivityCouponsDialog != null) {
            mCollectActivityCouponsDialog.dismiss();
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle("领取成功")
                .setMessage("请到“我的 — 我的优惠券”查看")
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
        alertDialog.setCancelable(false);
        hideLoading();
        // Reloads the promotion data so the rows and remaining counts reflect the claim.
        initData();

    }

    @Override
    public void takeCouponsFail(String msg) {
        if (mReceiveCouponsDialog != null) {
            mReceiveCouponsDialog.setClickAble(true);
        }
        // A failed claim also reloads the data and restores the receive dialog's clickable state,
        // so the user can try again.
        initData();
        hideLoading();
        ToastUtil.show(this, msg);
    }
}
