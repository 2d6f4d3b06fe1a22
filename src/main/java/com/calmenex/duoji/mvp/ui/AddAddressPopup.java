/*
 * Shows a popup that hosts an AddressSelector and turns the chosen province, city, county and
 * street into an EditAddressRequestEntity for the listener given at construction. The constructor
 * looks up the views in the popup layout, wires the close image, the back button and the
 * background view to dismiss, and adds the selector's view into the frame. Picking an address does
 * not dismiss the popup in this code; the entity is only passed on.
 */
package com.calmenex.duoji.mvp.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;

import razerdp.basepopup.BasePopupWindow;

/**
 * des:地址选择弹窗
 */
public class AddAddressPopup extends BasePopupWindow implements View.OnClickListener, OnAddressSelectedListener {

    private ImageView image_close, iv_topbar_back;
    private FrameLayout frameLayout;
    private View view_bg;

    /**
     * Receives each finished selection. It is called without a null check, so the constructor
     * argument must be non-null.
     */
    private ItemAddAddress addAddress;

    /**
     * 设置item点击事件
     */
    public interface ItemAddAddress {

        public void itemChoiceClick(EditAddressRequestEntity addressRequestEntity);

    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public AddAddressPopup(Activity context, ItemAddAddress addAddressListener) {
        super(context);


        this.addAddress = addAddressListener;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        image_close = (ImageView) findViewById(R.id.image_close);
        iv_topbar_back = (ImageView) findViewById(R.id.iv_topbar_back);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        view_bg = findViewById(R.id.view_bg);

        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_topbar_back.setOnClickListener(this);
        view_bg.setOnClickListener(this);


        // The selector reports back through onAddressSelected because this popup registers itself
        // as the selector's listener.
        AddressSelector selector = new AddressSelector(getContext());
        selector.setOnAddressSelectedListener(this);
        frameLayout.addView(selector.getView());
    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_add_address_popup);
    }

    /**
     * Both the background view and the top-bar back button close the popup; the close image has
     * its own anonymous listener with the same effect.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.view_bg:
                dismiss();
                break;

            case R.id.iv_topbar_back:
                dismiss();
                break;
        }
    }

    /**
     * Missing levels become empty strings, not nulls, so all four fields of the entity are always
     * set; a selection that stops at the county gives an empty addr.
     */
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {

        EditAddressRequestEntity addressRequestEntity = new EditAddressRequestEntity();
        if (province != null) {
            addressRequestEntity.setProvince(province.name);
        } else {
            addressRequestEntity.setProvince("");
        }

        if (city != null) {
            addressRequestEntity.setCity(city.name);
        } else {
            addressRequestEntity.setCity("");
        }

        if (county != null) {
            addressRequestEntity.setArea(county.name);

        } else {
            addressRequestEntity.setArea("");
        }

        if (street != null) {
            addressRequestEntity.setAddr(street.name);
        } else {
            addressRequestEntity.setAddr("");
        }

        addAddress.itemChoiceClick(addressRequestEntity);

    }
}
