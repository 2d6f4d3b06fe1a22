/*
 * Shows tags built by a ListAdapter in a flow layout and rebuilds every tag view when the adapter
 * is set or reports a change. Each tag's tap changes its selection according to the check mode,
 * then reports to the click listener. After each selection change, the select listener gets the
 * indexes of all selected tags. Initial selection comes from an adapter that implements
 * OnInitSelectedPosition. It is applied only while rebuilding, so the check mode must be set
 * before setAdapter for it to take effect.
 */
package com.calmenex.duoji.widgets.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.calmenex.duoji.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流式布局: 标签由 ListAdapter 提供; 选择模式 FLOW_TAG_CHECKED_NONE / SINGLE / MULTI.
 * 实现了 OnInitSelectedPosition 的 adapter 决定标签的初始选中状态.
 */
public class FlowTagLayout extends FlowLayout {

    /**
     * Any mode other than FLOW_TAG_CHECKED_NONE turns on selection by tap, and only
     * FLOW_TAG_CHECKED_SINGLE clears the others first, so an unknown value behaves like
     * FLOW_TAG_CHECKED_MULTI.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagClickListener mOnTagClickListener;
    private OnTagLongClickListener mOnTagLongClickListener;
    private OnTagSelectListener mOnTagSelectListener;

    /**
     * Both callbacks rebuild all tags, so selections made by taps are replaced by the adapter's
     * initial selection after each data change.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The old adapter is unregistered so its changes no longer rebuild this layout; the new
     * adapter must not be null because it is registered and read at once.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    /**
     * Taps read the mode when they happen, but the initial selection is only applied during a
     * rebuild.
     */
    public void setTagCheckedMode(int tagMode) {
        this.mTagCheckMode = tagMode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        this.mOnTagLongClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.mOnTagSelectListener = listener;
    }

    /**
     * 取消所有标签的选中
     */
    public void clearAllOption() {
        // Only clears the selected state; the select listener is not told.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private void reloadData() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // The captured index equals both the adapter position and the child index, because
            // children are added in adapter order after removeAllViews.
            final int position = i;
            // A null convertView means every rebuild asks the adapter for fresh views.
            final View tag = mAdapter.getView(i, null, this);
            if (mTagCheckMode != FLOW_TAG_CHECKED_NONE && mAdapter instanceof OnInitSelectedPosition) {
                tag.setSelected(((OnInitSelectedPosition) mAdapter).isSelectedPosition(i));
            }
            addView(tag);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagCheckMode != FLOW_TAG_CHECKED_NONE) {
                        // Selection is updated before the click listener runs, so the listener
                        // sees the new state.
                        select(tag);
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onItemClick(FlowTagLayout.this, tag, position);
                    }
                }
            });
            tag.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnTagLongClickListener != null) {
                        mOnTagLongClickListener.onItemLongClick(FlowTagLayout.this, tag, position);
                        // True consumes the long press; with no listener, false leaves the press
                        // unhandled so its release can still count as a tap.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 单选: 点已选中的标签取消选中, 点其它标签只选中它; 多选: 切换这个标签
     */
    private void select(View tag) {
        // The new state is read before clearAllOption, which would otherwise make a selected tag
        // look unselected. In single mode with tag 2 selected, tapping tag 2 gives false and
        // leaves nothing selected, while tapping tag 0 gives only tag 0.
        boolean selected = !tag.isSelected();
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            clearAllOption();
        }
        tag.setSelected(selected);
        if (mOnTagSelectListener != null) {
            // Child indexes in layout order; with tags 0 and 3 selected the listener gets [0, 3],
            // and it gets an empty list when none are.
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    selectedList.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }
}
