/*
 * A fragment that only shows the vertical_fragment1 layout and is created through newInstance with
 * an arguments Bundle.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;

public class VerticalFragment1 extends BaseFragment
{

    public static VerticalFragment1 newInstance(Bundle args)
    {
        VerticalFragment1 fragment = new VerticalFragment1();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Returns the rootView field from BaseFragment after initFragment has run with this layout
        // and the given inflater. Neither container nor savedInstanceState is used.
        initFragment(R.layout.vertical_fragment1, inflater);
        return rootView;
    }
}
