/*
 * Hosts the order list screen, built as one of two layouts from the fragmentType extra that
 * onCreate reads before initView runs. Type TYPE_ORDER_SERVICE puts an OrderServiceFragment into a
 * frame. Any other type fills a swipeable pager with OrderHistoryFragment pages, and its radio
 * buttons and page-change listener keep the title and checked tab in step with the current page. A
 * presenter request for the new-message count stores its result in messageNum. The message icon
 * opens a cached indicator dialog whose rows launch the message centre, main page, help page or
 * feedback screen.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.indicator.BaseAdapter;
import com.calmenex.duoji.adapter.indicator.BaseViewHolder;
import com.calmenex.duoji.entity.OrderMoreBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.homeController.NewMessageController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.fragment.orderManageFragment.OrderHistoryFragment;
import com.calmenex.duoji.mvp.ui.fragment.orderManageFragment.OrderServiceFragment;
import com.calmenex.duoji.mvp.ui.usercenter.FeedBackActivity;
import com.calmenex.duoji.mvp.ui.usercenter.OrderSearchActivity;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.homeView.NewMessageView;
import com.calmenex.duoji.utils.Html5Api;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseNew2Activity<NewMessageView, NewMessageController> implements View.OnClickListener, NewMessageView {

    // 订单类型选择的常量
    public static final int TYPR_ORDER_ALL = 0;
    /**
     * Besides choosing the layout, these values are passed to OrderHistoryFragment.newInstance as
     * page types.
     */
    public static final int TYPE_ORDER_WAIT_PAY = 1;
    public static final int TYPE_ORDER_WAIT_SEND = 2;
    public static final int TYPE_ORDER_WAIT_TAKE = 3;
    public static final int TYPE_ORDER_WAIT_COMMENT = 4;
    public static final int TYPE_ORDER_SERVICE = 5;
    public static final int TYPE_ORDER_CANCEL = 6;
    /**
     * Static, so one value is shared by every instance of this screen and each onCreate overwrites
     * it; -1 means the intent carried no type.
     */
    public static int fragmentType = -1;

    /**
     * Extra key written by startActivity and read back in onCreate.
     */
    private static final String FRAGMENT_ORDER_MANAGE_TYPE = "fragmentType";

    public ImageView iv_topbar_back;
    private TextView tv_topbar_center_text;
    public ImageView ivSearch;

    // 未付款按钮
    private RadioButton rbOrderWaitPay;
    // 全部订单按钮
    private RadioButton rbOrderAll;
    // 未发货按钮
    private RadioButton rbOrderWaitSend;
    // 未提货按钮
    private RadioButton rbOrderWaitTake;
    // 待评价按钮
    private RadioButton rbOrderWaitComment;
    // 已取消按钮
    private RadioButton rbOrderCancel;

    /**
     * Assigned only in showOrderALL, so it stays null on the service layout.
     */
    private SViewPager svpOrderAll;
    private LinearLayout rgRadioBar;
    private LinearLayout llForOrderAll;
    private FrameLayout flForOrderService;

    public ImageView iv_topbar_msg;
    /**
     * Fetched lazily in initView and used by both show methods and the pager adapter.
     */
    private FragmentManager fragmentManager;
    private View title_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        // The type must be read before initView, because initView branches on fragmentType to pick
        // the layout.
        Intent intent = getIntent();
        if (intent != null) {
            fragmentType = intent.getIntExtra(FRAGMENT_ORDER_MANAGE_TYPE, -1);
        }
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        super.initView();

        rgRadioBar = (LinearLayout) $(R.id.activity_order_manage_radio_bar);
        iv_topbar_back = (ImageView) $(R.id.iv_topbar_back);
        ivSearch = (ImageView) $(R.id.iv_topbar_search);
        iv_topbar_msg = (ImageView) $(R.id.iv_topbar_msg);
        llForOrderAll = (LinearLayout) $(R.id.activity_order_manage_ll_for_order_all);
        flForOrderService = (FrameLayout) $(R.id.activity_order_manage_fl_for_order_service);
        tv_topbar_center_text = (TextView) $(R.id.tv_topbar_center_text);
        title_line = $(R.id.title_line);
        tv_topbar_center_text.setText(R.string.all_order_label);
        iv_topbar_back.setOnClickListener(this);
        iv_topbar_msg.setOnClickListener(this);

        // Starts the unread-message request; the presenter reports back through
        // getNewMessageOnSuccess or getNewMessageOnFail.
        presenter.getNewMessage();
        // Must be set before either show method runs, since both hand it to a transaction or an
        // adapter.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        // Only TYPE_ORDER_SERVICE gets the service frame; every other value, including -1, goes to
        // the pager layout.
        if (fragmentType == TYPE_ORDER_SERVICE) {
            showOrderService();
        } else if (fragmentType != TYPE_ORDER_SERVICE) {
            showOrderALL(fragmentType);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Starts this screen with the given type stored under the fragmentType key, which onCreate
     * then reads.
     */
    public static void startActivity(Context context, int intExtra) {
        Intent intent = new Intent(context, OrderManageActivity.class);
        intent.putExtra(FRAGMENT_ORDER_MANAGE_TYPE, intExtra);
        context.startActivity(intent);
    }

    private void setListener() {
        // Search stays reachable only on the pager layout, because showOrderService hides this
        // icon.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                OrderSearchActivity.startActivity(OrderManageActivity.this);
            }
        });
    }

    /**
     * 显示我的退换货
     */
    private void showOrderService() {
        // Hides the search icon and the pager container and shows the frame instead, so only the
        // service fragment is visible.
        tv_topbar_center_text.setText(R.string.exchange_order_txt);
        ivSearch.setVisibility(View.GONE);
        llForOrderAll.setVisibility(View.GONE);
        flForOrderService.setVisibility(View.VISIBLE);

        OrderServiceFragment fragmentRepair = new OrderServiceFragment();
        // Replaces whatever is in the frame, so this frame holds one service fragment at a time.
        fragmentManager.beginTransaction().replace(flForOrderService.getId(), fragmentRepair).commit();
    }

    private void showOrderALL(int type) {
        // The pager is looked up here rather than in initView, so it is touched only on this
        // layout.
        svpOrderAll = (SViewPager) $(R.id.activity_order_manage_svp_order_all);
        svpOrderAll.setCanScroll(true);
        // Keeps up to five pages on each side alive, so none of the at most five pages built below
        // is destroyed when switching tabs.
        svpOrderAll.setOffscreenPageLimit(5);

        List<Fragment> fragments = new ArrayList<>();
        // A type with no case, such as -1 when the extra is missing or TYPE_ORDER_CANCEL, leaves
        // the list empty, so the pager shows no pages. Only the all-orders case shows the radio
        // bar, the title line and the message icon and builds more than one page.
        switch (type) {
            case TYPR_ORDER_ALL:
                tv_topbar_center_text.setText(R.string.all_order_label);
                //全部
                rgRadioBar.setVisibility(View.VISIBLE);
                title_line.setVisibility(View.VISIBLE);
                iv_topbar_msg.setVisibility(View.VISIBLE);
                // List order sets page indices 0 to 4, which onClick and onPageSelected address by
                // number.
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_WAIT_PAY));//待付款
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_WAIT_SEND));//待发货
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_WAIT_COMMENT));//待收货
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_SERVICE));//已完成
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_CANCEL));//已取消

                break;
            case TYPE_ORDER_WAIT_PAY:
                tv_topbar_center_text.setText(R.string.wait_pay_label);
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_WAIT_SEND));
                // 待付款
                break;
            case TYPE_ORDER_WAIT_SEND:
                tv_topbar_center_text.setText(R.string.wait_send_label);
                //待发货
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_WAIT_TAKE));
                break;
            case TYPE_ORDER_WAIT_TAKE:
                // 待提货
                tv_topbar_center_text.setText(R.string.wait_take_label);
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_WAIT_COMMENT));
                break;
            case TYPE_ORDER_WAIT_COMMENT:
                tv_topbar_center_text.setText(R.string.completed_txt);
                //已完成
                fragments.add(OrderHistoryFragment.newInstance(TYPE_ORDER_SERVICE));
                break;
        }

        // Each single-type case gives the adapter one page; the all-orders case gives it five.
        OrderManageFragmentAdapter adapter = new OrderManageFragmentAdapter(fragmentManager, fragments);
        svpOrderAll.setAdapter(adapter);

        // Tab listeners are attached only here, so the tab cases in onClick can run only after
        // svpOrderAll has been assigned.
        rbOrderAll = (RadioButton) $(R.id.activity_order_manage_rb_all);
        rbOrderAll.setOnClickListener(this);

        rbOrderWaitPay = (RadioButton) $(R.id.activity_order_manage_rb_wait_pay);
        rbOrderWaitPay.setOnClickListener(this);

        rbOrderWaitSend = (RadioButton) $(R.id.activity_order_manage_rb_wait_send);
        rbOrderWaitSend.setOnClickListener(this);

        rbOrderWaitTake = (RadioButton) $(R.id.activity_order_manage_rb_wait_take);
        rbOrderWaitTake.setOnClickListener(this);

        rbOrderWaitComment = (RadioButton) $(R.id.activity_order_manage_rb_wait_comment);
        rbOrderCancel = (RadioButton) $(R.id.activity_order_manage_rb_cancel);
        rbOrderWaitComment.setOnClickListener(this);
        rbOrderCancel.setOnClickListener(this);

        // Runs for swipes and for setCurrentItem calls from onClick. It checks the matching radio
        // button and resets the title, so a tab tap sets the title twice with the same string.
        svpOrderAll.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rbOrderAll.setChecked(true);
                        tv_topbar_center_text.setText(R.string.all_order_label);
                        break;
                    case 1:
                        rbOrderWaitPay.setChecked(true);
                        tv_topbar_center_text.setText(R.string.wait_pay_label);
                        break;
                    case 2:
                        rbOrderWaitTake.setChecked(true);
                        tv_topbar_center_text.setText(R.string.wait_take_label);
                        break;
                    case 3:
                        rbOrderWaitComment.setChecked(true);
                        tv_topbar_center_text.setText(R.string.completed_txt);
                        break;
                    case 4:
                        rbOrderCancel.setChecked(true);
                        tv_topbar_center_text.setText(R.string.cancelled_txt);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the back icon, the five tabs and the message icon.
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            // Passing false to setCurrentItem jumps to the page without the slide animation.
            case R.id.activity_order_manage_rb_all:
                tv_topbar_center_text.setText(R.string.all_order_label);
                // 全部订单
                svpOrderAll.setCurrentItem(0, false);
                break;
            case R.id.activity_order_manage_rb_wait_pay:
                tv_topbar_center_text.setText(R.string.wait_pay_label);
                svpOrderAll.setCurrentItem(1, false);
                break;
            case R.id.activity_order_manage_rb_wait_take:
                tv_topbar_center_text.setText(R.string.wait_take_label);
                svpOrderAll.setCurrentItem(2, false);
                break;
            case R.id.activity_order_manage_rb_wait_comment:
                tv_topbar_center_text.setText(R.string.completed_txt);
                // 待评价
                svpOrderAll.setCurrentItem(3, false);
                break;
            case R.id.activity_order_manage_rb_cancel:
                tv_topbar_center_text.setText(R.string.cancelled_txt);
                // 已取消
                svpOrderAll.setCurrentItem(4, false);
                break;
            case R.id.iv_topbar_msg:
                // The arrow ratio and gravity values are passed straight to the dialog builder.
                showTopDialog(iv_topbar_msg, 0.9f, 689);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the prebuilt fragment list; the pager takes its page count from the list size.
     */
    private class OrderManageFragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public OrderManageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in showOrderALL instead of creating one, so each page
            // keeps the type it was built with.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Built on the first tap of the message icon and reused on later taps.
     */
    private IndicatorDialog dialog;
    private List<OrderMoreBean> mLists;

    /**
     * Shows a popup menu anchored to the given view, with arrawRectage and gravity passed on to
     * the builder.
     */
    private void showTopDialog(View anchor, float arrawRectage, int gravity) {
        // The four rows are added only when the dialog is first built, so repeated taps do not add
        // duplicate rows.
        if (dialog == null) {
            if (mLists == null) {
                mLists = new ArrayList<>();
            }
            OrderMoreBean bean = new OrderMoreBean();
            bean.setId(0);
            // The count is copied when the dialog is built, so a count that arrives later does not
            // change the badge of the cached dialog.
            bean.setMessage(messageNum);
            bean.setCount(getString(R.string.message_label));
            bean.setIcons(R.mipmap.icon_order_message);
            mLists.add(bean);

            bean = new OrderMoreBean();
            bean.setId(1);
            bean.setCount(getString(R.string.main_bottombar_mainpage_label));
            bean.setIcons(R.mipmap.icon_order_home);
            mLists.add(bean);

            bean = new OrderMoreBean();
            bean.setId(2);
            bean.setCount(getString(R.string.help_center_label));
            bean.setIcons(R.mipmap.icon_order_yiwen);
            mLists.add(bean);

            bean = new OrderMoreBean();
            bean.setId(3);
            bean.setCount(getString(R.string.feedback_label));
            bean.setIcons(R.mipmap.icon_order_feedback);
            mLists.add(bean);

            // The popup is 450 px wide and half the screen tall, for example 960 px on a 1920 px
            // high screen.
            DisplayMetrics metric = getResources().getDisplayMetrics();
            int screenHeightPixels = metric.heightPixels;

            dialog = new IndicatorBuilder(this).
                    width(450).height((int) (screenHeightPixels * 0.5)).
                    ArrowDirection(12).
                    bgColor(Color.WHITE).gravity(gravity).
                    ArrowRectage(arrawRectage).layoutManager(
                    new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)).
                    adapter(new BaseAdapter() {

                        @Override
                        public void onBindView(BaseViewHolder holder, final int postion) {
                            TextView textView = holder.getView(R.id.item_add);
                            TextView tvCartNum = holder.getView(R.id.text_cart_num);
                            ImageView imageview = holder.getView(R.id.item_image);
                            textView.setText(mLists.get(postion).getCount());
                            imageview.setImageResource(mLists.get(postion).getIcons());
                            // Hides the divider under the last row only, so four rows show three
                            // dividers.
                            if (postion == mLists.size() - 1) {
                                holder.setVisibility(R.id.item_line, View.GONE);
                            } else {
                                holder.setVisibility(R.id.item_line, View.VISIBLE);
                            }
                            // A row shows its count badge only when the count is above zero;
                            // otherwise the badge is hidden.
                            if (mLists.get(postion).getMessage() > 0) {
                                tvCartNum.setVisibility(View.VISIBLE);
                                tvCartNum.setText("" + mLists.get(postion).getMessage());
                            } else {
                                tvCartNum.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public int getItemCount() {
                            return mLists.size();
                        }

                        @Override
                        public boolean clickable() {
                            return true;
                        }

                        @Override
                        public int getLayoutID(int viewType) {
                            return R.layout.item_order_indetor;
                        }

                        @Override
                        public void onItemClick(final View view, final int postion) {
                            super.onItemClick(view, postion);
                            // Dispatches on the bean id set above, not on the row position, so the
                            // rows could be reordered without changing where each one leads.
                            switch (mLists.get(postion).getId()) {
                                case 0:
                                    MessageCentorActivity.start(OrderManageActivity.this);
                                    break;
                                case 1:
                                    // The 0 passed here is the argument for
                                    // MainActivity.startActivity.
                                    MainActivity.startActivity(OrderManageActivity.this, 0);
                                    break;
                                case 2:
                                    LoadUrlActivity.start(OrderManageActivity.this, Html5Api.getUrl("help").toString());
                                    break;
                                case 3:
                                    FeedBackActivity.start(OrderManageActivity.this);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).
                    create();
        }
        // Tapping outside the popup dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show(anchor);
    }

    /**
     * Unread-message count shown in the popup's first row; it stays 0 until a successful response
     * supplies a count.
     */
    private int messageNum = 0;

    @Override
    public void getNewMessageOnSuccess(JSONObject object) {
        // The count is taken only when result is "ok" and object.count is present; otherwise
        // messageNum keeps its previous value.
        if (object.getString("result").equals("ok")) {
            if (object.getJSONObject("object").getInteger("count") != null) {
                messageNum = object.getJSONObject("object").getInteger("count");
            }
        }
    }

    /**
     * A failed request is ignored, so messageNum keeps its last value.
     */
    @Override
    public void getNewMessageOnFail(String msg) {

    }
}
