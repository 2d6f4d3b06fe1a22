/*
 * A sort-order popup built on BasePopupWindow: it inflates menu_all_filter, labels its two radio
 * buttons, checks the first, and routes taps to the hosting Activity through AllFilterListener.
 * The constructor casts the Activity to that interface, so the Activity must implement it. The
 * show animation and the animated view are null, the whole popup view is returned as the
 * click-to-dismiss view, and setFilterBarOffest moves the button group down by a top margin.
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

public class PopupMenuAllFilter extends BasePopupWindow implements View.OnClickListener {
    private AllFilterListener allFilterListener;
    private Context context;
    private RadioGroup rgFilterBar;
    private RadioButton orderByAll;
    private RadioButton orderByNew;



    public PopupMenuAllFilter(Activity context) {
        super(context);
        this.context = context;
        // Throws ClassCastException if the Activity does not implement AllFilterListener.
        allFilterListener = (AllFilterListener) context;
        rgFilterBar = (RadioGroup) findViewById(R.id.menu_all_filter_rg);

        orderByAll = (RadioButton) findViewById(R.id.menu_all_filter_01);
        orderByAll.setText("综合排序");
        orderByAll.setOnClickListener(this);

        orderByNew = (RadioButton) findViewById(R.id.menu_all_filter_02);
        orderByNew.setText("新品优先");
        orderByNew.setOnClickListener(this);

        // The first option starts checked.
        orderByAll.setChecked(true);
        setViewClickListener(this, orderByAll, orderByNew);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view ID: the first button calls orderByAll, the second orderByNew, and any
        // other ID does nothing.
        switch (view.getId()) {
            case R.id.menu_all_filter_01:
                allFilterListener.orderByAll();
                break;
            case R.id.menu_all_filter_02:
                allFilterListener.orderByNew();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the group's top margin to offest pixels and clears the other margins; the cast needs
     * the group's parent in menu_all_filter to be a LinearLayout.
     */
    public void setFilterBarOffest(int offest) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rgFilterBar.getLayoutParams();
        layoutParams.setMargins(0, offest, 0, 0);
        rgFilterBar.setLayoutParams(layoutParams);
    }


    /**
     * No show animation is supplied.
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
     * Implemented by the hosting Activity to apply the chosen sort.
     */
    public interface AllFilterListener {
        void orderByAll();

        void orderByNew();
    }
}
