/*
 * Callbacks signalling that sharing a product succeeded, or that it failed with an error message.
 */
package com.calmenex.duoji.mvp.uiView.wingmanView;

public interface ShareProductView {
    /**
     * 分享成功之后的标志
     */
    void  shareProductOk();

    /**
     * 分享失败的标志
     * @param error
     */
    void shareProductError(String error);
}
