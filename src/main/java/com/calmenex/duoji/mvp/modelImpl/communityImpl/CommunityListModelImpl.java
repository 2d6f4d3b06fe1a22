/*
 * Builds the GET URLs for the post feed: a variant for browsing or keyword search, a browse
 * variant where category wins over the follow filter, and the user's collected posts. All of them
 * send token headers and pass the response to the callback.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.text.TextUtils;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.CommunityListModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommunityListModelImpl extends ModelParams implements CommunityListModel {
    @Override
    public void getCommunityList(int interest, int page, int limit, String keyword, boolean isFollow, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2");
        // A null or empty keyword means browse mode. Any text switches to forum search, and interest
        // and isFollow are then ignored.
        if (TextUtils.isEmpty(keyword)) {
            // Example: page 2, limit 10, isFollow false, interest 4 gives
            // community/v2?page=2&limit=10&communityId=4. With isFollow false and interest 0,
            // neither filter is added and the plain feed page is requested.
            builder.append("?page=").append(page).append("&limit=").append(limit);
            // 关注列表优先于分类筛选
            if (isFollow) {
                // String concatenation writes the boolean as text, so this branch always appends
                // "&isFollow=true".
                builder.append("&isFollow=" + isFollow);
            } else if (interest > 0) {
                builder.append("&communityId=" + interest);
            }
        } else {
            builder.append("/searchForum");
            builder.append("?page=").append(page).append("&limit=").append(limit);
            try {
                // If encoding fails, the stack trace is printed and the request still goes out,
                // with no searchWord parameter.
                builder.append("&searchWord=" + URLEncoder.encode(keyword, "utf-8"));
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }

        }
        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }


    @Override
    public void getCommunityList(int interest, int page, int limit, boolean isFollow, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2");
        builder.append("?page=").append(page).append("&limit=").append(limit);
        // Here a positive interest wins over isFollow. With interest 0 or below, isFollow is always
        // sent, "false" included.
        if (interest > 0) {
            builder.append("&communityId=" + interest);
        } else {
            builder.append("&isFollow=" + isFollow);
        }

        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);

    }

    @Override
    public void getCommunityListMyCollect(int page, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/v2/collect");

        // The page size for the collected list is fixed at 10.
        builder.append("?page=").append(page).append("&limit=").append(10);

        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }


}
