/*
 * Extends BaseView with activity-screen callbacks that, unlike most views here, receive typed
 * beans instead of JSON: one bean for activity data and a list of beans for coupons.
 */
package com.calmenex.duoji.mvp.uiView.homeView;

import com.calmenex.duoji.entity.ActivityCouponsBean;
import com.calmenex.duoji.entity.ActivityNewBean;
import com.calmenex.duoji.mvp.base.BaseView;

import java.util.List;

public interface IActivityView extends BaseView {
    void getDataSuccess(ActivityNewBean activityBean);
    void getDataFail(String message);

    void getCouponsDataSuccess(List<ActivityCouponsBean> couponsBeanList);

    /**
     * All three values, including the price, arrive as Strings, so any arithmetic needs parsing
     * first.
     */
    void selectCoupons(String eid, String gid, String price);

    /**
     * takeCoupons and takeCouponsSuccess take no arguments; only the failure callback carries a
     * message.
     */
    void takeCoupons();
    void takeCouponsSuccess();
    void takeCouponsFail(String message);
}
