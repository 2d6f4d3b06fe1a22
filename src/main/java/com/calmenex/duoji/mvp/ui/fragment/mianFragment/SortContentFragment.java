/*
 * Shows one category's contents in a three-column grid. newInstance stores a SortIndexEntity in
 * the arguments, and onCreateViewLazy reads it back before initView runs. initView builds a flat
 * list of a picture header row, a title row and the category's children, parsed from its JSON
 * childs string. Child rows take one column each, and the other rows span the full width.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SortIndexEntity;
import com.calmenex.duoji.mvp.ui.customView.advRecyclerView.SortFatherNewEntity;
import com.calmenex.duoji.mvp.ui.customView.advRecyclerView.SortNewAdapter;
import com.calmenex.duoji.mvp.ui.customView.advRecyclerView.SortNewEntity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;

import java.util.ArrayList;
import java.util.List;

public class SortContentFragment extends BaseFragmentV4 {
    private static final String SORT_ID = "sortId";
    private RecyclerView rvSortContent;
    private SortIndexEntity entity;
    private List<MultiItemEntity> data;
    private SortNewAdapter sortEntityAdapter;

    /**
     * Putting the entity in the arguments bundle lets it survive when the system re-creates the
     * fragment, which fields alone would not.
     */
    public static SortContentFragment newInstance(SortIndexEntity id) {
        SortContentFragment fragment = new SortContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(SORT_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sort_content);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This must happen before initView, which dereferences entity directly; initView needs
            // it non-null.
            entity = bundle.getParcelable(SORT_ID);
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        this.rvSortContent = $(R.id.fragment_sort_rv_sort_content);
        rvSortContent.setNestedScrollingEnabled(false);
        // The list is reused across calls and cleared first, so rebuilding does not duplicate
        // rows.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        // item types: 3 = picture header, 1 = category title, 2 = child item
        SortFatherNewEntity sortFatherNewEntity = new SortFatherNewEntity(3);
        SortFatherNewEntity sortFatherNewEntity1 = new SortFatherNewEntity(1);
        sortFatherNewEntity1.setName(entity.getName());
        sortFatherNewEntity.setPicture(entity.getPicture());
        sortFatherNewEntity.setId(entity.getId());
        data.add(sortFatherNewEntity);
        data.add(sortFatherNewEntity1);
        // childs is a JSON array string, and each element becomes a SortNewEntity appended after
        // the two header rows; for example, three children give five rows. A null or empty childs
        // leaves just the header and title.
        if (!TextUtils.isEmpty(entity.getChilds())) {
            List<SortNewEntity> list = JSONArray.parseArray(entity.getChilds(), SortNewEntity.class);
            data.addAll(list);
        }

        if (sortEntityAdapter == null) {
            sortEntityAdapter = new SortNewAdapter(getActivity(), data);
        }

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Type 2 rows take 1 of the 3 spans, so children sit three to a line. Every other
                // type takes all 3 spans.
                return (sortEntityAdapter.getItemViewType(position) == 2) ? 1 : manager.getSpanCount();
            }
        });

        rvSortContent.setAdapter(sortEntityAdapter);
        rvSortContent.setLayoutManager(manager);
        sortEntityAdapter.expandAll();
    }

    @Override
    protected void initData() {
        super.initData();
        if (this.entity == null)
            return;
    }


}
