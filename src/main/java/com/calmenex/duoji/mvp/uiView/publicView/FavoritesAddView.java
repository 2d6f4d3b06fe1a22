/*
 * Callback pair: success receives a boolean result, and failure an error message string.
 */
package com.calmenex.duoji.mvp.uiView.publicView;

public interface FavoritesAddView {
    void addFavoritesOnSuccess(boolean isSuccess);
    void addFavoritesOnFail(String errorMsg);
}
