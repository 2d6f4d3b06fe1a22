/*
 * Builds request bodies for obtaining an Echat URL in three forms: a plain chat, a chat carrying
 * product details and a chat carrying order details. Every variant first runs addUserParams, then
 * sets an echatTag naming its form, then POSTs to the same im/echat/url endpoint. No
 * getHeadToken() result is sent, since this class does not extend ModelParams. The response goes
 * straight to the caller's callback.
 */
package com.calmenex.duoji.mvp.modelImpl.echatModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.model.echatModel.EchatModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:发起Echat的实现接口
 */

public class EchatModelImpl implements EchatModel {


    /**
     * Shared first step of every getEchatUrl. User metadata is nested under metaData only when
     * Constants.TOKEN_VALUE is non-empty, so a call with no token sends clientType alone.
     */
    private void addUserParams(ArrayMap<String, Object> map) {
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            ArrayMap<String, Object> metaDatmap = new ArrayMap<>();
            // Precondition: with a token set, UserMode.getInstance().getUser() must return a user,
            // because it is dereferenced for the id, avatar and nickname.
            metaDatmap.put("uid", UserMode.getInstance().getUser().getId());
            metaDatmap.put("photo", "https://cdn.shop.example/photos/" + UserMode.getInstance().getUser().getAvastar());
            metaDatmap.put("nickName", UserMode.getInstance().getUser().getNickName());
            map.put("metaData", metaDatmap);
        }
//        添加clientType参数
        map.put("clientType", "app");
    }

    /**
     * @param callBack 不发送任何消息
     */
    @Override
    public void getEchatUrl(IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();

        addUserParams(map);
        // The plain form sends only the user params and the default tag.
        map.put("echatTag", "app-mall-default");
        HttpHelper.getInstance().post("https://api.shop.example/user/api/im/echat/url", map, callBack);

    }


    /**
     * @param imageUrl            图片地址
     * @param url                 链接地址
     * @param title               商品标题
     * @param content             商品描述
     * @param visibility          是否显示
     * @param customizeMsgType    自定义消息类型
     * @param callBack 带有商品信息进入对话
     */
    @Override
    public void getEchatUrl(String imageUrl, String url, String title, String content,
                            int visibility, int customizeMsgType, IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        addUserParams(map);
        // Product details go in a nested visEvt map. Null or empty strings are skipped, but
        // visibility and customizeMsgType are always put, because ints are never empty.
        ArrayMap<String, Object> visEvtMap = new ArrayMap<>();

        if (!TextUtils.isEmpty(imageUrl)) visEvtMap.put("imageUrl", imageUrl);
        if (!TextUtils.isEmpty(url)) visEvtMap.put("url", url);
        if (!TextUtils.isEmpty(title)) visEvtMap.put("title", title);
        if (!TextUtils.isEmpty(content)) visEvtMap.put("content", content);

        visEvtMap.put("visibility", visibility);
        visEvtMap.put("customizeMsgType", customizeMsgType);

        // The app-mall-product tag tells this form apart from the plain and order forms that share
        // the endpoint.
        map.put("echatTag", "app-mall-product");
        map.put("visEvt", visEvtMap);
        HttpHelper.getInstance().post("https://api.shop.example/user/api/im/echat/url", map, callBack);
    }



    /**
     * 带有订单信息进入对话
     */
    @Override
    public void getEchatUrl(String orderId, String orderDetailId, String orderDetailReturnId, String productNumber,
                            String propertyCollection, String imageUrl, String url, String title,
                            String content, int visibility, int customizeMsgType, IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        addUserParams(map);

        // Order identifiers go in a separate myData map under the same skip-if-empty rule. If all
        // five are empty, myData is still sent as an empty map.
        ArrayMap<String, Object> myDataMap = new ArrayMap<>();

        if (!TextUtils.isEmpty(orderId)) myDataMap.put("orderId", orderId);
        if (!TextUtils.isEmpty(orderDetailId)) myDataMap.put("orderDetailId", orderDetailId);
        if (!TextUtils.isEmpty(orderDetailReturnId))
            myDataMap.put("orderDetailReturnId", orderDetailReturnId);
        if (!TextUtils.isEmpty(productNumber)) myDataMap.put("productNumber", productNumber);
        if (!TextUtils.isEmpty(propertyCollection))
            myDataMap.put("propertyCollection", propertyCollection);


        // This visEvt block is built the same way as in the product form, so any change to its
        // keys belongs in both.
        ArrayMap<String, Object> visEvtMap = new ArrayMap<>();

        if (!TextUtils.isEmpty(imageUrl)) visEvtMap.put("imageUrl", imageUrl);
        if (!TextUtils.isEmpty(url)) visEvtMap.put("url", url);
        if (!TextUtils.isEmpty(title)) visEvtMap.put("title", title);
        if (!TextUtils.isEmpty(content)) visEvtMap.put("content", content);
        visEvtMap.put("visibility", visibility);
        visEvtMap.put("customizeMsgType", customizeMsgType);

        // In the order form, both the visEvt and myData maps are attached under the app-mall-order
        // tag.
        map.put("echatTag", "app-mall-order");
        map.put("visEvt", visEvtMap);
        map.put("myData", myDataMap);
        HttpHelper.getInstance().post("https://api.shop.example/user/api/im/echat/url", map, callBack);
    }

}
