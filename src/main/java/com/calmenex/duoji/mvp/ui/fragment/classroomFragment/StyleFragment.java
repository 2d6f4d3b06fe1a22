/*
 * Shows a three-column grid of styles for one theme id and lets the user open a style, search,
 * read messages or leave. onCreateViewLazy sets the layout, reads themeId from the arguments, then
 * runs initView and initData in that order. initData sends a single request through
 * StyleController. Its result comes back through getStyleOnSuccess or getStyleOnFail, and either
 * one hides the loading view. Tapping a grid item hands that item's outfitId to ClassroomActivity.
 */
package com.calmenex.duoji.mvp.ui.fragment.classroomFragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.StyleAdapter;
import com.calmenex.duoji.mvp.controller.classroomController.StyleController;
import com.calmenex.duoji.entity.StyleEntity;
import com.calmenex.duoji.mvp.ui.activity.ClassroomActivity;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.classroomView.StyleView;

import java.util.List;

public class StyleFragment extends BaseFragmentV4 implements View.OnClickListener, StyleAdapter.ItemStyleListener, StyleView {

    /**
     * Argument key shared by newInstance and onCreateViewLazy. Without arguments themeId stays -1
     * and is still requested.
     */
    private static final String THEME_ID = "themeId";

    /**
     * Created in initData with this fragment as the StyleView that receives its callbacks, so it
     * is null before initData runs.
     */
    private StyleController styleController;

    private LoadingView loadingView;

    private RecyclerView rvClassroom;

    /**
     * Read once in onCreateViewLazy and used only by the request in initData.
     */
    private int themeId = -1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Must come before initView, because $ resolves views against this content view.
        setContentView(R.layout.fragment_classroom);

        Bundle bundle = getArguments();
        if (bundle != null) {
            themeId = bundle.getInt(THEME_ID, -1);
        }

        // initView runs first so rvClassroom is set before any controller callback tries to give
        // it an adapter.
        initView();
        initData();
    }

    /**
     * Use this instead of the constructor so themeId is kept in the arguments bundle across
     * recreation.
     */
    public static StyleFragment newInstance(int themeId) {

        StyleFragment fragment = new StyleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(THEME_ID, themeId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        $(R.id.fragment_classroom_tv_back).setOnClickListener(this);
        $(R.id.fragment_classroom_tv_search).setOnClickListener(this);
        // All three views share this fragment's onClick, which tells them apart by view id.
        $(R.id.fragment_classroom_rb_message).setOnClickListener(this);

        rvClassroom = $(R.id.fragment_classroom_rv_content);
        // Styles are laid out three per row.
        GridLayoutManager classroomManager = new GridLayoutManager(getActivity(), 3);
        rvClassroom.setLayoutManager(classroomManager);
    }

    @Override
    protected void initData() {
        super.initData();

        styleController = new StyleController(this);
        // The loading view stays up until getStyleOnSuccess or getStyleOnFail hides it.
        showLoading();
        styleController.getStyle(themeId);

    }

    /**
     * One LoadingView is created lazily and reused.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * Does nothing if showLoading never created a LoadingView.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_classroom_tv_back:
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.fragment_classroom_tv_search:
                // Opens search in its community mode. The message button below opens InfoActivity
                // in its message mode.
                SearchActivity.startActivity(getActivity(), SearchActivity.TYPE_SEARCH_COMMUNITY);
                break;
            case R.id.fragment_classroom_rb_message:
                InfoActivity.startActivity(getActivity(), InfoActivity.TYPE_MESSAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemStyleClick(int outfitId) {

        // Only the tapped item's outfitId is passed on; the styles list itself is not kept by this
        // fragment.
        ClassroomActivity.startActivityToStyleDetailFragment(getActivity(), outfitId);

    }

    @Override
    public void getStyleOnFail(String message) {
        // The message is not shown. The grid keeps its earlier adapter, or stays empty if nothing
        // has loaded yet.
        hideLoading();
    }

    @Override
    public void getStyleOnSuccess(List<StyleEntity> data) {

        // Each successful load builds a new adapter and replaces the old one.
        StyleAdapter styleAdapter = new StyleAdapter(data, this);
        rvClassroom.setAdapter(styleAdapter);

        // The loading view is hidden only after the new adapter is attached.
        hideLoading();

    }
}
