/*
 * A popup that lists SaleAfterBean items in a vertical RecyclerView with divider lines between
 * them. Tapping the close icon or the background view dismisses it. Tapping the OK text only calls
 * the SaleAfterPopupOkListener given to the constructor, so dismissing after OK is left to that
 * listener.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SaleAfterAdapter;
import com.calmenex.duoji.entity.SaleAfterBean;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SaleAfterPopup extends BasePopupWindow implements View.OnClickListener {




    private SaleAfterAdapter adapter;
    //全局的View
    private ImageView image_close;
    private RecyclerView recycl_coupon;
    private TextView text_ok;
    private View view_bg;

    /**
     * The findViewById lookups below rely on the layout from onCreatePopupView already being in
     * place once super(context) returns.
     */
    public SaleAfterPopup(Activity context, List<SaleAfterBean> listCoupon, SaleAfterPopupOkListener listener) {
        super(context);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        image_close = (ImageView) findViewById(R.id.image_close);
        recycl_coupon = (RecyclerView) findViewById(R.id.recycl_coupon);
        text_ok = (TextView) findViewById(R.id.text_ok);


        view_bg = findViewById(R.id.view_bg);

        recycl_coupon.setLayoutManager(layoutManager);

        recycl_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getContext()));

        adapter = new SaleAfterAdapter(listCoupon);
        recycl_coupon.setAdapter(adapter);

        image_close.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        text_ok.setOnClickListener(this);

        // The listener is stored last, but it is only read when the OK text is tapped.
        okListener = listener;
    }
    @Override
    public View getClickToDismissView() {
        // Returns the whole popup view as the view that dismisses the popup on click.
        return getPopupWindowView();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.sale_after_popup);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_bg:
                //关闭popup
                dismiss();

                break;
            case R.id.image_close:
                //关闭popup
                dismiss();
                break;
            case R.id.text_ok:
                // OK does not call dismiss here.
                okListener.saleAfterPopupListener();

                break;
        }
    }

    private   SaleAfterPopupOkListener okListener;
    public interface SaleAfterPopupOkListener {

        void saleAfterPopupListener();
    }
}
