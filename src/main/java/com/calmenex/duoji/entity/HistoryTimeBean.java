/*
 * Date header row for browsing history that the adapter library can expand; the base class holds
 * its BrowseRecordsEntity children and this class adds only the date string.
 */
package com.calmenex.duoji.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class HistoryTimeBean extends AbstractExpandableItem<BrowseRecordsEntity> implements MultiItemEntity {
    private String date;

    /**
     * Date header row of the browsing history: HistoryAdapter.TYPE_LEVEL_ONE, first level.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        // Zero marks the outermost level, so these rows sit above their child records.
        return 0;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
