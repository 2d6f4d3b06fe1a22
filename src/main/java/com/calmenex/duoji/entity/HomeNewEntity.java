/*
 * Describes one row of a home screen list that mixes several row kinds. Each instance carries an
 * item type, one of the TYPE_ constants 1 to 7, and the fields for that kind of row, such as ad
 * lists, icon lists, rush data, special icon data or product data; fields that are not set stay
 * null. As a MultiItemEntity from the BaseRecyclerViewAdapterHelper library, it is read through
 * getItemType by a multi-type adapter to pick the layout for the row.
 */
package com.calmenex.duoji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页新的数据结构
 */

public class HomeNewEntity implements MultiItemEntity {
    /**
     * banner广告
     */
    public static final int TYPE_BANNER = 1;
    /**
     * icon
     */
    public static final int TYPE_ICON = 2;
    /**
     * 已注册用户数据接口 swich
     */
    public static final int TYPE_NEWUSER = 3;
    /**
     * 新人区banner
     */
    public static final int TYPE_SKIPE = 4;

    /**
     * “点击一键…”
     */
    public static final int TYPE_AREA = 5;
    public static final int TYPE_PREVIEW=6;//商品展示部分

    public static final int TYPE_ZONE = 7;//专区模块入口
    /**
     * The TYPE_BANNER initializer is always replaced, since the only constructor assigns itemType;
     * the constructor does not check that the value is one of the constants.
     */
    private int itemType = TYPE_BANNER;


    public HomeNewEntity(int itemType) {
        this.itemType = itemType;
    }



    private List<IndexInviteAd> indexInviteAds;//banner

    private List<HomeAppActionBean> userData; //icon

    private RushTimeBean rushTimeBean;//限时抢购
    /**
     * Kept apart from rushTimeBean; nothing here keeps the two in step.
     */
    private List<RushTimeBean.IndexRushDataBean> reshData;//限时抢购 信息

    private AppSpecialIconBean appSpecialIconData;//新人区

    /**
     * An instance field despite its prefix, read and written only through getZoneData and
     * setZoneData.
     */
    private AppSpecialIconBean TYPE_ZoneData;//专区入口数据



    private ProductResponseBean productResponseData;

    public List<IndexInviteAd> getIndexInviteAds() {
        return indexInviteAds;
    }

    public void setIndexInviteAds(List<IndexInviteAd> indexInviteAds) {
        this.indexInviteAds = indexInviteAds;
    }

    public List<HomeAppActionBean> getUserData() {
        return userData;
    }

    public void setUserData(List<HomeAppActionBean> userData) {
        this.userData = userData;
    }

    public RushTimeBean getRushTimeBean() {
        return rushTimeBean;
    }

    public void setRushTimeBean(RushTimeBean rushTimeBean) {
        this.rushTimeBean = rushTimeBean;
    }

    public List<RushTimeBean.IndexRushDataBean> getReshData() {
        return reshData;
    }

    public void setReshData(List<RushTimeBean.IndexRushDataBean> reshData) {
        this.reshData = reshData;
    }

    public AppSpecialIconBean getAppSpecialIconData() {
        return appSpecialIconData;
    }

    public void setAppSpecialIconData(AppSpecialIconBean appSpecialIconData) {
        this.appSpecialIconData = appSpecialIconData;
    }

    public AppSpecialIconBean getZoneData() {
        return TYPE_ZoneData;
    }

    public void setZoneData(AppSpecialIconBean zoneData) {
        TYPE_ZoneData = zoneData;
    }

    public ProductResponseBean getProductResponseData() {
        return productResponseData;
    }

    public void setProductResponseData(ProductResponseBean productResponseData) {
        this.productResponseData = productResponseData;
    }




    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
