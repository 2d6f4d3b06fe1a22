/*
 * Shows one product's detail page. It reads a product id and a rush-buy flag from the launching
 * intent, closes at once when the id is empty, and otherwise binds views and asks
 * ProductDetailController to load the product, whose result arrives in resultProductDetailOk. That
 * callback fills the title banner, text fields and large image. It shows the activity block (split
 * price, struck-through original price, countdown and sold percentage) only when the detail
 * carries an activity with an id. Most footer actions are gated by LoginUtil.checkLogin, favorites
 * go through FavoritesAddController and report back via addFavoritesOnSuccess or
 * addFavoritesOnFail, and detailEntity stays null until the load callback runs, so buy, cart and
 * favorite actions do nothing before then.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentAdapter;
import com.calmenex.duoji.adapter.CommentNestAdapter;
import com.calmenex.duoji.adapter.PopupMenuColorAdapter;
import com.calmenex.duoji.adapter.PopupMenuSizeAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.controller.publicController.FavoritesAddController;
import com.calmenex.duoji.mvp.controller.wingmanController.CommentController;
import com.calmenex.duoji.mvp.controller.wingmanController.ProductDetailController;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.entity.ProductDetailEntity;
import com.calmenex.duoji.mvp.ui.customView.ClockView;
import com.calmenex.duoji.mvp.ui.customView.LonggerImageView;
import com.calmenex.duoji.mvp.ui.customView.PopupMenuProductDetailFooter;
import com.calmenex.duoji.mvp.uiView.publicView.FavoritesAddView;
import com.calmenex.duoji.mvp.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ProductDetailView;
import com.calmenex.duoji.utils.BannerImageLoader;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 商品详情 activity
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener,
        PopupMenuProductDetailFooter.AddFavoritesPopupListener, PopupMenuSizeAdapter.ItemPopupMenuSizeListener,
        PopupMenuColorAdapter.ItemPopupMenuColorListener, CommentAdapter.ItemCommentListener,
        CommentNestAdapter.ItemCommentNestListener,ProductDetailView,CommentListView ,FavoritesAddView{

    private static final String LOG_TAG = ProductDetailActivity.class.getSimpleName();
    /**
     * Intent extra key for the product id; onCreate finishes the screen when this extra is missing
     * or empty.
     */
    private static final String PRODUCT_ID = "product_id" ;
    /**
     * Intent extra key for the rush-buy flag, which is read with false as its default.
     */
    private static final String IS_RUSH_BUY = "isRushBuy";
    private LonggerImageView ivBigImage;
    private RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    private String productId ;
    /**
     * Backing list handed to CommentAdapter in initData, so the comment list shows whatever this
     * list holds.
     */
    private List<CommentEntity> commentData =new ArrayList<>();

    /**
     * Set from the intent before initView and initData run; loadDataForRushBuy reads it to decide
     * whether to show the rush-buy bar.
     */
    private boolean isRushBuy = false ;
    private FrameLayout flRushBuyBar;//限时抢购蒙板

    private TextView tvAddCart;
    private TextView tvBuy;

    /**
     * Records which footer button opened the popup menu, true for buy and false for add to cart,
     * and is handed to the popup before it is shown.
     */
    private  boolean isBuyRightNow = true;

    private ImageView ivMessage;    //消息

    //底部弹出菜单

    private PopupMenuProductDetailFooter  popupMenuProductDetailFooter;

    private ProductDetailController detailController;

    private TextView getNumberTextView;


    private CommentController commentController;

    private Banner titleBanner;
    private TextView nameTextView;                      //商品名

    private TextView transformPriceTextView;            //运费
    private TextView addressTextView;                   //地址
    private TextView tvOldPriceCoin;                    //原先价格币
    private TextView tvOldPrice;                        //原先价格
    private TextView priceNumberTextView;               // 销量

    /**
     * Null until resultProductDetailOk runs; showPopupMenu and the favorites click check it, so
     * they do nothing before the detail has loaded.
     */
    private ProductDetailEntity detailEntity;
    private TextView numberPriceTextView;

    private ClockView downTimeTextView;

    private TextView decemerPriceTextView;
    private FavoritesAddController favoritesAddController;

    private TextView pTextView;
    private TextView totalNumberTextView;
    private TextView nickPTextView;


    /**
     * Puts no product id in the intent, so onCreate finishes the new screen right away.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,ProductDetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Passes the rush-buy flag but no product id, so this launch also ends at the empty-id check
     * in onCreate.
     */
    public static void startActivity(Context context, boolean isRushBuy){
        Intent intent = new Intent(context,ProductDetailActivity.class);
        intent.putExtra(IS_RUSH_BUY, isRushBuy);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes a product id, and so the only one that gets past the empty-id
     * check in onCreate.
     */
    public static void startActivity(Context context, boolean isRushBuy,String productId){
        Intent intent = new Intent(context,ProductDetailActivity.class);
        intent.putExtra(IS_RUSH_BUY, isRushBuy);
        intent.putExtra(PRODUCT_ID,productId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both controllers are created before the id check, so they exist even on the early-finish
        // path.
        detailController = new ProductDetailController();
        commentController = new CommentController();

        //获取ID
        productId =getIntent().getStringExtra(PRODUCT_ID);
        // An empty or missing id ends the activity without setting a layout, so initView and
        // initData are skipped and no view fields are bound.
        if(TextUtils.isEmpty(productId)){
            this.finish();
        }else {
            setBaseContentView(R.layout.activity_product_detail);
            setLeftImageToBack(this);
            setCenterText("商品详情");

            Intent intent = getIntent();
            if (intent != null) {
                isRushBuy = intent.getBooleanExtra(IS_RUSH_BUY, false);
            }

            // initView must run before initData, because initData sets the adapter on rvComment
            // and the detail callback writes to views that initView binds.
            initView();
            initData();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        ivBigImage = (LonggerImageView) $(R.id.activity_product_detail_big_image);

        $(R.id.activity_product_detail_add_cart).setOnClickListener(this);
        $(R.id.activity_product_detail_buy).setOnClickListener(this);


        $(R.id.activity_product_detail_more_comment).setOnClickListener(this);

        $(R.id.activity_product_detail_footer_contact).setOnClickListener(this); //联系客服
        $(R.id.activity_product_detail_footer_favorites).setOnClickListener(this);//收藏
        $(R.id.activity_product_detail_footer_share).setOnClickListener(this);//分享

        ivMessage = getMessageImageView();  //从父类获取
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //消息点击处理
                InfoActivity.startActivity(ProductDetailActivity.this, InfoActivity.TYPE_MESSAGE);
            }
        });

        rvComment =( RecyclerView)$(R.id.activity_product_detail_rv_comment);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(manager);
        // Nested scrolling is turned off so the comment list moves with its scrolling parent
        // instead of scrolling on its own.
        rvComment.setNestedScrollingEnabled(false);


        //标题图
        titleBanner = findViewById(R.id.fragment_home_ad_top_banner) ;



        //名字
        nameTextView =findViewById(R.id.activity_porduct_detail_tv_name);
        //运费
        transformPriceTextView =findViewById(R.id.activity_product_detail_tv_transformPrice);
        //地址
        addressTextView = findViewById(R.id.activity_product_detail_tv_address);
        //销量
        priceNumberTextView = findViewById(R.id.activity_product_detail_tv_priceNumber);

        //定金|钱数
        numberPriceTextView = findViewById(R.id.include_activity_product_detail_rush_buy_info_price_number);
        //小数
        decemerPriceTextView = findViewById(R.id.include_activity_product_detail_rush_buy_info_price_decemer);

        //原价
        oldPriceTextView = findViewById(R.id.include_activity_product_detail_rush_buy_old_price);
        //预定人数
        getNumberTextView = findViewById(R.id.include_activity_product_detail_rush_buy_info_tv_getNumber);
        //倒计时
        downTimeTextView =findViewById(R.id.include_activity_product_detail_rush_buy_info_tv_time);
        //百分比
        pTextView = findViewById(R.id.include_activity_product_detail_rush_buy_info_tv_p);

        //和活动相关
        activeRootView= findViewById(R.id.include_activity_product_detail_rush_buy_info_layout);

        //参团人数
        totalNumberTextView = findViewById(R.id.activity_product_detail_tv_total);
        //一共拼团
        nickPTextView = findViewById(R.id.textView2);

    }

    /**
     * Container of the activity price, countdown and percentage block; resultProductDetailOk shows
     * or hides it depending on whether the detail carries an activity.
     */
    private View activeRootView;

    @Override
    protected void initData() {
        super.initData();

        // The activity serves as both listeners the adapter takes, receiving comment clicks and
        // nested image clicks.
        commentAdapter = new CommentAdapter(commentData,this,this);

        favoritesAddController = new FavoritesAddController(this);
        rvComment.setAdapter(commentAdapter);

        // Rush-buy views are bound only when the flag is set, so flRushBuyBar, tvOldPriceCoin and
        // tvOldPrice stay null otherwise.
        loadDataForRushBuy();

        //加载详情
        detailController.loadProductById(productId,this);
    }

    private void loadDataForRushBuy() {
        if(isRushBuy){
            flRushBuyBar = (FrameLayout) $(R.id.include_rush_buy_bar);
            tvOldPriceCoin = (TextView) $(R.id.include_activity_product_detail_rush_buy_old_price_coin);//原价币
            tvOldPrice = (TextView) $(R.id.include_activity_product_detail_rush_buy_old_price);         //原价
            // OR-ing STRIKE_THRU_TEXT_FLAG into the current paint flags keeps flags such as
            // antialiasing while adding the strike-through on the old price.
            tvOldPriceCoin.getPaint().setFlags(tvOldPriceCoin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if(flRushBuyBar.getVisibility() != View.VISIBLE) {
                flRushBuyBar.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_product_detail_add_cart:
                // Adding to the cart is not login-gated here; only the flag differs from the buy
                // path before the same popup is requested.
                isBuyRightNow = false;
                showPopupMenu();
                break;
            case R.id.activity_product_detail_buy:
                // Continues only when LoginUtil.checkLogin returns true, that is, when signed in.
                if(LoginUtil.checkLogin(this)) {

                    isBuyRightNow = true;


                    showPopupMenu();        //显示菜单
            }
                break;
            case R.id.activity_product_detail_more_comment://跳转到评论页面
            // Opening the full comment page requires a login and passes the current product id.
            if(LoginUtil.checkLogin(this)) {
                UserCommentActivity.startActivity(this,productId);
            }
                break;
            case R.id.activity_product_detail_footer_contact://联系客服

                if(DuoJiApp.loginUser == null){

                }

                break;
            case R.id.activity_product_detail_footer_favorites://收藏
                if(LoginUtil.checkLogin(this)) {

                    // Both a logged-in user and a loaded detail are needed, because the favorite
                    // request sends the user id and the product id.
                    if(DuoJiApp.loginUser != null && detailEntity != null){
                        favoritesAddController.addFavorites(DuoJiApp.loginUser.getId(),detailEntity.getProductDetail().getId());
                    }
                }
                break;
            case R.id.activity_product_detail_footer_share://分享
                if(LoginUtil.checkLogin(this)) {

                    Toast.makeText(this, "这里弹出分享", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }



    @Override
    public void itemPopupMenuColorClick() {

    }

    @Override
    public void itemPopupMenuSizeClick() {

    }

    @Override
    public void addFavoritesPopupClick(int sizeSelectedPosition) {
        // Dismisses the footer popup when one exists; the selected size position is not used here.
        if(popupMenuProductDetailFooter != null ){
            popupMenuProductDetailFooter.dismiss();
        }
    }


    private void showPopupMenu(){


        // Nothing is shown before the product detail has loaded.
        if( detailEntity != null) {
            if (popupMenuProductDetailFooter == null) {
            }
            popupMenuProductDetailFooter.setIsBuyRightNow(isBuyRightNow);
            popupMenuProductDetailFooter.showPopupWindow();
        }
    }

    @Override
    public void itemCommentOnClick() {

    }

    @Override
    public void itemCommentNestOnClikc(List<String> imageUrls, int position) {
        // Opens the photo viewer with the comment's image list, starting at the tapped position.
        ShowPhotoActivity.startActivity(this,imageUrls,position);
    }

    /**
     * Bound in initView to the same view id that loadDataForRushBuy binds to tvOldPrice.
     */
    private TextView oldPriceTextView;

    /**
     * Runs when the detail loads, storing it in detailEntity and then filling the banner, text
     * fields, big image and, if present, the activity block.
     */
    @Override
    public void resultProductDetailOk(ProductDetailEntity detailEntity) {
        //获取到商品详情
        this.detailEntity = detailEntity;

        //标题图切图
        List<String> titlePhotos = new ArrayList<>();



        // A comma-separated list becomes one URL per name by adding the photo base path, e.g.
        // "a.jpg,b.jpg" gives two banner images. A single value also gets the base path.
        if(detailEntity.getProductDetail().getTitleImg().contains(",")){
            // Each name from the split becomes one banner URL; an empty segment between commas is
            // not filtered out.
            String[] titles = detailEntity.getProductDetail().getTitleImg().split(",");
            for(int index = 0; index < titles.length; index ++ ){
                titlePhotos.add("https://cdn.shop.example/photos/" + titles[index]);
            }
        }else{
            titlePhotos.add("https://cdn.shop.example/photos/" + detailEntity.getProductDetail().getTitleImg());
        }


        //设置样式
        titleBanner.setBannerStyle(1);
        //设置图片加载器
        titleBanner.setImageLoader(new BannerImageLoader());
        //设置banner动画效果
        titleBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        titleBanner.isAutoPlay(true);
        //设置轮播时间
        titleBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        titleBanner.setIndicatorGravity(7);
        //设置图片集合
        titleBanner.setImages(titlePhotos);

        //banner设置方法全部调用完毕时最后调用
        titleBanner.start();

        //名字
        nameTextView.setText(detailEntity.getProductDetail().getName());
        //运费
        transformPriceTextView.setText(detailEntity.getProductDetail().getPostage());
        //地址
        addressTextView.setText(detailEntity.getProductDetail().getDepotCode());
        //销量
        priceNumberTextView.setText(detailEntity.getProductDetail().getSoldAmount());




        //图层高清
        ivBigImage.setImage("https://cdn.shop.example/photos/"+detailEntity.getProductDetail().getDetailsImg());

        //活动倒计时
        if(detailEntity .getActivity() != null &&
                detailEntity.getActivity().getId() != null){

            // The activity block becomes visible only when an activity with a non-null id is
            // present.
            activeRootView.setVisibility(View.VISIBLE);

            Log.i(LOG_TAG," 1");

            // A price with a decimal point is shown in two parts, so "12.50" puts "12." in the
            // large text and "50" in the decimal text; a price without a point goes whole into the
            // large text.
            if(detailEntity.getProductDetail().getPrice().contains(".")){
                Log.i(LOG_TAG ," 2" + detailEntity.getProductDetail().getPrice());
                // The dot is escaped because split takes a regular expression, in which a bare dot
                // matches any character.
                String[] ps = detailEntity.getProductDetail().getPrice().split("\\.");
                Log.i(LOG_TAG ," 2 - >" + ps.length +"   " + numberPriceTextView);
                numberPriceTextView.setText(ps[0] + ".");
                decemerPriceTextView.setText(ps[1]);
                Log.i(LOG_TAG ," 3");
            }else{
                numberPriceTextView.setText(detailEntity.getProductDetail().getPrice());
                Log.i(LOG_TAG ," 4");
            }

            Log.i(LOG_TAG ," 5");
            oldPriceTextView.setText(detailEntity.getProductDetail().getPrePrice());//原价
            // Strikes through the original price while keeping the view's other paint flags.
            oldPriceTextView.getPaint().setFlags(oldPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceTextView.getPaint().setFlags(oldPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Log.i(LOG_TAG, " 6");
            // Shows the sold amount, which is also the numerator of the percentage below.
            getNumberTextView.setText(detailEntity.getProductDetail().getSoldAmount());

            // Both dates are taken as milliseconds and the span from the later of the begin date
            // and now to the end date is passed in seconds, e.g. 7,200,000 ms apart gives 7200.
            long beginDate = detailEntity.getActivity().getBeginDate();
            long endDate = detailEntity.getActivity().getEndDate();
            downTimeTextView.startCountdown((endDate - Math.max(beginDate, System.currentTimeMillis()) )/(1000));


            // Both counts are parsed as numbers and the ratio times 100 is formatted with two
            // decimals, so 30 sold of 120 gives "25.00".
            double soldTotal = Double.valueOf(detailEntity.getProductDetail().getSoldAmount());
            double total = Double.valueOf(detailEntity.getProductDetail().getAmount());

            DecimalFormat df1 = new DecimalFormat("0.00");
            String pAoumt = df1.format(soldTotal / total * 100);

            pTextView.setText(pAoumt);

        }else{
            //不显示
            activeRootView.setVisibility(View.GONE);
        }

    }


    @Override
    public void resultProductDetailError(String message) {
        // Shows the controller's error message as a short toast.
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }


    /**
     * 处理评论结果，显示随机的拼团百分比
     * @param commentData
     */
    @Override
    public void resultCommentOk(JSONObject commentData) {

        // nextInt(9) returns 0 to 8, so the displayed value is between 90 and 98; the comment
        // payload itself is not read.
        Random random = new Random();
        int index = random.nextInt(9);
        int p = 90 + index;

        nickPTextView.setText(String.valueOf(p));

    }

    @Override
    public void resultCommmentError(String message) {

        //加载评论出错

    }




    @Override
    public void itemCommentZanOnClick(int commentId) {
        //赞
    }

    @Override
    public void addFavoritesOnSuccess(boolean added) {
        // The flag picks the toast: success when added, a data-error message otherwise.
        if(added){
            ToastUtil.show(ProductDetailActivity.this,"已加入商品关注");
        }else{
            ToastUtil.show(ProductDetailActivity.this,"加入收藏失败: 数据异常");
        }
    }

    @Override
    public void addFavoritesOnFail(String message) {
        // The passed message is not shown; a fixed network-error string resource is used instead.
        ToastUtil.show(ProductDetailActivity.this,getString(R.string.net_error));
    }
}
