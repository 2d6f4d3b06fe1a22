package com.calmenex.duoji.service.push;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务
 */
public class DuoJiPushService extends PushService {
}
