/*
 * Builds each page inside the shared activity_base frame during onCreate. After the parent setup
 * runs, the layout id from getLayoutId is inflated and added to the activity_base_content
 * container, filling it in both directions.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calmenex.duoji.R;

/**
 * Subclasses return the page layout id, which is shown below the activity_base top bar. Returning
 * 0 inflates nothing.
 */
public abstract class BaseNewActivity extends BaseActivity {

    private View contentView;
    private ViewGroup contentLayout;

    /**
     * Read once, from onCreate, so the id cannot depend on anything set up later in the subclass.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflaterView();
    }

    private void inflaterView() {
        int contentResID = getLayoutId();
        // A zero id also skips setContentView of activity_base, so the subclass is left to set its
        // own content view.
        if (0 != contentResID) {
            setContentView(R.layout.activity_base);
            contentLayout = (ViewGroup) findViewById(R.id.activity_base_content);
            // With a null root the inflated layout's own root params are dropped, so MATCH_PARENT
            // params are supplied in addView instead.
            contentView = getLayoutInflater().inflate(contentResID, null);
            contentLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }
}
