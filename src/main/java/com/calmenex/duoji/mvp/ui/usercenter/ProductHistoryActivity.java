/*
 * Shows the user's browsing history as date groups loaded one page at a time. Each page's "object"
 * array becomes HistoryTimeBean headers (item type 1), each holding BrowseRecordsEntity children
 * (item type 2). These are added to the shared datas list that HistoryAdapter renders, and every
 * group is then expanded. Pull-to-refresh asks for page 0 and replaces the list, while load-more
 * asks for the next page and appends to it. The title-bar text switches edit mode, which shows a
 * footer with select-all, delete and add-to-favourites. Those actions read selection state back
 * from the adapter's flattened rows, and a failed delete reloads page 0.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.HistoryAdapter;
import com.calmenex.duoji.entity.BrowseRecordsEntity;
import com.calmenex.duoji.entity.HistoryTimeBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.BrowseRecordsController;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.BrowseRecordsView;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.dialog.HistoryDeleteDialog;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品浏览历史页
 *
 */
public class ProductHistoryActivity extends BaseNew2Activity<BrowseRecordsView, BrowseRecordsController> implements View.OnClickListener, HistoryAdapter.ItemProductHistoryListener, BrowseRecordsView {
    //定义的全局View
    private CheckBox cbChoose;
    /**
     * Footer holding the select-all box and the delete and favourite actions; it is VISIBLE only
     * while isEditState is true.
     */
    private LinearLayout llFooter;
    //删除对话框
    private HistoryDeleteDialog deleteDialog;
    //bar右边
    private RelativeLayout rlChoose;
    private TextView tvBarRight;
    private TextView fragment_cart_tv_add_favorites;
    private SpringView mRefresh;
    private StateLayout state_layout;

    //全局Adapter
    private HistoryAdapter historyAdapter;
    //全局recyclerView
    private RecyclerView rvContent;
    //全局LinearLayoutManager
    private LinearLayoutManager contentManager;
    //全局数据对象
    private List<MultiItemEntity> datas;
    private List<BrowseRecordsEntity> browseData = new ArrayList<>();
    //是否是编辑状态
    private boolean isEditState = false;
    //当前页码
    private int pageNum = 0;
    private int total = 0;
    //是否是加载更多请求
    private boolean isLoadMore = false;

    /**
     * 跳转到浏览日志页
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProductHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every $(...) lookup there searches this
        // content view.
        setBaseContentLineView(R.layout.fragment_browse_history);
        setCenterText(R.string.browse_log_label);
        setLeftImageToBack(this);

        // initView must run first, because initData uses rvContent and setListener uses tvBarRight
        // and historyAdapter, which are all assigned there.
        initView();
        initData();
        setListener();


    }

    @Override
    protected void initView() {
        super.initView();
        // The delete button shares the onClick switch below with the select-all row and the
        // favourites button.
        $(R.id.fragment_browse_history_delete).setOnClickListener(this);
        tvBarRight = getRightTextView();
        tvBarRight.setTextColor(getResources().getColor(R.color.black));
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText(R.string.edit_btn);
        llFooter = (LinearLayout) $(R.id.fragment_browse_history_ll_footer);
        cbChoose = (CheckBox) $(R.id.fragment_browse_history_cb_choose);
        rlChoose = (RelativeLayout) $(R.id.fragment_browse_history_rl_choose);
        fragment_cart_tv_add_favorites = (TextView) $(R.id.fragment_cart_tv_add_favorites);
        mRefresh = (SpringView) $(R.id.refresh_public_view);
        state_layout = (StateLayout) $(R.id.state_layout);

        rlChoose.setOnClickListener(this);
        fragment_cart_tv_add_favorites.setOnClickListener(this);

        rvContent = (RecyclerView) $(R.id.fragment_browse_history_rv_content);
        contentManager = new LinearLayoutManager(this);
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        initPtr();

        //设置数据
        datas = new ArrayList<>();
        historyAdapter = new HistoryAdapter(this, datas, this);

        //设置adapter
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvContent.setAdapter(historyAdapter);
        rvContent.setLayoutManager(manager);
    }

    private void initPtr() {

        mRefresh.setType(SpringView.Type.FOLLOW);//支持HEADER FOOTER BOTH
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 0, and clearing isLoadMore makes the success
                // handler clear datas instead of appending to it.
                pageNum = 0;
                isLoadMore = false;
                presenter.getBrowseRecords(pageNum);

            }

            @Override
            public void onLoadmore() {
                // pageNum is raised before the request, so the failure handlers lower it again and
                // a retry asks for the same page. For example, page 2 fails and pageNum goes back
                // to 1.
                isLoadMore = true;
                pageNum++;
                presenter.getBrowseRecords(pageNum);
            }
        });
        mRefresh.setHeader(new RefreshHeader(this));
        mRefresh.setFooter(new LoadMoreFooter(this));
    }

    @Override
    protected void initData() {
        super.initData();
        rvContent.setNestedScrollingEnabled(false);
        // The loading indicator is hidden in both getBrowseRecordsOnSuccess and
        // getBrowseRecordsOnFail.
        showLoading();

        pageNum = 0;
        isLoadMore = false;
        presenter.getBrowseRecords(pageNum);
}

    private void setListener() {
        /**
         * 右边完成
         */
        tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // browseToEdit may return early on an empty list, so isEditState can still be
                // false here and the adapter is then told it stays in browse mode.
                if (!isEditState) {
                    browseToEdit();
                } else {
                    editToBrowse();
                }
                historyAdapter.setEditState(isEditState);
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 浏览状态转编辑状态
     */
    private void browseToEdit() {
        // datas holds only the top-level date groups, so a size of zero means there is nothing to
        // select and edit mode is refused.
        if (datas.size() == 0) {
            ToastUtil.show(R.string.no_browsing_history_txt);
            return;
        }
        isEditState = true;
        tvBarRight.setText(R.string.complete_btn);

        //设置底部显示
        llFooter.setVisibility(View.VISIBLE);
    }

    /**
     * 编辑状态转浏览状态
     */
    private void editToBrowse() {
        isEditState = false;
        tvBarRight.setText(R.string.edit_btn);

        //设置底部显示
        llFooter.setVisibility(View.GONE);
    }

    @Override
    public void itemProductHistoryClick() {

    }

    @Override
    public void itemProductHistoryImageClick(int position) {

    }

    @Override
    public void itemProductHistoryFind(BrowseRecordsEntity productHistoryBean) {
        ProductDetailNewsActivity.start(ProductHistoryActivity.this,
                productHistoryBean.getProductNumber(),  //商品编号
                true);
    }

    @Override
    public void itemProductHistoryAdd(BrowseRecordsEntity productHistoryBean) {
        // Recomputes the select-all box from every product row (type 2), skipping the headers.
        // With 3 products and 3 selected it is checked, and with 2 of 3 it is unchecked. With no
        // products both counts are 0, so it ends up checked.
        if (!isEditState) {
            //编辑模式才回调
            return;
        }
        int shopNum = 0;
        int selected = 0;
        for (int i = 0; i < historyAdapter.getData().size(); i++) {
            if (historyAdapter.getData().get(i).getItemType() == 2) {
                BrowseRecordsEntity productHistory = (BrowseRecordsEntity) historyAdapter.getData().get(i);
                shopNum++;
                if (productHistory.isSelected()) {
                    selected++;
                }
            }
        }

        if (shopNum == selected) {
            //全部选中
            cbChoose.setChecked(true);
        } else {
            //没有全部选中
            cbChoose.setChecked(false);
        }
    }

    @Override
    public void itemProductHistoryRemove(BrowseRecordsEntity productHistoryBean) {
        // Any deselection means not all rows are selected, so the box is cleared without counting.
        if (!isEditState) {
            //编辑模式才回调
            return;
        }
        //没有全部选中
        cbChoose.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_browse_history_rl_choose:
                //全选
                if (cbChoose.isChecked()) {
                    cbChoose.setChecked(false);
                } else {
                    cbChoose.setChecked(true);
                }
                historyAdapter.setAllChoice(cbChoose.isChecked());
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.fragment_browse_history_delete:
                //删除
                List<String> deleteStrings = new ArrayList<>();
                deleteStrings.clear();

                // With select-all checked, the request carries an empty list and no rows are
                // removed locally. The screen is cleared only in deleteBrowseRecordsOnSuccess.
                if (cbChoose.isChecked()) {
                    //全部删除
                    presenter.deleteBrowseRecords(deleteStrings);

                } else {//选择删除
                    // Walks the flattened adapter rows. Removing row i shifts later rows down by
                    // one, so i-- makes the loop look at the same index again. For example, after
                    // removing row 3, the old row 4 is checked as row 3.
                    for (int i = 0; i < historyAdapter.getData().size(); i++) {
                        if (historyAdapter.getData().get(i).getItemType() == 2) {
                            //删除二级
                            BrowseRecordsEntity productHistory = (BrowseRecordsEntity) historyAdapter.getData().get(i);
                            if (productHistory.isSelected()) {
                                deleteStrings.add(productHistory.getProductNumber());


                                // The parent header is found while the child is still in the list.
                                // The child is also taken out of that header's sub-items, which
                                // lets the second pass find groups that are now empty.
                                int position = historyAdapter.getParentPosition(productHistory);
                                HistoryTimeBean historyTimeBean = (HistoryTimeBean) historyAdapter.getData().get(position);
                                historyTimeBean.removeSubItem(productHistory);

                                historyAdapter.getData().remove(i);
                                historyAdapter.notifyItemRemoved(i);
                                i--;
                            }
                        }
                    }
                    //删除一级
                    for (int i = 0; i < historyAdapter.getData().size(); i++) {
                        if (historyAdapter.getData().get(i).getItemType() == 1) {
                            //删除已没有二级的一级
                            HistoryTimeBean historyTimeBean = (HistoryTimeBean) historyAdapter.getData().get(i);
                            if (historyTimeBean.getSubItems().size() == 0) {
                                historyAdapter.getData().remove(i);
                                historyAdapter.notifyItemRemoved(i);
                                i--;
                            }
                        }
                    }

                    // The rows are already gone locally when the request is sent. If it fails,
                    // deleteBrowseRecordsOnFail reloads page 0 so the list matches the server
                    // again.
                    presenter.deleteBrowseRecords(deleteStrings);
                }
                break;

            case R.id.fragment_cart_tv_add_favorites:
                //添加收藏
                List<String> propertyCollections = new ArrayList<>();
                // Gathers getPropertyCollection from the selected product rows only; header rows
                // are skipped.
                for (int i = 0; i < historyAdapter.getData().size(); i++) {
                    if (historyAdapter.getData().get(i).getItemType() != 2) {
                        //不算一级
                        continue;

                    }
                    BrowseRecordsEntity productHistory = (BrowseRecordsEntity) historyAdapter.getData().get(i);
                    if (productHistory.isSelected()) {
                        propertyCollections.add(productHistory.getPropertyCollection());

                    }
                }
                // Nothing is selected, so a hint is shown and no request is made.
                if (propertyCollections.size() == 0) {
                    ToastUtil.show(R.string.select_collect_product_txt);
                    return;
                }

                presenter.addCollect(propertyCollections);
                break;
        }
    }


    @Override
    public void getBrowseRecordsOnFail(String errCode) {
        hideLoading();
        mRefresh.onFinishFreshAndLoad();
        // Only a failed load-more rolls the page number back. A failed refresh keeps page 0.
        if (isLoadMore){
            pageNum--;
        }
        ToastUtil.show(R.string.net_error);
    }

    @Override
    public void getBrowseRecordsOnSuccess(JSONObject response) {
        // Ends the refresh or load-more animation and hides the loading view, whatever the
        // outcome.
        mRefresh.onFinishFreshAndLoad();
        hideLoading();
        // A successful page has result "ok" and an "object" array. Each element has a "date"
        // string and a "products" field, which is parsed as a JSON string into BrowseRecordsEntity
        // objects.
        if (response.getString("result").equals("ok")) {

            if(response.getJSONArray("object")!=null && response.getJSONArray("object").size()>0){
                state_layout.showContentView();
                 // A refresh drops all existing groups; a load-more keeps them and appends the new
                 // ones.
                 if (!isLoadMore){
                        //是刷新请求，需要移除所有数据
                     datas.clear();
                 }

                 JSONArray array = response.getJSONArray("object");
                for (int i = 0; i < array.size(); i++) {
                    HistoryTimeBean dateBean=new HistoryTimeBean();

                    String date=array.getJSONObject(i).getString("date");
                    dateBean.setDate(date);

                    List<BrowseRecordsEntity> productsBeanList = JSONArray.parseArray(array.getJSONObject(i).getString("products"), BrowseRecordsEntity.class);
                    for (BrowseRecordsEntity productsBean: productsBeanList) {

                     //一级添加二级
                        dateBean.addSubItem(productsBean);
                    }
                    datas.add(dateBean);
                }
                historyAdapter.notifyDataSetChanged();
                // Expanding after the notify inserts each group's product rows under its header in
                // the adapter data.
                historyAdapter.expandAll();
            }else {
                // An empty load-more page leaves the loaded content as it is, while an empty
                // refresh shows the empty view.
                if (!isLoadMore) {
                    //没有数据时
                    state_layout.showEmptyView(R.string.no_browsing_history_txt);
                }
            }
        }else {
            ToastUtil.show(this,response.getString("errorMsg"));
            // On a server error, a load-more rolls the page back, while a refresh shows the
            // server's message in the empty view.
            if (isLoadMore) {
                pageNum--;
            } else {
                state_layout.showEmptyView(response.getString("errorMsg"));
            }
        }
    }



    @Override
    public void deleteBrowseRecordsOnFail(String errCode) {
        ToastUtil.show(R.string.net_error);
        // On failure the list is reloaded from page 0, which brings back any rows that were
        // removed locally.
        pageNum = 0;
        isLoadMore = false;
        presenter.getBrowseRecords(pageNum);
    }

    @Override
    public void deleteBrowseRecordsOnSuccess(JSONObject response) {
        if (response.getString("result").equals("ok")) {
            // Only a select-all delete clears the screen and leaves edit mode here; partial
            // deletes already removed their rows in onClick.
            if (cbChoose.isChecked()) {
                datas.clear();
                historyAdapter.notifyDataSetChanged();
                state_layout.showEmptyView(R.string.no_browsing_history_txt);
                isEditState = false;
                tvBarRight.setText(R.string.edit_btn);

                //设置底部显示
                llFooter.setVisibility(View.GONE);
            }
            ToastUtil.show(R.string.delete_sucess_txt);

        }else {
            ToastUtil.show(this,response.getString("errorMsg"));
            pageNum = 0;
            isLoadMore = false;
            // Rows already removed locally are brought back by reloading page 0.
            presenter.getBrowseRecords(pageNum);
        }

    }

    @Override
    public void itemsetOnChilk(String number) {
        // Uses the two-argument start, unlike itemProductHistoryFind, which also passes true.
        ProductDetailNewsActivity.start(
                this,
                number  //商品编号
        );

    }



    @Override
    public void addCollectOnFail(String errCode) {
        ToastUtil.show(R.string.net_error);

    }

    @Override
    public void addCollectOnSuccess(JSONObject response) {
        // The server's "result" field decides between the success toast and showing its
        // "errorMsg".
        if (response.getString("result").equals("ok")) {
            ToastUtil.show(R.string.collect_sucess_txt);

        }else {
            ToastUtil.show(this,response.getString("errorMsg"));
        }
    }




}
