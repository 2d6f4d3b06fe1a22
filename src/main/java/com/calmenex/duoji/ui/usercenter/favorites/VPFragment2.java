/*
 * Lists the user's favorited design works in pages, with pull-to-refresh and load-more. A tap
 * opens the work's web page, and a long press offers to delete the favorite. FavoritesController
 * is called with the type string "WORKS" and reports back through the FavoritesView callbacks.
 * pageNum and isLoadMore link the pull handler to those callbacks, deciding whether a page
 * replaces or extends the rows. deletePostion carries the long-pressed index to the delete-success
 * callback.
 */
package com.calmenex.duoji.ui.usercenter.favorites;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.userInfoController.FavoritesController;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 收藏的作品
 */
public class VPFragment2 extends BaseFragment implements FavoritesView {
    @Bind(R.id.list_public)
    MyListView list_public;

    private SpBaseAdapter<DesignWorksBean> adapter;
    private FavoritesController favoritesController;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    /**
     * Zero-based page requested last. Load-more raises it before asking, and a failed load-more
     * lowers it again.
     */
    private int pageNum = 0;
    /**
     * Set only by load-more and cleared by refresh. It picks append versus replace on success, and
     * whether to roll back pageNum on failure.
     */
    private boolean isLoadMore = false;
    @Bind(R.id.state_layout)
    StateLayout state_layout;
    private AlertDialog alertDialog;
    /**
     * Row index saved on long press, removed when the delete succeeds.
     */
    private int deletePostion = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and initPtr touch list_public and mRefresh, so they run after initFragment has
        // been given the layout.
        initFragment(R.layout.favorites_type_fragment, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new SpBaseAdapter<DesignWorksBean>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given. Otherwise it inflates the design row
                // layout.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_design_hall, parent, false);

                }
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, final DesignWorksBean itemData) {
                ImageView image_bg = SPViewHodler.get(convertView, R.id.image_bg);
                TextView item_title = SPViewHodler.get(convertView, R.id.item_title);
                TextView item_content = SPViewHodler.get(convertView, R.id.item_content);
                TextView text_see_num = SPViewHodler.get(convertView, R.id.text_see_num);
                LinearLayout linear_shoucang = SPViewHodler.get(convertView, R.id.linear_shoucang);
                ImageLoader.loadImageByUrl(VPFragment2.this.getContext(), "https://cdn.shop.example/photos/" + itemData.getCover(), image_bg);
                // The label shows the sell count wrapped in fixed text, so a count of 5 appears
                // between the two fixed parts.
                text_see_num.setText("热销" + itemData.getSellCount() + "件");
                item_title.setText(itemData.getName());
                item_content.setText(itemData.getDescr());
                // The linear_shoucang container in this row layout stays hidden here.
                linear_shoucang.setVisibility(View.GONE);
            }
        };
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the work's page in LoadUrlActivity, using a fixed works address followed
                // by the item's id.
                LoadUrlActivity.start(getContext(), "https://app.shop.example/designer/works/" + adapter.getItems().get(position).getId());
            }
        });
        //设置长按删除事件
        list_public.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deletePostion = position;
                // The work id is captured now and passed to the dialog, so it does not depend on
                // the list later.
                int workId = adapter.getItems().get(position).getId();
                showMeQrcode(workId);
                // Consuming the long press stops the item click from also opening the page.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        favoritesController = new FavoritesController(this);
        pageNum = 0;
        isLoadMore = false;
        // Requests page 0 before initPtr installs the pull handler.
        favoritesController.getFavorites(pageNum, "WORKS");
        initPtr();
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A top pull starts over at page 0, and the success callback then clears the old
                // rows.
                pageNum = 0;
                isLoadMore = false;
                favoritesController.getFavorites(pageNum, "WORKS");
            }


            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                // Marks the request as an append and moves, for example, from page 1 to page 2
                // before asking.
                isLoadMore = true;
                pageNum++;
                favoritesController.getFavorites(pageNum, "WORKS");
            }
        });

        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // Refresh begins on release once the pull passes 1.2 times the header height.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    @Override
    public void getFavoritesOnFail(String message) {
        // Ends the refresh or load-more animation before the error toast is shown.
        mRefresh.refreshComplete();
        // A failed load-more moves pageNum back, for example from 2 to 1, so the next pull up
        // retries that page.
        if (isLoadMore) {
            --pageNum;
        }
        ToastUtil.show(getContext(), message);

    }

    @Override
    public void getFavoritesOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();

        if (object.getString("result").equals("ok")) {
            // Rows change only when the "object" array exists and has entries. A refresh clears
            // first, and a load-more appends.
            if (object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0) {
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), DesignWorksBean.class));
                adapter.notifyDataSetChanged();
                // Switches back from an empty or error view shown by an earlier response.
                state_layout.showContentView();
            } else {
                // An empty first page shows the empty message. An empty load-more page changes
                // nothing.
                if (!isLoadMore) {
                    state_layout.showEmptyView("您还没有任何收藏记录哟");
                }
            }
        } else {
            // A result other than "ok" puts the server's errorMsg in the empty-state view.
            state_layout.showEmptyView(object.getString("errorMsg"));
        }
    }

    @Override
    public void deleteFavoritesOnFail(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void deleteFavoritesOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {
            // Notifies "FAVORITES_NUM" subscribers through RxBus, then drops the row at the saved
            // index.
            RxBus.get().post("FAVORITES_NUM", "refresh");
            adapter.getItems().remove(deletePostion);
            adapter.notifyDataSetChanged();

        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    /**
     * Each call creates a fresh confirmation dialog and assigns it to alertDialog before showing
     * it, so the button listeners always dismiss the dialog they belong to.
     */
    public void showMeQrcode(final int id) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_dialog, null);
        TextView text_ok = (TextView) view.findViewById(R.id.text_ok);
        TextView text_cancel = (TextView) view.findViewById(R.id.text_cancel);
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works are deleted by id, so the list argument is null here.
                favoritesController.deleteFavorites(null, id, "WORKS");
                alertDialog.dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
