/*
 * Runs the shopping-cart screen: it loads the cart rows and a server-computed price summary
 * through CartListController, and pages recommended products into a grid through
 * RecommendController, with each request answered by one of the View callbacks below. Selection
 * works in two modes: outside edit mode, row and select-all checks are sent to the server and the
 * price summary is reloaded; in edit mode, selection lives only in each CartBean's editState flag
 * and drives delete and favorite. Checkout splits the eligible selected rows into a global list
 * and an ordinary list, and payType decides which list OrderCreateActivity receives. cartData is
 * shared between the fragment and ProductCartAdapter and is changed in place, and addPostion and
 * mNumber carry a quantity change from its addCart request to the success callback. RxBus events
 * on "CART" reload the list, and those on "MESSAGE_NOTIFA" toggle the message badge.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProdectRecomedAdapter;
import com.calmenex.duoji.adapter.ProductCartAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.CartBean;
import com.calmenex.duoji.entity.CartRecomendBean;
import com.calmenex.duoji.entity.OrderIdBean;
import com.calmenex.duoji.mvp.controller.cartController.CartListController;
import com.calmenex.duoji.mvp.controller.publicController.RecommendController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.MainActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderCreateActivity;
import com.calmenex.duoji.mvp.ui.customView.CartChoicePopup;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.mvp.uiView.cartView.CartListView;
import com.calmenex.duoji.mvp.uiView.publicView.RecommendView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.utils.itemdecoration.GoodsListDecoration;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.dialog.CartEditDialog;
import com.calmenex.duoji.widgets.dialog.CartPayDialog;
import com.jaychang.st.SimpleText;
import com.liaoinstan.springview.widget.SpringView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the single callback target for the cart adapter rows, both controllers, the spec popup,
 * the quantity dialog and the pay dialog, so every network result and user action ends up in a
 * method of this class.
 */
public class CartFragment extends BaseFragmentV4 implements View.OnClickListener, ProductCartAdapter.ItemProductCartListener, RecommendView, CartListView, CartChoicePopup.CartChoiceListener, CartEditDialog.CartEditListener, CartPayDialog.CartpayListener {

    private static final String LOG_TAG = CartFragment.class.getSimpleName();
    private RecyclerView rvRecommend;
    private SwipeMenuRecyclerView rvCart;
    private TextView tvEditState, tvTotalPrice,text_desc,text_tosee,text_count,fragment_cart_tv_pay;
    private CheckBox cbChoose;
    /**
     * True while the toolbar shows the finish label; it decides whether a row check goes to the
     * server (false) or stays in the local editState flag (true).
     */
    private boolean isEditState = false;
    /**
     * Backing list of ProductCartAdapter; it is cleared, refilled and trimmed in place and never
     * reassigned, and each change is followed by an adapter notify call.
     */
    private List<CartBean> cartData = new ArrayList<>();
    private LoadingView loadingView;
    private ProductCartAdapter productCartAdapter;
    private ProdectRecomedAdapter productTuijianAdapter;
    private LinearLayoutManager cartManager;
    private LinearLayout linear_empty,linear_pay,flRecommend;
    private SimpleText simpleText;
    private TextView text_yunfei;
    private ImageView iv_topbar_back,image_red;
    private LinearLayout llToPay,llToEdit;
    private TextView tv_select_all;
    private CartEditDialog editDialog;
    private CartChoicePopup choicePopup;
    private AlertDialog alertDialog;
    private TextView text_ok;
    SpringView mRefresh;
    /**
     * Taken from the "TYPE" argument, -1 when absent; any value above -1 shows the back arrow and
     * makes the text_tosee button start MainActivity instead of calling the existing instance.
     */
    private int type=-1;
    /**
     * Page size and zero-based page index for the recommend request; isLoadMore records whether
     * the last request was a load-more, so results are appended rather than replacing the list and
     * a failed page can be rolled back.
     */
    private int limit=10;
    private boolean isLoadMore=false;
    private int page=0;
    /**
     * Kept so onDestroy can unregister the same subscriptions it registered under "CART" and
     * "MESSAGE_NOTIFA".
     */
    private Observable<String> observable = null;
    /**
     * Ids of selected non-global rows for checkout; the field is cleared at the start of every pay
     * click and read later by goPay and isCanBuyOnSuccess.
     */
    private ArrayList<OrderIdBean> idss = new ArrayList<>();
    private Observable<Integer> messageObservable = null;
    /**
     * Reads TYPE before initView because initView uses it for the back arrow, and calls initData
     * after initView because initData touches views such as linear_empty and mRefresh that
     * initView looks up.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_cart);
        Bundle bundle=getArguments();
        if (bundle!=null){
            type=bundle.getInt("TYPE",-1);
        }
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("CART",observable);
        RxBus.get().unregister("MESSAGE_NOTIFA",messageObservable);
    }
    /**
     * Both controllers are created in initData and hand every response back to this fragment
     * through the RecommendView and CartListView callbacks.
     */
    private CartListController cartListController;
    private RecommendController recommendController;
    /*初始化*/
    @Override
    protected void initView() {
        super.initView();
        flRecommend = (LinearLayout) $(R.id.fragment_cart_recommend);
        llToPay = (LinearLayout) $(R.id.fragment_cart_ll_pay);
        llToEdit = (LinearLayout) $(R.id.fragment_cart_ll_edit);
        tv_select_all=(TextView) $(R.id.tv_select_all);
        iv_topbar_back=(ImageView) $(R.id.iv_topbar_back);
        // The back arrow is shown only when the fragment was opened with a TYPE argument.
        if (type>-1){
            iv_topbar_back.setVisibility(View.VISIBLE);
        }else{
            iv_topbar_back.setVisibility(View.GONE);
        }

        tvTotalPrice = (TextView) $(R.id.fragment_cart_tv_footer_price);
        text_desc=(TextView) $(R.id.text_desc);
        text_tosee=(TextView) $(R.id.text_tosee);
        text_count=(TextView) $(R.id.text_count);
        fragment_cart_tv_pay=(TextView) $(R.id.fragment_cart_tv_pay);
        $(R.id.fragment_cart_tv_pay).setOnClickListener(this);
        $(R.id.cart_topbar_iv_message).setOnClickListener(this);
        $(R.id.fragment_cart_all_select).setOnClickListener(this);
        $(R.id.fragment_cart_tv_add_favorites).setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        cbChoose = (CheckBox) $(R.id.fragment_cart_cb_choose);
        text_yunfei=(TextView) $(R.id.text_yunfei);
        mRefresh=(SpringView) $(R.id.refresh_public_view);
        linear_empty=(LinearLayout) $(R.id.linear_empty);
        image_red=(ImageView) $(R.id.image_red);
        //购物车属性
        tvEditState = (TextView) $(R.id.cart_topbar_tv_edit);
        linear_pay=(LinearLayout) $(R.id.linear_pay);
        tvEditState.setOnClickListener(this);
        $(R.id.fragment_cart_tv_delete).setOnClickListener(this);
        text_tosee.setOnClickListener(this);

        rvCart = (SwipeMenuRecyclerView) $(R.id.fragment_cart_rv_cart);
        // With nested scrolling off and a layout manager that refuses vertical scrolling, the cart
        // list does not scroll by itself; the edit-mode loops in onClick call findViewByPosition
        // for every index and dereference the result, so they expect each row to have an attached
        // view.
        rvCart.setNestedScrollingEnabled(false);
        cartManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cartManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCart.setLayoutManager(cartManager);

        // The creator adds one delete item to the right swipe menu, and the click listener treats
        // menu position 0 as that delete.
        rvCart.setSwipeMenuCreator(swipeMenuCreator);
        rvCart.setSwipeMenuItemClickListener(menuItemClickListener);
        productCartAdapter = new ProductCartAdapter(cartData , CartFragment.this );
        // A zero change duration makes notifyItemChanged in addCartOnSuccess redraw the updated
        // row at once instead of animating it.
        rvCart.getItemAnimator().setChangeDuration(0);
        rvCart.setAdapter(productCartAdapter);


        rvRecommend = (RecyclerView) $(R.id.fragment_home_rv_recommend);
        rvRecommend.setNestedScrollingEnabled(false);
        GridLayoutManager manager =new GridLayoutManager(getActivity(),2);
        rvRecommend.setLayoutManager(manager);
        rvRecommend.addItemDecoration(new GoodsListDecoration());
        // Starts empty; getRecommendOnSuccess fills or extends it.
        productTuijianAdapter = new ProdectRecomedAdapter(getContext(), new ArrayList<>());
        rvRecommend.setAdapter(productTuijianAdapter);
        productTuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailNewsActivity.start(getContext(), productTuijianAdapter.getItem(position).getProductNumber());
            }
        });
        // 监听购物车RxBus
        observable = RxBus.get().register("CART");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "updata":
                                cartListController.getCartList();
                                break;
                        }
                    }
                });

        // A count above zero shows the red dot on the message icon, and zero or a negative count
        // hides it.
        messageObservable=RxBus.get().register("MESSAGE_NOTIFA");
        messageObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Log.e("devlog","cartFragment");
                        if (integer>0){
                            image_red.setVisibility(View.VISIBLE);
                        }else{
                            image_red.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /*请求网络*/
    @Override
    protected void initData() {
        super.initData();
        cartListController = new CartListController(this);
        recommendController = new RecommendController(this);
        showLoading();
        page=0;
        isLoadMore=false;
        recommendController.getRecommend(20,limit,page);
        if (TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            linear_empty.setVisibility(View.VISIBLE);
        }
        else {
            cartListController.getCartList();
        }
       // Set up last, after the controllers exist, because the refresh listeners call both of
       // them.
       initPtr();
    }

    private void initPtr(){
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page=0;
                isLoadMore=false;
                recommendController.getRecommend(20,limit,page);
                if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)){
                    cartListController.getCartList();
                    RxBus.get().post("CART_NUM","updata");
                }
            }

            @Override
            public void onLoadmore() {
                // The page is advanced before the request; if it fails, getRecommendOnFail steps
                // it back, so 2 goes to 3 and then back to 2, and the next load-more asks for page
                // 3 again.
                isLoadMore=true;
                page++;
                recommendController.getRecommend(20,limit,page);
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            cartListController.getCartList();
            linear_pay.setVisibility(View.VISIBLE);
            rvCart.setVisibility(View.VISIBLE);
        } else {
            linear_empty.setVisibility(View.VISIBLE);
            rvCart.setVisibility(View.GONE);
            linear_pay.setVisibility(View.GONE);
        }
        // The empty panel text switches between the empty-cart message and the not-logged-in
        // message, and the button label between browsing and logging in, based on the token alone.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            text_desc.setText("购物车空空如也");
            text_tosee.setText("去逛逛");
        } else {
            text_desc.setText("亲，您还没有登录哦");
            text_tosee.setText("去登录");
        }
    }


    /**
     * Creates one LoadingView lazily and reuses it for every later show.
     */
    private void showLoading(){
        if (loadingView == null){
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing before the first showLoading, because no LoadingView exists yet.
     */
    private void hideLoading(){
        if (loadingView!=null){
            loadingView.dimiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_topbar_iv_message:
                if (LoginUtil.checkLogin(getActivity())){
                    MessageCentorActivity.start(getContext());
                }

                break;
            case R.id.cart_topbar_tv_edit:
                if (LoginUtil.checkLogin(getContext())){
                    // Leaving edit mode restores the pay bar and recommendations, and picks the
                    // empty panel or the pay panel by the current row count; getCartPrice follows
                    // because getCartPriceOnSuccess rewrites the select-all box and count from
                    // server values only when isEditState is false.
                    if (isEditState) {
                        tvEditState.setText("编辑");
                        productCartAdapter.setEditState(false);
                        productCartAdapter.notifyDataSetChanged();
                        llToEdit.setVisibility(View.GONE);
                        llToPay.setVisibility(View.VISIBLE);
                        flRecommend.setVisibility(View.VISIBLE);
                        isEditState = false;
                        if(cartData!=null && cartData.size()==0){
                            linear_pay.setVisibility(View.GONE);
                            tvEditState.setVisibility(View.GONE);
                            linear_empty.setVisibility(View.VISIBLE);
                        }else{
                            linear_pay.setVisibility(View.VISIBLE);
                            tvEditState.setVisibility(View.VISIBLE);
                            linear_empty.setVisibility(View.GONE);
                        }
                        cartListController.getCartPrice();
                    } else {
                        // Entering edit mode clears every row's local editState and its checkbox
                        // and unchecks select-all, so isSelectAll then shows a count of 0.
                        tvEditState.setText("完成");
                        productCartAdapter.setEditState(true);
                        llToPay.setVisibility(View.GONE);
                        llToEdit.setVisibility(View.VISIBLE);
                        flRecommend.setVisibility(View.GONE);
                        isEditState = true;
                        for (int i = 0; i < cartData.size(); i++) {
                            cartData.get(i).setEditState(false);
                            CheckBox cbChoose;
                            cbChoose = (CheckBox) cartManager.findViewByPosition(i).findViewById(R.id.item_product_cart_cb_choose);
                            cbChoose.setChecked(false);

                        }
                        productCartAdapter.notifyDataSetChanged();
                        cbChoose.setChecked(false);
                        isSelectAll();
                    }


                }
                break;
            case R.id.fragment_cart_all_select:

                // The checkbox is flipped first and the new state is then used; in normal mode it
                // goes to the server as checkCart type 0, whose success reloads the whole list,
                // and in edit mode it is copied into each row's editState and checkbox.
                if(cartData!=null && cartData.size()!=0){
                    cbChoose.setChecked(!cbChoose.isChecked());
                    tv_select_all.setTextColor(ContextCompat.getColor(getContext(),cbChoose.isChecked()?R.color.color_666: R.color.text_color_999999));
                    if (!isEditState){
                        if (LoginUtil.checkLogin(getContext())){
                            cartListController.checkCart(0,1,cbChoose.isChecked());
                        }

                    }else{
                        // Example: with 3 rows and select-all turned on, each row's editState
                        // becomes true, and isSelectAll counts n = 3, checks the box and shows
                        // "3".
                        for (int i = 0; i < cartData.size(); i++) {
                            cartData.get(i).setEditState(cbChoose.isChecked());
                            CheckBox cbChoose2;
                            cbChoose2 = (CheckBox) cartManager.findViewByPosition(i).findViewById(R.id.item_product_cart_cb_choose);
                            cbChoose2.setChecked(cbChoose.isChecked());

                        }
                        isSelectAll();
                    }

                }else{
                    ToastUtil.show(getContext(),"购物车为空");
                }

                break;
            case R.id.fragment_cart_tv_add_favorites://收藏
                // Collects the propertyCollection of rows flagged in edit mode; with none flagged,
                // a toast is shown and no request is sent.
                List<String> recordnos = new ArrayList<>();
                for (int i = 0; i < cartData.size(); i++) {
                    if (cartData.get(i).isEditState()) {
                        recordnos.add(cartData.get(i).getPropertyCollection());
                    }
                }
                if (recordnos.size() == 0) {
                    ToastUtil.show(getContext(), "请选择需要收藏的商品");
                    return;
                }
                cartListController.addCartCollect(recordnos);
                break;
            case R.id.fragment_cart_tv_delete:
                // An empty cart returns before the confirmation dialog; the negative button only
                // closes it.
                if (cartData == null || cartData.size()==0){
                    ToastUtil.show(getContext(), "请选择需删除的商品！");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("确定要删除购物车的商品吗？")
                        .setTitle("温馨提示")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<Integer> nos = new ArrayList<>();
                                // Collects the cart ids of every row marked in edit mode and
                                // removes those rows from the list right away. The server delete
                                // is sent afterwards with the collected ids, and the list is
                                // reloaded if that request fails.
                                for (int i = 0; i < cartData.size(); i++) {
                                    if (cartData.get(i).isEditState()) {
                                        nos.add(cartData.get(i).getCartId());
                                        rvCart.getAdapter().notifyItemRemoved(i);
                                        cartData.remove(i);
                                        // Decrementing after a removal makes the row that slid
                                        // into index i be checked next; with A, B and C where A
                                        // and B are flagged, A is removed at 0, i returns to 0, B
                                        // is removed at 0, and C is then kept.
                                        i--;
                                    }
                                }
                                // No flagged rows means nothing was removed, so no request is
                                // sent.
                                if (nos.size() == 0) {
                                    ToastUtil.show(getContext(), "请选择需要删除的商品！");
                                    return;
                                }
                                // When every row is deleted, edit mode is left and the empty panel
                                // and recommendations are shown, matching the normal exit from
                                // edit mode.
                                if(cartData.size()==0){
                                    isEditState=false;
                                    tvEditState.setText("编辑");
                                    productCartAdapter.setEditState(false);
                                    llToEdit.setVisibility(View.GONE);
                                    llToPay.setVisibility(View.VISIBLE);
                                    linear_pay.setVisibility(View.GONE);
                                    tvEditState.setVisibility(View.GONE);
                                    linear_empty.setVisibility(View.VISIBLE);
                                    flRecommend.setVisibility(View.VISIBLE);
                                }
                                cartListController.deleteCart(nos);

                            }
                        })
                        .create().show();
                break;
            case R.id.fragment_cart_tv_pay:
                // A row is eligible only when its status is 0, isCanSelect and isCartSelect all
                // hold; eligible rows go to global or idss by isGlobal, and both lists are cleared
                // first because they are fields read later by goPay and isCanBuyOnSuccess.
                if (LoginUtil.checkLogin(getContext())){
                    if (cartData != null && cartData.size()!=0){
                        idss.clear();
                        global.clear();
                        if (cartData != null && cartData.size() > 0) {
                            for (int i = 0; i < cartData.size(); i++) {
                                if (cartData.get(i).getStatus() == 0 && cartData.get(i).isCanSelect() && cartData.get(i).isCartSelect()) {
                                    OrderIdBean bean = new OrderIdBean();
                                    if (cartData.get(i).isGlobal()){
                                        bean.setId(cartData.get(i).getCartId());
                                        global.add(bean);
                                    }else{
                                        bean.setId(cartData.get(i).getCartId());
                                        idss.add(bean);
                                    }


                                }
                            }
                            List<String> cartIds = new ArrayList<>();
                            cartIds.clear();
                            // A single non-empty group is paid directly, with payType 1 for global
                            // and 2 for the others; when both groups hold ids, CartPayDialog asks
                            // which one to pay.
                            if (idss.size()==0 && global.size()==0){
                                ToastUtil.show(getActivity(),"请选中要下单购买的商品");
                            }else if (idss.size()==0 && global.size()>0){
                                for (int i = 0; i < global.size(); i++) {
                                    cartIds.add("" + global.get(i).getId());
                                }
                                payType=1;
                                goPay();
                            }else if (idss.size()>0 && global.size()==0){
                                for (int i = 0; i < idss.size(); i++) {
                                    cartIds.add("" + idss.get(i).getId());
                                }
                                payType=2;
                                goPay();
                            }else if (idss.size()==cartData.size()){
                                for (int i = 0; i < idss.size(); i++) {
                                    cartIds.add("" + idss.get(i).getId());
                                }
                                payType=2;
                                goPay();
                            }else if (global.size()==cartData.size()){
                                for (int i = 0; i < global.size(); i++) {
                                    cartIds.add("" + global.get(i).getId());
                                }
                                payType=1;
                                goPay();
                            }else{
                                if (payDialog==null){
                                    payDialog=new CartPayDialog(getActivity(),CartFragment.this);

                                }
                                // n sums the quantities of global rows and m the quantities of the
                                // other selected rows; for example, one global row with count 2
                                // and two other rows with counts 1 and 3 give setData(2, 4).
                                int n=0;
                                int m=0;
                                for (CartBean bean:cartData) {
                                    for (OrderIdBean bean1:global) {
                                        if (bean.getCartId()==bean1.getId())
                                            n=n+bean.getCount();
                                    }
                                    for (OrderIdBean bean1:idss) {
                                        if (bean.getCartId()==bean1.getId())
                                            m=m+bean.getCount();
                                    }

                                }
                                payDialog.setData(n,m);
                                payDialog.show();
                            }
                        }
                    }else{
                        ToastUtil.show(getContext(),"购物车为空");
                    }
                }

                break;
            case R.id.iv_topbar_back:
                // Finishes the host activity; the button is visible only when a TYPE argument was
                // given.
                getActivity().finish();
                break;
            case R.id.text_tosee:
                // With a TYPE argument a new MainActivity is started with 0; otherwise the
                // existing MainActivity instance is asked to switch with 0.
                if (LoginUtil.checkLogin(getContext())){
                    if (type>-1){
                        MainActivity.startActivity(getContext(),0);
                    }else{
                        MainActivity.getInstance().startActivityLoction(0);
                    }
                }
                break;
        }
    }

    @Override
    public void itemProductCartChoose() {
    }

    @Override
    public void itemProductCartClick(String productnumber,String propertyCollection) {
        ProductDetailNewsActivity.start(getContext(),productnumber,propertyCollection);
    }

    /**
     * Outside edit mode the row check is sent as checkCart type 1, whose success refreshes only
     * the price; in edit mode only the local count and select-all box are recomputed.
     */
    @Override
    public void itemProductCartAdd(int pos, CartBean bean) {
        if (!isEditState){
            cartListController.checkCart(1,bean.getCartId(),true);
        }else{
            isSelectAll();
        }
    }

    /**
     * Mirrors itemProductCartAdd with false: it unchecks the row on the server in normal mode, and
     * in edit mode only recounts.
     */
    @Override
    public void itemProductCartRemove(int pos, CartBean bean) {
        if (!isEditState){
            cartListController.checkCart(1,bean.getCartId(),false);
        }else{
            isSelectAll();
        }

    }
/**
 * Row index and new quantity of the latest addCart request, read back in addCartOnSuccess; each
 * new request overwrites them, so only the most recent request's values are kept.
 */
private int addPostion=0;
private int mNumber=0;
    @Override
    public void itemProductCartAmountChange(CartBean bean, int number, int pos, boolean isAdd) {
        addPostion=pos;
        mNumber=number;

        //请求网络修改购物车商品的数量
        if (isAdd){
            mNumber++;
            cartListController.addCart(bean.getCartId(), mNumber);
        }else{
            if (mNumber==1){
                ToastUtil.show(getContext(), "购买数量最低为1");
                return;
            }
            mNumber--;
            cartListController.addCart(bean.getCartId(), mNumber);
        }

    }

    @Override
    public void itemProductCartPreview(int pos) {
    }

    @Override
    public void itemProductCartAmountInput(CartBean bean, int number, int pos) {
        addPostion=pos;
        mNumber=number;
        cartListController.addCart(bean.getCartId(), mNumber);
    }

    private void setTotalMoney(){
    }

    /**
     * Sums count times price over rows whose isCartSelect is set and returns two decimals; a null
     * manager or a total of zero or less gives "0", and rows of 2 × 9.5 and 1 × 3 give "22.00".
     */
    private String getTotalMoney(LinearLayoutManager manager,int all){
        if (manager ==null){
            return "0";
        }
        double countPrice = 0;
        for (CartBean cartBean : cartData) {
            if (cartBean.isCartSelect()) {
                countPrice = countPrice + (Integer.valueOf(cartBean.getCount()) * Double.parseDouble(cartBean.getPrice()+""));
            }
        }
        if (countPrice <= 0) {
            return "0";
        }
        return new DecimalFormat("#0.00").format(countPrice);
    }

    @Override
    public void getRecommendOnFail(String msg) {
        mRefresh.onFinishFreshAndLoad();
        hideLoading();
        if (isLoadMore){
            page--;
        }
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getRecommendOnSuccess(JSONObject datas) {
        mRefresh.onFinishFreshAndLoad();
        hideLoading();
        if (datas.getJSONObject("object").getJSONArray("productResponses")!=null &&datas.getJSONObject("object").getJSONArray("productResponses").size()>0) {
            if (isLoadMore){
                productTuijianAdapter.addData(new Gson().fromJson(datas.getString("object"), CartRecomendBean.class).getProductResponses());
            }else{
                productTuijianAdapter.setNewData(new Gson().fromJson(datas.getString("object"), CartRecomendBean.class).getProductResponses());
            }

        }

    }

    @Override
    public void getCartListOnFail(String msg) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getCartListOnSuccess(JSONObject datas) {
        Log.d("devlog",datas.toJSONString());
        mRefresh.onFinishFreshAndLoad();
        cartListController.getCartPrice();
        if (datas.getString("result").equals("ok")){
            if (datas.getJSONObject("object").getJSONArray("cart")!=null &&datas.getJSONObject("object").getJSONArray("cart").size()>0) {
                tvEditState.setVisibility(View.VISIBLE);
                linear_empty.setVisibility(View.GONE);
                rvCart.setVisibility(View.VISIBLE);
                cartData.clear();
                cartData.addAll(JSON.parseArray(datas.getJSONObject("object").getJSONArray("cart").toJSONString(), CartBean.class));
                productCartAdapter.notifyDataSetChanged();
                linear_pay.setVisibility(View.VISIBLE);
                text_count.setText("0");
                productCartAdapter.getData();
            }else{
                // An empty cart clears the rows and shows the empty panel with recommendations;
                // hideLoading runs after every branch.
                cartData.clear();
                productCartAdapter.notifyDataSetChanged();
                flRecommend.setVisibility(View.VISIBLE);
                rvCart.setVisibility(View.GONE);
                linear_pay.setVisibility(View.GONE);
                tvEditState.setVisibility(View.GONE);
                linear_empty.setVisibility(View.VISIBLE);
            }
        }else{
            ToastUtil.show(getContext(), datas.getString("errorMsg"));
        }
        hideLoading();
    }
    /**
     * Counts rows whose editState is set, checks select-all only when every row is flagged, and
     * shows the count; 4 rows with 2 flagged leave the box unchecked and show "2".
     */
    private void isSelectAll(){
        if(cartData==null || cartData.size()==0){
            text_count.setText("0");
            return;
        }
        int n = 0;
        for (int i = 0; i < cartData.size(); i++) {
            if (cartData.get(i).isEditState()){
                n=n+1;
            }
        }
        if (n==cartData.size()){
            cbChoose.setChecked(true);
            tv_select_all.setTextColor(ContextCompat.getColor(getContext(),R.color.color_666));
        }else{
            tv_select_all.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_999999));
            cbChoose.setChecked(false);
        }
        text_count.setText(""+n);
    }

    @Override
    public void deleteCartOnFail(String msg) {
        // Reloads the list so rows removed locally come back from the server.
        cartListController.getCartList();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void deleteCartOnSuccess(JSONObject datas) {
        if (datas.getString("result").equals("ok")){
            isSelectAll();
            cartListController.getCartPrice();
            RxBus.get().post("CART_NUM","updata");
        }else{
            ToastUtil.show(getContext(), datas.getString("errorMsg"));
        }
    }

    @Override
    public void addCartOnFail(String msg) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    /**
     * The row at addPostion takes mNumber locally rather than being re-read from the server, and
     * only that row is redrawn before the price is refreshed.
     */
    @Override
    public void addCartOnSuccess(JSONObject datas) {
        if (datas.getString("result").equals("ok")){
            cartData.get(addPostion).setCount(mNumber);
            productCartAdapter.notifyItemChanged(addPostion);
            cartListController.getCartPrice();
        }else{
            ToastUtil.show(getContext(), datas.getString("errorMsg"));
        }
    }
    @Override
    public void checkCartOnFail(String msg) {

        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void checkCartOnSuccess(JSONObject datas, int type) {
        if (datas.getString("result").equals("ok")){
            if (type==0){
                cartListController.getCartList();
            }
            cartListController.getCartPrice();
        }else{
            ToastUtil.show(getContext(), datas.getString("errorMsg"));
        }
    }

    @Override
    public void isCanBuyOnFail(String msg) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void isCanBuyOnSuccess(JSONObject datas) {
        if (datas.getString("result").equals("ok")){
            if (payDialog!=null){
                payDialog.dismiss();
            }
            if (payType==1){
                OrderCreateActivity.start(getContext(),global);
            }else{
                OrderCreateActivity.start(getContext(),idss);
            }
        }else{
            ToastUtil.show(getContext(), datas.getString("errorMsg"));
        }
    }

    @Override
    public void itemProductChoice(int pos, CartBean bean) {
        if (!isEditState) return;
        if (bean.getStatus() == 1) return;
        // The popup and its dismiss listener are built once and reused, and setData then loads the
        // tapped row into it.
        if(choicePopup == null){
            choicePopup = new CartChoicePopup(getActivity(),CartFragment.this);
            choicePopup.setPopupAnimaStyle( R.style.mypopwindow_anim_style);
            choicePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(getActivity(), 1.0f);
                }
            });
        }
        Utils.backgroundAlpha(getActivity(),0.5f);
        choicePopup.showPopupWindow();
        choicePopup.setData(bean);
    }

    @Override
    public void OkCartChoiceOnclick() {
        cartListController.getCartList();
    }

    @Override
    public void getCartPriceOnFail(String msg) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getCartPriceOnSuccess(JSONObject datas) {
        if (datas.getString("result").equals("ok")){
            tvTotalPrice.setText(DoubleUtils.getPrice(datas.getJSONObject("object").getJSONObject("price").getDouble("allPrice"))+"("+datas.getJSONObject("object").getJSONObject("price").getInteger("selectCount")+")");
            // A positive allCarryPrice is shown with only the amount after the currency sign
            // colored, and zero or less shows free shipping.
            if(datas.getJSONObject("object").getJSONObject("price").getDouble("allCarryPrice")>0){
                String highText ="运费：¥"+datas.getJSONObject("object").getJSONObject("price").getDouble("allCarryPrice");
                simpleText = SimpleText.create(getContext(), highText).first("¥"+datas.getJSONObject("object").getJSONObject("price").getDouble("allCarryPrice")).textColor(R.color.color_FF5A5A);
                simpleText.linkify(text_yunfei);
                text_yunfei.setText(simpleText);
            }else{
                text_yunfei.setText("免运费");
            }
            fragment_cart_tv_pay.setText("结算");
            // In edit mode the select-all box and count reflect local edit flags, so the server
            // values are applied only outside it.
            if (!isEditState){
                cbChoose.setChecked(datas.getJSONObject("object").getJSONObject("price").getBoolean("isSelectAll"));
                tv_select_all.setTextColor(ContextCompat.getColor(getContext(),cbChoose.isChecked()?R.color.color_666: R.color.text_color_999999));
                text_count.setText(datas.getJSONObject("object").getJSONObject("price").getInteger("selectCount").toString());
            }

        }else{
            ToastUtil.show(getContext(), datas.getString("errorMsg"));
        }
    }

    @Override
    public void addCartCollectOnFail(String msg) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void addCartCollectOnSuccess(JSONObject datas) {
        if (datas.getString("result").equals("ok")){
            ToastUtil.show(getContext(), "收藏成功");
        }else{
            ToastUtil.show(getContext(), datas.getString("errorMsg"));
        }
    }

    @Override
    public void itemProductCartOnLongClick(CartBean item, int position) {
        List<Integer> nos = new ArrayList<>();
        nos.add(item.getCartId());
        if (nos.size() == 0) {
            ToastUtil.show(getContext(), "请选择商品");
            return;
        }
        showDeleteDialog(nos);
    }

    /**
     * Builds the dialog and its cancel handler once, but sets the OK handler on every call so it
     * captures the current ids.
     */
    public void showDeleteDialog(List<Integer> nos) {
        if (alertDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_collect_dialog, null);
            text_ok = (TextView) view.findViewById(R.id.text_ok);
            TextView text_cancel=(TextView) view.findViewById(R.id.text_cancel);
            text_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(view);
            alertDialog = builder.create();
        }
        // On OK the delete request is sent and matching rows are removed locally at once;
        // deleteCartOnFail reloads the list if the server refuses.
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartListController.deleteCart(nos);
                for (int i = 0; i < cartData.size(); i++) {
                    if (cartData.get(i).getCartId() == nos.get(0)) {
                        rvCart.getAdapter().notifyItemRemoved(i);
                        cartData.remove(i);
                    }
                }
                if(cartData.size()==0){
                    linear_pay.setVisibility(View.GONE);
                    tvEditState.setVisibility(View.GONE);
                    linear_empty.setVisibility(View.VISIBLE);
                    flRecommend.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void itemProductCartAmountEdit(CartBean bean, int pos) {
        if (editDialog==null){
            editDialog=new CartEditDialog(getActivity(),CartFragment.this);
        }
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setUi(bean,pos);
        editDialog.show();
    }

    @Override
    public void setOkOnClick(int cartId, int count, int pos) {
        addPostion=pos;
        mNumber=count;
        cartListController.addCart(cartId, mNumber);
    }

    /// ============================================MENU============================================
    /**
     * 删除菜单的创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackgroundDrawable(R.color.red_main)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(14)
                    .setWidth(300)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 各种文字和图标属性设置，改变侧滑菜单。
        }
    };

    /**
     * 菜单点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击。
         *
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中position。
         * @param menuPosition    menuPosition. 这个菜单的position。
         * @param direction       菜单的方向。
         */
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu is closed first; position 0, the only item, deletes the row at
            // adapterPosition the same way the long-press dialog does.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            if (menuPosition == 0) {
                List<Integer> nos = new ArrayList<>();
                nos.add(cartData.get(adapterPosition).getCartId());
                if (nos.size() == 0) {
                    ToastUtil.show(getContext(), "请选择商品");
                    return;
                }

                cartListController.deleteCart(nos);
                for (int i = 0; i < cartData.size(); i++) {
                    if (cartData.get(i).getCartId() == nos.get(0)) {
                        rvCart.getAdapter().notifyItemRemoved(i);
                        cartData.remove(i);
                    }
                }
                if(cartData.size()==0){
                    linear_pay.setVisibility(View.GONE);
                    tvEditState.setVisibility(View.GONE);
                    linear_empty.setVisibility(View.VISIBLE);
                    flRecommend.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    /**
     * Chooses the list passed to OrderCreateActivity: 1 sends global, and any other value sends
     * idss.
     */
    private int payType = 1;//1：global 商品，2：其他商品
    /**
     * Ids of selected global rows for checkout, cleared and refilled on every pay click.
     */
    private ArrayList<OrderIdBean> global= new ArrayList<>();
    /**
     * Created on the first checkout with both groups selected and reused after that.
     */
    private CartPayDialog payDialog;
    @Override
    public void okCartPayOnClick(int type) {
        payType=type;
        List<String> cartIds = new ArrayList<>();
        if (payType==1){
            for (int i = 0; i < global.size(); i++) {
                cartIds.add("" + global.get(i).getId());
            }
        }else if(payType==2){
            for (int i = 0; i < idss.size(); i++) {
                cartIds.add("" + idss.get(i).getId());
            }
        }

        goPay();
    }

    /**
     * Dismisses the pay dialog only if it was ever created, then starts order creation with the
     * list payType selects.
     */
    private void goPay(){
        if (payDialog!=null){
            payDialog.dismiss();
        }
        if (payType==1){
            OrderCreateActivity.start(getContext(),global);
        }else{
            OrderCreateActivity.start(getContext(),idss);
        }
    }
}
