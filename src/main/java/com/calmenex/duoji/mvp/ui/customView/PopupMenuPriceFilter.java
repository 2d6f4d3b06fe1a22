/*
 * Shows a price-order popup built from the same menu_all_filter layout and button ids as the
 * general filter, with its own labels. The constructor casts the opening Activity to
 * PriceFilterListener, so that Activity must implement it or construction fails with a
 * ClassCastException. A click on the first button calls priceOrderByASC and on the second
 * priceOrderByDESC. Unlike the general filter, no button is checked when the popup is created.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calmenex.duoji.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 价格排序
 */

public class PopupMenuPriceFilter extends BasePopupWindow implements View.OnClickListener {

    private RadioGroup rgFilterBar;
    private Context context;

    public interface PriceFilterListener {

        /**
         * 价格ASC
         */
        void priceOrderByASC();
        /**
         * 价格DESC
         */
        void priceOrderByDESC();
    }


    private PriceFilterListener priceFilterListener;

    private RadioButton orderByASC;
    private RadioButton orderByDESC;

    public PopupMenuPriceFilter(Activity context) {
        super(context);
        this.context = context;
        this.priceFilterListener = (PriceFilterListener) context;
        // The group and buttons are found by the ids shared with PopupMenuAllFilter, since both
        // inflate the same layout.
        rgFilterBar = (RadioGroup) findViewById(R.id.menu_all_filter_rg);

        orderByASC = (RadioButton) findViewById(R.id.menu_all_filter_01);
        orderByASC.setText("从高到低");
        orderByASC.setOnClickListener(this);

        orderByDESC = (RadioButton) findViewById(R.id.menu_all_filter_02);
        orderByDESC.setText("从低到高");
        orderByDESC.setOnClickListener(this);

        setViewClickListener(this, orderByASC, orderByDESC);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_all_filter_01:
                priceFilterListener.priceOrderByASC();
                break;
            case R.id.menu_all_filter_02:
                priceFilterListener.priceOrderByDESC();
                break;
        }
    }

    /**
     * Sets the group's top margin in pixels; the cast requires its parent to be a LinearLayout.
     */
    public void setFilterBarOffest(int offest) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rgFilterBar.getLayoutParams();
        layoutParams.setMargins(0, offest, 0, 0);
        rgFilterBar.setLayoutParams(layoutParams);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.menu_all_filter);
    }

    @Override
    public View initAnimaView() {
        // A null here and in initShowAnimation means no animation view or show animation is
        // supplied to the base popup.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
}
