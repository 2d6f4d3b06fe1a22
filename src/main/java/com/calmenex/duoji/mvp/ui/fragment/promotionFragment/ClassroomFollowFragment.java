/*
 * Builds a vertical list screen when the fragment is first shown lazily. onCreateViewLazy sets the
 * layout and then calls initView, which gives the RecyclerView a vertical LinearLayoutManager. It
 * then calls initData, which fills a local list with placeholder objects.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;

import java.util.ArrayList;
import java.util.List;

public class ClassroomFollowFragment extends BaseFragmentV4 {
    private RecyclerView rvContent;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before initView because initView looks up the RecyclerView by an id
        // from this layout.
        setContentView(R.layout.fragment_classroom_follow);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = (RecyclerView) $(R.id.fragment_classroom_follow_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    @Override
    protected void initData() {
        super.initData();
        List<Object> testContent = new ArrayList<>();
        // The list starts empty and each pass adds one entry, so the loop stops once it holds
        // exactly ten objects.
        for (; testContent.size() < 10; ) {
            testContent.add(new Object());
        }
    }
}
