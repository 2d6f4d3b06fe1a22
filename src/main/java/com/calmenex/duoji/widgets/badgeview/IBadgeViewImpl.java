package com.calmenex.duoji.widgets.badgeview;

/**
 * 类描述：角标
 */
public interface IBadgeViewImpl {
    /**
     * 设置提示数字
     */
    IBadgeView setBadgeCount(int badgeCount);

    /**
     * 设置提示的背景色
     */
    IBadgeView setBadgeColor(int Color);

    /**
     * 设置是否隐藏
     */
    IBadgeView setBadgeShown(boolean badgeShown);

}
