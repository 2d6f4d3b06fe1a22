/*
 * Full-screen picture viewer. The caller passes a list of image strings and a start position in
 * the intent. A ViewPager makes one zoomable PhotoView per image and loads it with Glide. An
 * "n/total" index follows the selected page and is hidden when there is a single picture. Tapping
 * any picture finishes the activity.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmenex.duoji.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图：pages through the given pictures (urls or local paths) with zoom; a tap closes it.
 */
public class ShowPhotoActivity extends BaseActivity {
    private static final String IMAGES = "images";
    private static final String POSITION = "position";

    private List<String> images;
    private TextView tvIndex;

    /**
     * A single picture becomes a one-item list opened at position 0.
     */
    public static void startActivity(Context context, String image) {
        List<String> images = new ArrayList<>();
        images.add(image);
        startActivity(context, images, 0);
    }

    public static void startActivity(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(IMAGES, new ArrayList<>(images));
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_show_photo);
        hideBaseTopbarRootLayout();
        images = getIntent().getStringArrayListExtra(IMAGES);
        // A missing extra becomes an empty list, so getCount and showIndex work with size 0 and do
        // not fail on null.
        if (images == null) {
            images = new ArrayList<>();
        }
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        tvIndex = $(R.id.tv_photo_index);
        ViewPager viewPager = $(R.id.view_pager);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        // An out-of-range position falls back to 0; with an empty list every position ends up as
        // 0.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
        // The first page is shown explicitly, because onPageSelected may not fire for the starting
        // page.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Example: position 2 of 5 pictures shows "3/5"; with one picture the index is hidden.
        tvIndex.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        tvIndex.setText((position + 1) + "/" + images.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself, so the view and its key are the same
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // dontAnimate loads the picture without Glide's transition animation.
            Glide.with(ShowPhotoActivity.this).load(images.get(position)).dontAnimate().into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's view is removed when the pager drops it, and a new PhotoView is made if
            // the page comes back.
            container.removeView((View) object);
        }
    }
}
