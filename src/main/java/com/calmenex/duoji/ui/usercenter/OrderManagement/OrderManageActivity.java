/*
 * Lists the user's orders either as a swipeable pager of order-status pages or as a single
 * returns-and-after-sales fragment, chosen by the type extra that startActivity stores. onCreate
 * reads the extra into the static fragmentType. initView then finds the bar views and calls
 * showOrderService for TYPE_ORDER_SERVICE or showOrderALL for anything else, and setListener wires
 * the search and message icons. In pager mode the radio buttons and the pager drive each other: a
 * tap moves the pager in onClick, and a page change checks the matching button in onPageSelected.
 */
package com.calmenex.duoji.ui.usercenter.OrderManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.fragment.orderManageFragment.OrderHistoryFragment;
import com.calmenex.duoji.ui.fragment.orderManageFragment.OrderServiceFragment;
import com.calmenex.duoji.ui.usercenter.MessageCentorActivity;
import com.calmenex.duoji.ui.usercenter.OrderSearchActivity;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseActivity implements View.OnClickListener{

    //bar的UI
    private RadioGroup rgRadioBar;
    private RadioButton rbOrderAll;
    private RadioButton rbOrderWaitPay;
    private RadioButton rbOrderWaitSend;
    private RadioButton rbOrderWaitTake;
    private RadioButton rbOrderWaitComment;

    public ImageView ivSearch;
    public ImageView ivMessage;

    private LinearLayout llForOrderAll;
    private FrameLayout flForOrderService;

    private SViewPager svpOrderAll;


    private FragmentManager fragmentManager;

    /**
     * Because it is static, it is shared by every instance and holds the value read by the most
     * recently created one; it is -1 when no extra was sent.
     */
    public static int fragmentType = -1;
    private static final String FRAGMENT_ORDER_MANAGE_TYPE = "fragmentType";

    /**
     * Codes 0 to 4 pick the pager content in showOrderALL.
     */
    public static final int TYPR_ORDER_ALL = 0;//全部订单
    public static final int TYPE_ORDER_WAIT_PAY = 1;//待付款
    public static final int TYPE_ORDER_WAIT_SEND = 2;//待发货
    public static final int TYPE_ORDER_WAIT_TAKE = 3;//待收货
    public static final int TYPE_ORDER_WAIT_COMMENT = 4;//已完成

    public static final int TYPE_ORDER_SERVICE = 5;//退货售后部分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_order_manage);
        setLeftImageToBack(this);
        setCenterText("全部订单");
        Intent intent = getIntent();
        if (intent != null){
            // Without the extra the type is -1, which goes to showOrderALL and matches no case
            // there, so the pager gets an empty list and shows no pages.
            fragmentType = intent.getIntExtra(FRAGMENT_ORDER_MANAGE_TYPE,-1);
        }
        // initView must run before setListener, which uses the ivSearch and ivMessage obtained
        // there.
        initView();
        initData();
        setListener();
    }


    @Override
    protected void initView() {
        super.initView();
        ivSearch = getSearchImageView();
        ivSearch.setImageResource(R.mipmap.icon_serach_balck);
        ivMessage = getMessageImageView();
        rgRadioBar = $(R.id.activity_order_manage_radio_bar);
        llForOrderAll = $(R.id.activity_order_manage_ll_for_order_all);
        flForOrderService = $(R.id.activity_order_manage_fl_for_order_service);
        if (fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }
        // The else-if test is the complement of the first, so every value other than
        // TYPE_ORDER_SERVICE reaches showOrderALL.
        if (fragmentType == TYPE_ORDER_SERVICE){
            showOrderService();
        }else if (fragmentType != TYPE_ORDER_SERVICE){
            showOrderALL(fragmentType);
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }


    public static void startActivity(Context context, int fragmentType){
        Intent intent = new Intent(context,OrderManageActivity.class);
        intent.putExtra(FRAGMENT_ORDER_MANAGE_TYPE,fragmentType);
        context.startActivity(intent);
    }

    private void setListener(){
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderSearchActivity.startActivity(OrderManageActivity.this);
            }
        });

        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageCentorActivity.start(OrderManageActivity.this);
            }
        });
    }

    private void showOrderService(){


        // On this path svpOrderAll stays null and the radio buttons get no listener, so onClick is
        // reached only in pager mode.
        setCenterText("退换货");
        ivSearch.setVisibility(View.GONE);
        llForOrderAll.setVisibility(View.GONE);
        flForOrderService.setVisibility(View.VISIBLE);
        fragmentManager.beginTransaction().replace(flForOrderService.getId(),new OrderServiceFragment()).commit();
    }

    private void showOrderALL(int fragmentType){

        svpOrderAll = $(R.id.activity_order_manage_svp_order_all);
        svpOrderAll.setCanScroll(true);
        // With five pages in the full list, a limit of 5 keeps all of them alive around the
        // current one instead of recreating them while swiping.
        svpOrderAll.setOffscreenPageLimit(5);
        List<Fragment> fragments = new ArrayList<Fragment>();
        switch (fragmentType){
            case TYPR_ORDER_ALL:
                setCenterText("全部订单");
                rgRadioBar.setVisibility(View.VISIBLE);
                // The argument is the page position plus one, so positions 0 to 4 get 1 to 5.
                fragments.add(OrderHistoryFragment.newInstance(1));
                fragments.add(OrderHistoryFragment.newInstance(2));
                fragments.add(OrderHistoryFragment.newInstance(3));
                fragments.add(OrderHistoryFragment.newInstance(4));
                fragments.add(OrderHistoryFragment.newInstance(5));
                break;

            case TYPE_ORDER_WAIT_PAY:
                setCenterText("待付款");
                // Single-status modes show one page whose argument is the type code plus one. For
                // example, TYPE_ORDER_WAIT_PAY (1) gives newInstance(2), the same page as position
                // 1 of the full list.
                fragments.add(OrderHistoryFragment.newInstance(2));
                break;

            case TYPE_ORDER_WAIT_SEND:
                setCenterText("待发货");
                fragments.add(OrderHistoryFragment.newInstance(3));
                break;

            case TYPE_ORDER_WAIT_TAKE:
                setCenterText("待收货");
                fragments.add(OrderHistoryFragment.newInstance(4));

                break;

            case TYPE_ORDER_WAIT_COMMENT:
                setCenterText("已完成");
                fragments.add(OrderHistoryFragment.newInstance(5));
                break;

        }
        OrderManageFragmentAdapter orderManageFragmentAdapter = new OrderManageFragmentAdapter(fragmentManager,fragments);
        svpOrderAll.setAdapter(orderManageFragmentAdapter);

        // The radio buttons are looked up and wired on every showOrderALL path, including when the
        // pager holds only one page.
        rbOrderAll = $(R.id.activity_order_manage_rb_all);
        rbOrderAll.setOnClickListener(this);
        rbOrderWaitPay = $(R.id.activity_order_manage_rb_wait_pay);
        rbOrderWaitPay.setOnClickListener(this);
        rbOrderWaitSend = $(R.id.activity_order_manage_rb_wait_send);
        rbOrderWaitSend.setOnClickListener(this);
        rbOrderWaitTake = $(R.id.activity_order_manage_rb_wait_take);
        rbOrderWaitTake.setOnClickListener(this);
        rbOrderWaitComment = $(R.id.activity_order_manage_rb_wait_comment);
        rbOrderWaitComment.setOnClickListener(this);
        //监听页面切换来同步radiobtn
        svpOrderAll.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the radio bar in step with swipes by checking the button at the same index;
            // the title changes only in onClick, not here.
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        rbOrderAll.setChecked(true);
                        break;

                    case 1:
                        rbOrderWaitPay.setChecked(true);
                        break;

                    case 2:
                        rbOrderWaitSend.setChecked(true);
                        break;

                    case 3:
                        rbOrderWaitTake.setChecked(true);
                        break;

                    case 4:
                        rbOrderWaitComment.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each button sets the title and jumps to its page index without smooth scrolling (false); the
     * indices follow the order of the full five-page list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_order_manage_rb_all:
                setCenterText("全部订单");
                svpOrderAll.setCurrentItem(0,false);
                break;

            case R.id.activity_order_manage_rb_wait_pay:
                setCenterText("待付款");
                svpOrderAll.setCurrentItem(1,false);
                break;

            case R.id.activity_order_manage_rb_wait_send:
                setCenterText("待发货");
                svpOrderAll.setCurrentItem(2,false);

                break;

            case R.id.activity_order_manage_rb_wait_take:
                setCenterText("待收货");
                svpOrderAll.setCurrentItem(3,false);

                break;

            case R.id.activity_order_manage_rb_wait_comment:
                setCenterText("已完成");

                svpOrderAll.setCurrentItem(4,false);
                break;

        }
    }


    /**
     * getItem returns entries from the list handed in, held by reference, and getCount is its
     * size: 5 for all orders, 1 for a single status, 0 for an unmatched type.
     */
    private class OrderManageFragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;
        public OrderManageFragmentAdapter(FragmentManager fm,List<Fragment> fragments){
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
