/*
 * Supplies the tab titles for a MagicIndicator CommonNavigator over a ViewPager of flash-sale time
 * slots. For each slot, getTitleView inflates a title layout and labels the first tab as the sale
 * in progress and every later tab as starting soon. It also registers a selection listener that
 * recolours the tab. Tapping a tab moves the shared ViewPager to that tab's position, and the
 * navigator then reports selection changes back through onSelected and onDeselected.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.RushTimeBean;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SkipeTitleAdapter extends CommonNavigatorAdapter {
    private Context mContext;
    private List<RushTimeBean> mDataList;
    private ViewPager mViewPager;


    public SkipeTitleAdapter(Context mContext, List<RushTimeBean> mDataList, ViewPager mViewPager) {
        this.mDataList = mDataList;
        this.mContext = mContext;
        this.mViewPager = mViewPager;
    }

    /**
     * Replaces the slot list; getCount reads the new size the next time the navigator asks for it.
     */
    public void setmDataList(List<RushTimeBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        View view = LayoutInflater.from(context).inflate(R.layout.skipe_title_layout, null);
        final TextView titleText = (TextView) view.findViewById(R.id.title_text);
        final TextView text_content = (TextView) view.findViewById(R.id.text_content);
        final LinearLayout linear_bg = (LinearLayout) view.findViewById(R.id.linear_bg);


        // Only position 0 is treated as the running sale; for example, with three slots, tabs 1
        // and 2 both read "starting soon".
        if (position == 0) {
            text_content.setText("正在秒杀");
        } else {
            text_content.setText("即将开始");
        }


        commonPagerTitleView.setContentView(view);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // Colours are resolved through mContext, the constructor's context, not the
                // context passed to getTitleView.
                titleText.setTextColor(mContext.getResources().getColor(R.color.white));
                text_content.setTextColor(mContext.getResources().getColor(R.color.white));

                // A selected tab gets white text on the main red background; onDeselected restores
                // black text on the indicator background.
                linear_bg.setBackgroundColor(mContext.getResources().getColor(R.color.red_main));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                linear_bg.setBackgroundColor(mContext.getResources().getColor(R.color.indicator_bg));
                titleText.setTextColor(mContext.getResources().getColor(R.color.black));
                text_content.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // Swipe progress is ignored, so colours switch at once on selection instead of
            // blending.
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter captured by this listener, so each tab opens its
                // own page.
                mViewPager.setCurrentItem(position);

            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator drawable is supplied, so the selected tab is marked only by the background
        // and text colours set above.
        return null;
    }


}
