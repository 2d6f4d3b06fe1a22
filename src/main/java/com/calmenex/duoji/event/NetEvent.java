package com.calmenex.duoji.event;

/**
 * 网络状态变化, 由 NetReceiver 经 EventBus 发给页面
 */
public class NetEvent {

    private final boolean isNet;

    public NetEvent(boolean isNet) {
        this.isNet = isNet;
    }

    /**
     * @return true: 有网络连接
     */
    public boolean isNet() {
        return isNet;
    }
}
