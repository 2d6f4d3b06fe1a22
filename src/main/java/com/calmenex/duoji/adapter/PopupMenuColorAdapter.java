package com.calmenex.duoji.adapter;

/**
 * Colour choices of the product-detail popup. The current popup lists colours through
 * ShopTagAdapter; what is left of this adapter is the callback for a colour tap.
 */
public class PopupMenuColorAdapter {

    public interface ItemPopupMenuColorListener {
        void itemPopupMenuColorClick();
    }
}
