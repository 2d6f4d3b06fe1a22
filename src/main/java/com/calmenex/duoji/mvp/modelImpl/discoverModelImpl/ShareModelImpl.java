/*
 * Backs community sharing: a paged feed of ten posts, a user's share history, and liking a post.
 * Each request is built as a URL or a parameter map and sent through the HttpHelper singleton.
 */
package com.calmenex.duoji.mvp.modelImpl.discoverModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.controller.discoverController.ShareController;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.discoverModel.ShareModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 描述:社区分享的实现接口
 */

public class ShareModelImpl extends ModelParams implements ShareModel {

    /**
     * 获取分享信息
     * @param page 页数
     * @param callBack
     */
    @Override
    public void getShare(int page, int type, IHttpCallBack callBack) {


        // Only a type above 0 filters the feed, unlike the -1 cut-off in the designer models:
        // page=3, type=2 gives ...?page=3&limit=10&type=2, while type 0 leaves type out.
        String url=type>0? "https://api.shop.example/community?page="+page+"&limit=10&type="+type
                :"https://api.shop.example/community?page="+page+"&limit=10";

        HttpHelper.getInstance().get(url, null,getHeadToken(), callBack);

    }

    /**
     * 获取历史分享信息
     * @param customerId 用户id
     * @param owner 真假数据
     * @param callBack
     */
    @Override
    public void getHistoryShare(int customerId, int owner, IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();

        // The two filters never go together. A customerId other than ShareController.NO_ID is sent
        // on its own, and only when it equals NO_ID is the owner value sent instead.
        if (customerId != ShareController.NO_ID) {

            map.put("customerId", customerId);

        } else {

            map.put("owner", owner);

        }

        // This uses the three-argument get and passes no getHeadToken() result, unlike the other
        // requests in this class.
        HttpHelper.getInstance().get("https://api.shop.example//share/list", map, callBack);
    }


    @Override
    public void doPraise(int communityId, boolean likeCommunity, IHttpCallBack callBack) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        // The boolean goes into the body as given, while the community id goes into the path, so
        // id 12 posts to community/12/like.
        map.put("likeCommunity", likeCommunity);

        HttpHelper.getInstance().post("https://api.shop.example/community/" + communityId + "/like", map, getHeadToken(), callBack);
    }
}
