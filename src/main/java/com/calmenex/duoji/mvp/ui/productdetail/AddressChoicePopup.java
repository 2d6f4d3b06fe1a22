/*
 * A popup for choosing an address, with two panels switched by the isSelect flag: a list built
 * from the given EditAddressRequestEntity items, and an AddressSelector placed in frameLayout. A
 * choice in either panel reaches the same ItemAddressChoice listener. The adapter receives that
 * listener directly, and onAddressSelected builds an EditAddressRequestEntity and passes it on.
 * setUi turns the flag into visibilities for the back arrow and both panels, so every change to
 * isSelect is followed by setUi. When Constants.TOKEN_VALUE is empty, the constructor opens
 * straight on the selector with no back arrow.
 */
package com.calmenex.duoji.mvp.ui.productdetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.AddressChoiceAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/***
 * 地址选择
 */

public class AddressChoicePopup extends BasePopupWindow implements View.OnClickListener, OnAddressSelectedListener
{
    private ImageView image_close;
    private RecyclerView recycl_coupon;
    private AddressChoiceAdapter adapter;
    private TextView text_choice_other;
    private FrameLayout frameLayout;
    private ImageView iv_topbar_back;
    private LinearLayout linear_has_address;
    private View view_bg;
    /**
     * Receives the chosen address from both the list and the selector. It is called without a null
     * check, so it must not be null.
     */
    AddressChoiceAdapter.ItemAddressChoice listener;
    /**
     * True means the selector panel is shown and false means the list; setUi turns this value into
     * visibilities.
     */
    private boolean isSelect = false;
    /**
     * Views are looked up only after super(activity), from the layout returned by
     * onCreatePopupView. The close image has its own listener, while the other three clickable
     * views go through onClick.
     */
    public AddressChoicePopup(Activity activity, List<EditAddressRequestEntity> list, AddressChoiceAdapter.ItemAddressChoice listener)
    {
        super(activity);
        this.listener = listener;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        image_close = (ImageView) findViewById(R.id.image_close);
        iv_topbar_back = (ImageView) findViewById(R.id.iv_topbar_back);
        recycl_coupon = (RecyclerView) findViewById(R.id.recycl_coupon);
        text_choice_other = (TextView) findViewById(R.id.text_choice_other);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        linear_has_address = (LinearLayout) findViewById(R.id.linear_has_address);
        view_bg = findViewById(R.id.view_bg);
        recycl_coupon.setLayoutManager(manager);
        recycl_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getContext()));
        adapter = new AddressChoiceAdapter(list,listener);
        recycl_coupon.setAdapter(adapter);
        image_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        text_choice_other.setOnClickListener(this);
        iv_topbar_back.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        AddressSelector selector = new AddressSelector(getContext());
        selector.setOnAddressSelectedListener(this);
        frameLayout.addView(selector.getView());
        //未登录时直接显示地址选择器
        if(TextUtils.isEmpty(Constants.TOKEN_VALUE))
        {
            // Sets the visibilities directly and leaves isSelect false, even though the selector
            // is what is shown.
            iv_topbar_back.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            linear_has_address.setVisibility(View.GONE);
        }
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setSelect(boolean select)
    {
        // Unlike the back-arrow click, this hides the back arrow after setUi even when select is
        // true, so setSelect(true) shows the selector with no way back to the list.
        isSelect = select;
        setUi();
        iv_topbar_back.setVisibility(View.GONE);
    }

    @Override
    public View initAnimaView()
    {
        return null;
    }

    @Override
    public View getClickToDismissView()
    {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView()
    {
        return createPopupById(R.layout.layout_choice_address_popup);
    }

    @Override
    protected Animation initShowAnimation()
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // Ids other than these three fall through and do nothing; image_close is handled by its
        // own anonymous listener.
        switch (v.getId())
        {
            case R.id.text_choice_other:
                isSelect = true;
                setUi();
                break;

            case R.id.iv_topbar_back:
                isSelect = false;
                setUi();
                break;
            case R.id.view_bg:
                dismiss();
                break;
        }
    }

    private void setUi()
    {
        if(isSelect){
            iv_topbar_back.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            linear_has_address.setVisibility(View.GONE);
        }else{
            iv_topbar_back.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            linear_has_address.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street)
    {
        EditAddressRequestEntity entity = new EditAddressRequestEntity();
        if(province != null)
        {
            entity.setProvince(province.name);
        }else{ entity.setProvince("");}
        if(city != null)
        {
            entity.setCity(city.name);
        }else{ entity.setCity("");}
        if(county != null)
        {
            entity.setArea(county.name);
        }else{ entity.setArea("");}
        if(street != null)
        {
            entity.setAddr(street.name);
        }else{ entity.setAddr("");}
        listener.itemProductCartClick(entity);
    }
}
