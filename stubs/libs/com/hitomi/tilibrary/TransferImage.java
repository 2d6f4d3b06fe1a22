// Stand-in for Transferee's TransferImage (com.hitomi.tilibrary): the full-screen image viewer layer, beside the two in-tree tilibrary files.
package com.hitomi.tilibrary;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TransferImage extends FrameLayout {

    public TransferImage(Context context) {
        super(context);
    }

    public static TransferImage getDefault(Context context) {
        return new TransferImage(context);
    }

    /** Takes the viewer off the screen it was shown on. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
