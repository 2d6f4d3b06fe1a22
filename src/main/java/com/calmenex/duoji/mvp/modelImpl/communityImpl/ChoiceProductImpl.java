/*
 * Requests one page of ten products from either the order list or the collected list, as a GET
 * with token headers.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.ChoiceProductModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class ChoiceProductImpl extends ModelParams implements ChoiceProductModel {
    @Override
    public void getProductList(int page, String url, IHttpCallBack call) {
        // Any url other than exactly "community/v2/orderProduct" selects myCollectProduct, so the
        // argument acts as a switch rather than a path. Host.getUrl supplies the builder that is
        // copied here before the query is appended.
        StringBuilder builder = new StringBuilder(url.equals("community/v2/orderProduct") ? Host.getUrl("community/v2/orderProduct") : Host.getUrl("community/v2/myCollectProduct"));
        builder.append("?page=").append(page).append("&limit=10");
        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }
}
