/*
 * Fetches a paged list of the users who collected or liked one post, as a GET with token headers,
 * with the post id placed in the path.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.CollectParseModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class CollectParseModelImpl extends ModelParams implements CollectParseModel {
    @Override
    public void getCollectParse(int interest, int page, int limit, String type, IHttpCallBack call) {
        StringBuilder sb = new StringBuilder();

        String url = "";

        // Putting the constant first makes a null type safe: null, like any value other than
        // "COLLECTION", yields the like list. Example: interest 5, page 1, limit 10 gives
        // community/v2/5/collectList?page=1&limit=10.
        if ("COLLECTION".equals(type)) {
            //type类型为 收藏
            url = sb.append("https://api.shop.example/")
                    .append("community/v2/")
                    .append(interest)
                    .append("/collectList")
                    .append("?page=")
                    .append(page)
                    .append("&limit=")
                    .append(limit).toString();
        } else {
            //type为 点赞
            url = sb.append("https://api.shop.example/")
                    .append("community/v2/")
                    .append(interest)
                    .append("/likeList")
                    .append("?page=")
                    .append(page)
                    .append("&limit=")
                    .append(limit).toString();
        }

        HttpHelper.getInstance().get(url, null, getHeadToken(), call);
    }
}
