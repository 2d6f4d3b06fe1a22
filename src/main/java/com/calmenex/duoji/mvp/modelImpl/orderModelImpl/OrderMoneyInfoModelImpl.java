/*
 * Prepares order confirmation and order submission requests for both cart checkout and
 * single-product purchase. getOrderMoneyInfo and getBuyNow post directly to fixed confirm
 * endpoints. The static requestMap overloads only assemble a submission map whose "url" entry
 * names the target endpoint; getOrderCountInfo then takes that url out and posts the remaining
 * entries. A requestMap result must therefore reach getOrderCountInfo with its url key still
 * present. setUserIdCard posts a name and ID number on its own, separate from the submission maps.
 */
package com.calmenex.duoji.mvp.modelImpl.orderModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.InvoiceBean;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.orderModel.OrderMoneyInfoModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class OrderMoneyInfoModelImpl extends ModelParams implements OrderMoneyInfoModel {
    @Override
    public void getOrderMoneyInfo(ArrayList<CharSequence> cartIds,List<String> couponIds, IHttpCallBack httpCallBack) {
        // couponIds goes in under the key "couponIds" here, while the requestMap submission maps
        // use "couponCodeId"; cartIds and couponIds are both put as given, including null.
        String moneyInfoUrl = "https://api.mall.example/order/newconfirm";


        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("cartIds",cartIds);

        para.put("couponIds",couponIds);
        HttpHelper.getInstance().post(moneyInfoUrl, para, getHeadToken(), httpCallBack);
    }
@Override
public void getOrderCountInfo(ArrayMap<String, Object> map, IHttpCallBack httpCallBack) {
    // Expects the "url" key placed by a requestMap overload; if it is absent, moneyInfoUrl is
    // null.
    String moneyInfoUrl=(String) map.get("url");
    // The url is removed so it is not sent as a body field; this modifies the caller's map, so a
    // second call with the same map finds no url.
    map.remove("url");
    HttpHelper.getInstance().post(moneyInfoUrl, map, getHeadToken(), httpCallBack);

}

    @Override
    public void getBuyNow(String productNumber, String propertyCollection, int count, List<String> couponIds, IHttpCallBack httpCallBack) {
        String buyNowUrl = "https://api.mall.example/order/single/newconfirm";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("productNumber",productNumber);
        para.put("propertyCollection",propertyCollection);
        // couponIds must not be null here because toArray() is called on it directly; count is
        // boxed to an Integer.
        para.put("couponIds",couponIds.toArray());
        para.put("count",count);
        HttpHelper.getInstance().post(buyNowUrl, para, getHeadToken(), httpCallBack);
    }

    @Override
    public void setUserIdCard(String realName, String idcard, IHttpCallBack httpCallBack) {
        // Posts trueName and idCard alone to the user ID-card endpoint, independent of any
        // submission map.
        String setIdCard="https://api.mall.example//user/idCard";
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("trueName",realName);
        para.put("idCard",idcard);
        HttpHelper.getInstance().post(setIdCard, para, getHeadToken(), httpCallBack);

    }

    /**
     * Cart submission map without ID-card fields; cartIds is put as the list itself, and the "url"
     * entry targets .../order/newapply. invoice and entity are read without null checks, so both
     * must be non-null.
     */
    public static ArrayMap<String, Object> requestMap(ArrayList<CharSequence> cartIds, List<String> couponIds, String consigneeName,
                                                      EditAddressRequestEntity entity, String phone, InvoiceBean invoice, String remark, String su)
    {

        ArrayMap map=new ArrayMap();
//                    //需要参数
        map.put("cartIds",cartIds);
//        //优惠券id
        if (couponIds!=null&&couponIds.size()>0){
            // Reached only for a non-empty list; a null or empty coupon list leaves couponCodeId
            // out entirely.
            map.put("couponCodeId", couponIds);
        }
//                //发票信息
        if (invoice.getType()>-1){
            // Invoice fields depend on the type: -1 or below adds none, and any type from 0 up
            // adds invoiceType. Types 1 and 4 add title and code, and types 3 and 4 add phone plus
            // email when one is set. So type 4 adds all five fields, type 3 adds phone and maybe
            // email, and type 0 adds only the type.
            map.put("invoiceType", invoice.getType());
            if (invoice.getType() == 1 ||invoice.getType() == 4){
                map.put("invoiceTitle", invoice.getTitle());
                map.put("invoiceCode", invoice.getCode());

            }
            if ( invoice.getType() == 3 ||invoice.getType() == 4){
                map.put("invoicePhone", invoice.getPhone());
                if (!TextUtils.isEmpty(invoice.getEmail())){
                    map.put("invoiceEmail",invoice.getEmail());
                }
            }
        }


//                //收件人姓名
        map.put("contact",consigneeName);
//                //收件人地址
        map.put("province", entity.getProvince());
        map.put("city",  entity.getCity());
        map.put("area", entity.getArea());
        map.put("street", entity.getAddr());
        // town, su and leaveMessage are each added only when non-empty, while contact, province,
        // city, area, street and phone are always put, even if null.
        if (!TextUtils.isEmpty(entity.getTown())){
            map.put("town", entity.getTown());
        }
        if (!TextUtils.isEmpty(su)){
            map.put("su", su);
        }
//                //手机号码
        map.put("phone",phone);
//                //备注信息
        if (!TextUtils.isEmpty(remark)){
            map.put("leaveMessage",remark);
        }
        // This entry is consumed and removed by getOrderCountInfo before posting, so it is not a
        // request field.
        map.put("url", "https://api.mall.example/order/newapply");
        return map;
    }

    /**
     * Single-product submission map: like the cart version, but with productNumber,
     * propertyCollection and count in place of cartIds, and its url points at
     * .../order/single/newapply. The invoice and address rules are the same as in the cart
     * version.
     */
    public static ArrayMap<String,Object> requestMap(String productNumber, String propertyCollection, int count, List<String> couponIds,
                                                     String consigneeName, EditAddressRequestEntity entity,String phone, InvoiceBean invoice, String remark, String su)
    {
        ArrayMap map=new ArrayMap();
//        //优惠券id
        if (couponIds!=null&&couponIds.size()>0){
            map.put("couponCodeId", couponIds);
        }
//                //发票信息
        if (invoice.getType()>-1){
            map.put("invoiceType", invoice.getType());
            if (invoice.getType() == 1 ||invoice.getType() == 4){
                map.put("invoiceTitle", invoice.getTitle());
                map.put("invoiceCode", invoice.getCode());

            }
            if ( invoice.getType() == 3 ||invoice.getType() == 4){
                map.put("invoicePhone", invoice.getPhone());
                if (!TextUtils.isEmpty(invoice.getEmail())){
                    map.put("invoiceEmail",invoice.getEmail());
                }
            }
        }
        // 单个下单参数
        map.put("productNumber",productNumber);
        map.put("propertyCollection",propertyCollection);
        map.put("count",count);
//                //收件人姓名
        map.put("contact",consigneeName);
//                //收件人地址
        map.put("province", entity.getProvince());
        map.put("city",  entity.getCity());
        map.put("area", entity.getArea());
        map.put("street", entity.getAddr());
        if (!TextUtils.isEmpty(entity.getTown())){
            map.put("town", entity.getTown());
        }

        if (!TextUtils.isEmpty(su)){
            map.put("su", su);
        }
//                //手机号码
        map.put("phone",phone);
//                //备注信息
        if (!TextUtils.isEmpty(remark)){
            map.put("leaveMessage",remark);
        }
        // Both single-product overloads target this endpoint; they differ only in the ID fields.
        map.put("url", "https://api.mall.example/order/single/newapply");
        return map;
    }

    /**
     * Single-product variant that also always puts trueName and idCard, even when null or empty;
     * everything else matches the overload above.
     */
    public static ArrayMap<String,Object> requestMap(String productNumber, String propertyCollection, int count, List<String> couponIds,
                                                     String consigneeName, EditAddressRequestEntity entity,String phone, InvoiceBean invoice, String realName, String cardId,String remark, String su)
    {
        ArrayMap map=new ArrayMap();
//        //优惠券id
        if (couponIds!=null&&couponIds.size()>0){
            map.put("couponCodeId", couponIds);
        }
//                //发票信息
        if (invoice.getType()>-1){
            map.put("invoiceType", invoice.getType());
            if (invoice.getType() == 1 ||invoice.getType() == 4){
                map.put("invoiceTitle", invoice.getTitle());
                map.put("invoiceCode", invoice.getCode());

            }
            if ( invoice.getType() == 3 ||invoice.getType() == 4){
                map.put("invoicePhone", invoice.getPhone());
                if (!TextUtils.isEmpty(invoice.getEmail())){
                    map.put("invoiceEmail",invoice.getEmail());
                }
            }
        }
        // 单个下单参数
        map.put("productNumber",productNumber);
        map.put("propertyCollection",propertyCollection);
        map.put("count",count);
//                //收件人姓名
        map.put("contact",consigneeName);
//                //收件人地址
        map.put("province", entity.getProvince());
        map.put("city",  entity.getCity());
        map.put("area", entity.getArea());
        map.put("street", entity.getAddr());
        if (!TextUtils.isEmpty(entity.getTown())){
            map.put("town", entity.getTown());
        }
//                //手机号码
        map.put("phone",phone);
        if (!TextUtils.isEmpty(su)){
            map.put("su", su);
        }

//        //真实姓名
        map.put("trueName",realName);
//        //身份证号
        map.put("idCard",cardId);
//                //备注信息
        if (!TextUtils.isEmpty(remark)){
            map.put("leaveMessage",remark);
        }
        map.put("url", "https://api.mall.example/order/single/newapply");
        return map;
    }


    /**
     * Cart variant with trueName and idCard. Unlike the first cart overload, it converts cartIds
     * with toArray(), so cartIds must not be null here; the url entry again targets
     * .../order/newapply.
     */
    public static ArrayMap<String,Object> requestMap(ArrayList<CharSequence> cartIds, List<String> couponIds,
                                                     String consigneeName, EditAddressRequestEntity entity,String phone, InvoiceBean invoice, String realName, String cardId,String remark, String su)
    {
        ArrayMap map=new ArrayMap();
//                    //需要参数
        map.put("cartIds",cartIds.toArray());
//        //优惠券id
        if (couponIds!=null&&couponIds.size()>0){
            map.put("couponCodeId", couponIds);
        }
//                //发票信息
        if (invoice.getType()>-1){
            map.put("invoiceType", invoice.getType());
            if (invoice.getType() == 1 ||invoice.getType() == 4){
                map.put("invoiceTitle", invoice.getTitle());
                map.put("invoiceCode", invoice.getCode());

            }
            if ( invoice.getType() == 3 ||invoice.getType() == 4){
                map.put("invoicePhone", invoice.getPhone());
                if (!TextUtils.isEmpty(invoice.getEmail())){
                    map.put("invoiceEmail",invoice.getEmail());
                }
            }
        }

//                //收件人姓名
        map.put("contact",consigneeName);
//                //收件人地址
        map.put("province", entity.getProvince());
        map.put("city",  entity.getCity());
        map.put("area", entity.getArea());
        map.put("street", entity.getAddr());
        if (!TextUtils.isEmpty(entity.getTown())){
            map.put("town", entity.getTown());
        }
//                //手机号码
        map.put("phone",phone);
        if (!TextUtils.isEmpty(su)){
            map.put("su", su);
        }

//        //身份证号
        map.put("idCard",cardId);
//        //真实姓名
        map.put("trueName",realName);
//                //备注信息
        if (!TextUtils.isEmpty(remark)){
            map.put("leaveMessage",remark);
        }
        map.put("url", "https://api.mall.example/order/newapply");
        return map;
    }


}
