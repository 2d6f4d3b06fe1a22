/*
 * Receives AliPay's outcome; one method is called per handled result.
 */
package com.calmenex.duoji.ali;

public interface PayListener {

    void paySuccess(String result);

    void payCancel(String result);

    void payFail(String result);
}
