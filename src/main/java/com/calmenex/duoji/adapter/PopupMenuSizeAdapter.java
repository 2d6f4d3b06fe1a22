package com.calmenex.duoji.adapter;

/**
 * Size choices of the product-detail popup. The current popup lists sizes through
 * ShopTagAdapter; what is left of this adapter is the callback for a size tap.
 */
public class PopupMenuSizeAdapter {

    public interface ItemPopupMenuSizeListener {
        void itemPopupMenuSizeClick();
    }
}
