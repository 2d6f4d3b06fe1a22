/*
 * Hosts one order screen chosen by an int type passed in the intent. The static start methods pack
 * the type together with an order data string or with product and order ids, and onCreate reads
 * them back. initView finds the container, and initData hands the type to showFragment, which sets
 * the title and swaps the matching fragment into the container. The type also governs back
 * handling, since only the comment screen asks before closing.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment.OrderDetailApplyServiceFragment;
import com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment.OrderDetailCommentFragment;
import com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment.OrderDetailConveyFragment;
import com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment.OrderDetailSubmitServiceFragment;

/**
 * 显示订单Fragment的activity
 */
public class OrderDetailActivity extends BaseActivity {


    /**
     * Intent key shared by startActivityForComment and onCreate; its value is stored in
     * orderIdStr, not in the int orderId.
     */
    public static final String ORDER_ID = "orderId";
    /**
     * fragment choose flag
     */
    private static final String FRAGMENT_ORDER_DETAIL_TYPE = "fragmentType";
    public static final String ORDER_DATA = "orderData";
    /**
     * Fragment type codes; TYPE_ORDER_APPLY_SERVICE has no dedicated starter and is reachable only
     * through startActivity(Context, int).
     */
    public static final int TYPE_ORDER_DETAIL = 1;
    public static final int TYPE_ORDER_CONVEY = 2;
    public static final int TYPE_ORDER_COMMENT = 3;
    public static final int TYPE_ORDER_APPLY_SERVICE = 4;
    public static final int TYPE_ORDER_SUBMIT_SERVICE = 5;
    /**
     * Stays -1 when the intent has no type extra, in which case initData skips showFragment and
     * the container stays empty.
     */
    private int fragmentType = -1;

    /**
     * product id
     */
    private static final String PRODUCT_ID = "product_id";
    private String productId;

    /**
     * order id
     */
    private String orderIdStr;
    private int orderId = -1;


    private FrameLayout flForFragment;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private String orderData;
    public TextView tvBarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_order_detail);
        setLeftImageToBack(this);


        Intent intent = getIntent();
        if (intent != null) {
            // The type and orderData are read only when an intent exists; productId and orderIdStr
            // stay null when their extras are absent.
            fragmentType = intent.getIntExtra(FRAGMENT_ORDER_DETAIL_TYPE, -1);
            orderData = intent.getStringExtra(ORDER_DATA);
        }
        productId = getIntent().getStringExtra(PRODUCT_ID);
        orderIdStr = getIntent().getStringExtra(ORDER_ID);

        // initView must run before initData, because showFragment commits into flForFragment,
        // which initView looks up.
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        // Only the comment screen may hold unsaved input, so pressing back there opens a confirm
        // dialog instead of finishing at once.
        if (fragmentType == TYPE_ORDER_COMMENT)
            showDialog("所填信息未保存，确认返回？");
        else finish();
    }

    @Override
    protected void initView() {
        super.initView();
        tvBarRight = getRightTextView();
        // Starts hidden for every fragment type; because the field is public, code outside the
        // activity can reach it to show it again.
        tvBarRight.setVisibility(View.GONE);
        flForFragment = ((FrameLayout) $(R.id.activity_order_detail_fl_for_fragment));
    }

    @Override
    protected void initData() {
        super.initData();
        if (fragmentType != -1) showFragment(fragmentType);
    }

    /**
     * Generic starter with no data extras, so fragments built from orderData receive null; for
     * example, type 4 opens the apply-service screen with a null order string.
     */
    public static void startActivity(Context context, int fragmentType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE, fragmentType);
        context.startActivity(intent);
    }

    /**
     * The only starter that sets PRODUCT_ID; without a non-empty productId, showFragment leaves
     * the screen blank.
     */
    public static void startActivityForComment(Context context, String productId, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE, TYPE_ORDER_COMMENT);
        intent.putExtra(PRODUCT_ID, productId);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public static void startActivityForDetail(Context context, String orderData) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE, TYPE_ORDER_DETAIL);
        intent.putExtra(ORDER_DATA, orderData);
        context.startActivity(intent);
    }

    public static void startActivityForSubmitService(Context context, String orderData) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE, TYPE_ORDER_SUBMIT_SERVICE);
        intent.putExtra(ORDER_DATA, orderData);
        context.startActivity(intent);
    }

    public static void startActivityForConvey(Context context, String orderData) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE, TYPE_ORDER_CONVEY);
        intent.putExtra(ORDER_DATA, orderData);
        context.startActivity(intent);
    }

    /**
     * 按类型显示对应的订单Fragment
     */
    private void showFragment(int fragmentType) {
        if (fragmentManager == null) fragmentManager = getSupportFragmentManager();
        switch (fragmentType) {
            // The detail type only sets the title: fragment stays null, so nothing is committed
            // and the container stays empty.
            case TYPE_ORDER_DETAIL:
                setCenterText("订单详情");
                break;
            case TYPE_ORDER_CONVEY:
                fragment = OrderDetailConveyFragment.newInstance(orderData);
                setCenterText("订单跟踪");
                break;
            case TYPE_ORDER_COMMENT:
                // An empty or missing productId returns before the title is set and before any
                // transaction.
                if (TextUtils.isEmpty(productId)) return;
                fragment = OrderDetailCommentFragment.newInstance(productId, orderIdStr);
                setCenterText("评价晒单");
                break;
            case TYPE_ORDER_APPLY_SERVICE:
                fragment = OrderDetailApplyServiceFragment.newInstance(orderData);
                setCenterText("申请售后");
                break;
            case TYPE_ORDER_SUBMIT_SERVICE:
                fragment = OrderDetailSubmitServiceFragment.newInstance(orderData);
                setCenterText("退换填写");
                break;
            default:
                break;
        }
        // Unknown types also leave fragment null and skip the transaction; replace drops whatever
        // fragment occupied the container.
        if (fragment != null)
            fragmentManager
                    .beginTransaction()
                    .replace(flForFragment.getId(), fragment)
                    .commit();
    }

    /**
     * Cancel only dismisses, OK dismisses and closes the activity, and setCancelable(false) keeps
     * back or outside taps from dismissing the dialog without a choice.
     */
    private void showDialog(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OrderDetailActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
