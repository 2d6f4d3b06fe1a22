package com.hitomi.tilibrary.style.view.photoview;

/**
 * A callback to be invoked when the rotation status of {@link PhotoView} has been changed.
 */
interface OnRotateListener {

    /**
     * Callback for when the rotation of this view has been changed.
     *
     * @param degrees      The rotation angled in degrees of the drawable
     * @param focusX       The focus x coordinate that the rotation happened
     * @param focusY       The focus y coordinate that the rotation happened
     */
    void onRotate(float degrees, float focusX, float focusY);

}
