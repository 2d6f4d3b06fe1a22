/*
 * A bottom popup for changing the colour and size of an item already in the cart, talking to a
 * CartChoiceController and receiving its replies through the CartChoiceView callbacks. setData
 * must come first, since it stores the cart item, creates the controller and asks for the current
 * choice. The success callback then fills in the image, price, stock and item number, and addData
 * rebuilds the two tag lists and records the preselected ids. Picking a tag in either list updates
 * addCartBean and, once both ids are positive, asks again with a "colorId:sizeId" key. Submit
 * sends that key with the cart id, and an "ok" reply notifies the listener and dismisses the
 * popup.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ShopTagAdapter;
import com.calmenex.duoji.entity.AddCartBean;
import com.calmenex.duoji.entity.CartBean;
import com.calmenex.duoji.entity.ProductPropertyBean;
import com.calmenex.duoji.mvp.controller.cartController.CartChoiceController;
import com.calmenex.duoji.mvp.uiView.cartView.CartChoiceView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;
import com.calmenex.duoji.widgets.flowtag.OnTagSelectListener;
import com.calmenex.duoji.widgets.selectsku.Bean;
import com.calmenex.duoji.widgets.selectsku.SkuItme;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as the controller's view, so request results arrive in the four set/ok callbacks below,
 * always paired with hideLoad or a toast.
 */
public class CartChoicePopup extends BasePopupWindow implements View.OnClickListener,CartChoiceView {

    private TextView tvSubmit,text_color_name,text_size_name,menu_product_detail_popup_tv_bianhao;
    private TextView tvSkuStock;
    private LinearLayout linear_desc;
    private ImageView preImageView;
    private MoneyView priceTextView;
    private FlowTagLayout flColor;
    private CartChoiceController cartChoiceController;
    private CartChoiceListener listener;
    private CartBean cartBean;//购物车商品
    private AddCartBean addCartBean;//请求Bean

    private List<Bean> mColorList;
    private List<Bean> mSizeList;
    private ShopTagAdapter mColorTagAdapter;
    private ShopTagAdapter mSizeTagAdapter;

    private List<SkuItme> mList;
    private List<ProductPropertyBean> propertyBeanList;
    private FlowTagLayout flSize;
    /**
     * Last chosen colour and size ids, kept apart from addCartBean so that a pick in one list can
     * copy the other half back into it; 0 means nothing chosen yet.
     */
    private int colorId;
    private int sizeId;
    private String color;
    private String size;
    /**
     * Never changed here, so every selection writes an amount of 1 into addCartBean.
     */
    private int mAmount = 1;
    private AVLoadingIndicatorView loading_view_avl;
    private FrameLayout linear_bg;

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.cart_choice_popup);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    /**
     * Looks up all views from the inflated popup layout and wires both tag lists; the controller
     * and request bean are created later in setData.
     */
    public CartChoicePopup(Activity activity, CartChoiceListener listener) {
        super(activity);
        this.listener = listener;
        tvSubmit = (TextView) findViewById(R.id.menu_product_detail_submit);
        text_size_name = (TextView) findViewById(R.id.text_size_name);
        text_color_name = (TextView) findViewById(R.id.text_color_name);
        // The submit button starts with no listener; setCountUI attaches one only after a reply
        // reports stock of at least 1.
        tvSubmit.setOnClickListener(null);
        preImageView = (ImageView) findViewById(R.id.menu_product_detail_footer_popup_iv_pre);
        priceTextView = (MoneyView) findViewById(R.id.menu_product_detail_popup_tv_price);
        menu_product_detail_popup_tv_bianhao = (TextView) findViewById(R.id.menu_product_detail_popup_tv_bianhao);
        loading_view_avl = (AVLoadingIndicatorView) findViewById(R.id.loading_view_avl);
        linear_bg = (FrameLayout) findViewById(R.id.linear_bg);
        flColor = (FlowTagLayout) findViewById(R.id.color_flow_layout);
        flSize = (FlowTagLayout) findViewById(R.id.size_flow_layout);
        tvSkuStock = (TextView) findViewById(R.id.tv_sku_stock);
        linear_desc = (LinearLayout) findViewById(R.id.linear_desc);

        linear_bg.setOnClickListener(this);

        mColorTagAdapter = new ShopTagAdapter(activity, R.layout.tag_shop_color_item);
        mSizeTagAdapter = new ShopTagAdapter(activity, R.layout.tag_shop_size_item);

        // 单选模式
        flColor.setTagCheckedMode(1);
        flColor.setAdapter(mColorTagAdapter);
        flColor.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Each selected index is resolved through the adapter, and the current size id and
                // name are copied in as well, so addCartBean always holds a full pair.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i : selectedList) {
                        Bean bean = (Bean) parent.getAdapter().getItem(i);
                        color = bean.getName();
                        addCartBean.setColor(bean.getName());
                        addCartBean.setColorId(bean.getId());
                        colorId = bean.getId();
                        addCartBean.setSizeId(sizeId);
                        addCartBean.setSize(size);
                        addCartBean.setAmount(mAmount);
                        // Asks again only when both halves are known; with colour 12 and size 5
                        // the key sent is "12:5", while a size id still at 0 sends nothing.
                        if (colorId > 0 && sizeId > 0) {
                            addCartBean.setUpdata(true);
                            cartChoiceController.setCartChoice(cartBean.getProductNumber(), addCartBean.getColorId() + ":" + addCartBean.getSizeId());

                        }
                    }
                }
            }
        });
        // 单选模式
        flSize.setTagCheckedMode(1);
        flSize.setAdapter(mSizeTagAdapter);
        flSize.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Mirror of the colour handler: stores the size, copies the current colour back in
                // and uses the same guard before asking again.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i : selectedList) {
                        Bean bean = (Bean) parent.getAdapter().getItem(i);
                        size = bean.getName();
                        addCartBean.setSize(bean.getName());
                        addCartBean.setSizeId(bean.getId());
                        addCartBean.setColorId(colorId);
                        addCartBean.setColor(color);

                        sizeId = bean.getId();
                        addCartBean.setAmount(mAmount);
                        if (colorId > 0 && sizeId > 0) {
                            addCartBean.setUpdata(true);
                            cartChoiceController.setCartChoice(cartBean.getProductNumber(), addCartBean.getColorId() + ":" + addCartBean.getSizeId());
                        }
                    }
                }
            }
        });
        preImageView.setOnClickListener(this);
    }

    public void showLoad() {
        loading_view_avl.setVisibility(View.VISIBLE);
        loading_view_avl.show();
    }

    public void hideLoad() {
        loading_view_avl.setVisibility(View.GONE);
        loading_view_avl.hide();
    }


    /**
     * Reuses one controller and one AddCartBean across calls, so earlier selection values stay
     * until addData overwrites them from the new reply.
     */
    public void setData(CartBean cartBean) {
        this.cartBean = cartBean;
        if (cartChoiceController == null) {//判断请求类
            cartChoiceController = new CartChoiceController(this);
        }
        showLoad();
        // The first request uses the item's stored property collection as the key; later requests
        // from the tag handlers build "colorId:sizeId" instead.
        cartChoiceController.setCartChoice(cartBean.getProductNumber(), this.cartBean.getPropertyCollection());//发起网络请求
        //设置请求对象
        if (addCartBean == null) {
            addCartBean = new AddCartBean();
        }
    }

    /**
     * Only the submit id triggers a request; it confirms the change using the cart id and the pair
     * currently held in addCartBean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_product_detail_submit:
                cartChoiceController.okCartChoice(cartBean.getCartId(), addCartBean.getColorId() + ":" + addCartBean.getSizeId());
                break;
            default:
                break;
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(0, 500, 400);
    }

    @Override
    public void dismissWithOutAnima() {
        super.dismissWithOutAnima();
    }

    /**
     * Called only after the confirm request returns "ok", just before the popup dismisses itself.
     */
    public interface CartChoiceListener {
        void OkCartChoiceOnclick();
    }

    /**
     * Rebuilds both tag lists from propertyBeanList, where entry 0 feeds colours and entry 1 feeds
     * sizes, and any further entries are ignored. A value with select == 1 gets state "0" and
     * becomes the current id; otherwise disabled == 0 gives "1" and any other value gives "3".
     * Example: A(select 1), B(disabled 0), C(disabled 1) yields [A "0", B "1"] with A's id stored.
     */
    private void addData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The lists are cleared rather than replaced, so each new reply starts from empty instead
        // of appending.
        mList.clear();
        if (mColorList == null) {
            mColorList = new ArrayList<>();
        }
        mColorList.clear();
        if (mSizeList == null) {
            mSizeList = new ArrayList<>();
        }
        mSizeList.clear();
        if (propertyBeanList != null && propertyBeanList.size() > 0) {
            for (int i = 0; i < propertyBeanList.size(); i++) {
                if (i == 0) {
                    text_color_name.setText(propertyBeanList.get(i).getName());
                    for (int j = 0; j < propertyBeanList.get(i).getChildValues().size(); j++) {
                        Bean bean = new Bean();
                        bean.setId(propertyBeanList.get(i).getChildValues().get(j).getId());
                        bean.setName(propertyBeanList.get(i).getChildValues().get(j).getName());
                        if (propertyBeanList.get(i).getChildValues().get(j).getSelect() == 1) {
                            addCartBean.setColor(bean.getName());
                            colorId = bean.getId();
                            color = bean.getName();
                            addCartBean.setColorId(bean.getId());
                            bean.setStates("0");
                        } else {
                            if (propertyBeanList.get(i).getChildValues().get(j).getDisabled() == 0) {
                                bean.setStates("1");
                            } else {
                                bean.setStates("3");
                            }
                        }
                        // Entries in state "3" never reach the adapter, so those values cannot be
                        // picked.
                        if (!bean.getStates().equals("3")) {
                            mColorList.add(bean);
                        }
                    }
                    mColorTagAdapter.clearAndAddAll(mColorList);//填充数据
                } else if (i == 1) {
                    text_size_name.setText(propertyBeanList.get(i).getName());
                    for (int j = 0; j < propertyBeanList.get(i).getChildValues().size(); j++) {
                        Bean bean = new Bean();
                        bean.setId(propertyBeanList.get(i).getChildValues().get(j).getId());
                        bean.setName(propertyBeanList.get(i).getChildValues().get(j).getName());
                        if (propertyBeanList.get(i).getChildValues().get(j).getSelect() == 1) {
                            addCartBean.setSize(bean.getName());
                            addCartBean.setSizeId(bean.getId());
                            size = bean.getName();
                            sizeId = bean.getId();
                            bean.setStates("0");
                        } else {
                            if (propertyBeanList.get(i).getChildValues().get(j).getDisabled() == 0) {
                                bean.setStates("1");
                            } else {
                                bean.setStates("3");
                            }
                        }
                        if (!bean.getStates().equals("3")) {
                            mSizeList.add(bean);
                        }
                    }
                    mSizeTagAdapter.clearAndAddAll(mSizeList);//填充数据

                }
            }
        }

    }

    /**
     * The netError text is not shown; the user always sees the generic net_error string.
     */
    @Override
    public void setCartChoiceOnFail(String netError) {
        hideLoad();
        ToastUtil.show(getContext(),getContext().getResources().getString(R.string.net_error));
    }

    //描述： 获取数据
    @Override
    public void setCartChoiceOnSuccess(com.alibaba.fastjson.JSONObject object) {
        // The loader is hidden before the result is checked, so it disappears on both the "ok" and
        // the error branch.
        hideLoad();
        Log.e("cartChoicePopup",object.toJSONString());
        // Any result other than "ok" only shows the server's errorMsg and leaves the current views
        // and lists unchanged.
        if (object.getString("result").equals("ok")) {
            // The repertory's picture value is appended to a fixed base address to build the image
            // URL.
            ImageLoader.loadImageByUrl(this.getContext(), "https://cdn.shop.example/photos/" + object.getJSONObject("object").getJSONObject("repertory").getString("picture"), preImageView);
            priceTextView.setMoneyText(object.getJSONObject("object").getJSONObject("repertory").getString("price"));
            // The stock count decides whether submit is usable; see setCountUI.
            setCountUI(object.getJSONObject("object").getJSONObject("repertory").getIntValue("count"));
            menu_product_detail_popup_tv_bianhao.setText("商品编号：" + object.getJSONObject("object").getJSONObject("repertory").getString("no"));

            // The propertyProductEntities array is serialised again and parsed into beans, which
            // addData then turns into the tag lists.
            propertyBeanList = JSONArray.parseArray(object.getJSONObject("object").getJSONArray("propertyProductEntities").toJSONString(), ProductPropertyBean.class);
            addData();
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }


    }

    @Override
    public void okCartChoiceOnFail(String netError) {
        ToastUtil.show(getContext(),getContext().getResources().getString(R.string.net_error));
    }

    /**
     * On "ok" the listener runs before dismiss; on any other result the popup stays open with the
     * errorMsg toast.
     */
    @Override
    public void okCartChoiceOnSuccess(com.alibaba.fastjson.JSONObject object) {
        if (object.getString("result").equals("ok")) {
            listener.OkCartChoiceOnclick();
            dismiss();
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    /**
     * With count < 1 the listener is removed, the text becomes "暂无库存" (out of stock), the button
     * is disabled and linear_desc is shown. With a count of 3 the listener returns, the text reads
     * "确 定" (confirm) and linear_desc is hidden.
     */
    private void setCountUI(int count) {
        if (count < 1) {

            tvSubmit.setOnClickListener(null);
            tvSubmit.setText("暂无库存");
            tvSubmit.setEnabled(false);

            linear_desc.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setOnClickListener(this);
            tvSubmit.setText("确 定");
            tvSubmit.setEnabled(true);
            linear_desc.setVisibility(View.GONE);
        }
    }
}
