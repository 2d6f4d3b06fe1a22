/*
 * Shows one product's detail screen. It reads the product id and launch options from the intent,
 * hosts three fragments (info, web detail, comments) in a pager with a tab strip, and asks
 * ProdectDetailNewController for the detail data each time the activity starts. The controller
 * calls back into getProdectDetailOnSuccess, which parses the reply into prodectBean and sets the
 * footer buttons, notices and collect icon from its status, stock and spike fields; most click
 * handlers do nothing until that bean exists. Add-to-cart and buy-now share one
 * PopupMenuProductDetailFooter, built on first use and reused, with isBuyRightNow telling it which
 * action to take. RxBus subscriptions made in initData react to payment, cart-count and
 * cart-change events and are unregistered in onDestroy.
 */
package com.calmenex.duoji.mvp.ui.productdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.PopupMenuColorAdapter;
import com.calmenex.duoji.adapter.PopupMenuSizeAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.AddCartBean;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.entity.ProductIntentBean;
import com.calmenex.duoji.mvp.controller.cartController.CartNumController;
import com.calmenex.duoji.mvp.controller.echatController.EchatController;
import com.calmenex.duoji.mvp.controller.index.ProdectDetailNewController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.EchatNewActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.ui.customView.PopupMenuProductDetailFooter;
import com.calmenex.duoji.mvp.ui.productdetail.adapter.ItemTitlePagerAdapter;
import com.calmenex.duoji.mvp.ui.productdetail.fragment.GoodsCommentFragment;
import com.calmenex.duoji.mvp.ui.productdetail.fragment.GoodsDetailWebFragment;
import com.calmenex.duoji.mvp.ui.productdetail.fragment.GoodsInfoFragment;
import com.calmenex.duoji.mvp.ui.productdetail.view.NoScrollViewPager;
import com.calmenex.duoji.mvp.ui.usercenter.CartActivity;
import com.calmenex.duoji.mvp.uiView.cartView.CartNumView;
import com.calmenex.duoji.mvp.uiView.echatView.EchatView;
import com.calmenex.duoji.mvp.uiView.index.ProdectDetailNewView;
import com.calmenex.duoji.utils.AnimationUtil;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.MaterialBadgeTextView;
import com.calmenex.duoji.widgets.pagersliding.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view for the product-detail, collect and cart-count controllers and as the listener
 * for the footer popup and its colour and size adapters; the colour and size item callbacks have
 * empty bodies here.
 */
public class ProductDetailNewsActivity extends BaseActivity implements View.OnClickListener, ProdectDetailNewView,
        PopupMenuProductDetailFooter.AddFavoritesPopupListener, PopupMenuSizeAdapter.ItemPopupMenuSizeListener,
        PopupMenuColorAdapter.ItemPopupMenuColorListener,CartNumView {

    /**
     * Intent extra keys read back in init and initData. PRODUCT_ID is public and is also the key
     * under which the product id goes into the fragments' argument bundle.
     */
    private static final String PRODUCT_INTENT = "PRODUCT_INTENT";
    private static final String PROPERTY_COLLECTION = "PROPERTY_COLLECTION";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String POPUP_SHOW = "POPUP_SHOW";
    private static final String SKIPE_SHOW = "SKIPE_SHOW";
    private static final String BUY_NOW="BUY_NOW";
    /**
     * Created anew in onStart, not in onCreate, so each return to the screen gets a new controller
     * before the reload it triggers.
     */
    private ProdectDetailNewController controller;
    private EchatController echatController;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private GoodsInfoFragment goodsInfoFragment;
    private GoodsDetailWebFragment goodsDetailFragment;
    private GoodsCommentFragment goodsCommentFragment;
    private ProductIntentBean intentBean;
    /**
     * Order matches fragmentList: index 0 info, 1 web detail, 2 comments. onPageSelected and
     * openFragment depend on the comments page being index 2.
     */
    private String[] titles;
    private String productId;
    /**
     * When non-empty, updataData uses the two-argument detail request that targets this property
     * combination.
     */
    private String propertyCollection;//商品属性
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Null until the first detail reply with result "ok"; click handlers, showPopupMenu and the
     * share path check it before use.
     */
    private ProdectDetailNewBean prodectBean;
    private PopupMenuProductDetailFooter popupMenuProductDetailFooter;//底部详情弹出框
    @BindView(R.id.activity_product_detail_footer_cart)
    ImageView activity_product_detail_footer_cart;//购物车
    @BindView(R.id.activity_product_detail_footer_favorites)
    LinearLayout activity_product_detail_footer_favorites;//收藏
    @BindView(R.id.activity_product_detail_footer_share)
    FrameLayout activity_product_detail_footer_share;//购物车
    @BindView(R.id.activity_product_detail_add_cart)
    TextView activity_product_detail_add_cart;//加入购物车

    @BindView(R.id.activity_product_detail_buy)
    TextView activity_product_detail_buy;//立即购买

    @BindView(R.id.image_checked_shoucang)
    ImageView image_checked_shoucang;//收藏

    @BindView(R.id.bottom)
    LinearLayout bottom;

    @BindView(R.id.linear_normal)
    LinearLayout linear_normal;
    @BindView(R.id.linear_buy)
    LinearLayout linear_buy;
    @BindView(R.id.linear_kefu)
    LinearLayout linear_kefu;

    @BindView(R.id.iv_topbar_back)
    ImageView iv_topbar_back;

    @BindView(R.id.text_unnormal)
    TextView text_unnormal;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_tabs)
    PagerSlidingTabStrip titleTabs;
    @BindView(R.id.activity_product_no_num)
    TextView activity_product_no_num;



    @BindView(R.id.iv_back_bg)
    ImageView iv_back_bg;
    @BindView(R.id.iv_share_bg)
    ImageView iv_share_bg;
    private PublicShare publicShare = null;

    @BindView(R.id.image_share)
    ImageView image_share;
    private PopupWindow sharePop = null;

    /**
     * Tells the shared footer popup whether to act as buy-now (true) or add-to-cart (false). Set
     * from the BUY_NOW extra, set to true by the buy button, and cleared by addCart.
     */
    private boolean isBuyRightNow = false;
    private Observable<String> observable = null;
    private Observable<String> cartObservable = null;
    private Observable<AddCartBean> changeObservable = null;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    /**
     * One-shot request from the POPUP_SHOW extra: the first successful load opens the popup and
     * resets this, so later reloads do not reopen it.
     */
    private boolean isShowPopup = false;
    /**
     * Recomputed on every successful load from the reply's "spike" field; it reaches the popup
     * only through the constructor, that is, when the popup is first built.
     */
    private boolean isSkipe = false;
    /**
     * Captured in onCreate so each load can undo the greyed spike styling. The ConstantState is
     * kept so newDrawable can hand out a fresh background drawable, since setBackgroundColor
     * replaces the original one.
     */
    private ColorStateList addCartTextColors;
    private Drawable.ConstantState buyBackgroundState;
    @BindView(R.id.tv_comment)
    TextView tv_comment;



    @BindView(R.id.text_cart_num)
    MaterialBadgeTextView text_cart_num;
    private CartNumController cartNumController;

    /**
     * Each overload sets PRODUCT_ID plus some of the optional extras. Extras left out fall back in
     * init to null strings and false booleans.
     */
    public static void start(Context context, String productId){
        Intent intent=new Intent(context,ProductDetailNewsActivity.class);
        intent.putExtra(PRODUCT_ID,productId);
        context.startActivity(intent);
    }
    public static void start(Context context, String productId,ProductIntentBean productIntentBean){
        Intent intent=new Intent(context,ProductDetailNewsActivity.class);
        intent.putExtra(PRODUCT_INTENT,productIntentBean);
        intent.putExtra(PRODUCT_ID,productId);
        context.startActivity(intent);
    }
    public static void start(Context context, String productId,String propertyCollection){
        Intent intent=new Intent(context,ProductDetailNewsActivity.class);
        intent.putExtra(PRODUCT_ID,productId);
        intent.putExtra(PROPERTY_COLLECTION,propertyCollection);
        context.startActivity(intent);
    }
    public static void start(Context context, String productId,boolean isPopupShow){
        Intent intent=new Intent(context,ProductDetailNewsActivity.class);
        intent.putExtra(PRODUCT_ID,productId);
        intent.putExtra(POPUP_SHOW,isPopupShow);
        context.startActivity(intent);
    }

    public static void start(Context context, String productId,boolean isPopupShow,boolean isBuyNow){
        Intent intent=new Intent(context,ProductDetailNewsActivity.class);
        intent.putExtra(PRODUCT_ID,productId);
        intent.putExtra(POPUP_SHOW,isPopupShow);
        intent.putExtra(BUY_NOW,isBuyNow);
        context.startActivity(intent);
    }
    public static void start(Context context, String productId,boolean isPopupShow,String propertyCollection){
        Intent intent=new Intent(context,ProductDetailNewsActivity.class);
        intent.putExtra(PRODUCT_ID,productId);
        intent.putExtra(PROPERTY_COLLECTION,propertyCollection);
        intent.putExtra(POPUP_SHOW,isPopupShow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_news);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because the bound views are null until then.
        addCartTextColors = activity_product_detail_add_cart.getTextColors();
        Drawable buyBackground = activity_product_detail_buy.getBackground();
        buyBackgroundState = buyBackground == null ? null : buyBackground.getConstantState();
        // init must run first: initData copies productId into the fragments' argument bundle.
        init();
        initData();
        setOnClick();

    }

    private void init() {
        // getStringExtra yields null for a missing key, so propertyCollection is null unless a
        // caller passed it.
        productId=getIntent().getStringExtra(PRODUCT_ID);
        propertyCollection=getIntent().getStringExtra(PROPERTY_COLLECTION);
        isShowPopup=getIntent().getBooleanExtra(POPUP_SHOW,false);
        isSkipe=getIntent().getBooleanExtra(SKIPE_SHOW,false);
        isBuyRightNow=getIntent().getBooleanExtra(BUY_NOW,false);
    }
    /**
     * Chooses the request by whether a property combination is known. It needs controller, so it
     * can run only after onStart has created it.
     */
    public void updataData(){
        //请求数据
        if(!TextUtils.isEmpty(propertyCollection)){
            controller.getProdectDetail(productId,propertyCollection);
        }else {
            controller.getProdectDetail(productId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both controllers are created here. The RxBus handlers subscribed in initData call them
        // later, when events arrive.
        controller=new ProdectDetailNewController(this);
        cartNumController= new CartNumController(this);
        // The loading indicator stays up until getProdectDetailOnFail or the "ok" branch of
        // getProdectDetailOnSuccess hides it.
        showLoading();
        updataData();
        // The cart badge is requested only when a login token is present; otherwise it keeps its
        // layout state.
        if(!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            cartNumController.getCartNum();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Tab labels in pager order, read from string resources.
        titles=new String[]{getString(R.string.collect_product_label),getString(R.string.detail_btn),getString(R.string.evaluation_label)};
        // Subscriptions are keyed by tag name. The same tags and observables must be passed to
        // unregister in onDestroy.
        observable = RxBus.get().register("ORDER_PAY");
        cartObservable = RxBus.get().register("CART_NUM");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String data) {
                // "SUCCESS" closes the purchase popup if it exists; "FAIL" and any other value
                // leave the screen unchanged.
                switch (data) {
                    case "SUCCESS":
                        if(popupMenuProductDetailFooter!=null) {
                            popupMenuProductDetailFooter.dismiss();
                        }
                        break;
                    case "FAIL":
                        break;
                }
            }
        });

        cartObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String data) {
                switch (data) {
                    // Only the value "updata" triggers a cart count refresh.
                    case "updata":
                        cartNumController.getCartNum();
                        break;
                }
            }
        });
        changeObservable = RxBus.get().register("ADD_CART");
        changeObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AddCartBean>() {
            @Override
            public void call(AddCartBean data) {
                // Reloads the detail for the combination the popup picked, passing colorId + ":" +
                // sizeId. For example, colour 12 with size 3 sends "12:3", and the new reply
                // replaces prodectBean.
                if(data.isUpdata()){
                    controller.getProdectDetail(productId,data.getColorId()+":"+data.getSizeId());
                }
            }
        });
        //初始化fragment
        if(goodsCommentFragment==null) {
            goodsInfoFragment = new GoodsInfoFragment();
            goodsDetailFragment = new GoodsDetailWebFragment();
            goodsCommentFragment = new GoodsCommentFragment();
            // One bundle instance is given to all three fragments, carrying the optional
            // ProductIntentBean under "data" and the product id.
            Bundle bundle = new Bundle();
            intentBean=getIntent().getParcelableExtra(PRODUCT_INTENT);
            if(intentBean!=null){
                bundle.putParcelable("data",intentBean);
            }
            bundle.putString(PRODUCT_ID,productId);
            goodsInfoFragment.setArguments(bundle);
            goodsDetailFragment.setArguments(bundle);
            goodsCommentFragment.setArguments(bundle);
            fragmentList.add(goodsInfoFragment);
            fragmentList.add(goodsDetailFragment);
            fragmentList.add(goodsCommentFragment);
            // ItemTitlePagerAdapter pairs fragmentList with titles by index, so both must stay the
            // same length and order.
            viewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, titles));
            // A limit of 3 with three pages keeps every page in memory instead of recreating it
            // when the user switches tabs.
            viewPager.setOffscreenPageLimit(3);
            // Swiping starts disabled; operaTitleBar is the only place here that changes it
            // afterwards.
            viewPager.setNoScroll(true);
            titleTabs.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // The comment-count label next to the tabs turns black while the comments page
                    // (index 2) is selected and grey on the other pages.
                    if(position==2){
                        tv_comment.setTextColor(ContextCompat.getColor(ProductDetailNewsActivity.this,R.color.black));
                    }else {

                        tv_comment.setTextColor(ContextCompat.getColor(ProductDetailNewsActivity.this,R.color.color_666));

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }



    /**
     * Moves the tab strip's highlight without going through the pager.
     */
    public void setSelectedPosition(int  position){
        titleTabs.setSelectedPosition(position);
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
     * isNoScroll controls pager swiping, showTab shows or hides the tab strip and comment count
     * with a slide animation, and showTitle does the same for the title text.
     */
    public void operaTitleBar(boolean isNoScroll,boolean showTitle,boolean showTab){
        viewPager.setNoScroll(isNoScroll);
        if(showTab){
            titleTabs.setVisibility(View.VISIBLE);
            tv_comment.setVisibility(View.VISIBLE);
            titleTabs.setAnimation(AnimationUtil.moveToViewLocationTop());
            tv_comment.setAnimation(AnimationUtil.moveToViewLocationTop());
        }else {
            titleTabs.setVisibility(View.GONE);
            tv_comment.setVisibility(View.GONE);
            titleTabs.setAnimation(AnimationUtil.moveToViewTop());
            tv_comment.setAnimation(AnimationUtil.moveToViewTop());
        }
        if(showTitle){
            title.setVisibility(View.VISIBLE);
            title.setAnimation(AnimationUtil.moveToViewLocation());
        }else {
            title.setVisibility(View.GONE);
            title.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }




    /**
     * Index 2 is the comments fragment in fragmentList.
     */
    public void openFragment(){
        viewPager.setCurrentItem(2);
    }



    /**
     * The share popup is taken once from publicShare and then reused, so publicShare must already
     * be non-null; the image_share click creates it first. A call while the popup is showing
     * closes it instead of showing it again.
     */
    private void showShare(View view,String imageUrl,String shareTitle,String detail,String url,int shareType){
        if(sharePop==null){
            sharePop= publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Undoes the 0.5 dimming applied when the share popup is shown.
                    Utils.backgroundAlpha(ProductDetailNewsActivity.this,1.0f);
                }
            });
        }
        // The share data is updated before the show-or-dismiss decision, so even a call that
        // closes the popup replaces its content.
        publicShare.shareData(imageUrl,shareTitle,detail,url,shareType);
        if(sharePop.isShowing()){
            sharePop.dismiss();
        }else {
            sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            Utils.backgroundAlpha(this,0.5f);
        }
    }



    @Override
    protected void onPause() {

        super.onPause();
        // The footer popup stays open across a pause only when isCheckPic reports true; otherwise
        // leaving the screen closes it.
        if(popupMenuProductDetailFooter!=null){
            if(!popupMenuProductDetailFooter.isCheckPic()){
                popupMenuProductDetailFooter.dismiss();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        publicShare=null;
        // Unregisters with the same tags used in initData, so the handlers stop touching this
        // activity's views after it is gone.
        RxBus.get().unregister("ORDER_PAY",observable);
        RxBus.get().unregister("CART_NUM",cartObservable);
        RxBus.get().unregister("ADD_CART",changeObservable);
    }

    @Override
    public void addFavoritesPopupClick(int clickCount) {
        // Refreshes the cart badge and closes the footer popup if it exists.
        cartNumController.getCartNum();
        if(popupMenuProductDetailFooter!=null)
       popupMenuProductDetailFooter.dismiss();

    }

    @Override
    public void addProdectCollectOnSuccess(JSONObject data) {
        // Only result "ok" counts as success. Marking the bean as collected makes the next
        // favourites click take the delete path.
        if (data.getString("result").equals("ok")) {
            prodectBean.setCollect(true);
            image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.icon_shoucang_reds));
            ToastUtil.show(ProductDetailNewsActivity.this,getString(R.string.collect_sucess_txt),getResources().getDrawable(R.mipmap.icon_add_success));

        } else {
            ToastUtil.show(ProductDetailNewsActivity.this, data.getString("errorMsg"));
        }
    }

    @Override
    public void deleteProdectCollectOnFail(String message) {
        ToastUtil.show(ProductDetailNewsActivity.this, message);
    }

    @Override
    public void deleteProdectCollectOnSuccess(JSONObject data) {
        // Mirrors the add path: clears the collected flag, swaps the icon back, and shows errorMsg
        // on any other result.
        if (data.getString("result").equals("ok")) {
            prodectBean.setCollect(false);
            image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.icon_shoucang_black));
            ToastUtil.show(ProductDetailNewsActivity.this,getString(R.string.cancel_collect_produce_label), getResources().getDrawable(R.mipmap.icon_add_success));
        } else {
            ToastUtil.show(ProductDetailNewsActivity.this, data.getString("errorMsg"));
        }
    }

    @Override
    public void addProdectCollectOnFail(String message) {
        ToastUtil.show(ProductDetailNewsActivity.this, message);
    }


    @Override
    public void getCartNumOnFail(String message) {
        ToastUtil.show(ProductDetailNewsActivity.this, message);
    }

    @Override
    public void getCartNumOnSuccess(JSONObject data) {
        // With an "ok" result the badge shows only positive counts, and zero or less hides it; any
        // other result leaves the badge as it was.
        if(data.getString("result").equals("ok")) {
            if (data.getJSONObject("object").getInteger("count") > 0) {
                text_cart_num.setVisibility(View.VISIBLE);
                text_cart_num.setBadgeCount(data.getJSONObject("object").getInteger("count"));
            } else {
                text_cart_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getProdectDetailOnFail(String message) {
        // Only hides the loading indicator; no message is shown and prodectBean keeps its previous
        // value.
        hideLoading();
    }

    @Override
    public void getProdectDetailOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            hideLoading();
            // Parses object.info into a new bean, replacing any previous one, including after an
            // ADD_CART reload.
            prodectBean= JSON.parseObject(data.getJSONObject("object").getJSONObject("info").toJSONString(), ProdectDetailNewBean.class);
            // Status 1 shows the notice text and disables both buttons; any other status enables
            // them.
            if(prodectBean.getStatus()==1){
                text_unnormal.setVisibility(View.VISIBLE);
                activity_product_detail_add_cart.setEnabled(false);
                activity_product_detail_buy.setEnabled(false);
            }else {
                text_unnormal.setVisibility(View.GONE);
                activity_product_detail_add_cart.setEnabled(true);
                activity_product_detail_buy.setEnabled(true);
            }
            if(prodectBean.isCollect()){
                image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.icon_shoucang_reds));
            }else {
                image_checked_shoucang.setBackground(getResources().getDrawable(R.mipmap.icon_shoucang_black));
            }
            // The spike mode is taken from the raw reply: any non-empty "spike" string turns it
            // on.
            if(!TextUtils.isEmpty(data.getJSONObject("object").getJSONObject("info").getString("spike"))){
                isSkipe=true;
            }else {
                isSkipe=false;
            }
            // A stock count of zero or less shows the sold-out notice, but the buttons keep the
            // enabled state chosen from the status above.
            if(prodectBean.getRepertorySelect().getCount()<=0){
                text_unnormal.setText("该商品已售罄");
                text_unnormal.setVisibility(View.VISIBLE);
            }
                linear_buy.setVisibility(View.VISIBLE);
                activity_product_no_num.setVisibility(View.GONE);
                // Coupon data is copied from object.couponCodeResponses into the bean before the
                // info fragment receives it.
                prodectBean.setCouponCodeResponses(data.getJSONObject("object").getString("couponCodeResponses"));
                goodsInfoFragment.setProdectBean(prodectBean);
            // Clickability, text colour and background are reset before the spike checks, so a
            // non-spike reply after a spike one restores the normal look. These use setClickable,
            // separate from the setEnabled calls above.
            activity_product_detail_add_cart.setClickable(true);
            activity_product_detail_add_cart.setTextColor(addCartTextColors);
            activity_product_detail_buy.setClickable(true);
            activity_product_detail_buy.setBackground(buyBackgroundState == null ? null : buyBackgroundState.newDrawable());
            if(prodectBean.getSpike()!=null){
                activity_product_detail_add_cart.setClickable(false);
                activity_product_detail_add_cart.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                // The flag check and the status checks each grey the buy button and set the
                // notice; the later check wins the text. For example, flag "0" with status "2"
                // ends showing the sold-out-in-spike text.
                if("0".equals(prodectBean.getSpike().getFlag())){
                    activity_product_detail_buy.setBackgroundColor(Color.parseColor("#FFCDCD"));
                    activity_product_detail_buy.setClickable(false);
                    text_unnormal.setVisibility(View.VISIBLE);
                    text_unnormal.setText("秒杀还未开始");
                }
                if("2".equals(prodectBean.getSpike().getStatus())){
                    activity_product_detail_buy.setBackgroundColor(Color.parseColor("#FFCDCD"));
                    activity_product_detail_buy.setClickable(false);
                    text_unnormal.setVisibility(View.VISIBLE);
                    text_unnormal.setText("该商品已抢完");
                }else if("3".equals(prodectBean.getSpike().getStatus())){
                    activity_product_detail_buy.setBackgroundColor(Color.parseColor("#FFCDCD"));
                    activity_product_detail_buy.setClickable(false);
                    text_unnormal.setVisibility(View.VISIBLE);
                    text_unnormal.setText("本商品已达抢购上限");
                }
            }
            // Opens the popup 100 ms after the reply when POPUP_SHOW was requested. Clearing
            // isShowPopup first makes this happen at most once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isShowPopup){
                        isShowPopup=false;
                        showPopupMenu(false);
                    }
                }
            },100);



        }else {

            // Any non-"ok" result leaves the loading state up and shows a non-cancelable error
            // dialog whose confirm button closes this screen.
            showLoading();
                sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.setTitleText(data.getString("errorMsg"));
                sweetAlertDialog.setContentText(getString(R.string.look_else_product_txt));
                sweetAlertDialog.setConfirmText(getString(R.string.ok));
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        ProductDetailNewsActivity.this.finish();
                    }
                });
                sweetAlertDialog.show();
        }
    }

    @Override
    public void itemPopupMenuColorClick() {

    }

    @Override
    public void itemPopupMenuSizeClick() {

    }

    /**
     * Gives the popup the current bean and hides its loading state; does nothing if the popup was
     * never built.
     */
    public void hidePopupDialog(){
        if(popupMenuProductDetailFooter!=null) {
            popupMenuProductDetailFooter.setDetailEntity(prodectBean);
           popupMenuProductDetailFooter.hideLoad();
        }
    }
    /**
     * Builds the popup on first use and then reuses it; returns early until a detail reply has set
     * prodectBean.
     */
    private void showPopupMenu(boolean isChoiceSize){
        if(prodectBean==null) {
            return;
        }
        if(popupMenuProductDetailFooter==null) {
            popupMenuProductDetailFooter = new PopupMenuProductDetailFooter(this, prodectBean,isSkipe);
            popupMenuProductDetailFooter.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
        }
        Utils.backgroundAlpha(this, 0.5f);
        // The mode and size-choice flags are set before showPopupWindow, and the bean is passed
        // right after it.
        popupMenuProductDetailFooter.setIsBuyRightNow(isBuyRightNow);
        popupMenuProductDetailFooter.setChoiceSize(isChoiceSize);
        popupMenuProductDetailFooter.showPopupWindow(activity_product_detail_buy);
        popupMenuProductDetailFooter.setDetailEntity(prodectBean);
        // A new dismiss listener is set on every show; it restores full window brightness.
        popupMenuProductDetailFooter.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(ProductDetailNewsActivity.this,1.0f);
            }
        });

    }

    /**
     * In spike mode the popup opens without any login check. This assumes getSpike() is non-null
     * whenever isSkipe is true. Outside spike mode, a size-choice request skips the login check,
     * while a plain add proceeds only when LoginUtil.checkLogin returns true. Both non-spike paths
     * clear isBuyRightNow so the popup acts as add-to-cart.
     */
    public void addCart(boolean isChoiceSize){
        if(this.isSkipe){
            if(prodectBean!=null){
                // In spike mode the argument is ignored: flag "0" opens the popup in size-choice
                // mode, and any other flag opens it normally.
                if("0".equals(prodectBean.getSpike().getFlag())) {
                    showPopupMenu(true);
                }else {
                    showPopupMenu(false);
                }
            }
        }else {
            if(isChoiceSize){
                isBuyRightNow=false;
                showPopupMenu(isChoiceSize);
            }else {
                if (LoginUtil.checkLogin(ProductDetailNewsActivity.this)) {
                    isBuyRightNow=false;
                    showPopupMenu(isChoiceSize);
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_product_detail_add_cart:   //加入购物车
                 if(prodectBean==null){
                     return;
                 }else {
                     // Login is checked here, and addCart(false) checks it again on its non-spike
                     // path.
                     if (LoginUtil.checkLogin(ProductDetailNewsActivity.this)) {
                         addCart(false);
                     }
                 }
                break;
            case R.id.activity_product_detail_buy:   //立即购买
                if(prodectBean==null){
                    return;
                }else {
                    if (LoginUtil.checkLogin(ProductDetailNewsActivity.this)) {
                        isBuyRightNow=true;
                        // This path builds the popup like showPopupMenu but sets neither the
                        // size-choice flag nor the bean, so the popup keeps the values it already
                        // holds.
                        if (popupMenuProductDetailFooter == null) {
                            popupMenuProductDetailFooter = new PopupMenuProductDetailFooter(ProductDetailNewsActivity.this, prodectBean,isSkipe);
                            popupMenuProductDetailFooter.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                        }
                        Utils.backgroundAlpha(this, 0.5f);
                        popupMenuProductDetailFooter.setIsBuyRightNow(isBuyRightNow);
                        popupMenuProductDetailFooter.showPopupWindow(activity_product_detail_buy);
                        popupMenuProductDetailFooter.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Utils.backgroundAlpha(ProductDetailNewsActivity.this,1.0f);
                            }
                        });
                    }
                }
                break;
            case R.id.activity_product_detail_footer_favorites:   //收藏
                if(prodectBean==null){
                    return;
                }else {
                    if (LoginUtil.checkLogin(ProductDetailNewsActivity.this)) {
                        // Toggles by the bean's current collected flag. Both requests use the
                        // selected repertory's property collection, and delete takes it wrapped in
                        // a list.
                        if(!prodectBean.isCollect()){
                            controller.addProdectCollect(prodectBean.getRepertorySelect().getPropertyCollection());
                        }else {
                            List<String> list=new ArrayList<String>();
                            list.add(prodectBean.getRepertorySelect().getPropertyCollection());
                            controller.deleteProdectCollect(list);
                        }

                    }
                }
                break;
            case R.id.activity_product_detail_footer_share:      //购物车
                CartActivity.start(ProductDetailNewsActivity.this);
                break;
            case R.id.image_share:    //分享
                if(prodectBean==null){
                    return;
                }
                if(publicShare==null) {
                    publicShare = new PublicShare(this);
                }
                if(prodectBean!=null){
                    // The share link query is id=<product number>&propertyCollection=<selected
                    // combination>&su=<user id>, and su stays empty when no token is present.
                    StringBuffer url=Html5Api.getUrl("product/detail");
                    url.append("?id=");
                    url.append(prodectBean.getProductNumber());
                    url.append("&propertyCollection=");
                    url.append(prodectBean.getRepertorySelect().getPropertyCollection());
                    url.append("&su=");
                    if(LoginUtil.isToken()){
                        url.append(UserMode.getInstance().getUser().getId());
                    }
                    // The share image is the first entry of showPics, and the share type passed is
                    // 1.
                    showShare(image_share,"https://cdn.shop.example/photos/"+prodectBean.getShowPics().get(0).getPicture(),prodectBean.getProductName(),prodectBean.getDetail(),url.toString(),1);
                }
                break;
            case R.id.iv_topbar_back:
                this.finish();
                break;
            case R.id.linear_kefu:
                if(prodectBean==null){
                    ToastUtil.show(R.string.getproduct_error_txt);
                    return;
                }else {
                    // The chat controller is built once. Both of its callbacks hide the loading
                    // indicator shown below, and on success the returned url opens the chat screen
                    // with this product's id and propertyCollection.
                    if(echatController==null){
                        echatController=new EchatController(new EchatView() {
                            @Override
                            public void getEchatOnFail(String message) {
                                hideLoading();
                                ToastUtil.show(R.string.net_error);
                            }

                            @Override
                            public void getEchatOnSuccess(JSONObject data) {
                                hideLoading();
                                if (data.getString("result").equals("ok")) {
                                    EchatNewActivity.start(ProductDetailNewsActivity.this,data.getJSONObject("object").getString("url"),productId,propertyCollection);
                                } else {
                                    ToastUtil.show(ProductDetailNewsActivity.this, data.getString("errorMsg"));
                                }
                            }
                        });
                    }
                    showLoading();
                    String  discription="";
                    // The chat card text is HTML: an original-price line, plus a spike-price line
                    // from getTagDiscount when in spike mode.
                    if(isSkipe){
                        discription="<div>原价：¥"+prodectBean.getPrice()+"</div>";
                        discription+="<div>秒杀价：¥"+prodectBean.getTagDiscount()+"</div>";
                    }else {
                        discription="<div>原价：¥"+prodectBean.getPrice()+"</div>";
                    }
                    echatController.echatToProduct("https://cdn.shop.example/photos/"+prodectBean.getRepertorySelect().getPicture(),"http://www.shop.example/product/"+productId+"?propertyCollection="+prodectBean.getRepertorySelect().getPropertyCollection(),prodectBean.getProductName(),discription,1,1);
                }
                break;
        }
    }

    public void setCommentNum(String num){
        // Empty, null and the literal "null" are ignored and leave the label as it was. "0" uses
        // INVISIBLE, so the label keeps its layout space.
        if(!TextUtils.isEmpty(num)&&!"null".equals(num)){
            if("0".equals(num)){
                tv_comment.setVisibility(View.INVISIBLE);
            }else {
                tv_comment.setText(num);
                tv_comment.setVisibility(View.VISIBLE);

            }
        }
    }

    public void setTitleAlpha(int alpha){
        // The input is read as a distance from 0 to 700 that fades the bar background in and the
        // floating icon backgrounds out. For example, 350 gives 0.5 to both; 0 gives background 0
        // and icons 1; 700 or more gives icons 0.
        float y=alpha/700.0f;
        int i=700-alpha;
        float y2=0;
        if(i>0){
            y2=i/700.0f;
        }
        rl_bg.setAlpha(y);
        iv_back_bg.setAlpha(y2);
        iv_share_bg.setAlpha(y2);
    }
}
