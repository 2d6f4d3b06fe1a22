/*
 * Abstract fragment base whose subclasses must implement goTop().
 */
package com.calmenex.duoji.ui.index;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract void goTop();
}
