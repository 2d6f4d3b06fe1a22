/*
 * Callback pair: success carries no payload, and failure passes an error message string.
 */
package com.calmenex.duoji.mvp.uiView.discoverView;

public interface ChooseShareView {
    void  getChooseShareOnSuccess();
    void  getChooseShareOnFail(String error);
}
