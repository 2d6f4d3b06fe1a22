/*
 * Callbacks with four success methods, each receiving a HomeThemeEntity, and one failure method
 * that takes an error string.
 */
package com.calmenex.duoji.mvp.uiView.mainView;

import com.calmenex.duoji.entity.HomeThemeEntity;

public interface HomeThemeView {
    void getMainThemeHotOnSuccess(HomeThemeEntity themeEntity);

    void getMainThemeClassroomOnSuccess(HomeThemeEntity themeEntity);

    void getMainThemeEconomicalOnSuccess(HomeThemeEntity themeEntity);

    void getMainThemeExcellentOnSuccess(HomeThemeEntity themeEntity);

    void getMainThemeOnFial(String error);
}
