/*
 * Supplies the footer content for LoadMoreRecyclerView: the constructor inflates a loading layout
 * holding an AVLoadingIndicatorView and a no-data layout once, and each getter returns that same
 * instance on every call.
 */
package com.calmenex.duoji.ui.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.Log;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadeMoreFooterView implements LoadMoreRecyclerView.LoadMoreFooterView {
    private static final String LOG_TAG = "LoadeMoreFooterView";
    private Context context;
    private View loadMoreView;
    private View noDataView;
    private AVLoadingIndicatorView loadingView;

    public LoadeMoreFooterView(Context context) {
        this.context = context;
        // Inflated with no parent; the footer holder adds these views to its own containers.
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.item_loade_more_loading, null);
        loadingView = (AVLoadingIndicatorView) loadMoreView.findViewById(R.id.item_load_more_loading_avl);
        noDataView = LayoutInflater.from(context).inflate(R.layout.item_loade_more_no_data, null);

    }

    @Override
    public View getLoadMoreView() {
        Log.i(LOG_TAG,"[getLoadMoreView]");
        return loadMoreView;
    }

    @Override
    public View getNoDataView() {
        return noDataView;
    }


}
