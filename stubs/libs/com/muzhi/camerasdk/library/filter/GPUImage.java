// Plain stand-in for camerasdk's GPUImage (an OpenGL image-filter engine, not rebuilt): only its scale types are used.
package com.muzhi.camerasdk.library.filter;

public class GPUImage {

    public enum ScaleType {
        CENTER_INSIDE, CENTER_CROP
    }
}
