/*
 * Receives a list of VenueThemeEntity on success, or a message string on failure.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.VenueThemeEntity;

import java.util.List;

public interface VenueThemeView {
    void getVenueThemeOnSuccess(List<VenueThemeEntity> entity);

    void getVenueThemeOnFail(String msg);
}
