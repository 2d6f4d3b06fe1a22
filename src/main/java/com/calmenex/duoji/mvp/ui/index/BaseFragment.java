/*
 * Base class for fragments that must each provide goTop, which is an abstract hook.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract void goTop();
}
