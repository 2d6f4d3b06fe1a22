// Stand-in for com.jpeng.jptabbar.JPTabBar (JPTabBar): a bottom tab bar of icon + title tabs with badges; a tap selects the tab, switches the bound ViewPager and tells the listener.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JPTabBar extends LinearLayout {
    private int[] titles, normalIcons, selectedIcons;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.RED;
    private int badgeColor = Color.RED;
    private int textSizeSp = 12;
    private int iconSizeDp = 24;
    private int selected = -1;
    private ViewPager pager;
    private OnTabSelectListener listener;
    private Tab[] tabs = new Tab[0];

    private static class Tab {
        ImageView icon;
        TextView title;
        TextView badge;
    }

    public JPTabBar(Context context) {
        this(context, null);
    }

    /**
     * The activity's fields marked Titles, NorIcons or SeleIcons are never read in this stub, so
     * no tabs exist until the setters and generate are called, unlike JPTabBar, which fills its
     * tabs from those annotated fields of its context.
     */
    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The hosting activity gets the tab selections when it is a listener.
        if (context instanceof OnTabSelectListener) {
            listener = (OnTabSelectListener) context;
        }
    }

    /** String resource ids of the tab titles. */
    public JPTabBar setTitles(int... titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        this.normalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        this.selectedIcons = icons;
        return this;
    }

    /** Builds one tab for each title (or icon) set before, and selects the first. */
    public void generate() {
        removeAllViews();
        int count = titles != null ? titles.length : normalIcons != null ? normalIcons.length : 0;
        tabs = new Tab[count];
        for (int i = 0; i < count; i++) {
            tabs[i] = buildTab(i);
        }
        selected = -1;
        if (count > 0) {
            select(0);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private Tab buildTab(final int index) {
        Tab tab = new Tab();
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, dp(4), 0, dp(4));
        FrameLayout iconBox = new FrameLayout(getContext());
        tab.icon = new ImageView(getContext());
        iconBox.addView(tab.icon, new FrameLayout.LayoutParams(dp(iconSizeDp), dp(iconSizeDp), Gravity.CENTER));
        tab.badge = new TextView(getContext());
        tab.badge.setTextColor(Color.WHITE);
        tab.badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tab.badge.setGravity(Gravity.CENTER);
        tab.badge.setMinWidth(dp(14));
        tab.badge.setPadding(dp(3), 0, dp(3), 0);
        tab.badge.setVisibility(GONE);
        iconBox.addView(tab.badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(14), Gravity.TOP | Gravity.END));
        cell.addView(iconBox, new LayoutParams(dp(iconSizeDp + 16), dp(iconSizeDp)));
        tab.title = new TextView(getContext());
        tab.title.setGravity(Gravity.CENTER);
        tab.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        if (titles != null && index < titles.length) {
            tab.title.setText(titles[index]);
        }
        cell.addView(tab.title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectTab(index);
            }
        });
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        applyBadgeColor(tab);
        return tab;
    }

    private void applyBadgeColor(Tab tab) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(7));
        shape.setColor(badgeColor);
        tab.badge.setBackground(shape);
    }

    /** Selects the tab, switches the bound ViewPager to its page and tells the listener. */
    private void setSelectTab(int index) {
        if (index < 0 || index >= tabs.length) {
            return;
        }
        select(index);
        if (pager != null && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
        }
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tabs.length; i++) {
            boolean on = i == index;
            int[] icons = on && selectedIcons != null ? selectedIcons : normalIcons;
            if (icons != null && i < icons.length) {
                tabs[i].icon.setImageResource(icons[i]);
            }
            tabs[i].title.setTextColor(on ? selectedColor : normalColor);
        }
    }

    public void setTabTextSize(int sp) {
        textSizeSp = sp;
        for (Tab tab : tabs) {
            tab.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setIconSize(int dpSize) {
        iconSizeDp = dpSize;
        for (Tab tab : tabs) {
            View box = (View) tab.icon.getParent();
            tab.icon.getLayoutParams().width = tab.icon.getLayoutParams().height = dp(dpSize);
            box.getLayoutParams().width = dp(dpSize + 16);
            box.getLayoutParams().height = dp(dpSize);
            tab.icon.requestLayout();
        }
    }

    public void setNormalColor(int color) {
        normalColor = color;
        select(selected);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        select(selected);
    }

    public void setBadgeColor(int color) {
        badgeColor = color;
        for (Tab tab : tabs) {
            applyBadgeColor(tab);
        }
    }

    /** Shows the count on the tab's badge; a count of 0 or less hides it. */
    public void showBadge(int position, int count) {
        if (position < 0 || position >= tabs.length) {
            return;
        }
        TextView badge = tabs[position].badge;
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Binds the pager: a tab tap switches the page, and a page change selects its tab. */
    public void setContainer(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected && position < tabs.length) {
                    select(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
        if (selected >= 0 && pager.getCurrentItem() != selected) {
            select(pager.getCurrentItem());
        }
    }
}
