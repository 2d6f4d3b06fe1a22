/*
 * Declares Convey info callbacks that pass plain strings on both success and failure.
 */
package com.calmenex.duoji.mvp.uiView.publicView;

public interface ConveyView {

    void getConveyInfoOnSuccess(String info);
    void getConeyInfoOnFail(String msg);

}
