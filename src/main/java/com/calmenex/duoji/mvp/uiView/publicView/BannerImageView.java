/*
 * Declares banner callbacks, where success passes a typed AdImageEntity instead of JSON and
 * failure a message.
 */
package com.calmenex.duoji.mvp.uiView.publicView;

import com.calmenex.duoji.entity.AdImageEntity;

public interface BannerImageView {

    void getBannerImageOnSuccess(AdImageEntity bannerImage);
    void getBannerImageOnFail(String msg);

}
