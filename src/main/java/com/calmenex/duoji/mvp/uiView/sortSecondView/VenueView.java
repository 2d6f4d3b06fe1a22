/*
 * Receives a list of VenueEntity on success, or a message string through getVenueOnFial.
 */
package com.calmenex.duoji.mvp.uiView.sortSecondView;

import com.calmenex.duoji.entity.VenueEntity;

import java.util.List;

public interface VenueView {
    void getVenueOnSuccess(List<VenueEntity> entity);

    void getVenueOnFial(String msg);
}
