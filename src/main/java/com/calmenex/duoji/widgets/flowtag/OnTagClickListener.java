/*
 * Receives the FlowTagLayout, the tapped tag view and its position.
 */
package com.calmenex.duoji.widgets.flowtag;

import android.view.View;

public interface OnTagClickListener {
        void    onItemClick(FlowTagLayout parent, View view, int position);
}
