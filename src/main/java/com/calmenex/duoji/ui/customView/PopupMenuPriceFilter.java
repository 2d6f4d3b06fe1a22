/*
 * A price-sort popup built on BasePopupWindow that reuses the menu_all_filter layout and its IDs:
 * it labels the two radio buttons and maps a tap on the first to priceOrderByASC and on the second
 * to priceOrderByDESC on the hosting Activity. The constructor casts that Activity to
 * PriceFilterListener, so it must implement it. Unlike the general sort menu no button starts
 * checked; animations are null and the whole popup view serves as the click-to-dismiss view.
 */
package com.calmenex.duoji.ui.customView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calmenex.duoji.R;

import razerdp.basepopup.BasePopupWindow;

public class PopupMenuPriceFilter extends BasePopupWindow implements View.OnClickListener {
    private PriceFilterListener priceFilterListener;
    private Context context;
    private RadioGroup rgFilterBar;
    private RadioButton orderByASC;
    private RadioButton orderByDESC;

    public PopupMenuPriceFilter(Activity context) {
        super(context);
        this.context = context;
        // A ClassCastException is thrown here if the Activity lacks PriceFilterListener.
        priceFilterListener = (PriceFilterListener) context;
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
    public void onClick(View view) {
        // The first button ID calls priceOrderByASC and the second calls priceOrderByDESC; any
        // other ID is ignored.
        switch (view.getId()) {
            case R.id.menu_all_filter_01:
                priceFilterListener.priceOrderByASC();
                break;
            case R.id.menu_all_filter_02:
                priceFilterListener.priceOrderByDESC();
                break;
            default:
                break;
        }
    }

    /**
     * Pushes the button group down by offest pixels as a top margin; the cast needs a LinearLayout
     * parent in the layout.
     */
    public void setFilterBarOffest(int offest) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rgFilterBar.getLayoutParams();
        layoutParams.setMargins(0, offest, 0, 0);
        rgFilterBar.setLayoutParams(layoutParams);
    }


    /**
     * Returns no show animation.
     */
    @Override
    protected Animation initShowAnimation() {
        return null;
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
        return null;
    }


    /**
     * Implemented by the hosting Activity to re-sort by price in either direction.
     */
    public interface PriceFilterListener {
        void priceOrderByASC();
        void priceOrderByDESC();
    }
}
