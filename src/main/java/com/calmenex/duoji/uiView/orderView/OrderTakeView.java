/*
 * Callback pair: success receives a boolean and an int position, and failure an error string.
 */
package com.calmenex.duoji.uiView.orderView;

public interface OrderTakeView {
    void takeOrderOnSuccess(boolean isscuess, int position);
    void takeOrderOnFail(String error);
}
