/*
 * Callbacks delivering a SeconedKillProductEntity on success, or an error message on failure.
 */
package com.calmenex.duoji.uiView.wingmanView;

import com.calmenex.duoji.entity.SeconedKillProductEntity;

public interface SecondKillListView {

    void resultListOk(SeconedKillProductEntity seconedKillProductEntity);
    void resultListError(String msg);

}
