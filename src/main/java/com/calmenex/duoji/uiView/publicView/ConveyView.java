/*
 * Callback pair: success receives a URL string, and failure an error string.
 */
package com.calmenex.duoji.uiView.publicView;

public interface ConveyView {
    void  getConveyInfoOnSuccess(String url);
    void  getConeyInfoOnFail(String error);
}
