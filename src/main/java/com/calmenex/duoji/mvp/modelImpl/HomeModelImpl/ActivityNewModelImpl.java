package com.calmenex.duoji.mvp.modelImpl.HomeModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * Invite activity (DuojiActivity): the goods of the activity, the invite coupons and taking one.
 * The coupon replies come AES-encrypted; ActivityController decrypts them.
 */
public class ActivityNewModelImpl extends ModelParams {

    public void getActivityData(IHttpCallBack httpCallBack) {
        HttpHelper.getInstance().get(Host.ACTIVITY_GET_LIST_INFO, null, getHeadToken(), httpCallBack);
    }

    public void getCouponsInfo(IHttpCallBack httpCallBack) {
        HttpHelper.getInstance().get(Host.ACTIVITY_GET_INFO, null, getHeadToken(), httpCallBack);
    }

    /**
     * Takes coupon couponId of the activity for the given goods; INVITE_FRIEND_HOST takes the
     * action name appended.
     */
    public void takeCoupons(String couponId, String goodsId, IHttpCallBack httpCallBack) {
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("eid", couponId);
        para.put("gid", goodsId);
        HttpHelper.getInstance().post(Host.INVITE_FRIEND_HOST + "take-coupon", para, getHeadToken(), httpCallBack);
    }
}
