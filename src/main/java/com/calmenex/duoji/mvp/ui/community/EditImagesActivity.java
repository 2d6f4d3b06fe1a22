/*
 * Picture editing before a community post. One EditImagesFragment page is made for each
 * EditImageBean held by DuoJiApp when the screen opens. A shared effect list under the pager
 * applies a filter to the page being shown, and follows that page's current effect. Two RxBus tags
 * feed in: "finish" closes the screen, and a chosen product goes to the shown page's tag popup.
 * "下一步" collects every page's bean, stores each one in DuoJiApp and posts it as "edit" on
 * SEND_IMAGE. It also opens SendCommunityNewActivity when isNew is set.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.home.EffectAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.entity.EditImageData;
import com.calmenex.duoji.entity.FilterEffectBean;
import com.calmenex.duoji.entity.OrderProductBean;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.utils.EffectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 编辑图片：one EditImagesFragment page per picture of the app-wide image data, where tags and a
 * filter are set. "下一步" stores the edited pictures and hands them to SendCommunityNewActivity
 * (SEND_IMAGE); a new selection opens that screen, an edit from it just returns.
 */
public class EditImagesActivity extends BaseActivity {
    /**
     * Intent keys for the start page and for whether the pictures are a new selection.
     */
    private static final String POSITION = "position";
    private static final String IS_NEW = "isNew";

    private ViewPager viewPager;
    private TextView tvIndex;
    private EffectAdapter effectAdapter;
    private final List<EditImagesFragment> fragments = new ArrayList<>();
    private Observable<String> activityObservable;
    private Observable<OrderProductBean> productObservable;

    /**
     * Edits a fresh selection; "下一步" then opens the send screen.
     */
    public static void start(Context context) {
        // A new selection always opens at the first picture.
        start(context, 0, true);
    }

    public static void start(Context context, int position, boolean isNew) {
        Intent intent = new Intent(context, EditImagesActivity.class);
        intent.putExtra(POSITION, position);
        intent.putExtra(IS_NEW, isNew);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_edit_images);
        setLeftImageToBack(this);
        setCenterText("编辑图片");
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        TextView tvNext = getRightTextView();
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("下一步");
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        tvIndex = $(R.id.tv_image_index);
        viewPager = $(R.id.view_pager);
        RecyclerView rvEffect = $(R.id.recycler_effect);

        // The pages are fixed from the app-wide list as it is at this moment; later changes to
        // that list do not add pages.
        for (EditImageBean imageBean : DuoJiApp.getInstance().getmEditImageDatas()) {
            fragments.add(EditImagesFragment.newInstance(imageBean));
        }
        // Setting the limit to the page count keeps every page's view alive while paging, so no
        // fragment loses its edits.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
                // The effect bar is switched to the page's own effect; effectAdapter is created
                // below, but before the setCurrentItem call that can fire this listener.
                effectAdapter.setSelectItem(fragments.get(position).getEffectNum());
            }
        });

        final List<FilterEffectBean> effects = EffectUtils.getEffectList();
        effectAdapter = new EffectAdapter(this, effects);
        rvEffect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvEffect.setAdapter(effectAdapter);
        effectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EditImagesFragment fragment = currentFragment();
                if (fragment != null) {
                    // Both the filter type and its list index go to the fragment, and the same
                    // index is then marked as selected in the bar.
                    fragment.addFilter(effects.get(position).getFilterType(), position);
                    effectAdapter.setSelectItem(position);
                }
            }
        });

        int position = getIntent().getIntExtra(POSITION, 0);
        // An out-of-range position is ignored and the pager stays on page 0.
        if (position >= 0 && position < fragments.size()) {
            viewPager.setCurrentItem(position);
        }
        // The current item is read back so that the index is right even when the requested
        // position was rejected.
        showIndex(viewPager.getCurrentItem());

        // Another screen can close this one by posting "finish" on this tag; any other string is
        // ignored.
        activityObservable = RxBus.get().register("ACTIVITY_EDIT_IMAGE");
        activityObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if ("finish".equals(s)) {
                    finish();
                }
            }
        });
        // The product picked in ChoiceProductActivity goes to the tag popup of the shown picture.
        productObservable = RxBus.get().register("CHOICE_PRODUCT");
        productObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrderProductBean>() {
            @Override
            public void call(OrderProductBean product) {
                EditImagesFragment fragment = currentFragment();
                if (fragment != null) {
                    fragment.setTagPopup(product);
                }
            }
        });
    }

    private EditImagesFragment currentFragment() {
        int position = viewPager.getCurrentItem();
        // With no pages the current item is 0, so this returns null and the click and product
        // handlers do nothing.
        return position < fragments.size() ? fragments.get(position) : null;
    }

    private void showIndex(int position) {
        // With no pages the index text is empty, not "1/0".
        tvIndex.setText(fragments.isEmpty() ? "" : (position + 1) + "/" + fragments.size());
    }

    private void complete() {
        List<EditImageBean> images = new ArrayList<>();
        for (EditImagesFragment fragment : fragments) {
            EditImageBean imageBean = fragment.getImageBean();
            // Pages without an image bean are skipped, so the posted list can be shorter than the
            // number of pages.
            if (imageBean != null) {
                images.add(imageBean);
                DuoJiApp.getInstance().addImageData(imageBean);
            }
        }
        EditImageData editImageData = new EditImageData();
        editImageData.setState("edit");
        editImageData.setImageList(images);
        RxBus.get().post("SEND_IMAGE", editImageData);
        // A missing extra counts as new. CLEAR_TOP with SINGLE_TOP brings an existing send screen
        // back, clears the screens above it and does not stack a second copy.
        if (getIntent().getBooleanExtra(IS_NEW, true)) {
            Intent intent = new Intent(this, SendCommunityNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // This screen always finishes, whether or not the send screen was opened.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each observable is released under the same tag it was registered with; otherwise RxBus
        // would keep delivering to this destroyed activity.
        RxBus.get().unregister("ACTIVITY_EDIT_IMAGE", activityObservable);
        RxBus.get().unregister("CHOICE_PRODUCT", productObservable);
    }
}
