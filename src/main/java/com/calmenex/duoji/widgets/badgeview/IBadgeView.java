package com.calmenex.duoji.widgets.badgeview;

/**
 * 类描述：显示角标的控件, 由 IBadgeViewImpl 的设置方法返回以便连续调用
 */
public interface IBadgeView extends IBadgeViewImpl {
}
