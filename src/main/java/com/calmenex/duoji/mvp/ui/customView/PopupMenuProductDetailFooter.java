/*
 * Runs a popup in which the user picks a color and a size for a product, sets an amount, and then
 * either buys at once or adds the item to the cart. The constructor finds the views and wires the
 * tag listeners. It then calls addData to build the color and size tags and setUI to show the
 * picture, price and stock caps; setDetailEntity runs both again for new data. Tag taps update the
 * shared addCartBean and colorId/sizeId. Submitting calls the CartAddController, whose CartAddView
 * callbacks re-enable the submit button and then open order creation or post cart updates on the
 * RxBus.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ShopTagAdapter;
import com.calmenex.duoji.entity.AddCartBean;
import com.calmenex.duoji.entity.NowBuyBean;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.mvp.controller.cartController.CartAddController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.activity.order.OrderCreateActivity;
import com.calmenex.duoji.mvp.uiView.cartView.CartAddView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.AmountView;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;
import com.calmenex.duoji.widgets.flowtag.OnTagSelectListener;
import com.calmenex.duoji.widgets.selectsku.Bean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopupMenuProductDetailFooter extends BasePopupWindow implements View.OnClickListener, CartAddView {
    private Activity context;
    private ProdectDetailNewBean detailEntity;
    private AddFavoritesPopupListener addFavoritesListener;
    /**
     * True sends submit down the buy-now path; false sends it down the cart path.
     */
    private boolean isBuyRightNow = true;
    /**
     * Read only on the cart path: when true, submit posts the bean on the bus and dismisses
     * without any server request.
     */
    private boolean isChoiceSize = false;
    /**
     * Passed unchanged to OrderCreateActivity.start after a successful buy-now.
     */
    private boolean isSkipe = false;
    private int realCount = 0;
    private int kucunCount = 0;
    /**
     * Amount the user has set, kept in step by the AmountView listener and reset to 1 after each
     * new tag choice and in several lifecycle points.
     */
    private int mAmount = 1;
    private double allPrice;
    private double addPrice;//加价
    /**
     * Set true when the preview picture is opened and cleared by setDetailEntity, so callers can
     * tell whether the viewer was launched for the current data.
     */
    private boolean isCheckPic = false;
    /**
     * -1 means no choice yet. Both ids are joined as the property string "colorId:sizeId", for
     * example 12:34, or -1:34 when no color is chosen.
     */
    int colorId = -1;//选中的颜色id&&是否以加入购物车
    int sizeId = -1;//选中的尺寸id
    String color;
    String size;
    /**
     * Set only after a buy-now succeeds and cleared in showPopupWindow. onDismiss reads it to
     * decide whether to reset the amount.
     */
    private boolean isBuyNow = false;

    public void setIsBuyRightNow(boolean isBuyRightNow) {
        this.isBuyRightNow = isBuyRightNow;
    }

    public void setChoiceSize(boolean choiceSize) {
        isChoiceSize = choiceSize;
    }

    public boolean isCheckPic() {
        return isCheckPic;
    }

    /**
     * The context is cast to AddFavoritesPopupListener, so a host Activity that does not implement
     * it makes this constructor throw ClassCastException.
     */
    public PopupMenuProductDetailFooter(Activity context, ProdectDetailNewBean detailEntity, boolean isSkipe) {
        super(context);
        this.context = context;
        addFavoritesListener = (AddFavoritesPopupListener) context;
        this.detailEntity = detailEntity;
        this.isSkipe = isSkipe;
        tvSubmit = (TextView) findViewById(R.id.menu_product_detail_submit);
        text_size_name = (TextView) findViewById(R.id.text_size_name);
        text_color_name = (TextView) findViewById(R.id.text_color_name);
        tv_limit_num = (TextView) findViewById(R.id.tv_limit_num);
        tv_discount = (TextView) findViewById(R.id.tv_discount);
        // Submit starts with no click listener; setCountUI attaches this class only when the count
        // is at least 1.
        tvSubmit.setOnClickListener(null);
        preImageView = (ImageView) findViewById(R.id.menu_product_detail_footer_popup_iv_pre);
        priceTextView = (MoneyView) findViewById(R.id.menu_product_detail_popup_tv_price);
        menu_product_detail_popup_tv_bianhao = (TextView) findViewById(R.id.menu_product_detail_popup_tv_bianhao);
        linear_desc = (LinearLayout) findViewById(R.id.linear_desc);
        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        tv_price_old = (TextView) findViewById(R.id.tv_price_old);
        amount_view = (AmountView) findViewById(R.id.amount_view);
        // Keeps mAmount equal to the widget's value, so submit reads the latest amount without
        // querying the view.
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                Log.e("amount", amount + "");
                mAmount = amount;
            }
        });
        amount_view.reSetInput();
        flColor = (FlowTagLayout) findViewById(R.id.color_flow_layout);
        flSize = (FlowTagLayout) findViewById(R.id.size_flow_layout);
        tvSkuStock = (TextView) findViewById(R.id.tv_sku_stock);
        // The controller gets this popup as its view, so every request answers through the
        // CartAddView callbacks below.
        cartAddController = new CartAddController(this);
        mColorTagAdapter = new ShopTagAdapter(context, R.layout.tag_shop_item);
        mSizeTagAdapter = new ShopTagAdapter(context, R.layout.tag_shop_size_item);
        flColor.setTagCheckedMode(1);
        flColor.setAdapter(mColorTagAdapter);
        addCartBean = new AddCartBean();
        // On a color tap the name and id are copied into the bean before the duplicate check.
        // Re-tapping the current color therefore returns early with no post and no amount reset. A
        // new color stores its id, copies the current size and amount into the bean, and posts it
        // with updata true, but only when both ids are positive.
        flColor.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        Bean model = (Bean) parent.getAdapter().getItem(index);
                        color = model.getName();
                        addCartBean.setColor(model.getName());
                        addCartBean.setColorId(model.getId());
                        if (colorId == model.getId()) {
                            return;
                        }
                        colorId = model.getId();
                        addCartBean.setSizeId(sizeId);
                        addCartBean.setSize(size);
                        addCartBean.setAmount(mAmount);
                        // For example colorId 7 with sizeId still -1 posts nothing; the bean only
                        // holds the choice until a size is picked.
                        if (colorId > 0 && sizeId > 0) {
                            addCartBean.setUpdata(true);
                            RxBus.get().post("ADD_CART", addCartBean);
                        }

                    }
                    // Reached only for a new color, because a repeat returns from the whole
                    // listener first.
                    mAmount = 1;
                    amount_view.reSetInput();
                }
            }
        });
        flSize.setTagCheckedMode(1);
        flSize.setAdapter(mSizeTagAdapter);

        // Mirrors the color listener. It copies the current color into the bean before its own
        // duplicate check, so the bean always carries both halves of the selection.
        flSize.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        Bean model = (Bean) parent.getAdapter().getItem(index);
                        size = model.getName();
                        addCartBean.setSize(model.getName());
                        addCartBean.setSizeId(model.getId());
                        addCartBean.setColorId(colorId);
                        addCartBean.setColor(color);
                        if (sizeId == model.getId()) {
                            return;
                        }
                        sizeId = model.getId();
                        addCartBean.setAmount(mAmount);
                        if (colorId > 0 && sizeId > 0) {
                            addCartBean.setUpdata(true);
                            RxBus.get().post("ADD_CART", addCartBean);
                        }

                    }
                    mAmount = 1;
                    amount_view.reSetInput();
                }
            }
        });


        preImageView.setOnClickListener(this);
        addData();
        setUI();
    }


    private LoadingView loadingView;

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(0, 500, 400);
    }

    @Override
    public void dismissWithOutAnima() {
        super.dismissWithOutAnima();
    }

    private TextView tvSubmit;
    private ImageView preImageView;
    private MoneyView priceTextView;

    private TextView menu_product_detail_popup_tv_bianhao;
    private LinearLayout linear_desc;
    private LinearLayout ll_discount;
    private TextView tv_price_old;
    private AmountView amount_view;
    private TextView text_color_name;
    private ShopTagAdapter mColorTagAdapter;
    private ShopTagAdapter mSizeTagAdapter;
    private List<Bean> mColorList;
    private List<Bean> mSizeList;
    FlowTagLayout flColor;
    FlowTagLayout flSize;
    TextView tvSkuStock;
    private TextView text_size_name;
    private CartAddController cartAddController;
    private AddCartBean addCartBean;
    private TextView tv_limit_num;
    TextView tv_discount;
    private int skipeId = -1;


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        // Supplies the layout whose views the constructor looks up.
        return createPopupById(R.layout.menu_product_detail_footer_popup);
    }

    /**
     * The input is always cleared on dismiss. The amount is also reset to 1 only if a buy-now
     * order screen was opened since the popup was last shown.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        amount_view.cleanInput();
        if (isBuyNow) {
            mAmount = 1;
            amount_view.reSetInput();
        }

    }


    @Override
    public void addCartOnFail(String message) {
        tvSubmit.setEnabled(true);
        ToastUtil.show(context, message);
    }

    /**
     * An ok result acts only on the cart path: the host gets the amount, the bean is posted with
     * updata false, and a cart-count refresh is posted. On the buy-now path an ok result does
     * nothing more here. Any other result shows errorMsg.
     */
    @Override
    public void addCartOnSuccess(JSONObject result) {
        tvSubmit.setEnabled(true);
        if (result.getString("result").equals("ok")) {
            if (!isBuyRightNow) {
                addFavoritesListener.addFavoritesPopupClick(addCartBean.getAmount());
                addCartBean.setUpdata(false);
                RxBus.get().post("ADD_CART", addCartBean);
                RxBus.get().post("CART_NUM", "updata");
                ToastUtil.show(getContext(), "已加入购物车");
            }
        } else {
            ToastUtil.show(context, result.getString("errorMsg"));
        }
    }

    @Override
    public void getProdectNumOnFail(String message) {
        tvSubmit.setEnabled(true);
        ToastUtil.show(context, message);
    }

    /**
     * Only reports a non-ok result; unlike the other callbacks it does not touch the submit
     * button.
     */
    @Override
    public void getProdectNumOnSuccess(JSONObject result) {
        if (!result.getString("result").equals("ok")) {
            ToastUtil.show(context, result.getString("errorMsg"));
        }
    }

    /**
     * A count below 1 detaches the listener, disables submit, shows the no-stock text and shows
     * linear_desc. Any count of 1 or more does the reverse. For example, 0 disables submit and 3
     * enables it.
     */
    private void setCountUI(int count) {
        if (count < 1) {
            tvSubmit.setOnClickListener(null);
            tvSubmit.setText("暂无库存");
            linear_desc.setVisibility(View.VISIBLE);
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setOnClickListener(this);
            tvSubmit.setText("确 定");
            tvSubmit.setEnabled(true);
            linear_desc.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the loading view on first use and reuses it after that; hideLoad is harmless before
     * any show.
     */
    public void showLoad() {
        if (loadingView == null) {
            loadingView = new LoadingView(context);
        }
        loadingView.show();
    }

    public void hideLoad() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    /**
     * Clearing isBuyNow here means a later dismiss keeps the amount unless a new buy-now succeeds.
     * The amount is raised to 1 only when it has dropped below 1.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        isBuyNow = false;
        if (amount_view != null) {
            if (mAmount < 1) {
                mAmount = 1;
                amount_view.reSetInput();
            }
        }

    }


    /**
     * Unlike the constructor, setUI runs before addData here. The spike max from addData is
     * therefore applied after setUI's storage cap, and colorId/sizeId are overwritten from the
     * entries marked select.
     */
    public void setDetailEntity(ProdectDetailNewBean detailEntity) {
        this.detailEntity = detailEntity;
        isCheckPic = false;
        setUI();
        addData();

    }


    /**
     * The spike branch shows the spike price and the struck-through tag discount price, caps the
     * amount, hides the discount row and shows the limit text. Otherwise the cap is the stock. A
     * rebate shows its price, its ratio and the struck-through regular price; with no rebate only
     * the plain price is shown.
     */
    public void setUI() {
        Glide.with(context).load("https://cdn.shop.example/photos/" + detailEntity.getRepertorySelect().getPicture()).into(preImageView);
        if (detailEntity.getSpike() != null) {
            mAmount = 1;
            priceTextView.setMoneyText(DoubleUtils.getPrice(detailEntity.getSpike().getPrice()));
            tv_price_old.setText("¥" + DoubleUtils.setPrice(detailEntity.getTagDiscount().doubleValue()));
            tv_price_old.setPaintFlags(tv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (detailEntity.getRepertorySelect().getCount() > 0) {//判断库存
                // Remaining spike allowance is rlimit minus ucount. The usable amount is the
                // smaller of that and the stock. For example, rlimit 5 and ucount 2 give 3; with
                // stock 10 the cap is 3, with stock 2 it is 2. An empty rlimit sets no spike limit,
                // so the stock alone caps the amount.
                int restSpikeCount = TextUtils.isEmpty(detailEntity.getSpike().getRlimit()) ? detailEntity.getRepertorySelect().getCount() : Integer.parseInt(detailEntity.getSpike().getRlimit()) - Integer.parseInt(detailEntity.getSpike().getUcount());
                amount_view.setGoods_storage(restSpikeCount > detailEntity.getRepertorySelect().getCount() ? detailEntity.getRepertorySelect().getCount() : restSpikeCount);
                setCountUI(restSpikeCount > detailEntity.getRepertorySelect().getCount() ? detailEntity.getRepertorySelect().getCount() : restSpikeCount);
            } else {
                // With no stock both the cap and the input are 0, and setCountUI(0) disables
                // submit.
                amount_view.setGoods_storage(0);
                amount_view.setInputView(0);
                setCountUI(0);
            }


            ll_discount.setVisibility(View.GONE);
            tv_limit_num.setVisibility(View.VISIBLE);
            tv_price_old.setVisibility(View.VISIBLE);
        } else {

            // Outside a spike the stock alone caps the amount, for example stock 4 allows at most
            // 4.
            amount_view.setGoods_storage(detailEntity.getRepertorySelect().getCount());
            mAmount = 1;
            if (detailEntity.getRebate() != null) {
                priceTextView.setMoneyText(DoubleUtils.getPrice(detailEntity.getRebate().getPrice()));
                tv_price_old.setText("¥" + String.valueOf(detailEntity.getPrice()));
                tv_price_old.setPaintFlags(tv_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_discount.setText(detailEntity.getRebate().getRatio());
                ll_discount.setVisibility(View.VISIBLE);
                tv_price_old.setVisibility(View.VISIBLE);
                tv_limit_num.setVisibility(View.GONE);
            } else {
                priceTextView.setMoneyText(DoubleUtils.getPrice(detailEntity.getPrice()));
                ll_discount.setVisibility(View.GONE);
                tv_price_old.setVisibility(View.GONE);
                tv_limit_num.setVisibility(View.GONE);
            }

            setCountUI(detailEntity.getRepertorySelect().getCount());
        }

        menu_product_detail_popup_tv_bianhao.setText("商品编号：" + detailEntity.getProductNumber());
    }

    /**
     * The picture opens the full-size viewer. Submit rejects a zero stock count and an amount
     * below 1, stores the amount in the bean, and disables the button until a callback answers.
     * Buy-now sends the product number, the property string and the amount. The cart path either
     * hands the bean to the bus when isChoiceSize is set or sends addCart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_product_detail_footer_popup_iv_pre:
                isCheckPic = true;
                ShowPhotoActivity.startActivity(context, "https://cdn.shop.example/photos/" + detailEntity.getRepertorySelect().getPicture());
                break;
            case R.id.menu_product_detail_submit:
                if (detailEntity.getRepertorySelect().getCount() == 0) {
                    ToastUtil.show(R.string.no_someone_produce_txt);
                    return;
                }
                if (mAmount < 1) {
                    ToastUtil.show(R.string.please_input_produce_num_txt);
                    return;
                }
                addCartBean.setAmount(mAmount);
                tvSubmit.setEnabled(false);
                if (isBuyRightNow) {
                    cartAddController.getBuyNow(detailEntity.getProductNumber(), colorId + ":" + sizeId, addCartBean.getAmount());
                } else {
                    if (isChoiceSize) {
                        // No request is made on this branch, so the button is re-enabled here
                        // rather than in a callback.
                        tvSubmit.setEnabled(true);
                        RxBus.get().post("ADD_CART", addCartBean);
                        dismiss();
                        return;
                    }
                    // addCart is sent only when LoginUtil.checkLogin returns true.
                    if (LoginUtil.checkLogin(context)) {
                        cartAddController.addCart(colorId + ":" + sizeId, "" + detailEntity.getProductNumber(), addCartBean.getAmount());
                    }
                }
                break;
        }
    }

    /**
     * Checks login before requesting buy-now. It uses the amount last stored in addCartBean, not
     * mAmount, and leaves the submit button enabled.
     */
    public void buyNew() {

        if (LoginUtil.checkLogin(context)) {
            cartAddController.getBuyNow(detailEntity.getProductNumber(), colorId + ":" + sizeId, addCartBean.getAmount());
        }
    }

    /**
     * Shows the generic network error text whatever message the controller passes.
     */
    @Override
    public void getBuyNowNumOnFail(String message) {
        tvSubmit.setEnabled(true);
        ToastUtil.show(R.string.net_error);
    }

    /**
     * On ok it builds a NowBuyBean from the bean's amount, the product number and the
     * "colorId:sizeId" string, then opens order creation with isSkipe. Setting isBuyNow makes the
     * next onDismiss reset the amount to 1.
     */
    @Override
    public void getBuyNowOnSuccess(JSONObject result) {
        tvSubmit.setEnabled(true);
        if (result.getString("result").equals("ok")) {
            //跳转结算界面
            NowBuyBean nowBuyBean = new NowBuyBean();
            nowBuyBean.setConut(addCartBean.getAmount());
            nowBuyBean.setProductNumber(detailEntity.getProductNumber());
            nowBuyBean.setPropertyCollection(colorId + ":" + sizeId);
            OrderCreateActivity.start(getContext(), nowBuyBean, isSkipe);

            isBuyNow = true;
        } else {
            ToastUtil.show(context, result.getString("errorMsg"));
        }
    }

    @Override
    public void getSkipeNumOnFail(String message) {
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getSkipeNumOnSuccess(JSONObject result) {
        result.getString("result").equals("ok");
    }

    /**
     * Lets the host learn the amount after a cart add succeeds on the cart path.
     */
    public interface AddFavoritesPopupListener {
        void addFavoritesPopupClick(int amount);
    }

    /**
     * Rebuilds both tag lists from the product's properties. Index 0 supplies colors and index 1
     * sizes; any further properties are ignored. A child with select 1 gets state "0" and becomes
     * the current choice. Otherwise disabled 0 gives "1" and any other disabled value gives "3",
     * which is dropped. Select is tested first, so a selected child stays even if it is marked
     * disabled.
     */
    private void addData() {
        if (mColorList == null) {
            mColorList = new ArrayList<>();
        }
        mColorList.clear();
        if (mSizeList == null) {
            mSizeList = new ArrayList<>();
        }
        mSizeList.clear();
        // With a null or empty property list the lists are cleared but neither adapter is
        // refreshed, so the tags shown before stay on screen.
        if (detailEntity.getPropertyProductEntities() != null && detailEntity.getPropertyProductEntities().size() > 0) {
            for (int i = 0; i < detailEntity.getPropertyProductEntities().size(); i++) {
                if (i == 0) {
                    text_color_name.setText(detailEntity.getPropertyProductEntities().get(i).getName());
                    for (int j = 0; j < detailEntity.getPropertyProductEntities().get(i).getChildValues().size(); j++) {
                        Bean mColor = new Bean();
                        mColor.setId(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getId());
                        mColor.setName(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getName());
                        if (detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getSelect() == 1) {
                            addCartBean.setColor(mColor.getName());
                            colorId = mColor.getId();
                            color = mColor.getName();
                            addCartBean.setColorId(mColor.getId());
                            mColor.setStates("0");
                        } else if (detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getDisabled() == 0) {
                            mColor.setStates("1");
                        } else {
                            mColor.setStates("3");
                        }
                        // For example, a child with select 0 and disabled 1 gets state "3" and
                        // never reaches the adapter.
                        if (!mColor.getStates().equals("3")) {
                            mColorList.add(mColor);
                        }

                    }
                    mColorTagAdapter.clearAndAddAll(mColorList);
                } else if (i == 1) {
                    text_size_name.setText(detailEntity.getPropertyProductEntities().get(i).getName());
                    for (int j = 0; j < detailEntity.getPropertyProductEntities().get(i).getChildValues().size(); j++) {
                        Bean mPrice = new Bean();
                        mPrice.setId(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getId());
                        mPrice.setName(detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getName());
                        if (detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getSelect() == 1) {
                            addCartBean.setSize(mPrice.getName());
                            addCartBean.setSizeId(mPrice.getId());
                            size = mPrice.getName();
                            sizeId = mPrice.getId();
                            mPrice.setStates("0");
                        } else if (detailEntity.getPropertyProductEntities().get(i).getChildValues().get(j).getDisabled() == 0) {
                            mPrice.setStates("1");
                        } else {
                            mPrice.setStates("3");
                        }
                        if (!mPrice.getStates().equals("3")) {
                            mSizeList.add(mPrice);
                        }

                    }
                    mSizeTagAdapter.clearAndAddAll(mSizeList);
                }


            }
        }


        if (detailEntity.getSpike() != null) {
            // The spike cap on the amount widget is rlimit minus ucount, e.g. 5 - 2 = 3. An empty
            // rlimit sets no cap.
            if (!TextUtils.isEmpty(detailEntity.getSpike().getRlimit())) {
                amount_view.setMaxNum(Integer.parseInt(detailEntity.getSpike().getRlimit()) - Integer.parseInt(detailEntity.getSpike().getUcount()));
                // The label shows rlimit itself, not the remaining count: with rlimit 5 and ucount
                // 2 it shows 5 while the cap is 3.
                tv_limit_num.setText(context.getString(R.string.limit_num, Integer.parseInt(detailEntity.getSpike().getRlimit())));
            }

        }
    }


}
