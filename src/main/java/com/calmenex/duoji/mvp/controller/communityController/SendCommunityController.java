/*
 * Sends community posts and loads a single post, through one SendCommunityModel. The two send
 * methods share the sendCommunity view callbacks, while getCommunity reports through its own pair.
 * Each success parses the response into a JSONObject, and each error passes the string through.
 */
package com.calmenex.duoji.mvp.controller.communityController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.mvp.model.community.SendCommunityModel;
import com.calmenex.duoji.mvp.modelImpl.communityImpl.SendCommunityModelImpl;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommunityView;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

import java.util.List;

public class SendCommunityController {

    private SendCommunityView view;
    private SendCommunityModel model;

    public SendCommunityController(SendCommunityView view) {
        this.view = view;
        model = new SendCommunityModelImpl();
    }

    /**
     * images and coverSize are passed through unchanged; nothing here checks them for null or
     * empty.
     */
    public void sendCommunity(int id, String title, String describe, List<String> images, String coverSize){
        // All five arguments reach the model together. This controller does not interpret id; it
        // only forwards it alongside the title, description, image list and cover size.
        model.sendCommunity(id, title, describe, images,coverSize, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.sendCommunityOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.sendCommunityOnFail(error);
            }
        });
    }

    /**
     * Uses the model overload without id or coverSize, and shares sendCommunityOnSuccess and
     * sendCommunityOnFail with sendCommunity, so the view cannot tell the two requests apart by
     * callback.
     */
    public void sendCoomuityNew(String title, String describe, List<EditImageBean> systemImgs){
        // systemImgs is a list of EditImageBean objects rather than strings. It is forwarded to
        // the model unchanged.
        model.sendCommunity(title, describe, systemImgs, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.sendCommunityOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.sendCommunityOnFail(error);
            }
        });
    }


    /**
     * 请求单独获取社区数据
     * @param id
     */
    public void getCommunity(int id){
        // Loaded-post results go to getCommunityOnSuccess and getCommunityOnFail, kept separate
        // from the send callbacks. This way a load and a send can be told apart in the view.
        model.getCommunity(id, new IHttpCallBack() {
            @Override
            public void successBack(String response) {
                view.getCommunityOnSuccess(JSON.parseObject(response));
            }

            @Override
            public void onErrorBack(String error) {
                view.getCommunityOnFail(error);
            }
        });
    }

}
