/*
 * Manages flash-sale reminders: one GET lists the reminders, and two POSTs with the item id in the
 * path add or cancel a reminder, all with getHeadToken's options.
 */
package com.calmenex.duoji.mvp.modelImpl.skipeModelImpl;

import android.util.ArrayMap;

import com.calmenex.duoji.mvp.model.ModelParams;
import com.calmenex.duoji.mvp.model.skipeModel.SkipeRemindModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

/**
 * 秒杀提醒
 */

public class SkipeRemindModelImpl extends ModelParams implements SkipeRemindModel {
    @Override
    public void getSkipeRemindList(IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().get("https://api.store.example/product/"+"rushRemind", null, getHeadToken(), iHttpCallBack);
    }

    @Override
    public void setSkipeRemind(int id, IHttpCallBack iHttpCallBack) {
        ArrayMap<String,Object> param = new ArrayMap<>();
        // Adding sends a body holding an empty "code" field, while cancelling sends no body at
        // all.
        param.put("code","");
        // The same id must later be given to cancelSkipeRemind, since both paths are built from
        // it.
        HttpHelper.getInstance().post("https://api.store.example/product/"+"rushRepertory"+"/"+id+"/addRemind", param, getHeadToken(), iHttpCallBack);
    }

    @Override
    public void cancelSkipeRemind(int id, IHttpCallBack iHttpCallBack) {
        HttpHelper.getInstance().post("https://api.store.example/product/"+"rushRepertory"+"/"+id+"/cancelRemind", null, getHeadToken(), iHttpCallBack);
    }
}
