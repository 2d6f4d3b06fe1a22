/*
 * Runs the checkout flow in one activity by swapping in one of two fragments: order confirmation
 * (TYPE_ORDER_CREATE) or payment (TYPE_ORDER_PAY). The static start methods put a fragment type
 * plus at most one payload into the intent: an OrderIdBean list, a NowBuyBean, or an order string.
 * onCreate reads all of these back before initView and initData run, and initData hands the type
 * to showFragment. That method builds the matching fragment, sets the title and places it in the
 * frame. During payment, both the back arrow and the system back key ask for confirmation before
 * leaving.
 */
package com.calmenex.duoji.ui.usercenter.OrderManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.NowBuyBean;
import com.calmenex.duoji.entity.OrderIdBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.fragment.orderToPayFragment.OrderCreateFragment;
import com.calmenex.duoji.ui.fragment.orderToPayFragment.OrderPayFragment;

import java.util.ArrayList;

/**
 *     提交订单Activity确认支付/付款
 */

public class OrderToPayActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the start methods and onCreate.
     */
    public static final String ORDER_BUY = "order_buy";
    public static final String ORDER_SUBMIT = "orderSubmit";
    public static final String ORDER_PAY = "orderPay";

    public static final String pay_type_wallet = "WALLET";
    public static final String pay_type_wexin = "WEIXI";
    public static final String pay_type_alipay = "ALIPAY";

    /**
     * These values are the same literals that the case labels in showFragment switch on.
     */
    public static final int TYPE_ORDER_CREATE = 1;
    public static final int TYPE_ORDER_PAY = 2;
    private static final String FRAGMENT_ORDER_TO_PAY_TYPE = "fragmentType";

    private FrameLayout flForFragment;
    /**
     * -1 means no type was supplied, and initData then shows no fragment.
     */
    private int fragmentType = -1;
    private ImageView leftImage;


    private ArrayList<OrderIdBean> orderSubmit;
    private String orderPay;
    private NowBuyBean buyBean;


    private FragmentManager fragmentManager;
    private Fragment fragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_order_to_pay);

        leftImage = getLeftImageView();

        // All three payload extras are read whatever the type; any extra that was not put stays
        // null.
        Intent intent = getIntent();
        if(intent != null){
            fragmentType = intent.getIntExtra(FRAGMENT_ORDER_TO_PAY_TYPE, -1);
            orderSubmit = intent.getParcelableArrayListExtra(ORDER_SUBMIT);
            orderPay = intent.getStringExtra(ORDER_PAY);
            buyBean = intent.getParcelableExtra(ORDER_BUY);
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

        flForFragment = $(R.id.activity_order_to_pay_fl_for_fragment);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the payment step asks before leaving; confirmation simply finishes.
                if (fragmentType == TYPE_ORDER_PAY){
                    unBackt();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Builds the leave-payment confirmation. Cancel only dismisses the dialog, while confirm posts
     * the CART_NUM event and then closes the activity.
     */
    private void unBackt(){
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("确认要退出支付吗？");
        sweetAlertDialog.setConfirmText("确定");
        sweetAlertDialog.setCancelText("取消");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The "CART_NUM" event is posted before finish, so its subscribers are notified as
                // the payment screen closes.
                RxBus.get().post("CART_NUM","updata");
                sweetAlertDialog.dismiss();
                finish();
            }
        });
        sweetAlertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-arrow handler so that both exits behave the same.
        if (fragmentType == TYPE_ORDER_PAY){
            unBackt();
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if(fragmentType != -1){
            showFragment(fragmentType);
        }
    }

    /**
     * Puts only a type and no payload, so the fragment is built with whatever null extras onCreate
     * reads.
     */
    public static void startActivity(Context context, int fragmentType){
       Intent intent =  new Intent(context, OrderToPayActivity.class);
        intent.putExtra(FRAGMENT_ORDER_TO_PAY_TYPE, fragmentType);
        context.startActivity(intent);
    }

    public static void startActivityForSubmit(Context context, ArrayList<OrderIdBean> entity){
        Intent intent =  new Intent(context, OrderToPayActivity.class);
        intent.putExtra(FRAGMENT_ORDER_TO_PAY_TYPE, TYPE_ORDER_CREATE);
        intent.putParcelableArrayListExtra(ORDER_SUBMIT, entity);
        context.startActivity(intent);
    }

    /**
     * Overload for a single NowBuyBean; it uses the same create type as the list overload.
     */
    public static void startActivityForSubmit(Context context, NowBuyBean entity){
        Intent intent =  new Intent(context, OrderToPayActivity.class);
        intent.putExtra(FRAGMENT_ORDER_TO_PAY_TYPE, TYPE_ORDER_CREATE);
        intent.putExtra(ORDER_BUY, entity);
        context.startActivity(intent);
    }

    /**
     * Opens the payment step with an order string, which OrderPayFragment receives unchanged.
     */
    public static void startActivityForPay(Context context, String entity){
        Intent intent =  new Intent(context, OrderToPayActivity.class);
        intent.putExtra(FRAGMENT_ORDER_TO_PAY_TYPE, TYPE_ORDER_PAY);
        intent.putExtra(ORDER_PAY, entity);
        context.startActivity(intent);
    }


    /**
     * The fragment manager is fetched lazily and kept for later calls.
     */
    private void showFragment(int type){
        if(fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }

        switch (type){
            case 1:
                // A submitted id list takes priority over buyBean; ids 12 and 15 become the
                // strings "12" and "15" for OrderCreateFragment.
                if (orderSubmit != null){
                    ArrayList<CharSequence> list = new ArrayList<CharSequence>();
                    for (int i = 0 ; i < orderSubmit.size(); i++){
                        list.add(orderSubmit.get(i).getId()+"");
                    }
                    fragment = OrderCreateFragment.newInstance(list);
                } else {
                    fragment = OrderCreateFragment.newInstance(buyBean);
                }

                setCenterText("确认订单");
                break;
            case 2:
                fragment = OrderPayFragment.newInstance(orderPay);
                setCenterText("支付订单");
                break;
        }

        // For a type other than 1 or 2, fragment keeps its earlier value and may still be null, in
        // which case nothing is committed.
        if(fragment != null){
            // replace removes whatever fragment the frame held before.
            fragmentManager.beginTransaction().replace(flForFragment.getId(), fragment).commit();
        }
    }
}
