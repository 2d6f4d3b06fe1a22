/*
 * A RecyclerView that wraps any adapter it is given in LoadMoreAdapter, which adds one footer row
 * after the real items but none when the list is empty. The footer holder tags its root view with
 * itself; on each scroll onScrollChanged checks whether the last laid-out child carries that tag,
 * switches the footer between loading and no-data from listener.canMoreData(), and calls
 * doLoadMore when the footer's top is above the screen bottom. Loads are gated by isLoading and a
 * one-second gap, and isLoading stays true until the caller invokes resetLoading after its data
 * arrives.
 */
package com.calmenex.duoji.ui.customView;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.Log;

public class LoadMoreRecyclerView extends RecyclerView {

    private static final String LOG_TAG = "LoadMoreRecyclerView";

    public LoadMoreFooterView getFooterView() {
        return footerView;
    }

    public void setFooterView(LoadMoreFooterView footerView) {
        this.footerView = footerView;
    }

    /**
     * Source of the loading and no-data views; read only when a footer holder is built, so it must
     * be set before the footer is first created.
     */
    private LoadMoreFooterView footerView;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * View type reserved for the footer; the wrapped adapter must not use this value, since
     * getItemViewType and the span lookup treat it as the footer.
     */
    private static final int TYPE_LOAD_MORE = 39030;
    private LoadMoreRecyclerViewListener listener;
    /**
     * Set true when doLoadMore fires and cleared only by resetLoading, so no second load starts
     * until the caller resets it.
     */
    public boolean isLoading;
    /**
     * Time of the last doLoadMore, for the 1000 ms gap checked in onScrollChanged.
     */
    private long lastLoadMoreTime;

    public void resetLoading() {
        this.isLoading = false;
    }

    public void resetLoading(boolean b) {
        this.isLoading = b;
    }

    public LoadMoreRecyclerViewListener getListener() {
        return listener;
    }

    public void setListener(LoadMoreRecyclerViewListener listener) {
        this.listener = listener;
    }

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * For grids, replaces the span lookup so the footer fills a whole row and other positions use
     * the previous lookup; with span count 2 and 10 items, position 10 gets 2. The lookup reads
     * loadMoreAdapter when layout runs, so setAdapter must have been called by then.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            final int spanSize = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return loadMoreAdapter.getItemViewType(position) == TYPE_LOAD_MORE ? spanSize
                            : lookup.getSpanSize(position);
                }
            });
        }
        super.setLayoutManager(layout);
    }

    /**
     * The given adapter is wrapped before being handed to RecyclerView; only its whole-set
     * onChanged is passed on, and the wrapper then refreshes every row.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                loadMoreAdapter.notifyDataSetChanged();
            }
        });
        super.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The last child is the footer only when the list is scrolled to its end; for other rows
        // the tag check below fails and nothing happens.
        View view = getChildAt(getChildCount() - 1);  // 获取最后一个view
        if (view != null) {
            Object obj = view.getTag();
            if (obj != null && obj instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) obj;
                viewHolder.showFooterView(listener.canMoreData());

                int[] loc = new int[2];
                view.getLocationOnScreen(loc); // 获取最后一个view的坐标
                // The cast needs the view to be created with an Activity context.
                Activity activity = (Activity) getContext();

                // Compares the footer's on-screen top with the display height; with height 1920, a
                // top at 1900 can load but 1950 cannot.
                int h = activity.getWindowManager().getDefaultDisplay().getHeight();
                Log.i(LOG_TAG, "[h] " + h + "  l " + loc[1] + "  height  " + view.getHeight());
                if (loc[1] < h) {
                    // Loads only if more data exists, no load is pending and over a second has
                    // passed since the last one.
                    if (listener.canMoreData() && !isLoading
                            && System.currentTimeMillis() - lastLoadMoreTime > 1000) {
                        isLoading = true;
                        lastLoadMoreTime = System.currentTimeMillis();
                        listener.doLoadMore();                // 加载更多
                    }
                }
            }

        }
    }

    public interface LoadMoreRecyclerViewListener {
        void doLoadMore();

        boolean canMoreData();
    }

    /**
     * Holder for the footer row; it tags its root with itself, which is how onScrollChanged
     * recognizes the footer.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        // 有数据时的View
        private FrameLayout loadingFrameLayout;
        // 无数据时的View
        private FrameLayout noDataFrameLayout;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootView.setTag(this);
            loadingFrameLayout = (FrameLayout) rootView.findViewById(R.id.item_load_more_recycler_footer_fl_loading);
            noDataFrameLayout = (FrameLayout) rootView.findViewById(R.id.item_load_more_recycler_footer_fl_noData);
            // Custom views are added only when footerView was set before this holder was built; a
            // View can have only one parent, so these shared instances fit in one footer holder.
            if (footerView != null) {
                loadingFrameLayout.addView(footerView.getLoadMoreView());
                noDataFrameLayout.addView(footerView.getNoDataView());
            }

        }

        /**
         * True shows the loading container and hides the no-data one; false does the reverse.
         */
        public void showFooterView(boolean showloading) {
            noDataFrameLayout.setVisibility(showloading ? View.GONE : View.VISIBLE);
            loadingFrameLayout.setVisibility(showloading ? View.VISIBLE : View.GONE);
            if (footerView == null) {
                return;
            }
            if (showloading) {
                footerView.getLoadMoreView();
            } else {
                footerView.getNoDataView();
            }
        }

    }

    /**
     * Wraps the caller's adapter: positions below its count go to it unchanged, and the one extra
     * position is the footer.
     */
    class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Adapter adapter;

        public LoadMoreAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits at the index equal to the inner count, and only when a footer row
            // exists; inner count 5 gives 6 rows with the footer at position 5.
            if (getItemCount() > adapter.getItemCount()
                    && position == adapter.getItemCount()) {
                return TYPE_LOAD_MORE;
            }
            return adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_LOAD_MORE) {
                holder = new LoadMoreViewHolder(LayoutInflater.from(
                        parent.getContext()).inflate(
                        R.layout.item_load_more_recycler_footer, parent, false));
                ViewGroup.LayoutParams lp = ((LoadMoreViewHolder) holder).rootView
                        .getLayoutParams();
                // In a staggered grid the footer spans all columns.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp)
                            .setFullSpan(true);
                }
            } else {
                holder = adapter.onCreateViewHolder(parent, viewType);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer is refreshed from the listener on each bind; other rows go to the inner
            // adapter at the same position.
            if (holder instanceof LoadMoreViewHolder) {

                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                if (listener != null) {
                    loadMoreViewHolder.showFooterView(listener.canMoreData());
                }
            } else {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // An empty inner list yields 0 rows, so no footer is shown; otherwise the count is one
            // more than the inner count.
            return adapter.getItemCount() == 0 ? adapter.getItemCount() : adapter
                    .getItemCount() + 1;
        }
    }

    /**
     * Supplies the views placed into the footer's loading and no-data containers.
     */
    public interface LoadMoreFooterView {
        View getLoadMoreView();
        View getNoDataView();
    }
}
