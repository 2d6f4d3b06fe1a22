// Stand-in for com.jpeng.jptabbar.OnTabSelectListener (JPTabBar): told which tab was selected.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);
}
