// Plain stand-in for camerasdk's ImageFilterTools: the names of its filters (the stand-in renders each one as the original picture).
package com.muzhi.camerasdk.library.filter.util;

public final class ImageFilterTools {

    private ImageFilterTools() {
    }

    public enum FilterType {
        NORMAL, ACV_AIMEI, ACV_DANLAN, ACV_DANHUANG, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU, ACV_JIAOPIAN,
        ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI, ACV_WENNUAN
    }
}
