/*
 * Searches the product catalogue: sortLastRequest turns a SortLastRequestEntity into a query URL,
 * and getSortLast sends it as a GET. The class builds its own header options instead of inheriting
 * them, and it also fetches the filter labels and the cart count. Each optional filter is added
 * only when set, so an empty entity yields just the fixed page size of 10.
 */
package com.calmenex.duoji.mvp.modelImpl.sortLastModelImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.mvp.model.sortLastModel.SortLastModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;
import com.calmenex.duoji.utils.httpUtil.NetworkOption;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

/**
 * 分类商品
 */

public class SortLastModelImpl implements SortLastModel {
    @Override
    public void getSortLast(SortLastRequestEntity entity, IHttpCallBack iHttpCallBack) {
        String baseUrt = sortLastRequest(entity);
        HttpHelper.getInstance().get(baseUrt, null, getHeadToken(), iHttpCallBack);
    }

    //商品条件集合
    @Override
    public void getProductLabels(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example//product/condition", null, getHeadToken(), iHttpCallBack);
    }

    //组合请求商品参数
    public String sortLastRequest(SortLastRequestEntity entity) {
        // The query starts with limit=10, so every later parameter can begin with "&"; for
        // example, page "2", classify "15" and level 1 give
        // ?limit=10&page=2&classifyId=15&classifyLevel=1.
        StringBuilder Urlparams = new StringBuilder("https://api.store.example/product/" + "?limit=10");

        if (!TextUtils.isEmpty(entity.getPage())) {
            Urlparams.append("&page=" + entity.getPage());
        }

        if (!TextUtils.isEmpty(entity.getNavigetionId())) {
            Urlparams.append("&classifyId="+entity.getNavigetionId());
        }

        // The level is an int, so any value below 0, such as -1, leaves classifyLevel out, while 0
        // is sent.
        if (entity.getLevel()>-1) {
            Urlparams.append("&classifyLevel=" +entity.getLevel());
        }

        if (!TextUtils.isEmpty(entity.getOrderRule())) {
            Urlparams.append("&sortType=" + entity.getOrderRule());
        }

        if (!TextUtils.isEmpty(entity.getOrderBy())) {
            Urlparams.append("&sortBy=" + entity.getOrderBy());
        }

        try {
            // Only the keyword and the filter values are URL-encoded as UTF-8, so spaces and
            // non-ASCII text survive; the other fields go in as given.
            if (!TextUtils.isEmpty(entity.getKeyWord())) {
                Urlparams.append("&keywords=");
                Urlparams.append(URLEncoder.encode(entity.getKeyWord(), "utf-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each filter entry becomes &key=value in the map's iteration order, and the keys are
        // added without encoding.
        if (entity.getFilter() != null) {
            Set<Map.Entry<String, String>> set = entity.getFilter().entrySet();
            for (Map.Entry<String, String> ent : set) {
                String key = ent.getKey();
                String value = ent.getValue();
                try {
                    Urlparams.append("&" + key + "=");
                    Urlparams.append(URLEncoder.encode(value, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            if (!TextUtils.isEmpty(entity.getMaxPrice())) {
                Urlparams.append("&maxPrice=" + entity.getMaxPrice());
            }

            if (!TextUtils.isEmpty(entity.getMinPrice())) {
                Urlparams.append("&minPrice=" + entity.getMinPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Urlparams.toString();
    }

    //设置请求头部
    protected NetworkOption getHeadToken() {
        NetworkOption build;
        NetworkOption.Builder builder = new NetworkOption.Builder();
        // The token header is added only when Constants.TOKEN_VALUE is non-empty; otherwise the
        // options are built with no headers set.
        if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
            ArrayMap<String, String> headers = new ArrayMap<>();
            headers.put("token", Constants.TOKEN_VALUE);
            builder.setHeaders(headers);
        }
        build = builder.build();
        return build;
    }

    /**
     * This is the same cart-count request as in SkipeModelImpl, but it uses this class's own
     * header options.
     */
    public void getCartNum(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/user/" + "cart/count", null, getHeadToken(), iHttpCallBack);
    }
}
