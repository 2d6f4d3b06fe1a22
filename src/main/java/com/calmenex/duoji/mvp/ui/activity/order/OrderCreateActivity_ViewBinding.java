/*
 * Binds OrderCreateActivity's fields to its layout and routes four clickable views to the
 * activity's onClic method. The constructor resolves thirty view fields by id under a root view
 * and attaches debouncing click listeners to ll_goodsList, tv_saveUserInfo, tv_userAgreement and
 * ll_tax. The first two of those are also activity fields. tv_userAgreement and ll_tax are held
 * only here, so unbind can still detach their listeners. unbind nulls all thirty fields, removes
 * the four listeners and may run only once.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 创建订单
 */

public class OrderCreateActivity_ViewBinding implements Unbinder {
    private OrderCreateActivity target;

    private View llGoodsListView;
    private View tvSaveUserInfoView;
    private View tvUserAgreementView;
    private View llTaxView;

    @UiThread
    public OrderCreateActivity_ViewBinding(OrderCreateActivity target) {
        // The decor view is the search root, so the content view must already be set or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCreateActivity_ViewBinding(final OrderCreateActivity target, View source) {
        // target is final in this constructor so that the anonymous listeners can call
        // target.onClic; each listener keeps the activity reachable until unbind removes it.
        this.target = target;

        View view;
        target.iv_goodsIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_goodsIcon1, "field 'iv_goodsIcon1'", ImageView.class);
        target.iv_goodsIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_goodsIcon2, "field 'iv_goodsIcon2'", ImageView.class);
        target.iv_goodsIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_goodsIcon3, "field 'iv_goodsIcon3'", ImageView.class);
        target.tv_goodsAllNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsAllNum, "field 'tv_goodsAllNum'", TextView.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        // Several fields do not share their id's name. mNestedScrollView reads
        // R.id.NestedScrollView, and tv_goodsName, tv_goodsColor and tv_price read
        // item_order_create_* ids. The quoted strings name the field, so error messages point at
        // the Java side.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.ll_addr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'll_addr'", LinearLayout.class);
        target.tv_addrInfo = Utils.findRequiredViewAsType(source, R.id.tv_addrInfo, "field 'tv_addrInfo'", TextView.class);
        target.item_order_create_preview = Utils.findRequiredViewAsType(source, R.id.item_order_create_preview, "field 'item_order_create_preview'", RoundedImageView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.item_order_create_name, "field 'tv_goodsName'", TextView.class);
        target.tv_goodsColor = Utils.findRequiredViewAsType(source, R.id.item_order_create_amount, "field 'tv_goodsColor'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.item_order_create_price, "field 'tv_price'", TextView.class);
        target.cl_many = Utils.findRequiredViewAsType(source, R.id.cl_many, "field 'cl_many'", ConstraintLayout.class);
        target.ll_onlyOne = Utils.findRequiredViewAsType(source, R.id.ll_onlyOne, "field 'll_onlyOne'", LinearLayout.class);
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        // The description names both the field and the method, so a missing ll_goodsList is
        // reported as needed by both.
        view = Utils.findRequiredView(source, R.id.ll_goodsList, "field 'll_goodsList' and method 'onClic'");
        target.ll_goodsList = Utils.castView(view, R.id.ll_goodsList, "field 'll_goodsList'", LinearLayout.class);
        llGoodsListView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled on the main thread, so a fast double tap calls onClic once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });
        target.ll_userID = Utils.findRequiredViewAsType(source, R.id.ll_userID, "field 'll_userID'", LinearLayout.class);
        target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
        target.et_userId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'et_userId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_saveUserInfo, "field 'tv_saveUserInfo' and method 'onClic'");
        target.tv_saveUserInfo = Utils.castView(view, R.id.tv_saveUserInfo, "field 'tv_saveUserInfo'", TextView.class);
        tvSaveUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });
        target.ll_globalShoppingTax = Utils.findRequiredViewAsType(source, R.id.ll_globalShoppingTax, "field 'll_globalShoppingTax'", LinearLayout.class);
        target.tv_globalShoppingTax = Utils.findRequiredViewAsType(source, R.id.tv_globalShoppingTax, "field 'tv_globalShoppingTax'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.iv_icon_right = Utils.findRequiredViewAsType(source, R.id.iv_icon_right, "field 'iv_icon_right'", ImageView.class);
        // view_discount is declared as a plain View, so findRequiredView is used with no cast.
        target.view_discount = Utils.findRequiredView(source, R.id.view_discount, "field 'view_discount'");
        target.tv_discount_info = Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'tv_discount_info'", TextView.class);
        target.ll_globalShoppingTips = Utils.findRequiredViewAsType(source, R.id.ll_globalShoppingTips, "field 'll_globalShoppingTips'", LinearLayout.class);
        target.ll_globalShoppingAgreement = Utils.findRequiredViewAsType(source, R.id.ll_globalShoppingAgreement, "field 'll_globalShoppingAgreement'", LinearLayout.class);
        // tv_userAgreement has no field in the activity; only its listener needs it, so this class
        // keeps the view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_userAgreement, "method 'onClic'");
        tvUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });
        // ll_tax is wired the same way as tv_userAgreement: it gets a listener only and is tracked
        // here for removal.
        view = Utils.findRequiredView(source, R.id.ll_tax, "method 'onClic'");
        llTaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClic(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCreateActivity target = this.target;
        // target doubles as the bound flag; it is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree. Any code that
        // reads them after unbind sees null.
        target.iv_goodsIcon1 = null;
        target.iv_goodsIcon2 = null;
        target.iv_goodsIcon3 = null;
        target.tv_goodsAllNum = null;
        target.et_message = null;
        target.tv_discount = null;
        target.mNestedScrollView = null;
        target.ll_addr = null;
        target.tv_addrInfo = null;
        target.item_order_create_preview = null;
        target.tv_goodsName = null;
        target.tv_goodsColor = null;
        target.tv_count = null;
        target.tv_price = null;
        target.cl_many = null;
        target.ll_onlyOne = null;
        target.tv_size = null;
        target.ll_goodsList = null;
        target.ll_userID = null;
        target.et_userName = null;
        target.et_userId = null;
        target.tv_saveUserInfo = null;
        target.ll_globalShoppingTax = null;
        target.tv_globalShoppingTax = null;
        target.cb = null;
        target.iv_icon_right = null;
        target.view_discount = null;
        target.tv_discount_info = null;
        target.ll_globalShoppingTips = null;
        target.ll_globalShoppingAgreement = null;

        // Each listener captures the activity, so it is removed explicitly; a view that outlived
        // the activity would otherwise keep the activity reachable.
        llGoodsListView.setOnClickListener(null);
        llGoodsListView = null;
        tvSaveUserInfoView.setOnClickListener(null);
        tvSaveUserInfoView = null;
        tvUserAgreementView.setOnClickListener(null);
        tvUserAgreementView = null;
        llTaxView.setOnClickListener(null);
        llTaxView = null;
    }
}
