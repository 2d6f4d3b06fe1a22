package com.calmenex.duoji.adapter.adapterRecy;

/**
 * A tap on an AdvancedAdapter row: the row's item and its position among the items.
 */
public interface ItemClickInterface<T> {
    void onItemClick(T bean, int position);
}
