/*
 * Uses the same ProductPreviewEntity as MainExcellentProductsView for success, and a message
 * string for failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.ProductPreviewEntity;

public interface VenueThemeProductsView {
    void getVenueThemeProductsOnSuccess(ProductPreviewEntity productPreviewEntity);

    void getVenueThemeProductsOnFail(String msg);
}
