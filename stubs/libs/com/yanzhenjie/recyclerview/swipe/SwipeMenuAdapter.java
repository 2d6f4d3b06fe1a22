// Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter (SwipeRecyclerView 1.0.x): an adapter whose rows are wrapped in a SwipeMenuLayout holding the menu that the list's creator makes.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private SwipeMenuRecyclerView recyclerView;

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** realContentView is the content wrapped in its swipe menu layout. */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    void setRecyclerView(SwipeMenuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        SwipeMenuCreator creator = recyclerView != null ? recyclerView.getSwipeMenuCreator() : null;
        if (creator == null) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        // The left menu is filled and then dropped, so only the right menu ever shows; the library
        // also shows a left menu.
        creator.onCreateMenu(leftMenu, rightMenu, viewType);
        SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), contentView);
        final VH holder = onCompatCreateViewHolder(layout, viewType);
        layout.setMenu(rightMenu, recyclerView, new SwipeMenuLayout.RecyclerViewPosition() {
            @Override
            public int get() {
                return holder.getAdapterPosition();
            }
        });
        return holder;
    }
}
