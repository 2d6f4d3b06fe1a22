/*
 * Wraps a list of advertisement entries, each holding only an image string. The list is null until
 * set, so check it before iterating.
 */
package com.calmenex.duoji.entity;

import java.util.List;

public class AdImageEntity {
    private List<AdvertisementsBean> advertisements;

    public List<AdvertisementsBean> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<AdvertisementsBean> advertisements) {
        this.advertisements = advertisements;
    }

    public static class AdvertisementsBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
