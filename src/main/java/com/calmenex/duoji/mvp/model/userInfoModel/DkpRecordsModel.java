package com.calmenex.duoji.mvp.model.userInfoModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

//dkp 余额记录的接口
public interface DkpRecordsModel {
    /**
     * customerId comes first here, then page.
     */
    void getDkpRecords(int customerId, int page, IHttpCallBack callBack);
}
