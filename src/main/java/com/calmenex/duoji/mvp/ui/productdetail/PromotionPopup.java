/*
 * Shows a popup, built from the promotion_popup layout, that lists the given
 * EditAddressRequestEntity items in a vertical RecyclerView with dividers through
 * PromotionAdapter. The base class creates the popup view first, and then the constructor looks up
 * the close icon, the list and the background and attaches the adapter. A tap on the close icon or
 * on the background goes to onClick, which dismisses the popup, and no show animation is set.
 */
package com.calmenex.duoji.mvp.ui.productdetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.PromotionAdapter;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PromotionPopup extends BasePopupWindow implements View.OnClickListener {

    private  PromotionAdapter adapter;
    private ImageView image_close;
    private RecyclerView recycl_coupon;
    private  View view_bg;

    /**
     * The list goes straight to the adapter, so its items are what the popup shows. The views are
     * looked up only after super(activity) has created the popup view from onCreatePopupView.
     */
    public PromotionPopup(Activity activity, List<EditAddressRequestEntity> arrayList) {
        super(activity);

        LinearLayoutManager recycleLayoutManager = new LinearLayoutManager(getContext());
        recycleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        image_close = (ImageView) findViewById(R.id.image_close);

        recycl_coupon = (RecyclerView) findViewById(R.id.recycl_coupon);
        view_bg = findViewById(R.id.view_bg);

        recycl_coupon.setLayoutManager(recycleLayoutManager);
        recycl_coupon.addItemDecoration(ItemDecorationUtils.
                createVerticalDividerItemDecoration(getContext()));

        adapter = new PromotionAdapter(arrayList);
        recycl_coupon.setAdapter(adapter);



        // Both views use this popup as their listener, so a single onClick handles dismissal.
        image_close.setOnClickListener(this);
        view_bg.setOnClickListener(this);
    }

    /**
     * Returns the whole popup root as the area that the base class watches for a tap that closes
     * the popup.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.promotion_popup);
    }

    /**
     * No view is given for animation and no show animation is created, so the popup appears
     * without one.
     */
    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }



    @Override
    public void onClick(View view) {
        // The background and the close icon both lead to dismiss, and any other id is ignored.
        switch (view.getId()) {
            case  R.id.view_bg:
                    dismiss();
                    break;
            case R.id.image_close:
                   dismiss();
                   break;
        }
    }

}
