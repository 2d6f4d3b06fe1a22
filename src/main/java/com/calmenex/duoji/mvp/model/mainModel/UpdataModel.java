/*
 * updata sends a device type and a current version string, and results return via IHttpCallBack.
 */
package com.calmenex.duoji.mvp.model.mainModel;

import com.calmenex.duoji.utils.httpUtil.IHttpCallBack;

public interface UpdataModel {
    void updata(String deviceType,String currentVersion, IHttpCallBack httpCallBack);
}
