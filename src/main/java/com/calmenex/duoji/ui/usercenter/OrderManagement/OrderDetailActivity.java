/*
 * Hosts one order-related fragment, chosen by an int type extra, inside a FrameLayout and sets the
 * matching title. Callers use the static start helpers, which pack the type into the intent
 * together with either order data or a product id and order id. onCreate copies those extras into
 * fields, initView hides the right bar text and finds the container, and initData hands the type
 * to showFragment. showFragment builds the fragment and replaces the container's content. The
 * fields must be filled before initData, since showFragment reads them.
 */
package com.calmenex.duoji.ui.usercenter.OrderManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.fragment.orderDetailFragment.OrderDetailApplyServiceFragment;
import com.calmenex.duoji.ui.fragment.orderDetailFragment.OrderDetailCommentFragment;
import com.calmenex.duoji.ui.fragment.orderDetailFragment.OrderDetailConveyFragment;
import com.calmenex.duoji.ui.fragment.orderDetailFragment.OrderDetailFragment;
import com.calmenex.duoji.ui.fragment.orderDetailFragment.OrderDetailSubmitServiceFragment;

/**
 * 根据intent及它带过来的Int型数值，在OrderDetailActivity中显示需要的fragment
 */

public class OrderDetailActivity extends BaseActivity {
    public TextView tvBarRight;
    /**
     * A value of -1 means no type extra was sent; initData then shows no fragment.
     */
    private int fragmentType = -1;

    private FragmentManager fragmentManager;
    private FrameLayout flForFragment;//存放fragment的FrameLayout

    /**
     * Stays null when the type matches no case in showFragment, which then skips the transaction.
     */
    private Fragment fragment;//需要显示的Fragment

    //订单数据
    private String orderData;
    // ---- 评论接口用 start
    private String orderIdStr;
    /**
     * Of the launch helpers, only startActivityForComment sets productId and orderIdStr; after the
     * others both stay null.
     */
    private String productId;
    // ---- 评论接口用 end

    public static final int TYPE_ORDER_DETAIL = 1;//订单详情
    /**
     * These type codes are written under FRAGMENT_ORDER_DETAIL_TYPE, and showFragment switches on
     * them.
     */
    public static final int TYPE_ORDER_CONVEY = 2;//订单跟踪
    public static final int TYPE_ORDER_COMMENT = 3;//发表评价
    public static final int TYPE_ORDER_APPLY_SERVICE = 4;//申请详情
    public static final int TYPE_ORDER_SUBMIT_SERVICE = 5;//退换填写


    public static final String ORDER_ID = "orderId";
    public static final String ORDER_DATA = "orderData";
    private static final String FRAGMENT_ORDER_DETAIL_TYPE = "fragmentType";
    private static final String PRODUCT_ID = "product_id";
    private int orderId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_order_detail);
        setLeftImageToBack(this);
        Intent intent = getIntent();
        if (intent != null){
            fragmentType = intent.getIntExtra(FRAGMENT_ORDER_DETAIL_TYPE,-1);
            orderData = intent.getStringExtra(ORDER_DATA);
        }
        productId=getIntent().getStringExtra(PRODUCT_ID);
        orderIdStr=getIntent().getStringExtra(ORDER_ID);
        // initView must precede initData, because showFragment needs flForFragment for the
        // container id.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvBarRight = getRightTextView();
        tvBarRight.setVisibility(View.GONE);
        flForFragment = $(R.id.activity_order_detail_fl_for_fragment);
    }

    @Override
    protected void initData() {
        super.initData();
        if (fragmentType != -1){

            showFragment(fragmentType);
        }
    }

    /**
     * Sends only the type, so orderData, productId and orderIdStr stay null. For example, passing
     * TYPE_ORDER_COMMENT here stops at the empty productId check and shows nothing.
     */
    public static void startActivity(Context context,int fragmentType){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE,fragmentType);
        context.startActivity(intent);
    }
    /**
     * The order id travels as a string under ORDER_ID and lands in orderIdStr, not in the int
     * orderId field.
     */
    public static void startActivityForComment(Context context,String productId, String orderId){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE,TYPE_ORDER_COMMENT);
        intent.putExtra(PRODUCT_ID,productId);
        intent.putExtra(ORDER_ID,orderId);
        context.startActivity(intent);
    }

    public static void startActivityForDetail(Context context, String orderData){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE,TYPE_ORDER_DETAIL);
        intent.putExtra(ORDER_DATA,orderData);
        context.startActivity(intent);

    }
    public static void startActivityForApplyService(Context context, String orderData){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE,TYPE_ORDER_APPLY_SERVICE);
        intent.putExtra(ORDER_DATA,orderData);
        context.startActivity(intent);

    }
    public static void startActivityForSubmitService(Context context, String orderData){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE,TYPE_ORDER_SUBMIT_SERVICE);
        intent.putExtra(ORDER_DATA,orderData);
        context.startActivity(intent);

    }

    public static void startActivityForConvey(Context context, String orderData){
        Intent intent = new Intent(context,OrderDetailActivity.class);
        intent.putExtra(FRAGMENT_ORDER_DETAIL_TYPE,TYPE_ORDER_CONVEY);
        intent.putExtra(ORDER_DATA,orderData);
        context.startActivity(intent);

    }

    /**
     * 根据intent传过来的int型值来区分Fragment，
     * 只在需要显示的Fragment上set对应的title
     */
    private void showFragment(int fragmentType){
        // Fetched on first use and kept for later calls.
        if (fragmentManager ==null){
            fragmentManager = getSupportFragmentManager();
        }
        switch (fragmentType){
            case TYPE_ORDER_DETAIL:

                fragment = OrderDetailFragment.newInstance(orderData);
                setCenterText("订单详情");
                break;

            case TYPE_ORDER_COMMENT:
                // Returns before any transaction, so neither a fragment nor a title is set when
                // the product id is null or empty.
                if (TextUtils.isEmpty(productId)){
                    return;
                }
                fragment = OrderDetailCommentFragment.newInstance(productId,orderIdStr);
                setCenterText("发表评价");
                break;

            case TYPE_ORDER_APPLY_SERVICE:

                fragment = OrderDetailApplyServiceFragment.newInstance(orderData);
                setCenterText("申请详情");
                break;
            case TYPE_ORDER_SUBMIT_SERVICE:

                fragment = OrderDetailSubmitServiceFragment.newInstance(orderData);
                setCenterText("退换填写");
                break;
            case TYPE_ORDER_CONVEY:

                fragment = OrderDetailConveyFragment.newInstance(orderData);
                setCenterText("订单跟踪");
                break;
        }

        if (fragment != null){
            // replace removes whatever fragment the container already holds and adds the new one
            // in its place.
            fragmentManager.beginTransaction().replace(flForFragment.getId(),fragment).commit();
        }
    }
}
