/*
 * Delivers sort results as a raw JSONObject and filter data as typed lists of price intervals and
 * product labels. Failures go to one of two callbacks, getSortLastOnFail or getFilterLabelsOnFail,
 * and each takes a message string.
 */
package com.calmenex.duoji.uiView.sortLastView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.entity.FilterPriceIntervalsEntity;
import com.calmenex.duoji.entity.FilterProductLabelsEntity;

import java.util.List;

public interface SortLastView {
    void getSortLastOnSuccess(JSONObject jsonObject);

    void getSortLastOnFail(String msg);

    void getPriceIntervalsOnSuccess(List<FilterPriceIntervalsEntity> data);

    void getProductLabelsOnSuccess(List<FilterProductLabelsEntity> data);

    void getFilterLabelsOnFail(String msg);
}
