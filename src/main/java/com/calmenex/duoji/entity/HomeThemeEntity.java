/*
 * Holds a list of themes, each a ThemesBean pairing an image string with an int themeId; the list
 * reference is stored as given and is null until set.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class HomeThemeEntity {
    private List<ThemesBean> themes;

    public List<ThemesBean> getThemes() {
        return themes;
    }

    public void setThemes(List<ThemesBean> themes) {
        this.themes = themes;
    }

    public static class ThemesBean {
        private String themeImg;
        /**
         * Defaults to 0 when not set.
         */
        private int themeId;

        public String getThemeImg() {
            return themeImg;
        }

        public void setThemeImg(String themeImg) {
            this.themeImg = themeImg;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }
    }
}
