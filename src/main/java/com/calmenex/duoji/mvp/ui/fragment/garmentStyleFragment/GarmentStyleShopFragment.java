/*
 * Shows a style-choice page made of a title image above four tabs that are linked to a swipeable
 * pager. newInstance stores the style choice id and banner name as arguments, and onCreateViewLazy
 * reads them back before calling initView and then initData. initView sets up the tab indicator,
 * the pager and a TabAdapter built from the tab titles and a fragment list. initData loads the
 * title image, and an item click opens ProductDetailActivity.
 */
package com.calmenex.duoji.mvp.ui.fragment.garmentStyleFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.GarmentStyleShopAdapter;
import com.calmenex.duoji.adapter.TabAdapter;
import com.calmenex.duoji.mvp.ui.activity.ProductDetailActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.utils.ImageLoader;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class GarmentStyleShopFragment extends BaseFragmentV4 implements GarmentStyleShopAdapter.ItemGarmentStyleShopListener {


    /**
     * These keys are shared by newInstance and onCreateViewLazy and must match in both.
     */
    private static final String STYLE_CHOICE_ID = "styleChoiceId";
    private static final String BANNER_IMAGE = "bannerImage";
    /**
     * The id stays -1 when there are no arguments or the key is missing.
     */
    private int styleChoiceId = -1;
    private String bannerImage;
    private ImageView ivTitleImage;
    private FixedIndicatorView fivTitle;
    private SViewPager svpContent;
    private IndicatorViewPager indicatorViewPager;
    private TabAdapter tabAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_garment_style_shop);
        Bundle bundle = this.getArguments();
        if (null != bundle) {
            styleChoiceId = bundle.getInt(STYLE_CHOICE_ID, -1);
            bannerImage = bundle.getString(BANNER_IMAGE);
        }
        initView();
        initData();
    }

    public static GarmentStyleShopFragment newInstance(int styleChoiceId, String bannerImage) {
        GarmentStyleShopFragment fragment = new GarmentStyleShopFragment();
        Bundle args = new Bundle();
        args.putInt(STYLE_CHOICE_ID, styleChoiceId);
        args.putString(BANNER_IMAGE, bannerImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        ivTitleImage = (ImageView) $(R.id.fragment_garment_style_shop_title_image);
        fivTitle = (FixedIndicatorView) $(R.id.fragment_garment_style_shop_fiv);
        svpContent = (SViewPager) $(R.id.fragment_garment_style_shop_svp);
        svpContent.setCanScroll(true);
        // The pager keeps up to four pages on each side alive. With four tabs the farthest page is
        // only three away, so once a page has been created it is never destroyed.
        svpContent.setOffscreenPageLimit(4);
        // The selected tab's text turns red and the others turn black, with a red bar of size 5
        // under the current tab.
        fivTitle.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.red), getResources().getColor(R.color.black)));
        fivTitle.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.red), 5));
        List<String> tabNames = new ArrayList<>();
        tabNames.add("全部");
        tabNames.add("上装");
        tabNames.add("外套");
        tabNames.add("下装");
        List<Fragment> fragments = new ArrayList<>();
        // Binding the indicator to the pager makes tab taps and page swipes follow each other.
        indicatorViewPager = new IndicatorViewPager(fivTitle, svpContent);
        // The child fragment manager nests the tab pages inside this fragment's lifecycle, and
        // each title is inflated from the custom tab layout.
        tabAdapter = new TabAdapter(getChildFragmentManager(), getActivity(),R.layout.custom_tab_top_title_match, tabNames, fragments);
        indicatorViewPager.setAdapter(tabAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // bannerImage is appended to a fixed base address to load the title image.
        ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + bannerImage, ivTitleImage);
    }

    @Override
    public void itemGarmentStyleShopClick() {
        ProductDetailActivity.startActivity(getActivity());
    }
}
