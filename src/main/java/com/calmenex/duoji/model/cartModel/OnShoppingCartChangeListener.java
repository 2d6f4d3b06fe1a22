/*
 * Notifies of cart selection changes, passing amount and price as strings.
 */
package com.calmenex.duoji.model.cartModel;

public interface OnShoppingCartChangeListener {

    void onDataChange(String selectedAmount, String selectedPrice);

    void onSelectItem(boolean isChecked);
}
