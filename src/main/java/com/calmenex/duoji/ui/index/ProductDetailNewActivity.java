/*
 * Shows one product's detail page, loaded by the id in the launching intent, and runs the
 * favorite, cart, buy, share and customer-chat actions from its header and footer. onCreate reads
 * the extras and shows a loading view. initData then asks the detail controller for the product
 * and the cart controller for the count. The controller answers through getProdectDetailOnSuccess,
 * which parses the bean, sets the page state and fills two fragments in the vertical slide. Most
 * click actions need prodectBean, which stays null until that callback succeeds, so they do
 * nothing before then. Two bus subscriptions are registered in initData and released in onDestroy.
 */
package com.calmenex.duoji.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hitomi.tilibrary.TransferImage;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.PopupMenuColorAdapter;
import com.calmenex.duoji.adapter.PopupMenuSizeAdapter;
import com.calmenex.duoji.controller.cartController.CartNumController;
import com.calmenex.duoji.controller.index.ProdectDetailNewController;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.common.PublicShare;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.ui.customView.PopupMenuProductDetailFooter;
import com.calmenex.duoji.ui.usercenter.CartActivity;
import com.calmenex.duoji.uiView.cartView.CartNumView;
import com.calmenex.duoji.uiView.index.ProdectDetailNewView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.lzy.widget.VerticalSlide;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 新商品详情类
 */
public class ProductDetailNewActivity extends BaseActivity implements View.OnClickListener,
        ProdectDetailNewView, PopupMenuProductDetailFooter.AddFavoritesPopupListener,
        PopupMenuSizeAdapter.ItemPopupMenuSizeListener,
        PopupMenuColorAdapter.ItemPopupMenuColorListener, CartNumView {

    /**
     * Intent extra key for the product id; the three start overloads and onCreate must use the
     * same key.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID";

    @Bind(R.id.verslide)
    VerticalSlide verticalSlide;
    @Bind(R.id.iv_topbar_back)
    ImageView iv_topbar_back;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.activity_product_detail_add_cart)
    TextView activity_product_detail_add_cart;//加入购物
    @Bind(R.id.activity_product_detail_buy)
    TextView activity_product_detail_buy;//立即购买
    @Bind(R.id.activity_product_detail_footer_cart)
    ImageView activity_product_detail_footer_cart;
    @Bind(R.id.activity_product_detail_footer_favorites)
    LinearLayout activity_product_detail_footer_favorites;
    @Bind(R.id.image_checked_shoucang)
    ImageView image_checked_shoucang;
    @Bind(R.id.activity_product_detail_footer_share)
    RelativeLayout activity_product_detail_footer_share;
    @Bind(R.id.text_cart_num)
    TextView text_cart_num;
    @Bind(R.id.image_share)
    ImageView image_share;
    @Bind(R.id.linear_kefu)
    LinearLayout linear_kefu;//客服

    @Bind(R.id.text_unnormal)
    TextView text_unnormal;//商品已下架或删除
    @Bind(R.id.linear_normal)
    LinearLayout linear_normal;//正常显示

    /**
     * Both fragments are created in the detail success callback and take the same bundle.
     */
    private Fragment_ScrollView topFragment;
    private Fragment_ListView bottomFragment;
    /**
     * Full-screen image viewer; while it is showing, back closes it instead of leaving the page.
     */
    private TransferImage transferImage;
    private LoadingView loading;
    private ProdectDetailNewController controller;
    /**
     * Null until a detail reply with result "ok" arrives; the click handlers check for this before
     * they use it.
     */
    private ProdectDetailNewBean prodectBean;
    private String productId;
    /**
     * Built on the first showPopupMenu call and reused after that.
     */
    private PopupMenuProductDetailFooter popupMenuProductDetailFooter;
    private CartNumController cartNumController;
    private SweetAlertDialog sweetAlertDialog;
    private PublicShare publicShare = null;
    /**
     * Taken from publicShare on the first share tap and kept for later taps.
     */
    private PopupWindow sharePop = null;
    /**
     * true for buy-now, false for add-to-cart. It is set before each popup show.
     */
    private boolean isBuyRightNow = true;
    private Observable<String> cartObservable = null;
    private Observable<String> observable = null;
    private static final String POPUP_SHOW = "POPUP_SHOW";
    /**
     * Read from the POPUP_SHOW extra. When true, the spec popup opens as soon as the detail has
     * loaded.
     */
    private boolean isShowPopup = false;
    private static final String SKIPE_SHOW = "SKIPE_SHOW";
    /**
     * Starts from the SKIPE_SHOW extra, but the detail reply overwrites it before it reaches the
     * fragments.
     */
    private boolean isSkipe = false;

    /**
     * Sends no POPUP_SHOW or SKIPE_SHOW extra, so onCreate defaults both flags to false.
     */
    public static void start(Context context, String productId) {
        Intent starter = new Intent(context, ProductDetailNewActivity.class);
        starter.putExtra(PRODUCT_ID, productId);
        context.startActivity(starter);
    }

    public static void start(Context context, String productId, boolean isShowPopup) {
        Intent starter = new Intent(context, ProductDetailNewActivity.class);
        starter.putExtra(PRODUCT_ID, productId);
        starter.putExtra(POPUP_SHOW, isShowPopup);
        context.startActivity(starter);
    }

    /**
     * Example: start(ctx, id, true, false) opens the page and then pops up the spec menu once the
     * product has loaded.
     */
    public static void start(Context context, String productId, boolean isShowPopup, boolean isSkipe) {
        Intent starter = new Intent(context, ProductDetailNewActivity.class);
        starter.putExtra(PRODUCT_ID, productId);
        starter.putExtra(POPUP_SHOW, isShowPopup);
        starter.putExtra(SKIPE_SHOW, isSkipe);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag);
        // Binding must follow setContentView and come before setOnClick, which would otherwise set
        // listeners on null fields.
        ButterKnife.bind(this);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        isShowPopup = getIntent().getBooleanExtra(POPUP_SHOW, false);
        isSkipe = getIntent().getBooleanExtra(SKIPE_SHOW, false);
        // initView runs first so the loading view is already showing when the request goes out.
        // Both detail callbacks dismiss it.
        initView();
        initData();
        setOnClick();
    }

    @Override
    public void onBackPressed() {
        if (transferImage != null && transferImage.isShown()) {
            transferImage.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        controller = new ProdectDetailNewController(this);
        cartNumController = new CartNumController(this);
        transferImage = TransferImage.getDefault(this);
        // The reply comes back asynchronously through getProdectDetailOnSuccess or
        // getProdectDetailOnFail.
        controller.getProdectDetail(productId);

        // These keys must match the unregister calls in onDestroy.
        observable = RxBus.get().register("ORDER_PAY");
        cartObservable = RxBus.get().register("CART_NUM");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Only "SUCCESS" acts, and it closes the spec popup if one exists. "FAIL"
                        // and any other value change nothing.
                        switch (s) {
                            case "SUCCESS":
                                if (popupMenuProductDetailFooter != null)
                                    popupMenuProductDetailFooter.dismiss();
                                break;
                            case "FAIL":
                                break;
                        }
                    }
                });
        cartNumController.getCartNum();
        cartObservable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            // "updata" fetches the count again, and the result is shown through
                            // getCartNumOnSuccess.
                            case "updata":
                                cartNumController.getCartNum();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view, covering the seven views that setOnClick
        // registers.
        switch (v.getId()) {
            case R.id.iv_topbar_back:
                finish();
                break;
            case R.id.image_share:
                publicShare = PublicShare.getInstance(this);
                // Shares the first show picture, the name, the detail text and a product link
                // built from productId. The share type is 1.
                if (prodectBean != null) {
                    showShare(image_share,
                            "https://cdn.shop.example/photos/" + prodectBean.getShowPics().get(0).getPicture(),
                            prodectBean.getProductName(),
                            prodectBean.getDetail(),
                            "https://app.shop.example//product/detail/" + productId + "?_share=true",
                            1);
                }
                break;
            case R.id.linear_kefu:

                // Requires a logged-in user and a loaded product, because the client info is
                // filled from both.
                if (LoginUtil.checkLogin(this) && prodectBean != null) {
                    HashMap<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", UserMode.getInstance().getUser().getNickName());
                    clientInfo.put("avatar", "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar());
                    clientInfo.put("tel", UserMode.getInstance().getUser().getPhone());
                    clientInfo.put("productName", prodectBean.getProductName());
                    clientInfo.put("productNumber", prodectBean.getProductNumber());
                    clientInfo.put("productUrl", "https://cdn.shop.example/photos/" + prodectBean.getCover());
                    clientInfo.put("link", "https://app.shop.example//product/detail/" + productId + "?_share=true");
                    clientInfo.put("price", DoubleUtils.getPrice(prodectBean.getPrice()) + "");
                    // The customized id joins the product number and the user id as strings; for
                    // example, "P1" and 7 give "P17".
                    Intent intent = new MQIntentBuilder(this)
                            .setCustomizedId(prodectBean.getProductNumber() + UserMode.getInstance().getUser().getId())
                            .setClientInfo(clientInfo)
                            .build();
                    startActivity(intent);
                }
                break;
            case R.id.activity_product_detail_footer_favorites:
                //添加或删除收藏
                if (LoginUtil.checkLogin(this) && prodectBean != null) {
                    // Chooses add or delete from the current collect flag. That flag changes only
                    // in the success callbacks, so repeated taps before a reply send the same
                    // request again.
                    if (!prodectBean.isCollect())
                        controller.addProdectCollect(prodectBean.getProductNumber());
                    else {
                        // The delete call takes a list, so the single product number is wrapped in
                        // a one-element list.
                        List<String> numbers = new ArrayList<>();
                        numbers.add(prodectBean.getProductNumber());
                        controller.deleteProdectCollect(numbers);
                    }
                }
                break;
            case R.id.activity_product_detail_footer_share:
                // Despite its id, this footer item opens the cart screen.
                CartActivity.start(this);
                break;
            case R.id.activity_product_detail_add_cart:
                if (LoginUtil.checkLogin(this)) {
                    // false puts the popup in add-to-cart mode; the buy case below sets true.
                    isBuyRightNow = false;
                    showPopupMenu();
                }
                break;
            case R.id.activity_product_detail_buy:
                if (LoginUtil.checkLogin(this)) {
                    isBuyRightNow = true;
                    showPopupMenu();
                }
                break;
        }
    }

    /**
     * Does nothing until the product has loaded. The popup is built once with the bean and isSkipe
     * as they are at that moment; later calls only update the buy mode.
     */
    private void showPopupMenu() {
        if (prodectBean != null) {
            if (popupMenuProductDetailFooter == null)
                popupMenuProductDetailFooter = new PopupMenuProductDetailFooter(this, prodectBean,isSkipe);
            popupMenuProductDetailFooter.setIsBuyRightNow(isBuyRightNow);
            popupMenuProductDetailFooter.showPopupWindow();
        }
    }

    @Override
    protected void initView() {
        // Shown here and dismissed in both detail callbacks.
        loading = new LoadingView(this);
        loading.show();
    }

    private void setOnClick() {
        activity_product_detail_footer_share.setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        activity_product_detail_buy.setOnClickListener(this);
        activity_product_detail_add_cart.setOnClickListener(this);
        activity_product_detail_footer_favorites.setOnClickListener(this);
        image_share.setOnClickListener(this);
        linear_kefu.setOnClickListener(this);
    }

    /**
     * Toggles the share window. A tap while it is showing closes it, and any other tap fills and
     * shows it. The dismiss listener is attached only once and restores full window opacity
     * however the window closes.
     */
    private void showShare(View view, String imgUrl, String title, String content, String link, int type) {

        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(ProductDetailNewActivity.this, 1f);
                }
            });
        }
        // The share data is refreshed before the toggle, so it is also set on a tap that only
        // closes the window.
        publicShare.shareData(imgUrl, title, content, link, type);
        if (sharePop.isShowing())
            sharePop.dismiss();
        else {

            // Anchored to the bottom of the screen, and the window is dimmed to 0.5 until
            // dismissal.
            sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            Utils.backgroundAlpha(this, 0.5f);
        }
    }

    @Override
    public void getProdectDetailOnSuccess(JSONObject jsonObject) {
        Log.e("dev", jsonObject.toJSONString());
        // "ok" is the success marker. Any other result shows the reply's errorMsg in a dialog that
        // closes the page.
        if (jsonObject.getString("result").equals("ok")) {
            prodectBean = JSON.parseObject(jsonObject.getJSONObject("object").
                    getJSONObject("info").toJSONString(), ProdectDetailNewBean.class);

            // Status 1 shows the notice and hides the normal area and the share button; any other
            // status does the reverse. INVISIBLE keeps the share button's space in the top bar.
            if (prodectBean.getStatus() == 1) {//已删除或下架
                text_unnormal.setVisibility(View.VISIBLE);
                linear_normal.setVisibility(View.GONE);
                image_share.setVisibility(View.INVISIBLE);
            } else {
                text_unnormal.setVisibility(View.GONE);
                linear_normal.setVisibility(View.VISIBLE);
                image_share.setVisibility(View.VISIBLE);
            }

            // Sets the icon from the server's collect flag, so it matches what the favorite tap
            // will send.
            if (prodectBean.isCollect())
                image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.icon_shoucang));
            else
                image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.collection_1));

            // A non-empty robResponse sets isSkipe to true whatever the intent said. For example,
            // a launch with SKIPE_SHOW false but with a robResponse still passes true to the
            // fragments.
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("object").getJSONObject("info").getString("robResponse"))) {
                isSkipe = true;
            } else {
                isSkipe = false;
            }

            //获取红包列表
            prodectBean.setCouponCodeResponses(jsonObject.getJSONObject("object")
                    .getString("couponCodeResponses"));
            // replace, not add, so a second successful reply swaps in new fragments instead of
            // stacking them.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", prodectBean);
            bundle.putBoolean(SKIPE_SHOW, isSkipe);
            topFragment = Fragment_ScrollView.newInstance(bundle);
            bottomFragment = Fragment_ListView.newInstance(bundle);
            transaction.replace(R.id.first, topFragment);
            transaction.replace(R.id.second, bottomFragment);
            transaction.commit();
            loading.dimiss();

            // Must follow the parse, because showPopupMenu does nothing while prodectBean is null.
            if (isShowPopup) {
                showPopupMenu();
            }
        } else {
            loading.dimiss();
            // Not cancelable, so confirm is the only way out, and confirm finishes the activity.
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setTitleText(jsonObject.getString("errorMsg"));
            sweetAlertDialog.setContentText("亲，去看看其他产品吧！");
            sweetAlertDialog.setConfirmText("确定");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    finish();
                }
            });
            sweetAlertDialog.show();
        }
    }

    @Override
    public void getProdectDetailOnFail(String string) {
        // prodectBean stays null after this, so the actions that need it stay inert on this page.
        loading.dimiss();
        ToastUtil.show(this, string);
    }

    @Override
    public void addProdectCollectOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // The flag and the icon change only on an "ok" reply; an error reply leaves both as
            // they were.
            prodectBean.setCollect(true);
            image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.icon_shoucang));
            ToastUtil.show(this, "收藏成功");
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void addProdectCollectOnFail(String string) {
        ToastUtil.show(this, string);
    }

    @Override
    public void deleteProdectCollectOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // Mirrors addProdectCollectOnSuccess: the next favorite tap will send an add request.
            prodectBean.setCollect(false);
            image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.collection_1));
            ToastUtil.show(this, "取消收藏成功");
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void deleteProdectCollectOnFail(String string) {
        ToastUtil.show(this, string);
    }

    @Override
    public void itemPopupMenuColorClick() {

    }

    @Override
    public void itemPopupMenuSizeClick() {

    }

    @Override
    public void addFavoritesPopupClick(int position) {
        // After a popup item action completes, the cart count is fetched again and the popup
        // closes.
        cartNumController.getCartNum();
        if (popupMenuProductDetailFooter != null) {
            popupMenuProductDetailFooter.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        publicShare = null;
        // Unregisters with the same keys and observables that initData registered.
        RxBus.get().unregister("ORDER_PAY", observable);
        RxBus.get().unregister("CART_NUM", cartObservable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // The spec popup never stays open while the page is paused.
        if (popupMenuProductDetailFooter != null)
            popupMenuProductDetailFooter.dismiss();
    }

    @Override
    public void getCartNumOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // For example, a count of 3 shows the badge with "3", and 0 hides it. A reply that is
            // not "ok" leaves the badge unchanged.
            if (jsonObject.getJSONObject("object").getInteger("count") > 0) {
                text_cart_num.setVisibility(View.VISIBLE);
                text_cart_num.setText("" + jsonObject.getJSONObject("object").getInteger("count"));
            } else {
                text_cart_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getCartNumOnFail(String string) {
        ToastUtil.show(this, string);
    }
}
