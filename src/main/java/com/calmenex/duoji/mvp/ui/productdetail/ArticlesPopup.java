/*
 * A popup listing the given ArticleBean items in a vertical RecyclerView with dividers; it closes
 * when either the close image or the background view is clicked.
 */
package com.calmenex.duoji.mvp.ui.productdetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ArticlesAdapter;
import com.calmenex.duoji.entity.ArticleBean;
import com.calmenex.duoji.utils.ItemDecorationUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/***
 * 售后保障
 */
public class ArticlesPopup extends BasePopupWindow implements View.OnClickListener
{
    private ImageView image_close;
    private RecyclerView recycl_coupon;
    private ArticlesAdapter adapter;
    private View view_bg;

    /**
     * Looks up its views after super(context), from the sale_after_popup layout that
     * onCreatePopupView returns; the list goes straight to ArticlesAdapter.
     */
    public ArticlesPopup(Activity context, List<ArticleBean> list)
    {
        super(context);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        image_close = (ImageView) findViewById(R.id.image_close);
        recycl_coupon = (RecyclerView) findViewById(R.id.recycl_coupon);
        view_bg = findViewById(R.id.view_bg);
        recycl_coupon.setLayoutManager(manager);
        recycl_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getContext()));
        adapter = new ArticlesAdapter(list);
        recycl_coupon.setAdapter(adapter);
        image_close.setOnClickListener(this);
        view_bg.setOnClickListener(this);
    }

    /**
     * Supplies no animated view and, in initShowAnimation below, no show animation either, since
     * both hooks return null.
     */
    @Override
    public View initAnimaView()
    {
        return null;
    }

    @Override
    public View getClickToDismissView()
    {
        // Gives the base class the whole popup view as its click-to-dismiss view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView()
    {
        return createPopupById(R.layout.sale_after_popup);
    }

    @Override
    protected Animation initShowAnimation()
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {
        // The close image and the background both dismiss the popup. Clicks on other views never
        // reach here, because only these two register this listener.
        switch (v.getId())
        {
            case R.id.image_close:
                dismiss();
                break;

            case R.id.view_bg:
                dismiss();
                break;

        }
    }
}
