/*
 * Callback pair: success receives a parsed AdImageEntity, and failure an error message string.
 */
package com.calmenex.duoji.uiView.publicView;

import com.calmenex.duoji.entity.AdImageEntity;

public interface BannerImageView {
    void getBannerImageOnSuccess(AdImageEntity adImage);
    void getBannerImageOnFail(String error);
}
