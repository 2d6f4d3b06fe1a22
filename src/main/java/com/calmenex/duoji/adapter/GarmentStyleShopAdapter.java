package com.calmenex.duoji.adapter;

/**
 * Shop list of a garment style. Only its tap callback is used: GarmentStyleShopFragment
 * implements it.
 */
public class GarmentStyleShopAdapter {

    public interface ItemGarmentStyleShopListener {
        void itemGarmentStyleShopClick();
    }
}
