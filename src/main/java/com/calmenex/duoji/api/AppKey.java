/*
 * Holds the settings for the IM service marked 环信: the IM id, app key, tenant id and password.
 */
package com.calmenex.duoji.api;

public class AppKey {

    // 环信
    public static final String EASEMOB_IM_ID = "YOUR_EASEMOB_IM_ID";
    public static final String EASEMOB_APP_KEY = "YOUR_EASEMOB_APP_KEY";
    public static final String EASEMOB_TENANT_Id = "YOUR_EASEMOB_TENANT_ID";
    public static final String EASEMOB_PW = "YOUR_EASEMOB_PASSWORD";

}
