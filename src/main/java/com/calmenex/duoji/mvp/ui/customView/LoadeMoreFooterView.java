/*
 * Supplies LoadMoreRecyclerView with custom footer content: a loading view and a no-more-data
 * view, each inflated once in the constructor. Every call returns the same instance, so the list
 * moves these views between footer holders rather than creating new ones.
 */
package com.calmenex.duoji.mvp.ui.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.Log;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 自定义的加载更多尾页
 */
public class LoadeMoreFooterView implements LoadMoreRecyclerView.LoadMoreFooterView {

    private final static String LOG_TAG = "LoadeMoreFooterView";

    private Context context;
    private View loadMoreView;
    private AVLoadingIndicatorView loadingView;
    private View noDataView ;


    public LoadeMoreFooterView(Context context) {
        this.context = context;
        // Inflated with a null parent, so the view starts detached and can be added straight into
        // a footer frame.
        loadMoreView = LayoutInflater.from(context).inflate(R.layout.item_loade_more_loading, null);
        loadingView = (AVLoadingIndicatorView)loadMoreView.findViewById(R.id.item_load_more_loading_avl);
        noDataView = LayoutInflater.from(context).inflate(R.layout.item_loade_more_no_data, null);


    }

    @Override
    public View getLoadMoreView() {
        // 加载中尾页
        Log.i(LOG_TAG,"[getLoadMoreView]");
        return loadMoreView;
    }

    @Override
    public View getNoDataView() {
        // 没有更多数据尾页
        return noDataView;
    }
}
