/*
 * Callbacks reporting whether sharing a product succeeded, with a message on failure.
 */
package com.calmenex.duoji.uiView.wingmanView;

public interface ShareProductView  {

    void shareProductOk();
    void shareProductError(String Msg);
}
