/*
 * Turns a list of data into the item views of a MarqueeView. A subclass builds each view, and
 * resetData wraps it in a ViewHolder with its element and index and wires its tap to the listener.
 * resetData then refreshes the attached MarqueeView, which pulls the views through
 * getMarqueeViews. MarqueeView.setMarqueeFactory calls attach, so data reset before attaching is
 * only stored and appears when the factory is attached.
 */
package com.calmenex.duoji.widgets.marquee;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the item views of a MarqueeView from data: one view per element, made by
 * generateMarqueeItemView; a tap on a view reports its ViewHolder.
 */
public abstract class MarqueeFactory<T extends View, E> {

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public final V mView;
        public final E data;
        public final int position;

        public ViewHolder(V mView, E data, int position) {
            this.mView = mView;
            this.data = data;
            this.position = position;
        }
    }

    protected final Context mContext;
    private final List<T> mViews = new ArrayList<>();
    /**
     * Read at tap time, so it may be set before or after resetData.
     */
    private OnItemClickListener<T, E> onItemClickListener;
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the items and refreshes the MarqueeView that shows them.
     */
    public void resetData(List<E> datas) {
        // Earlier views are dropped, and every element gets a newly generated view.
        mViews.clear();
        for (int i = 0; i < datas.size(); i++) {
            // One final holder per element lets each tap report that element's data and its index
            // in datas.
            final ViewHolder<T, E> holder = new ViewHolder<>(generateMarqueeItemView(datas.get(i)), datas.get(i), i);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(holder);
                    }
                }
            });
            mViews.add(holder.mView);
        }
        // Without an attached view, the new views wait until setMarqueeFactory refreshes.
        if (mMarqueeView != null) {
            mMarqueeView.refresh();
        }
    }

    List<T> getMarqueeViews() {
        return mViews;
    }

    void attach(MarqueeView marqueeView) {
        this.mMarqueeView = marqueeView;
    }
}
