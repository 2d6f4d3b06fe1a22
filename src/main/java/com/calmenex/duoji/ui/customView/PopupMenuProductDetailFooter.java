/*
 * Shows a bottom popup for a product in which the user picks a color and a size, sets a quantity
 * and then either adds the item to the cart or starts an immediate purchase. Tag selections and
 * setup send "colorId:sizeId" to CartAddController, whose callbacks in this class update the stock
 * text, the extra price, the quantity cap and whether submit works. In the isSkipe mode the rob
 * price replaces the normal price, and the quantity cap is the smaller of stock and the separately
 * fetched skipe count. The hosting Activity must implement AddFavoritesPopupListener, since the
 * constructor casts it.
 */
package com.calmenex.duoji.ui.customView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.PopupMenuColorAdapter;
import com.calmenex.duoji.adapter.PopupMenuSizeAdapter;
import com.calmenex.duoji.adapter.ShopTagAdapter;
import com.calmenex.duoji.adapter.StandersAdapter;
import com.calmenex.duoji.controller.cartController.CartAddController;
import com.calmenex.duoji.entity.NowBuyBean;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderToPayActivity;
import com.calmenex.duoji.uiView.cartView.CartAddView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;
import com.calmenex.duoji.widgets.flowtag.OnTagSelectListener;
import com.calmenex.duoji.widgets.selectsku.Bean;
import com.calmenex.duoji.widgets.selectsku.SkuAdapter;
import com.calmenex.duoji.widgets.selectsku.SkuItme;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 产品详情混合界面弹窗
 *
 */
public class PopupMenuProductDetailFooter extends BasePopupWindow implements View.OnClickListener, CartAddView {

    /**
     * Chooses what submit does: true runs getBuyNow, false adds to the cart after a login check.
     */
    private boolean isBuyRightNow = true;

    private TextView tvSubmit;
    private ImageView image_worng;//关闭弹窗
    private RoundedImageView preImageView;
    private MoneyView priceTextView;
    private TextView menu_product_detail_popup_tv_bianhao;//商品编号
    private TextView text_size;//尺码
    private TextView text_color;//颜色
    private LinearLayout linear_bg;
    private GoodsNumberFrameLayout gnfAmount; //订单数量+-键
    private AddFavoritesPopupListener addFavoritesListener;
    private Context context;
    private ProdectDetailNewBean detailEntity;

    private PopupMenuColorAdapter.ItemPopupMenuColorListener itemPopupMenuColorListener;
    private PopupMenuSizeAdapter.ItemPopupMenuSizeListener  itemPopupMenuSizeListener;
    SkuAdapter skuColorAdapter;
    SkuAdapter skuSizeAdapter;
    private StandersAdapter standersAdapter;

    private CartAddController cartAddController;
    private boolean isSkipe=false;
    /**
     * Per-unit surcharge from the latest stock response, added to the base price before
     * multiplying by quantity.
     */
    private double addPrice,allPrice;
    private int realCount=0;
    /**
     * Latest stock count for the current color and size; it is 0 until the first stock response
     * arrives.
     */
    private int kucunCount=0;
    int stock=0;

    FlowTagLayout flColor;
    FlowTagLayout flSize;
    TextView tvSkuStock;
    List<Bean> mColorList;
    List<Bean> mSizeList;
    private ShopTagAdapter mColorTagAdapter,mSizeTagAdapter;

    public PopupMenuProductDetailFooter(Activity context, final ProdectDetailNewBean detailEntity, boolean isSkipe) {
        super(context);
        this.context = context;
        this.addFavoritesListener=((AddFavoritesPopupListener)context);
        this.detailEntity=detailEntity;
        this.isSkipe=isSkipe;
        tvSubmit = (TextView) findViewById(R.id.menu_product_detail_submit);
        image_worng = (ImageView) findViewById(R.id.image_worng);
        // Submit stays inert until setCountUI sees a count of at least 1.
        tvSubmit.setOnClickListener(null);
        preImageView = (RoundedImageView) findViewById(R.id.menu_product_detail_footer_popup_iv_pre);
        priceTextView = (MoneyView) findViewById(R.id.menu_product_detail_popup_tv_price);
        menu_product_detail_popup_tv_bianhao = (TextView) findViewById(R.id.menu_product_detail_popup_tv_bianhao);
        text_size = (TextView) findViewById(R.id.text_size);
        text_color = (TextView) findViewById(R.id.text_color);
        linear_bg = (LinearLayout) findViewById(R.id.linear_bg);
        gnfAmount = (GoodsNumberFrameLayout) findViewById(R.id.menu_product_detail_amount);
        gnfAmount.setOnNumberChangeLienster(new GoodsNumberFrameLayout.OnNumberChangeLienster() {
            @Override
            public void onNumberChange( View view, int number) {
                // Recomputes the total on every quantity change, using the rob price in isSkipe
                // mode and the normal price otherwise.
                if(isSkipe){
                    priceTextView.setMoneyText(getAllPrice(detailEntity.getRobResponse().getRobPrice(),addPrice,number));
                }else{
                    priceTextView.setMoneyText(getAllPrice(detailEntity.getPrice(),addPrice,number));
                }

            }
        });

        flColor=(FlowTagLayout)findViewById(R.id.color_flow_layout);
        flSize=(FlowTagLayout)findViewById(R.id.size_flow_layout);
        tvSkuStock=(TextView)findViewById(R.id.tv_sku_stock);

        ImageLoader.loadImageByUrl(context, "https://cdn.example/photos/" + detailEntity.getCover(), preImageView);
        gnfAmount.setSkipe(isSkipe);
        if(isSkipe){
            priceTextView.setMoneyText(getAllPrice(detailEntity.getRobResponse().getRobPrice(),addPrice,gnfAmount.getNumber()));
        }else{
            priceTextView.setMoneyText(getAllPrice(detailEntity.getPrice(),addPrice,gnfAmount.getNumber()));
        }

        menu_product_detail_popup_tv_bianhao.setText("商品编号："+detailEntity.getProductNumber());

        linear_bg.setOnClickListener(this);
        cartAddController=new CartAddController(this);

        mColorTagAdapter=new ShopTagAdapter<Bean>(context);
        mSizeTagAdapter=new ShopTagAdapter<Bean>(context);
        // 单选模式
        flColor.setTagCheckedMode(1);
        flColor.setAdapter(mColorTagAdapter);
        flColor.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if(selectedList!=null&&selectedList.size()>0){
                    for (Integer i : selectedList){
                        Bean bean = (Bean) parent.getAdapter().getItem(i);
                        // Keeps the chosen name and id, then asks for stock for the new
                        // "colorId:sizeId" pair, whose size half is the current sizeId.
                        color=bean.getName();
                        colorId=bean.getId();
                        cartAddController.getSizeColor(""+detailEntity.getProductNumber(),colorId+":"+sizeId);
                    }
                }
            }
        });

        flSize.setTagCheckedMode(1);
        flSize.setAdapter(mSizeTagAdapter);
        flSize.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if(selectedList!=null&&selectedList.size()>0){
                    for (Integer i : selectedList){
                        Bean bean = (Bean) parent.getAdapter().getItem(i);
                        size=bean.getName();
                        // Mirrors the color listener: the new sizeId is paired with the current
                        // colorId before the stock request.
                        sizeId=bean.getId();
                        cartAddController.getSizeColor(""+detailEntity.getProductNumber(),colorId+":"+sizeId);
                    }
                }
            }
        });
        // Must run before the stock request below, because it sets the default colorId and sizeId
        // that the request sends.
        addData();
        // The skipe count request runs only in isSkipe mode and only when the product carries a
        // rob response.
        if(isSkipe&&detailEntity.getRobResponse()!=null){
            skipeId=detailEntity.getRobResponse().getId();
            cartAddController.getSkipeNum(skipeId);
        }
        image_worng.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Initial stock request for the default pair; if a property list was missing, its id stays
        // 0, giving for example "12:0".
        cartAddController.getSizeColor(""+detailEntity.getProductNumber(),colorId+":"+sizeId);

    }

    public void setIsBuyRightNow(boolean isBuyRightNow) {
        this.isBuyRightNow = isBuyRightNow;
        if(cartAddController!=null){
            // Switching mode re-requests stock so that the count and submit state are refreshed;
            // the null check covers calls made before the controller exists.
            cartAddController.getSizeColor(""+detailEntity.getProductNumber(),colorId+":"+sizeId);
        }
    }

    @Override
    public void addCartOnFail(String message) {
        ToastUtil.show(context,message);
    }

    @Override
    public void addCartOnSuccess(JSONObject success) {
        // Only a result of "ok" counts as success; anything else shows the server's errorMsg.
        if(success.getString("result").equals("ok")){
            // In buy-now mode a cart success does nothing here, because that mode never calls
            // addCart.
            if(!isBuyRightNow){
                addFavoritesListener.addFavoritesPopupClick(gnfAmount.getNumber());
                // Tells the Activity the added quantity and posts "CART_NUM" on RxBus so other
                // screens can refresh their cart count.
                RxBus.get().post("CART_NUM","updata");
                ToastUtil.show(context,"已加入购物车");
            }
        }else{
            ToastUtil.show(context,success.getString("errorMsg"));
        }
    }

    String size;//尺码
    String color;//颜色
    /**
     * Ids default to 0 until addData or a tag selection sets them.
     */
    int sizeId=0;
    int colorId=0;

    @Override
    public void getProdectNumOnFail(String message) {
        ToastUtil.show(context,message);
    }

    @Override
    public void getProdectNumOnSuccess(JSONObject success) {
        if(success.getString("result").equals("ok")){
            // Reads count and addPrice from the response's "object"; the cap goes through
            // getRealCount, so in isSkipe mode it also respects skipeCount.
            kucunCount=success.getJSONObject("object").getInteger("count");
            tvSkuStock.setText("库存:"+kucunCount+"件");
            newStock=getRealCount(kucunCount,skipeCount);
            gnfAmount.setMaxNumber(newStock);
            addPrice= success.getJSONObject("object").getDouble("addPrice");
            if(isSkipe){
                priceTextView.setMoneyText(getAllPrice(detailEntity.getRobResponse().getRobPrice(),addPrice,gnfAmount.getNumber()));
            }else{
                priceTextView.setMoneyText(getAllPrice(detailEntity.getPrice(),addPrice,gnfAmount.getNumber()));
            }
            // Sets the cap again and switches submit on or off according to the capped count.
            setCountUI(newStock);
        }else{
            ToastUtil.show(context,success.getString("errorMsg"));
        }
    }

    /**
     * Last computed cap, -1 until a stock or skipe response arrives.
     */
    private int newStock=-1;
    private void setCountUI(int count){
        gnfAmount.setMaxNumber(count);
        // A cap below 1 removes the click listener and shows the disabled background, so submit
        // cannot fire with nothing to sell.
        if(count<1){
            tvSubmit.setOnClickListener(null);
            tvSubmit.setBackground(context.getResources().getDrawable(R.mipmap.login_button_un));
        }else{
            tvSubmit.setOnClickListener(this);
            tvSubmit.setBackground(context.getResources().getDrawable(R.mipmap.login_button));
        }
    }

    private String getAllPrice(double oldPirce,double addPrice,int mount){
        // Adds the surcharge to the base price and multiplies by quantity, for example (99.0 +
        // 10.0) * 2 = 218.0, which DoubleUtils.getPrice then formats.
        return DoubleUtils.getPrice((oldPirce+addPrice)*mount);
    }

    private int getRealCount(int kucunCount, int skipeCount) {
        // In isSkipe mode returns the smaller of stock and skipe count, for example stock 5 and
        // skipe 3 give 3; otherwise stock alone is returned.
        if(isSkipe){
            if(kucunCount>skipeCount){
                return skipeCount;
            }else{
                return kucunCount;
            }
        }else{
            return kucunCount;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.menu_product_detail_submit:
                // Only the submit id is handled; the background linear_bg is registered too, but
                // it falls through the switch with no action.
                if(!isBuyRightNow){
                    // The add-to-cart request goes out only when LoginUtil.checkLogin(context)
                    // returns true.
                    if (LoginUtil.checkLogin(context)) {
                        cartAddController.addCart(colorId+":"+sizeId,""+detailEntity.getProductNumber(),gnfAmount.getNumber());
                    }
                }else{
                    // Buy-now sends the pair and quantity without the login check used on the cart
                    // path.
                    cartAddController.getBuyNow(detailEntity.getProductNumber(),colorId+":"+sizeId,gnfAmount.getNumber());
                }
                break;
        }
    }

    @Override
    public void getBuyNowNumOnFail(String message) {
        ToastUtil.show(context,context.getResources().getString(R.string.net_error));
    }

    @Override
    public void getBuyNowOnSuccess(JSONObject success) {
        if(success.getString("result").equals("ok")){
            // Builds the order from the current quantity, product number and "colorId:sizeId",
            // then opens the payment screen.
            NowBuyBean buyBean=new NowBuyBean();
            buyBean.setConut(gnfAmount.getNumber());
            buyBean.setProductNumber(detailEntity.getProductNumber());
            buyBean.setPropertyCollection(colorId+":"+sizeId);

            OrderToPayActivity.startActivityForSubmit(getContext(),buyBean);
        }else{
            ToastUtil.show(context,success.getString("errorMsg"));
        }
    }


    /**
     * Implemented by the hosting Activity, which receives the quantity after a successful cart
     * add.
     */
    public interface AddFavoritesPopupListener{
        void addFavoritesPopupClick(int count);
    }

    private int skipeId=-1;
    /**
     * Skipe limit from getSkipeNum; it stays 0 outside isSkipe mode.
     */
    private int skipeCount=0;

    @Override
    public void getSkipeNumOnFail(String message) {
        ToastUtil.show(context,context.getResources().getString(R.string.net_error));
    }

    @Override
    public void getSkipeNumOnSuccess(JSONObject success) {
        // Failure results other than "ok" are ignored here without a message.
        if(success.getString("result").equals("ok")){
            skipeCount=success.getJSONObject("object").getInteger("count");
            // The two responses can arrive in either order, so each one recomputes the cap from
            // the latest values of both. If this response comes first, kucunCount is still 0, so
            // submit stays disabled until stock arrives.
            int stock=getRealCount(kucunCount,skipeCount);
            newStock=stock;
            gnfAmount.setMaxNumber(stock);
            setCountUI(stock);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }


    @Override
    public View getClickToDismissView() {
        // The whole popup view is returned as the area that dismisses the popup when tapped.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // Supplies the layout whose views the constructor finds with findViewById after super
        // returns.
        return createPopupById(R.layout.menu_product_detail_footer_popup);
    }
    @Override
    public View initAnimaView() {
        return null;
    }


    private void addData() {

        mList = new ArrayList<>();
        mColorList=new ArrayList<>();
        mSizeList=new ArrayList<>();
        if(detailEntity.getPropertyProductEntities()!=null&&detailEntity.getPropertyProductEntities().size()>0){
            for (int i=0;i<detailEntity.getPropertyProductEntities().size();i++){
                // Property groups are matched by their exact names "颜色" and "尺码"; groups with any
                // other name are skipped.
                if(detailEntity.getPropertyProductEntities().get(i).getName().equals("颜色")){
                    for (int j=0;j<detailEntity.getPropertyProductEntities().get(i).getChildValues().size();j++){
                        Bean bean=new Bean();
                        bean.setId(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getId());
                        bean.setName(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getName());
                        // The first value of each group becomes the default id and gets state "0",
                        // while the other values get "1".
                        if(j==0){
                            colorId=bean.getId();
                            bean.setStates("0");
                        }else{
                            bean.setStates("1");
                        }
                        mColorList.add(bean);
                    }
                    mColorTagAdapter.onlyAddAll(mColorList);
                }else  if(detailEntity.getPropertyProductEntities().get(i).getName().equals("尺码")){
                    for (int j=0;j<detailEntity.getPropertyProductEntities().get(i).getChildValues().size();j++){
                        Bean bean=new Bean();
                        bean.setId(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getId());
                        bean.setName(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getName());
                        if(j==0){
                            sizeId=bean.getId();
                            bean.setStates("0");
                        }else{
                            bean.setStates("1");
                        }
                        mSizeList.add(bean);
                    }
                    mSizeTagAdapter.onlyAddAll(mSizeList);
                }


            }
        }

        // Builds one SkuItme for each color and size pair, for example 2 colors and 3 sizes give 6
        // items, each with a fixed stock of 10.
        for (int i=0;i<mColorList.size();i++){
            for (int j=0;j<mSizeList.size();j++){
                SkuItme item=new SkuItme();
                item.setId(""+mColorList.get(i).getId());
                item.setSkuColor(mColorList.get(i).getName());
                item.setSkuStock(10);
                item.setSkuSize(mSizeList.get(j).getName());
                item.setSizeId(mSizeList.get(j).getId());
                mList.add(item);
            }
        }

    }

    List<SkuItme> mList;

}
