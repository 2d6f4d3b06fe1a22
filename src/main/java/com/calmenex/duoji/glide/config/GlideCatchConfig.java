/*
 * Holds the folder name and size limit that configure the image cache.
 */
package com.calmenex.duoji.glide.config;

public class GlideCatchConfig {
    /**
     * Glide 图片缓存目录名
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";

    /**
     * Glide 图片缓存大小
     */
    public static final int GLIDE_CATCH_SIZE = 150000000;
}
