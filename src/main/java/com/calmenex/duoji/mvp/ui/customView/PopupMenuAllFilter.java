/*
 * Shows a popup with two radio buttons for choosing the list order, and passes each choice to the
 * Activity that opened it. The constructor casts that Activity to AllFilterListener, so the
 * Activity must implement it or construction fails with a ClassCastException. A click is routed by
 * view id to orderByAll or orderByNew. setFilterBarOffest pushes the button group down by a top
 * margin.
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
 * 有关于 全部筛选条件 默认为 综合排序
 */

public class PopupMenuAllFilter extends BasePopupWindow implements View.OnClickListener{


    public interface AllFilterListener {


        /**
         * 综合排序
         */
        void orderByAll();

        /**
         * 按上架时间
         */
        void orderByNew();

    }


    private Context context;
    private AllFilterListener allFilterListener;
    private RadioGroup rgFilterBar;
    private RadioButton orderByAll;
    private RadioButton orderByNew;


    public PopupMenuAllFilter(Activity context) {
        super(context);
        this.context = context;
        this.allFilterListener = (AllFilterListener) context;
        rgFilterBar = (RadioGroup) findViewById(R.id.menu_all_filter_rg);

        orderByAll = (RadioButton) findViewById(R.id.menu_all_filter_01);
        orderByAll.setText("综合排序");
        orderByAll.setOnClickListener(this);

        orderByNew = (RadioButton) findViewById(R.id.menu_all_filter_02);
        orderByNew.setText("新品优先");
        orderByNew .setOnClickListener(this);

        // The first option is checked from the start, so it shows as the current order before any
        // tap.
        orderByAll.setChecked(true);

        setViewClickListener(this,orderByAll,orderByNew);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.menu_all_filter_01:
                allFilterListener.orderByAll();
                break;
            case  R.id.menu_all_filter_02:
                allFilterListener.orderByNew();
                break;
        }
    }

    public void setFilterBarOffest(int offset) {
        // The cast requires the radio group's parent in menu_all_filter to be a LinearLayout; the
        // margin is in pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rgFilterBar.getLayoutParams();
        layoutParams.setMargins(0,offset,0,0);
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
        // Both animation hooks return null, so no animation view or show animation is supplied to
        // the base popup.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }


}
