/*
 * Builds post bodies for publishing and fetches one post by id from its edit endpoint. The first
 * send posts a flat map of text fields and picture urls. The second turns image beans, with their
 * tag groups and tag details, into nested SendCommunityBean objects, then posts them with token
 * and device headers.
 */
package com.calmenex.duoji.mvp.modelImpl.communityImpl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.calmenex.duoji.api.Host;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.entity.SendCommunityBean;
import com.calmenex.duoji.entity.TagGroupModel;
import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.community.SendCommunityModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class SendCommunityModelImpl extends ModelParams implements SendCommunityModel {
    @Override
    public void sendCommunity(int id, String title, String content, List<String> sumList, String coverSize, IHttpCallBack call) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        // id is sent only when it is positive, so 0 or below leaves it out. title, content and
        // coverSize are always put, even when null.
        if (id > 0) {
            map.put("id", id);
        }
        map.put("title", title);

        map.put("content", content);
        map.put("coverSize", coverSize);
        // pics is added only for a non-empty list, and a null sumList throws NullPointerException.
        if (sumList.size() > 0)
            map.put("pics", sumList);
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        builder.append("community/post");
        HttpHelper.getInstance().post(builder.toString(), map, getHeadToken(), call);


    }

    @Override
    public void sendCommunity(String title, String content, List<EditImageBean> lisImageBeans, IHttpCallBack call) {
        StringBuilder builder = Host.getUrl("community/v2/publishForum");
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        // A null or empty title or content is left out of the body rather than sent as an empty
        // string.
        if (!TextUtils.isEmpty(title)) {
            arrayMap.put("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            arrayMap.put("content", content);
        }
        List<SendCommunityBean> communityBeans = new ArrayList<>();
        // 最后一项不上传
        for (int i = 0; i < lisImageBeans.size() - 1; i++) {
            EditImageBean im = lisImageBeans.get(i);
            SendCommunityBean comm = new SendCommunityBean();
            comm.setSeq(im.getSort());
            comm.setWidth(im.getImageRealWidht());
            comm.setHeight(im.getImageRealHight());
            // A non-empty network url takes priority. Otherwise the local image url is used, even
            // if it is empty.
            if (!TextUtils.isEmpty(im.getNetImageUrl())) {
                comm.setUrl(im.getNetImageUrl());
            } else {
                comm.setUrl(im.getImageUrl());
            }
            // Tags are attached only when the group is non-null and non-empty, and info only when
            // a tag has entries. Otherwise those fields keep the bean's default value.
            if (im.getTagGroup() != null && im.getTagGroup().size() > 0) {
                List<SendCommunityBean.TagsBean> tagsBeans = new ArrayList<>();
                for (TagGroupModel tag : im.getTagGroup()) {
                    SendCommunityBean.TagsBean tagsBean = new SendCommunityBean.TagsBean();
                    tagsBean.setX(tag.getPercentX());
                    tagsBean.setY(tag.getPercentY());
                    if (tag.getTags() != null && tag.getTags().size() > 0) {
                        List<SendCommunityBean.TagsBean.InfoBean> infoBeans = new ArrayList<>();
                        for (TagGroupModel.Tag ta : tag.getTags()) {
                            SendCommunityBean.TagsBean.InfoBean infoBean = new SendCommunityBean.TagsBean.InfoBean();
                            infoBean.setType(ta.getType());
                            // key and number are set only when they are non-empty, while type,
                            // value and position are always copied.
                            if (!TextUtils.isEmpty(ta.getKey())) {
                                infoBean.setKey(ta.getKey());
                            }
                            if (!TextUtils.isEmpty(ta.getNumber())) {
                                infoBean.setNumber(ta.getNumber());
                            }
                            infoBean.setValue(ta.getValue());
                            infoBean.setPosition(ta.getDirection());
                            infoBeans.add(infoBean);
                        }
                        tagsBean.setInfo(infoBeans);
                    }
                    tagsBeans.add(tagsBean);
                }
                comm.setTags(tagsBeans);

            }
            communityBeans.add(comm);
        }
        arrayMap.put("pictures", communityBeans);
        HttpHelper.getInstance().post(builder.toString(), arrayMap, getHeadTokenAndDevice(), call);

    }

    @Override
    public void getCommunity(int id, IHttpCallBack call) {
        StringBuilder builder = new StringBuilder("https://api.shop.example/");
        // Example: id 15 gives community/v2/15/edit.
        builder.append("community/v2/").append(id).append("/edit");
        HttpHelper.getInstance().get(builder.toString(), null, getHeadToken(), call);
    }


}
