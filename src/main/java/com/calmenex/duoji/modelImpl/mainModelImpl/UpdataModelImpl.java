package com.calmenex.duoji.modelImpl.mainModelImpl;

import com.calmenex.duoji.model.mainModel.UpdataModel;
import com.calmenex.duoji.utils.CommonStringCallBack;
import com.calmenex.duoji.utils.NetUtil;

import org.xutils.http.RequestParams;

public class UpdataModelImpl implements UpdataModel {
    @Override
    public void updata(RequestParams params, CommonStringCallBack callBack) {
        NetUtil.get(params, callBack);
    }

    /**
     * Both values go into the query string exactly as given; for example, ("1", "20") gives
     * deviceType=1&currentVersion=20. No token header is sent.
     */
    public static RequestParams requestUpdata(String dataType, String versionId) {
        RequestParams params = new RequestParams(
                "https://shop-api.example/homepage/app-version?deviceType=" + dataType + "&currentVersion=" + versionId);
        return params;
    }
}
