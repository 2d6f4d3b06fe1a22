package com.calmenex.duoji.mvp.modelImpl.mainModelImpl;

import com.calmenex.duoji.mvp.model.mainModel.UpdataModel;
import com.calmenex.duoji.utils.httpUtil.HttpHelper;
import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public class UpdataModelImpl implements UpdataModel {

    @Override
    public void updata(String deviceType,String currentVersion, IHttpCallBack httpCallBack) {

        // Both values go into the query string as given, e.g. "android" and "1.2" give
        // "?deviceType=android&currentVersion=1.2".
        String updataUrl="https://api.mall.example/setting/homepage/app-version?deviceType=" + deviceType + "&currentVersion=" + currentVersion;
        HttpHelper.getInstance().get(updataUrl, null, httpCallBack);
    }

}
