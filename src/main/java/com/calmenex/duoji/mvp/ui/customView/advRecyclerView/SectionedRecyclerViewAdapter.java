/*
 * Flattens sections into adapter positions using three parallel arrays that give, for each
 * position, its section, its index within the section and its view type. The map is rebuilt every
 * time RecyclerView calls getItemCount. getItemViewType and onBindViewHolder only read the map, so
 * they rely on getItemCount having run since the data last changed. onCreateViewHolder and
 * onBindViewHolder dispatch on the view type to the subclass's header, item or footer hooks,
 * casting the holder to the matching generic type.
 */
package com.calmenex.duoji.mvp.ui.customView.advRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter of sections: each section is a header (H), its items (VH) and, where
 * hasFooterInSection says so, a footer (F). Subclasses give the counts and bind each part by
 * section and by position within the section.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only these three values are ever stored in typeForPosition.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * Indexed by adapter position; all three arrays always share the length returned by the last
     * setupIndices call, and all are empty until the first getItemCount.
     */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private int[] typeForPosition = new int[0];

    /**
     * Rebuilds the position map from the current section and item counts.
     */
    private int setupIndices() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // Each section takes one header row, its items and an optional footer. Example: two
            // sections with 3 and 0 items, with a footer only on the first, give (1+3+1)+(1+0+0) =
            // 6 positions.
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        // New arrays each time, so a shrinking data set leaves no stale entries past the new
        // count.
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        typeForPosition = new int[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            // In the example, positions 0 to 4 belong to section 0 (header, items 0 to 2, footer),
            // and position 5 is section 1's header. Headers and footers record 0 as their index
            // within the section.
            index = mark(index, s, 0, TYPE_SECTION_HEADER);
            // getItemCountForSection and hasFooterInSection are asked again here and must answer
            // as they did in the counting pass; otherwise index runs past or short of the arrays.
            for (int i = 0; i < getItemCountForSection(s); i++) {
                index = mark(index, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                index = mark(index, s, 0, TYPE_SECTION_FOOTER);
            }
        }
        return count;
    }

    /**
     * Fills one position in all three arrays and returns the next free position.
     */
    private int mark(int index, int section, int position, int type) {
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
        typeForPosition[index] = type;
        return index + 1;
    }

    @Override
    public int getItemCount() {
        // Counting and rebuilding the map are a single step, so every call costs time in
        // proportion to the total number of rows.
        return setupIndices();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the map from the latest getItemCount; a position beyond it throws
        // ArrayIndexOutOfBoundsException.
        return typeForPosition[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        // Any other type, which in practice is only TYPE_ITEM, gets an item holder.
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers receive only the section; items also receive their index within it.
        int section = sectionForPosition[position];
        switch (typeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                onBindSectionHeaderViewHolder((H) holder, section);
                break;
            case TYPE_SECTION_FOOTER:
                onBindSectionFooterViewHolder((F) holder, section);
                break;
            default:
                onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
                break;
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
