/*
 * Loads second-kill data in two calls. times fetches all time slots and has fastjson parse them
 * into SecondKillTimeEntity objects. list fetches one page of products for a SecondKillTimeEntity,
 * the type times delivers, and parses it into a SeconedKillProductEntity. Both methods report
 * failures to their views with fixed messages.
 */
package com.calmenex.duoji.mvp.controller.wingmanController;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.entity.SecondKillTimeEntity;
import com.calmenex.duoji.entity.SeconedKillProductEntity;
import com.calmenex.duoji.mvp.model.wingmanModel.SecondKillModel;
import com.calmenex.duoji.mvp.modelImpl.wingmanModelImpl.SecondKillModelImpl;
import com.calmenex.duoji.mvp.uiView.wingmanView.SecondKillListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.SecondKillTimeView;
import com.calmenex.duoji.utils.httpUtil.CommonStringCallBack;
import com.calmenex.duoji.utils.Log;

import java.util.List;

public class SecondKillController {

    private static final String LOG_TAG = SecondKillController.class.getSimpleName();

    private SecondKillModel secondKillModel;

    public SecondKillController(){
        secondKillModel = new SecondKillModelImpl();
    }


    /*
     * 加载所有时间
     */
    public void times(final SecondKillTimeView view) {
        secondKillModel.loadTimes(new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // parseArray expects a top-level JSON array; for example, a reply holding two slot
                // objects gives a list of two entities in reply order.
                List<SecondKillTimeEntity> entities = JSON.parseArray(result,SecondKillTimeEntity.class);
                view.resultSecondKillTimeOk(entities);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                view.resultSecondKillTimeError("服务器错误");
            }
        });
    }


    public void list(final SecondKillTimeEntity entity,int pageNum,final SecondKillListView view){
        secondKillModel.loadSecondKillList(entity, pageNum, new CommonStringCallBack(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The entity is final so the callback can read its begin and end dates for this
                // log line.
                Log.i(LOG_TAG,"result  "+result+" bengin  "+entity.getBiginDate()+ "  end " +entity.getEndDate());
                view.resultListOk(JSON.parseObject(result, SeconedKillProductEntity.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Every request failure reports the same fixed text, regardless of the exception.
                view.resultListError("数据解析错误");
            }
        });
    }
}
