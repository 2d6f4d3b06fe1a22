/*
 * Shows the user's favorited products as a paged list with pull-to-refresh and load-more, and lets
 * a long press delete one entry after a confirmation dialog. Requests go through
 * FavoritesController with the type string "PRODECT", and results come back through the
 * FavoritesView callbacks. pageNum and isLoadMore are shared between the pull handler and those
 * callbacks: a refresh resets to page 0 and replaces the rows, while a load-more advances the page
 * and appends. deletePostion is set on long press and tells the delete-success callback which row
 * to remove.
 */
package com.calmenex.duoji.ui.usercenter.favorites;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.controller.userInfoController.FavoritesController;
import com.calmenex.duoji.entity.FavoritesEntity;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.index.ProductDetailNewActivity;
import com.calmenex.duoji.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏产品
 */
public class VPFragment1 extends BaseFragment implements FavoritesView {
    @Bind(R.id.list_public)
    MyListView list_public;

    private SpBaseAdapter<FavoritesEntity> adapter;
    private FavoritesController favoritesController;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    /**
     * Zero-based page requested last. A load-more advances it before the request, and a failed
     * load-more steps it back.
     */
    private int pageNum = 0;
    /**
     * getFavoritesOnSuccess reads this to choose between replacing and appending rows, and
     * getFavoritesOnFail reads it to decide whether to roll back pageNum.
     */
    private boolean isLoadMore = false;
    @Bind(R.id.state_layout)
    StateLayout state_layout;
    private AlertDialog alertDialog;
    /**
     * Reused for every delete request. It is cleared first, so it only ever holds the product
     * number of the row last long-pressed.
     */
    private List<String> collectIds = new ArrayList<>();
    /**
     * Adapter index of the row last long-pressed. deleteFavoritesOnSuccess removes this index once
     * the server answers "ok".
     */
    private int deletePostion = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView configures list_public, and initPtr (called from initData) configures mRefresh,
        // so both must run after initFragment has been given the layout.
        initFragment(R.layout.favorites_type_fragment, inflater);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new SpBaseAdapter<FavoritesEntity>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when the list has none to recycle. bindData then fills it
                // for each position.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_favorites_prodect, parent, false);

                }
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, final FavoritesEntity itemData) {
                ImageView image_caver = SPViewHodler.get(convertView, R.id.image_caver);
                TextView text_title = SPViewHodler.get(convertView, R.id.text_title);
                TextView text_desc = SPViewHodler.get(convertView, R.id.text_desc);
                TextView text_goshop = SPViewHodler.get(convertView, R.id.text_goshop);
                // The shop button in this row layout stays hidden in this list.
                text_goshop.setVisibility(View.GONE);
                MoneyView text_price = SPViewHodler.get(convertView, R.id.text_price);
                // The cover value is a path appended to a fixed image host.
                ImageLoader.loadImageByUrl(VPFragment1.this.getContext(), "https://cdn.shop.example/photos/" + itemData.getCover(), image_caver);
                text_title.setText(itemData.getProductName());
                text_desc.setText(itemData.getProductSubName());
                text_price.setMoneyText(DoubleUtils.getPrice(Double.valueOf(itemData.getPrice())));
            }
        };
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the product detail screen for the tapped item's product number.
                ProductDetailNewActivity.start(getContext(), adapter.getItem(position).getProductNumber());

            }
        });
        //设置长按删除事件
        list_public.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deletePostion = position;
                // only the long-pressed item is offered for deletion
                collectIds.clear();
                collectIds.add(adapter.getItem(position).getProductNumber());
                showMeQrcode(collectIds);
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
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
        // Loads the first page directly, before initPtr installs the pull handler.
        favoritesController.getFavorites(pageNum, "PRODECT");
        initPtr();
    }

    private void initPtr() {

        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull from the top restarts at page 0. getFavoritesOnSuccess then clears the
                // rows before adding the new page.
                pageNum = 0;
                isLoadMore = false;
                favoritesController.getFavorites(pageNum, "PRODECT");
            }


            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                // Setting isLoadMore makes the callback append the page. For example, pageNum goes
                // from 2 to 3 before the request is sent.
                isLoadMore = true;
                pageNum++;
                favoritesController.getFavorites(pageNum, "PRODECT");
            }
        });

        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the user releases rather than as soon as the pull
        // passes the threshold. That threshold is 1.2 times the header height.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    @Override
    public void getFavoritesOnFail(String message) {
        // Ends the header or footer animation, whichever request failed.
        mRefresh.refreshComplete();
        // Rolls back a failed load-more so the next pull up asks for the same page again: 3 goes
        // back to 2. The pageNum > 0 check keeps the value from going negative.
        if (isLoadMore && pageNum > 0) {
            pageNum--;
        }
        ToastUtil.show(getContext(), message);

    }

    @Override
    public void getFavoritesOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();

        if (object.getString("result").equals("ok")) {
            // The "object" entry must be non-empty text and a non-empty array. A refresh replaces
            // the rows with the parsed page, and a load-more appends to them.
            if (!TextUtils.isEmpty(object.getString("object")) && object.getJSONArray("object").size() > 0) {
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), FavoritesEntity.class));
                adapter.notifyDataSetChanged();
            } else {
                // An empty page shows the empty state only on a refresh. An empty load-more page
                // leaves the current rows in place.
                if (!isLoadMore) {
                    state_layout.showEmptyView("您还没有任何收藏记录哟");
                }
            }
        } else {
            // Any result other than "ok" shows the server's errorMsg in the empty-state view.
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
            // Posts "refresh" under the "FAVORITES_NUM" tag so RxBus subscribers can update. The
            // row at the index saved on long press is then removed locally.
            RxBus.get().post("FAVORITES_NUM", "refresh");
            adapter.getItems().remove(deletePostion);
            adapter.notifyDataSetChanged();

        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }

    /**
     * Builds a new confirmation dialog on each call and stores it in alertDialog, which both
     * button listeners dismiss. The listeners can only fire after show(), so the field is set by
     * then.
     */
    public void showMeQrcode(final List<String> collectIds) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_dialog, null);
        TextView text_ok = (TextView) view.findViewById(R.id.text_ok);
        TextView text_cancel = (TextView) view.findViewById(R.id.text_cancel);
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the one-element product-number list, with -1 in the id argument.
                favoritesController.deleteFavorites(collectIds, -1, "PRODECT");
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
