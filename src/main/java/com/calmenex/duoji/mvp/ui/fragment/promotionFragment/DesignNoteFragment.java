/*
 * Shows a list of design notes fetched through DesignController and sends like and unlike taps
 * back through it. initData creates the controller with this fragment as its DesignView, shows a
 * loading view and requests the designs. The controller answers through getDesignOnSuccess, which
 * builds the adapter and hides the loading view, or through getDesignOnFail, which only hides it.
 * Like and unlike taps call praise with opt 1 or 0. praiseOnSuccess then raises the matching
 * counter on the row's bean and redraws that single row. Taps on nested images open
 * ShowPhotoActivity at the tapped index.
 */
package com.calmenex.duoji.mvp.ui.fragment.promotionFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.DesignNoteAdapter;
import com.calmenex.duoji.adapter.DesignNoteNestAdapter;
import com.calmenex.duoji.mvp.controller.sortSecondController.DesignController;
import com.calmenex.duoji.entity.DesignEntity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.sortSecondView.DesignView;

import java.util.List;

public class DesignNoteFragment extends BaseFragmentV4 implements DesignNoteAdapter.ItemDesignNoteListener, DesignNoteNestAdapter.ItemDesignNoteNestListener, DesignView {
    private RecyclerView rvContent;
    private DesignNoteAdapter designNoteAdapter;
    private DesignController designController;
    private LoadingView loadingView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_design);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rvContent = (RecyclerView) $(R.id.fragment_design_rv_content);
        LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
    }

    @Override
    protected void initData() {
        super.initData();
        // The controller is created before any row exists, so the like and unlike handlers can
        // always rely on it. Rows only appear after getDesignOnSuccess.
        designController = new DesignController(this);
        showLoading();
        designController.getDesigns();
    }

    /**
     * One LoadingView is created on first use and reused, so repeated calls do not stack new
     * views.
     */
    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    /**
     * The null check lets this run safely even if showLoading was never called.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    @Override
    public void itemDesignNoteClick() {

    }

    @Override
    public void itemDesignNoteLike(int designId, int position, DesignEntity.DesignsBean data) {
        // opt 1 marks a like. position and data pass through unchanged, so praiseOnSuccess can
        // update the same row.
        designController.praise(designId, 1, position, data);
    }

    @Override
    public void itemDesignNoteUnlike(int designId, int position, DesignEntity.DesignsBean data) {
        // opt 0 marks an unlike. It is handled the same way as a like apart from this flag.
        designController.praise(designId, 0, position, data);
    }

    @Override
    public void itemDesignNoteNestClick(List<String> imgList, int position) {
        ShowPhotoActivity.startActivity(getActivity(), imgList, position);
    }

    @Override
    public void getDesignOnFail(String msgOnFail) {
        hideLoading();
    }

    @Override
    public void getDesignOnSuccess(DesignEntity designEntity) {
        // A new adapter is built on each successful load. This fragment is both the outer and the
        // nested listener, and praiseOnSuccess later notifies this adapter.
        designNoteAdapter = new DesignNoteAdapter(designEntity.getDesigns(), this, this, getActivity());
        rvContent.setAdapter(designNoteAdapter);
        hideLoading();
    }

    @Override
    public void praiseOnFail(String msgOnFail) {

    }

    @Override
    public void praiseOnSuccess(boolean isSuccess, int opt, int position, DesignEntity.DesignsBean data) {
        // When isSuccess is false, neither the bean nor the row is touched.
        if (isSuccess) {
            // opt 0 raises the isBad count, so 3 becomes 4. opt 1 raises isGood instead. Any other
            // opt changes no counter, but the row is still redrawn.
            if (opt == 0) {
                data.setIsBad(data.getIsBad() + 1);
            }
            if (opt == 1) {
                data.setIsGood(data.getIsGood() + 1);
            }
            // A range starting at position with length 1 redraws only the tapped row, not the
            // whole list.
            designNoteAdapter.notifyItemRangeChanged(position, 1);
        }
    }
}
