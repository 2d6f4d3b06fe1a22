/*
 * Wraps any adapter so that a footer row follows its items, and starts the next page load when
 * that footer scrolls onto the screen. setAdapter builds a LoadMoreAdapter around the given
 * adapter and forwards each change on it as a full refresh. onScrollChanged finds the footer
 * through its holder stored as the view tag, switches it between loading and no-more-data, and
 * calls doLoadMore under a guard of isLoading and a one-second gap. isLoading is cleared only by
 * resetLoading, so the caller must reset it when a load finishes or no further loads start.
 */
package com.calmenex.duoji.mvp.ui.customView;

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
    /**
     * View type reported for the footer row; a wrapped adapter item type with this same value
     * would be laid out and created as a footer.
     */
    private static final int TYPE_LOAD_MORE = 39030;

    private LoadMoreRecyclerViewListener listener;
    private LoadMoreFooterView footerView;
    /**
     * True from the moment doLoadMore is called until resetLoading clears it; while true,
     * scrolling starts no further load.
     */
    public boolean isLoading;
    private LoadMoreAdapter loadMoreAdapter;

    private long lastLoadMoreTime;

    public LoadMoreFooterView getFooterView() {
        return footerView;
    }

    /**
     * 设置自定义 尾页
     * @param footerView
     */
    public void setFooterView(LoadMoreFooterView footerView) {
        // Must be set before footer holders are created, since LoadMoreViewHolder's constructor
        // reads it.
        this.footerView = footerView;
    }

    public void resetLoading(){
        isLoading = false;
    }

    public void resetLoading(boolean v){
        isLoading = v;
    }

    public LoadMoreRecyclerViewListener getListener() {
        return listener;
    }

    public void setListener(LoadMoreRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * 底部接口
     */
    public interface LoadMoreFooterView {
        View getLoadMoreView();
        View getNoDataView();
    }

    /**
     * 加载接口
     */
    public static interface LoadMoreRecyclerViewListener {

        /**
         * 加载更多
         */
        void doLoadMore();

        /**
         * 是否还有数据
         *
         * @return 是否还有更多数据
         */
        boolean canMoreData();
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

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // 网格布局时让底部占满整行
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            // The previous lookup is kept so rows other than the footer keep their original span
            // size.
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            final int spanSize = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // loadMoreAdapter is created by setAdapter, so this lookup depends on an
                    // adapter having been set before the grid lays out rows.
                    if (loadMoreAdapter.getItemViewType(position) == TYPE_LOAD_MORE) {
                        // 底部布局占用满列
                        return spanSize;
                    }
                    return lookup.getSpanSize(position);
                }
            });
        }
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the view without wrapping; loadMoreAdapter keeps its previous
        // value.
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // Each call makes a new wrapper and registers a new observer on the given adapter.
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        // Item-range notifications on the wrapped adapter are forwarded as full changes, since the
        // footer row may appear or vanish with them.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                loadMoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                loadMoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loadMoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                loadMoreAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                loadMoreAdapter.notifyDataSetChanged();
            }
        });
        super.setAdapter(loadMoreAdapter);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the last attached child is checked; the footer is recognised by the tag set in
        // LoadMoreViewHolder.
        View endView = getChildAt(getChildCount() - 1);
        if(endView==null) return;
        Object tag = endView.getTag();
        if (tag != null && tag instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) tag;

            // The listener must be set once the footer is attached, as it is called here without a
            // null check.
            loadMoreViewHolder.showFooterView(listener.canMoreData());

            int[] location = new int[2];
            endView.getLocationOnScreen(location);
            // The context must be an Activity, since the display height is read through its window
            // manager.
            int win_he = ((Activity) (getContext())).getWindowManager().getDefaultDisplay().getHeight();
            Log.i(LOG_TAG, "[h] " + win_he + "  l " + location[1] + "  height  " + endView.getHeight());

            // A load starts only when the footer's top edge is above the display's bottom, more
            // data is reported, no load is running and over 1000 ms have passed; for example,
            // after a load at 5000 ms a scroll at 5800 ms starts none.
            if (location[1]  < win_he &&
                    listener.canMoreData() &&
                    !isLoading &&
                    (System.currentTimeMillis() - lastLoadMoreTime >1000)
                    ) {
                isLoading = true;
                lastLoadMoreTime = System.currentTimeMillis();
                listener.doLoadMore();
            }
        }

    }

    class LoadMoreAdapter extends Adapter<ViewHolder> {

        private Adapter adapter;

        public LoadMoreAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits just past the wrapped items: with 10 items, position 10 is the
            // footer and 0 to 9 go to the wrapped adapter.
            if (getItemCount() > adapter.getItemCount() && position == adapter.getItemCount()) {
                return TYPE_LOAD_MORE;
            }
            return adapter.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOAD_MORE) {
                LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_recycler_footer, parent, false));
                // Staggered grids have no span lookup, so the footer's own layout params are
                // marked full span instead.
                ViewGroup.LayoutParams layoutParams = loadMoreViewHolder.rootView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    // 设置footerView占满列
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
                return loadMoreViewHolder;
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Footer rows are recognised by holder class; other holders are passed on with the
            // same position, which matches because the footer is last.
            if (holder instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // 在绑定事也判断一次 canMoreData
                if (listener != null) {
                    loadMoreViewHolder.showFooterView(listener.canMoreData());
                }

            } else {
                // 其他类型交给adapter
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {

            // An empty wrapped adapter gives 0 rows, so no footer shows on an empty list;
            // otherwise one extra row is added, e.g. 10 items give 11.
            return adapter.getItemCount()==0?adapter.getItemCount():adapter.getItemCount() + 1;

        }

    }

    class LoadMoreViewHolder extends ViewHolder {

        private View rootView;
        private FrameLayout loadingFrameLayout;
        private FrameLayout noDataFrameLayout;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // The tag is how onScrollChanged gets from the last child view back to this holder.
            rootView.setTag(this);
            loadingFrameLayout = (FrameLayout) rootView.findViewById(R.id.item_load_more_recycler_footer_fl_loading);
            noDataFrameLayout = (FrameLayout) rootView.findViewById(R.id.item_load_more_recycler_footer_fl_noData);

            // 使用自定义的尾页
            if(footerView!=null){
                // The same footer views go into every holder; a view has one parent, so they are
                // moved from any earlier footer holder.
                addDetached(loadingFrameLayout, footerView.getLoadMoreView());
                addDetached(noDataFrameLayout, footerView.getNoDataView());
            }

        }

        /**
         * A view may have only one parent and addView throws on a view that already has one, so it
         * is first removed from its current ViewGroup.
         */
        private void addDetached(FrameLayout frame, View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        }

        public void showFooterView(boolean showLoadingView) {
            // Exactly one of the two frames is visible: true shows the loading frame, false the
            // no-data frame.
            noDataFrameLayout.setVisibility(showLoadingView ? View.GONE : View.VISIBLE);
            loadingFrameLayout.setVisibility(showLoadingView ? View.VISIBLE : View.GONE);
            if (footerView == null) {
                return;
            }
            if (showLoadingView) {
                // 打开加载页面
                footerView.getLoadMoreView();
            } else {
                // 打开没有更多数据页面
                footerView.getNoDataView();
            }
        }
    }
}
