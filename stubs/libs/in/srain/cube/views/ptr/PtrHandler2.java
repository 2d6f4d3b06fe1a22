// Stand-in for in.srain.cube.views.ptr.PtrHandler2 (ultra-pull-to-refresh, load-more fork): a PtrHandler that also loads more on a pull-up.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
