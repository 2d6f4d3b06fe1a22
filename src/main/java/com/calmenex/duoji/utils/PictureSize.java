/*
 * Scales an image to a given display width while keeping its aspect ratio.
 */
package com.calmenex.duoji.utils;

/**
 * 说明: 按显示宽度等比缩放图片后的宽高
 */
public class PictureSize {

    private final int scaleWidth;
    private final int scaleHeight;

    private PictureSize(int scaleWidth, int scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
    }

    /**
     * @param height     图片原高
     * @param width      图片原宽
     * @param showWidth  显示宽度
     */
    public static PictureSize caculatePictureSize(int height, int width, int showWidth) {
        // Height = height × showWidth / width, rounded; e.g. an image 600 high and 800 wide shown
        // at 400 wide gives 300. A width of zero or less falls back to a square of showWidth.
        int scaleHeight = width <= 0 ? showWidth : Math.round((float) height * showWidth / width);
        return new PictureSize(showWidth, scaleHeight);
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }
}
