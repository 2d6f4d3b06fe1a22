package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//dkp 余额记录的接口
public interface DkpRecordsModel {
    /**
     * page comes before type here, the reverse of MessageModel.getMessage.
     */
    void getDkpRecords(int page, int type, IHttpCallBack callBack);
}
