/*
 * Callback pair: success receives a boolean flag plus an int position, and failure an error
 * string.
 */
package com.calmenex.duoji.mvp.uiView.orderView;

public interface OrderDeleteView {
    void deleteOrderOnSuccess(boolean isscuess, int position);
    void deleteOrderOnFail(String error);
}
