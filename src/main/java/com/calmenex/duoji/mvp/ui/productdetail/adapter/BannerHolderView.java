/*
 * createView inflates one banner page from item_banner_holder and binds bannerImg with
 * ButterKnife. UpdateUI then loads that position's url into the image, so createView must run
 * first on the same holder.
 */
package com.calmenex.duoji.mvp.ui.productdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.ImageLoader;

import butterknife.ButterKnife;

/**
 * A page of the product picture banner: one picture, by url.
 */
public class BannerHolderView implements Holder<String> {
    ImageView bannerImg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_holder, null);
        // Binds this holder's fields to the page just inflated, so each holder instance serves
        // only that one page view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The loader fetches the picture by url into the image bound above.
        ImageLoader.loadImageByUrl(context, data, bannerImg);
    }
}
