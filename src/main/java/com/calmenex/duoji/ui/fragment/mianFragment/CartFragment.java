/*
 * Shows the user's shopping cart as a vertical list with a two-column grid of recommended products
 * below it. Both lists load through CartListController and RecommendController, and their results
 * come back through the CartListView and RecommendView callbacks on this same instance. The user
 * can select cart rows one by one or all at once, change quantities, delete rows in edit mode, or
 * send the selection to a can-buy check that opens order submission. The selected total is read
 * from the bound row views, so it is recalculated after the adapter has laid out its rows.
 * Pull-to-refresh reloads the first recommendation page and the cart, pulling up appends the next
 * page, and RxBus posts can reload the cart or toggle the message badge.
 */
package com.calmenex.duoji.ui.fragment.mianFragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductCartAdapter;
import com.calmenex.duoji.adapter.ProductTuijianAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.cartController.CartListController;
import com.calmenex.duoji.controller.publicController.RecommendController;
import com.calmenex.duoji.entity.CartBean;
import com.calmenex.duoji.entity.OrderIdBean;
import com.calmenex.duoji.entity.RecommendProductBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.MainActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.ui.usercenter.MessageCentorActivity;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderToPayActivity;
import com.calmenex.duoji.uiView.cartView.CartListView;
import com.calmenex.duoji.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own click listener, cart-row listener, recommendation-item listener and view for
 * both controllers, so every user action and network reply lands on this one object and works
 * through its shared fields.
 */
public class CartFragment extends BaseFragmentV4
        implements View.OnClickListener, ProductCartAdapter.ItemProductCartListener, RecommendView, CartListView, ProductTuijianAdapter.ItemProductPreviewListener {
    private static final String LOG_TAG = "CartFragment";
    private LoadingView loadingView;
    private CheckBox cbChoose;
    private FrameLayout flRecommend;
    private RecyclerView rvCart;
    private LinearLayout linear_empty, linear_pay;
    private RecyclerView rvRecommend;
    private LinearLayoutManager cartManager;
    private ProductCartAdapter productCartAdapter;
    private ProductTuijianAdapter productTuijianAdapter;
    /**
     * True while the bottom bar shows the edit actions instead of the pay bar; while true, row
     * selection changes are neither sent to the server nor added to the total.
     */
    private boolean isEditState = false;
    private TextView tvTotalPrice , text_desc, text_tosee;
    private TextView tvEditState;
    private LinearLayout llToPay, llToEdit;
    /**
     * Backing list handed to ProductCartAdapter by reference; it is cleared and refilled in place,
     * never replaced, so the adapter keeps reading the same list.
     */
    private List<CartBean> cartData = new ArrayList<>();
    /**
     * Comes from the "TYPE" argument; any value above -1 shows the back arrow and makes the browse
     * link start MainActivity instead of switching its current tab.
     */
    private int type = -1;
    private ImageView image_red;
    ImageView iv_topbar_back;
    PtrClassicFrameLayout mRefresh;
    /**
     * Page size for recommendation requests; page is zero-based, and isLoadMore tells the result
     * callbacks whether to append or replace and whether to roll the page back on failure.
     */
    private int limit = 10;
    private boolean isLoadMore = false;
    private int page = 0;
    private List<RecommendProductBean> recommendProductResponseBeanList = new ArrayList<>();

    private Observable<String> observable = null;
    /**
     * Cart ids picked for checkout; filled on the pay tap and read again in isCanBuyOnSuccess, so
     * it has to stay unchanged between the can-buy request and its reply.
     */
    private ArrayList<OrderIdBean> idss = new ArrayList<>();
    private CartListController cartListController ;
    private RecommendController  recommendController;
    private Observable<Integer> messageObservable = null;
    /**
     * Row index and requested quantity of the pending quantity change, kept so addCartOnSuccess
     * can write the confirmed count into the right CartBean; a new tap before the reply overwrites
     * both values.
     */
    private int addPostion = 0 ;
    private int mNumber = 0;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // type is read before initView because initView uses it for the back arrow; initData then
        // relies on the views and adapters that initView creates.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_cart);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", -1);
        }
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both subjects under the same tags used in initView, so later bus posts no
        // longer reach this fragment's views.
        RxBus.get().unregister("CART", observable);
        RxBus.get().unregister("MESSAGE_NOTIFA",messageObservable);
    }

    @Override
    protected void initView() {
        super.initView();
        flRecommend = (FrameLayout) $(R.id.fragment_cart_recommend);
        llToPay = (LinearLayout) $(R.id.fragment_cart_ll_pay);
        llToEdit = (LinearLayout) $(R.id.fragment_cart_ll_edit);
        iv_topbar_back = (ImageView) $(R.id.iv_topbar_back);
        // The back arrow only closes the hosting activity, so it is shown only when the fragment
        // was opened with a TYPE argument.
        if (type > -1) {
            iv_topbar_back.setVisibility(View.VISIBLE);
        } else {
            iv_topbar_back.setVisibility(View.GONE);
        }
        tvTotalPrice = (TextView) $(R.id.fragment_cart_tv_footer_price);
        text_desc = (TextView) $(R.id.text_desc);
        text_tosee = (TextView) $(R.id.text_tosee);
        $(R.id.fragment_cart_tv_pay).setOnClickListener(this);
        $(R.id.cart_topbar_iv_message).setOnClickListener(this);
        $(R.id.fragment_cart_all_select).setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        cbChoose = (CheckBox) $(R.id.fragment_cart_cb_choose);
        mRefresh = (PtrClassicFrameLayout) $(R.id.refresh_public_view);
        linear_empty = (LinearLayout) $(R.id.linear_empty);
        image_red = (ImageView) $(R.id.image_red);
        tvEditState = (TextView) $(R.id.cart_topbar_tv_edit);
        linear_pay = (LinearLayout) $(R.id.linear_pay);
        tvEditState.setOnClickListener(this);
        $(R.id.fragment_cart_tv_share).setOnClickListener(this);
        $(R.id.fragment_cart_tv_add_favorites).setOnClickListener(this);
        $(R.id.fragment_cart_tv_delete).setOnClickListener(this);
        text_tosee.setOnClickListener(this);
        rvCart = (RecyclerView) $(R.id.fragment_cart_rv_cart);
        // Nested scrolling is turned off for this list and for the recommendation grid, so neither
        // dispatches nested-scroll events to its parent.
        rvCart.setNestedScrollingEnabled(false);
        cartManager = new LinearLayoutManager(getActivity());
        cartManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCart.setLayoutManager(cartManager);
        rvCart.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
        // All cart updates reach the screen by changing cartData and then notifying this adapter.
        productCartAdapter = new ProductCartAdapter(cartData, this);
        rvCart.setAdapter(productCartAdapter);
        rvCart.setItemAnimator(new DefaultItemAnimator());
        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);
        rvRecommend.setNestedScrollingEnabled(false);
        GridLayoutManager recommendManager = new GridLayoutManager(getActivity(), 2);
        rvRecommend.setLayoutManager(recommendManager);
        rvRecommend.addItemDecoration(ItemDecorationUtils.createOffsetsItemDecoration(getActivity()));
        productTuijianAdapter = new ProductTuijianAdapter(recommendProductResponseBeanList, this);
        rvRecommend.setAdapter(productTuijianAdapter);
        // Only the string "updata" reloads the cart and any other value is ignored; the handler
        // uses cartListController, which initData creates right after initView.
        observable = RxBus.get().register("CART");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "updata":
                        cartListController.getCartList();
                        break;
                    default:
                        break;
                }
            }
        });
        // Any unread count above zero shows the red dot; zero or a negative count hides it.
        messageObservable = RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                if(s > 0){
                    image_red.setVisibility(View.VISIBLE);
                }else{
                    image_red.setVisibility(View.GONE);
                }
            }
            });
    }

    @Override
    protected void initData() {
        super.initData();
        // The controllers are created before any request goes out, because every request and
        // callback below goes through them.
        cartListController = new CartListController(this);
        recommendController = new RecommendController(this);
        // The loading view is dismissed by both recommendation callbacks and by getCartListOnFail.
        showLoading();
        page = 0;
        isLoadMore =false;
        recommendController.getRecommend( 20, limit, page);

        // The cart is fetched only when a token is present; without one the empty layout is shown
        // and no cart request is made.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            cartListController.getCartList();
        } else {
            linear_empty.setVisibility(View.VISIBLE);
        }
        initPtr();
    }

    /**
     * Pulling up increments page before the request, and getRecommendOnFail decrements it on
     * failure; for example, after page 0 a pull up asks for page 1, a failure returns page to 0,
     * and the next pull asks for page 1 again.
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isLoadMore = true;
                page++;
                recommendController.getRecommend( 20, limit, page);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh resets page to 0 and clears isLoadMore, so a successful reply replaces
                // the recommendation list instead of appending to it.
                page = 0;
                isLoadMore = false;
                recommendController.getRecommend( 20, limit, page);
                if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
                    cartListController.getCartList();
                    // The "CART_NUM" post goes out only when logged in, alongside the cart reload.
                    RxBus.get().post("CART_NUM", "updata");

                }
            }
        });
        // Refresh starts on release rather than while pulling, the header stays visible during the
        // refresh, and horizontal drags do not start a pull.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The cart reloads on every resume, so changes made on other screens show up here; the
        // empty-state text that follows depends on login state, matching the login check in the
        // text_tosee click.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            cartListController.getCartList();
        } else {
            linear_empty.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            text_desc.setText("亲，你的购物车里还没有物品哟，");
            text_tosee.setText("快去逛逛吧 > ");
        }else{
            text_desc.setText("亲，您还没有登录哦，");
            text_tosee.setText("快去登录吧 > ");
        }
    }

    private void showLoading() {
        // The LoadingView is created once on first use and reused afterwards.
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        // Does nothing if showLoading never created a LoadingView.
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                getActivity().finish();
                break;
            case R.id.text_tosee:
                if (LoginUtil.checkLogin(getContext())) {
                    // With a TYPE argument this starts MainActivity with index 1; otherwise it
                    // asks the running MainActivity instance to switch to position 0.
                    if (type > -1) {
                        MainActivity.startActivity(getContext(), 1);
                    } else {
                        MainActivity.getInstance().startActivityLoction(0);
                    }
                }
                break;

            case R.id.fragment_cart_all_select://全选
                if (cartData == null || cartData.size() == 0) {
                    ToastUtil.show(getContext(), "购物车为空");
                    return;
                }
                Log.e("time", + System.currentTimeMillis() + "");
                // The all-select box is toggled by hand here, and the new state then drives both
                // the server call and every row.
                cbChoose.setChecked(!cbChoose.isChecked());
                // The server is told only when logged in, but the local selection below changes in
                // either case.
                if (LoginUtil.checkLogin(getContext())) {
                    cartListController.checkCart(0, 1, cbChoose.isChecked());
                }
                for (int i = 0; i < cartData.size(); i++) {
                    cartData.get(i).setCartSelect(cbChoose.isChecked());
                    // Each row's checkbox is found through the layout manager's view at that
                    // position, which keeps the visible checkboxes in step with cartData.
                    CheckBox checkBox = (CheckBox) cartManager.findViewByPosition(i).findViewById(R.id.item_product_cart_cb_choose);
                    checkBox.setChecked(cbChoose.isChecked());
                }
                // Posted to the list's message queue so the total is computed after the list has
                // handled the pending changes.
                rvCart.post(new Runnable() {
                    @Override
                    public void run() {
                        setTotalMoney();
                    }
                });
                break;
            case R.id.fragment_cart_tv_pay:
                if (LoginUtil.checkLogin(getContext())) {
                    if (cartData != null && cartData.size() != 0) {
                        idss.clear();
                        if (cartData != null && cartData.size() > 0) {
                            // Collects the cart ids of selected rows; for example, rows with ids 7
                            // (selected), 9 (not) and 12 (selected) give idss [7, 12] and ids
                            // ["7", "12"].
                            for (int i = 0; i < cartData.size(); i++) {
                                if (cartData.get(i).isCartSelect()) {
                                    OrderIdBean orderIdBean = new OrderIdBean();
                                    orderIdBean.setId(cartData.get(i).getCartId());
                                    idss.add(orderIdBean);
                                }
                            }
                            // With no row selected the user gets a toast and no request is sent.
                            if (idss.size() == 0) {
                                ToastUtil.show(getActivity(), "请选中要下单购买的商品");
                                return;
                            }
                            ArrayList<CharSequence> ids = new ArrayList<>();
                            for (int i = 0; i < idss.size(); i++) {
                                ids.add("" + idss.get(i).getId());
                            }
                            // The order screen is not opened here; isCanBuyOnSuccess opens it once
                            // the server accepts these ids.
                            cartListController.isCanBuy(ids);
                        } else {
                            ToastUtil.show(getActivity(), "请选中要下单购买的商品");
                            return;
                        }
                    } else {
                        ToastUtil.show(getContext(), "购物车为空");
                        return;
                    }
                }
                break;
            case R.id.fragment_cart_tv_delete://删除购物车
                if (cartData == null || cartData.size() == 0) {
                    ToastUtil.show(getContext(), "请勾选商品！");
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                // After a removal i is stepped back so the row that shifted into slot i is checked
                // too; with three rows where the first two are selected, both are removed at index
                // 0 and the loop ends with one row left.
                for (int i = 0; i < cartData.size(); i++) {
                    if (cartData.get(i).isCartSelect()) {
                        ids.add(cartData.get(i).getCartId());
                        rvCart.getAdapter().notifyItemRemoved(i);
                        cartData.remove(i);
                        i--;
                    }
                }
                // When every row is gone, edit mode ends and the empty layout and recommendations
                // come back.
                if (cartData.size() == 0) {
                    isEditState = false;
                    linear_pay.setVisibility(View.GONE);
                    tvEditState.setVisibility(View.GONE);
                    linear_empty.setVisibility(View.VISIBLE);
                    flRecommend.setVisibility(View.VISIBLE);
                }
                // Rows are removed locally before the server answers; the failure callback reloads
                // them.
                cartListController.deleteCart(ids);
                break;
            case R.id.cart_topbar_tv_edit://编辑
                if (LoginUtil.checkLogin(getContext())) {
                    // Leaving edit mode restores the pay bar, picks the empty or pay layout by
                    // cart size, and recomputes the total, since selection changes made during
                    // edit mode were not counted.
                    if (isEditState) {
                        tvEditState.setText("编辑");
                        llToEdit.setVisibility(View.GONE);
                        llToPay.setVisibility(View.VISIBLE);
                        flRecommend.setVisibility(View.VISIBLE);
                        isEditState = false;
                        if (cartData != null && cartData.size() == 0) {
                            linear_pay.setVisibility(View.GONE);
                            tvEditState.setVisibility(View.GONE);
                            linear_empty.setVisibility(View.VISIBLE);
                        } else {
                            linear_pay.setVisibility(View.VISIBLE);
                            tvEditState.setVisibility(View.VISIBLE);
                            linear_empty.setVisibility(View.GONE);
                        }
                        setTotalMoney();
                    } else {
                        // Entering edit mode swaps the pay bar for the edit actions and hides the
                        // recommendations.
                        tvEditState.setText("完成");
                        llToPay.setVisibility(View.GONE);
                        llToEdit.setVisibility(View.VISIBLE);
                        flRecommend.setVisibility(View.GONE);
                        isEditState = true;
                    }
                }
                break;
            case R.id.cart_topbar_iv_message:
                // The message center opens only after the login check passes.
                if (LoginUtil.checkLogin(getActivity())) {
                    com.calmenex.duoji.ui.usercenter.MessageCentorActivity.start(getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void itemProductCartClick(String productId) {
        ProductDetailNewActivity.start(getContext(), productId);
    }

    @Override
    public void itemProductCartChoose() {

    }

    /**
     * Called when a row becomes selected; the all-select box is updated first, and outside edit
     * mode the selection is sent to the server and the total is recomputed.
     */
    @Override
    public void itemProductCartAdd(int postion,CartBean data) {
        isSelectAll();
        if(!isEditState) {
            cartListController.checkCart(1,data.getCartId(),true);
            setTotalMoney();
        }
    }

    /**
     * Called when a row is deselected; it mirrors the selection case, sending false and
     * recomputing the total only outside edit mode.
     */
    @Override
    public void itemProductCartRemove(int postion,CartBean data) {
        isSelectAll();
        if(!isEditState) {
            cartListController.checkCart(1,data.getCartId(),false);
            setTotalMoney();
        }
    }

    @Override
    public void itemProductCartPreview(int productId) {

    }

    @Override
    public void itemProductCartAmountChange(CartBean cartBean, int number,int postion, boolean isAdd) {
        addPostion =  postion;
        mNumber = number;
        if(isAdd){
            mNumber = mNumber + 1;
            cartListController.addCart(cartBean.getCartId(),mNumber);
        }else{
            if (mNumber == 1) {
                ToastUtil.show(getContext(), "购买数量最低为1");
            } else {
                mNumber = mNumber - 1;
                cartListController.addCart(cartBean.getCartId(),mNumber);
            }
        }
    }

    @Override
    public void itemProductPreviewClick(String productId) {
        ProductDetailNewActivity.start(getContext(), productId);
    }

    /**
     * Sums count × price over rows whose checkbox is checked, reading the values from the row
     * views rather than from cartData; for example, a checked row with "2" at 19.90 and an
     * unchecked row with "1" at 5.00 give 39.8, returned as "39.80". A null manager or a total of
     * zero or less returns "0".
     */
    private String getTotalMoney(LinearLayoutManager layoutManager, int itemNums) {
        if (layoutManager == null) {
            return "0";
        }
        double totalMonty = 0;
        for (int i = 0; i < itemNums; i++) {
            TextView tvNumber = (TextView) layoutManager.findViewByPosition(i).findViewById(R.id.goods_number_frame_layout_tv_number);
            MoneyView moneyView = (MoneyView) layoutManager.findViewByPosition(i).findViewById(R.id.item_product_cart_tv_product_price);
            CheckBox checkBox = (CheckBox) layoutManager.findViewByPosition(i).findViewById(R.id.item_product_cart_cb_choose);
            Log.i(LOG_TAG, "---> 3 " + checkBox.isChecked() + "  " + tvNumber);
            if (checkBox.isChecked()) {
                totalMonty = totalMonty + (Integer.valueOf(tvNumber.getText().toString()) * Double.parseDouble(moneyView.getMoneyText().toString()));
            }
        }
        if (totalMonty <= 0) {
            return "0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            return decimalFormat.format(totalMonty);
        }
    }

    private void setTotalMoney() {
        // The item count comes from the adapter, so the sum covers every row the adapter currently
        // holds.
        tvTotalPrice.setText(getTotalMoney(cartManager, rvCart.getAdapter().getItemCount()));
    }

    @Override
    public void getRecommendOnFail(String s) {
        hideLoading();
        mRefresh.refreshComplete();
        // Only a failed load-more rolls page back; a failed refresh leaves it at 0.
        if (isLoadMore) {
            page--;
        }
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getRecommendOnSuccess(JSONObject data) {
        hideLoading();
        mRefresh.refreshComplete();
        // A missing or empty "object" array leaves the current list untouched, even on refresh;
        // otherwise a refresh replaces the list and a load-more appends to it.
        if (data.getJSONArray("object") != null && data.getJSONArray("object").size() > 0) {
            if (!isLoadMore) {
                recommendProductResponseBeanList.clear();
            }
            recommendProductResponseBeanList.addAll(JSONArray.parseArray(data.getJSONArray("object").toJSONString(), RecommendProductBean.class));
            productTuijianAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getCartListOnFail(String s) {
        hideLoading();
        mRefresh.refreshComplete();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getCartListOnSuccess(JSONObject data) {

        Log.d("chqu",data.toJSONString());
        mRefresh.refreshComplete();
        // The reply is applied only when "result" is "ok"; otherwise its errorMsg is shown and the
        // cart stays as it was.
        if(data.getString("result").equals("ok")){
            if (data.getJSONArray("object") != null && data.getJSONArray("object").size() > 0) {
                rvCart.setVisibility(View.VISIBLE);
                linear_pay.setVisibility(View.VISIBLE);
                tvEditState.setVisibility(View.VISIBLE);
                linear_empty.setVisibility(View.GONE);
                // cartData is replaced by the server rows, the all-select box is recomputed from
                // their select flags, and the total is posted so it runs after the adapter has
                // bound them.
                cartData.clear();
                cartData.addAll(JSON.parseArray(data.getJSONArray("object").toJSONString(), CartBean.class));
                productCartAdapter.notifyDataSetChanged();
                isSelectAll();
                rvCart.post(new Runnable() {
                    @Override
                    public void run() {
                        setTotalMoney();
                    }
                });
            }else{
                // An empty cart clears the list, switches to the empty layout and sets the total
                // text to "0.00".
                cartData.clear();
                productCartAdapter.notifyDataSetChanged();
                rvCart.setVisibility(View.GONE);
                linear_pay.setVisibility(View.GONE);
                tvEditState.setVisibility(View.GONE);
                linear_empty.setVisibility(View.VISIBLE);
                tvTotalPrice.setText("0.00");
            }
        }else{
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    private void isSelectAll(){
        // The box is checked only when every row is selected, and an empty list leaves it
        // unchecked; for example, three rows with two selected give unchecked.
        if (cartData == null || cartData.size() == 0) {
            cbChoose.setChecked(false);
        } else {
            int i = 0;
            for (int j = 0; j < cartData.size(); j++) {
               if(cartData.get(j).isCartSelect()){
                   i++;
               }
            }
            if(i == cartData.size()){
                cbChoose.setChecked(true);
            }else{
                cbChoose.setChecked(false);
            }
        }
    }

    @Override
    public void deleteCartOnFail(String s) {
        // Reloads the list so rows removed locally come back from the server.
        cartListController.getCartList();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void deleteCartOnSuccess(JSONObject data) {
        // The all-select box is recomputed because the remaining rows may now all be selected, and
        // "CART_NUM" is posted so other listeners refresh the count.
        if(data.getString("result").equals("ok")){
            isSelectAll();
            RxBus.get().post("CART_NUM", "updata");
            ToastUtil.show(getContext(), "删除购物车成功");
        }else{
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    @Override
    public void addCartOnFail(String s) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void addCartOnSuccess(JSONObject data) {
        if(data.getString("result").equals("ok")){
            // Writes the confirmed quantity into the row saved in addPostion, redraws the list and
            // recomputes the total after the redraw.
            cartData.get(addPostion).setCount(mNumber);
            productCartAdapter.notifyDataSetChanged();
            rvCart.post(new Runnable() {
                @Override
                public void run() {
                    setTotalMoney();
                }
            });
        }else{
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    @Override
    public void checkCartOnFail(String s) {
        // Shows the failure text as given; the local selection made before the request is left as
        // it is.
        ToastUtil.show(getContext(), s);
    }

    @Override
    public void checkCartOnSuccess(JSONObject data) {
        // Only a result other than "ok" is shown to the user, since the local selection was
        // already changed before the request.
        if(!data.getString("result").equals("ok")){
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }

    @Override
    public void isCanBuyOnFail(String s) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void isCanBuyOnSuccess(JSONObject data) {
        if(data.getString("result").equals("ok")){
            // Opens order submission with the idss list collected at the pay tap.
            OrderToPayActivity.startActivityForSubmit(getActivity(), idss);
        }else{
            ToastUtil.show(getContext(), data.getString("errorMsg"));
        }
    }
}
