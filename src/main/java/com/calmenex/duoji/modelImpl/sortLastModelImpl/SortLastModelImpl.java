/*
 * Builds the product listing request and the label and price-interval lookups; each static builder
 * returns RequestParams that the matching instance method sends with NetUtil.get, with replies
 * going to the CommonStringCallBack. sortLastRequest reads a SortLastRequestEntity, picks one
 * endpoint from which id is set, then adds paging and keyword data.
 */
package com.calmenex.duoji.modelImpl.sortLastModelImpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.SortLastRequestEntity;
import com.calmenex.duoji.model.sortLastModel.SortLastModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class SortLastModelImpl implements SortLastModel {
    @Override
    public void getSortLast(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void getProductLabels(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    @Override
    public void getPriceIntervals(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * The endpoint comes from the first non-null id, checked in this order: theme, season hot,
     * single theme, style choice, today rush, navigation. Only the navigation branch puts sort,
     * page and limit 10 in the URL; the others send their id and the page as one data field.
     */
    public static RequestParams sortLastRequest(SortLastRequestEntity bean) {
        RequestParams params = null;
        String url = null;
        // The JSON object stays empty in the navigation branch, which the isEmpty check below uses
        // to tell the two request styles apart.
        JSONObject param = new JSONObject();
        if (bean.getThemeId()!= null) {
            url = "https://app.shop.example//plat/theme/products";
            param.put("themeId", bean.getThemeId());
        } else if (bean.getSeasonHotId()!= null) {
            url = "https://app.shop.example//seasonHot/products";
            param.put("seasonHotId", bean.getSeasonHotId());
        }else if (bean.getSingleThemeId()!= null) {
            url = "https://app.shop.example//duoji/characteristic/single";
            param.put("singleThemeId", bean.getSingleThemeId());
        }else if (bean.getStyleChoiceId()!= null) {
            url = "https://app.shop.example//styleChoice/products";
            param.put("styleChoiceId", bean.getStyleChoiceId());
        }else if (bean.getTodayRushId()!= null) {
            url = "https://app.shop.example//recommend/products";
            param.put("todayRushId", bean.getTodayRushId());
        } else if (bean.getNavigetionId() != null){
            // A level above -1 adds classifyLevel; otherwise a non-empty keyword drops classifyId
            // from the URL. For example navigation id 7, level 1 and page 2 give classifyId=7 ...
            // classifyLevel=1&page=2&limit=10.
            if (bean.getLevel()>-1) {
                url = "https://app.shop.example/product/?classifyId=" + bean.getNavigetionId() + "&sortType=" + bean.getOrderRule() + "&sortBy=" + bean.getOrderBy() + "&classifyLevel=" + bean.getLevel() + "&page=" + bean.getPage() + "&limit=10";
            }else if (!TextUtils.isEmpty(bean.getKeyWord())) {
                url = "https://app.shop.example/product/?sortType=" + bean.getOrderRule() + "&sortBy=" + bean.getOrderBy() + "&page=" + bean.getPage() + "&limit=10";
            }else {
                url = "https://app.shop.example/product/?classifyId=" + bean.getNavigetionId() + "&sortType=" + bean.getOrderRule() + "&sortBy=" + bean.getOrderBy() + "&page=" +bean.getPage()+ "&limit=10";
            }
        }
        // With every id null no branch assigns url, so it is still null here and param stays
        // empty.
        params = new RequestParams(url);
        // Only the id branches filled param, so page is merged into their data field here; for
        // example themeId 3 on page 2 sends data holding themeId 3 and page 2.
        if (!param.isEmpty()) {
            param.put("page", bean.getPage());
            params.addBodyParameter("data", param.toJSONString());
        }
        // Both branches add the same keywords query parameter whenever the keyword is non-empty,
        // whatever the level; no URL above carries the keyword, so this is its only way to the
        // server.
        if (bean.getLevel()>-1) {
            if (!TextUtils.isEmpty(bean.getKeyWord())){
                params.addQueryStringParameter("keywords",bean.getKeyWord());
            }
        }else if (!TextUtils.isEmpty(bean.getKeyWord())) {
            params.addQueryStringParameter("keywords",bean.getKeyWord());
        }
        return params;
    }

    /**
     * The label and price-interval requests carry no token and no parameters.
     */
    public static RequestParams productLabelsRequest() {
        RequestParams params = new RequestParams("https://app.shop.example//common/productLabels");
        return params;
    }
    public static RequestParams priceIntervals() {
        RequestParams params = new RequestParams("https://app.shop.example//common/priceIntervals");
        return params;
    }
}
