/*
 * Shows the user's browse history as a paged, pull-to-refresh list and lets the user select and
 * delete records or clear them all. It takes over the two right-hand title-bar buttons of the
 * hosting InfoActivity: one toggles edit mode, the other opens a confirm dialog that clears
 * everything. Paging state (pageNum, isLoadMore) is set before each controller request and read
 * again when the result comes back. Success then replaces or appends to browseData, and failure
 * rolls back the page. Deletions update browseData and the adapter at once, then report to the
 * controller, and the delete callback leaves edit mode once the list is empty.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ProductHistoryAdapter;
import com.calmenex.duoji.entity.BrowseRecordsEntity;
import com.calmenex.duoji.mvp.controller.userInfoController.BrowseRecordsController;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.BrowseRecordsView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.dialog.HistoryDeleteDialog;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProductHistoryFragment extends BaseFragment implements View.OnClickListener, ProductHistoryAdapter.ItemProductHistoryListener, BrowseRecordsView {

    /**
     * Set in onCreateView by casting the host. The fragment writes directly to this activity's
     * public title-bar views.
     */
    private InfoActivity activity;
    private RecyclerView rvContent;
    private LinearLayout llFooter;
    private RelativeLayout rlChoose;
    private CheckBox cbChoose;
    private ProductHistoryAdapter productHistoryAdapter;
    private SpringView mRefresh;
    private StateLayout state_layout;
    /**
     * Passed to the adapter in initData and never reassigned. Code here changes it in place and
     * then calls notifyDataSetChanged.
     */
    private List<BrowseRecordsEntity> browseData = new ArrayList<BrowseRecordsEntity>();
    /**
     * True while records can be selected. It gates the selection callbacks and decides what the
     * title-bar button does next.
     */
    private boolean isEditState = false;
    private LinearLayoutManager contentManager;
    private BrowseRecordsController browseRecordsController;
    private HistoryDeleteDialog deleteDialog;
    /**
     * Zero-based page index sent to the controller. Refresh resets it to 0 and load-more
     * increments it.
     */
    private int pageNum = 0;
    private int total = 0;
    /**
     * Records which kind of request is in flight. The result callbacks read it to choose between
     * replacing and appending rows, and to decide whether to roll back pageNum.
     */
    private boolean isLoadMore = false;
    private LoadingView loadingView;

    public static ProductHistoryFragment newInstance(Bundle args) {
        ProductHistoryFragment fragment = new ProductHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_browse_history, inflater);
        // Cast before initView, which writes to the activity's title-bar views.
        activity = (InfoActivity) getActivity();
        initView();
        initData();
        setListener();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_browse_history_delete).setOnClickListener(this);
        activity.tvBarRight.setVisibility(View.VISIBLE);
        activity.tvBarRight.setText("编辑");
        activity.tvBarRightAppend.setVisibility(View.VISIBLE);
        activity.tvBarRightAppend.setText("清空");
        llFooter = (LinearLayout) $(R.id.fragment_browse_history_ll_footer);
        cbChoose = (CheckBox) $(R.id.fragment_browse_history_cb_choose);
        rlChoose = (RelativeLayout) $(R.id.fragment_browse_history_rl_choose);
        mRefresh = (SpringView) $(R.id.refresh_public_view);
        state_layout = (StateLayout) $(R.id.state_layout);
        rlChoose.setOnClickListener(this);
        rvContent = (RecyclerView) $(R.id.fragment_browse_history_rv_content);
        contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);

        initPtr();
    }

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to the first page and marks the request as non-append, so
                // the success callback clears the old rows.
                pageNum = 0;
                isLoadMore =false;
                loadRecords();
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // The page is advanced before the request, and getBrowseRecordsOnFail steps it
                // back so a failed page is asked for again. Example: at page 1, load-more requests
                // page 2. On failure pageNum returns to 1, and the next pull requests page 2
                // again.
                pageNum++;
                loadRecords();
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is attached before the first request, so results only need a notify.
        productHistoryAdapter = new ProductHistoryAdapter(browseData, this);
        rvContent.setAdapter(productHistoryAdapter);

        browseRecordsController = new BrowseRecordsController();
        showLoading();
        // The first load behaves like a refresh, plus a loading dialog.
        pageNum = 0;
        isLoadMore = false;
        loadRecords();
    }

    private void loadRecords() {
        // Both refresh and load-more go through here, so pageNum and isLoadMore must already be
        // set before calling.
        browseRecordsController.getBrowseRecords(pageNum);
    }

    private void setListener() {
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning edit on is refused for an empty list. In that case isEditState stays
                // false and the adapter is told false again.
                if (!isEditState) {
                    browseToEdit();
                } else {
                    editToBrowse();
                }
                productHistoryAdapter.setEditState(isEditState);
                productHistoryAdapter.notifyDataSetChanged();
            }
        });

        activity.tvBarRightAppend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (browseData.size() == 0) {
                    ToastUtil.show(getContext(), "您暂时还没有浏览记录哦");
                } else {
                    // The dialog is built once and reused. Its callback reads browseData when
                    // clicked, not when created.
                    if (deleteDialog == null){
                        deleteDialog = new HistoryDeleteDialog(getActivity(), new HistoryDeleteDialog.CommunityDeleteListener() {
                            @Override
                            public void deleteOnClick() {
                                // Sends every record's product number, not only the selected ones,
                                // then empties the local list right after the call.
                                if (productHistoryAdapter.getItemCount()!=0){
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < browseData.size(); i++) {
                                        list.add(browseData.get(i).getProductNumber());
                                    }
                                    browseRecordsController.deleteBrowseRecords(list);
                                    browseData.removeAll(browseData);
                                    productHistoryAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    deleteDialog.show();
                }
            }
        });
    }


    private void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getActivity());
        }
        loadingView.show();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.dimiss();
        }
    }

    private void browseToEdit() {
        // Edit mode needs at least one record. With none, it only shows a toast.
        if (browseData.size() == 0) {
            ToastUtil.show(getContext(), "你还没有浏览记录哦..");
        } else {
            isEditState = true;
            activity.tvBarRight.setText("完成");
            llFooter.setVisibility(View.VISIBLE);
        }
    }

    private void editToBrowse() {
        isEditState = false;
        activity.tvBarRight.setText("编辑");
        llFooter.setVisibility(View.GONE);
    }

    @Override
    public void itemProductHistoryFind(BrowseRecordsEntity entity) {
        ProductDetailNewsActivity.start(getContext(), entity.getProductNumber(), true);
    }

    @Override
    public void itemProductHistoryAdd(BrowseRecordsEntity entity) {
        // Selection changes count only in edit mode. After marking this entity, the loop returns
        // at the first unselected record, so the select-all box is checked only when every record
        // is selected. Example: with 3 records and 2 already selected, selecting the third finds
        // none unselected and checks the box.
        if (isEditState) {
            entity.setSelected(true);
            for (BrowseRecordsEntity data : browseData) {
                if (!data.isSelected()) {
                    return;
                }
            }
            cbChoose.setChecked(true);
        }
    }

    @Override
    public void itemProductHistoryRemove(BrowseRecordsEntity entity) {
        if (isEditState) {
            entity.setSelected(false);
            // Any deselection means not all records are selected, so the select-all box is cleared
            // without scanning.
            cbChoose.setChecked(false);
        }
    }

    @Override
    public void itemProductHistoryClick() {

    }

    @Override
    public void itemProductHistoryImageClick(int postion) {
    }

    @Override
    public void itemsetOnChilk(String productNumber) {
        ProductDetailNewsActivity.start(getContext(),productNumber);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_browse_history_delete:
                List<String> list = new ArrayList<>();
                // Removes while iterating by index. The i-- after each removal re-reads the same
                // index, which now holds the next record. Example: with [A selected, B selected,
                // C], i=0 removes A, i drops to -1 then back to 0, B is removed, and C stays.
                for (int i = 0; i < browseData.size(); i++) {
                    if (browseData.get(i).isSelected()) {
                        list.add(browseData.get(i).getProductNumber());
                        browseData.remove(i);
                        i--;
                    }
                }
                productHistoryAdapter.notifyDataSetChanged();
                // The controller is called even when nothing was selected, in which case it
                // receives an empty list.
                browseRecordsController.deleteBrowseRecords(list);
                break;
            case R.id.fragment_browse_history_rl_choose:
                // Flips the select-all box, applies the new state to every record, then passes the
                // overall choice to the adapter.
                if (cbChoose.isChecked()) {
                    cbChoose.setChecked(false);
                    for (int i = 0; i < browseData.size(); i++) {
                        browseData.get(i).setSelected(false);
                    }
                } else {
                    cbChoose.setChecked(true);
                    for (int i = 0; i < browseData.size(); i++) {
                        browseData.get(i).setSelected(true);
                    }
                }
                productHistoryAdapter.isAllChoice(cbChoose.isChecked());
                productHistoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void addCollectOnFail(String msg) {

    }

    @Override
    public void addCollectOnSuccess(JSONObject data) {

    }

    @Override
    public void getBrowseRecordsOnFail(String msg) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        // Only load-more advanced pageNum, so only it is undone. A refresh already sits at page 0.
        if (isLoadMore ){
            pageNum--;
        }
        ToastUtil.show(getContext(),getResources().getString(R.string.net_error));
    }

    @Override
    public void getBrowseRecordsOnSuccess(JSONObject data) {
        mRefresh.onFinishFreshAndLoad();
        hideLoading();
        // Success is read from a result field equal to ok. Anything else shows errorMsg both as a
        // toast and in the empty view.
        if (data.getString("result").equals("ok")){
            if (data.getJSONArray("object") != null && data.getJSONArray("object").size() > 0 ){
                state_layout.showContentView();
                // A refresh replaces the list, while load-more appends the parsed page to the end.
                if (!isLoadMore){
                    browseData.clear();
                }
                browseData.addAll(JSONArray.parseArray(data.getJSONArray("object").toJSONString(), BrowseRecordsEntity.class));
                productHistoryAdapter.notifyDataSetChanged();
            }else {
                // An empty page during load-more leaves the list and view as they are. On refresh
                // or first load it shows the empty state instead.
                if (!isLoadMore) {
                    state_layout.showEmptyView("您暂时还没有浏览记录哦");
                }
            }
        }else {
            ToastUtil.show(getContext(),data.getString("errorMsg"));
            state_layout.showEmptyView(data.getString("errorMsg"));
        }
    }

    @Override
    public void deleteBrowseRecordsOnFail(String msg) {
        ToastUtil.show(getActivity(), msg);
    }

    @Override
    public void deleteBrowseRecordsOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")){
            // When a delete has left the list empty, edit mode is left with the same steps as
            // editToBrowse.
            if (browseData.size() == 0){
                state_layout.showEmptyView("您暂时还没有浏览记录哦");
                isEditState = false;
                activity.tvBarRight.setText("编辑");
                llFooter.setVisibility(View.GONE);
            }
            ToastUtil.show(getActivity(), "删除成功");
        }else {
            ToastUtil.show(getContext(),data.getString("errorMsg"));
        }
    }

}
