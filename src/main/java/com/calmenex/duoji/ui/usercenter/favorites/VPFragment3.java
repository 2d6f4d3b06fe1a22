/*
 * Shows favorited designers as a paged list with pull to refresh and pull-up loading, and lets a
 * long press remove one. onCreateView inflates the layout, then initView builds the adapter and
 * the list listeners. After that, initData creates the controller, requests page 0 and wires the
 * refresh handler. Controller results come back through the FavoritesView callbacks:
 * getFavoritesOnSuccess replaces or appends rows depending on isLoadMore, and
 * deleteFavoritesOnSuccess removes the row whose index the long press stored. The refresh handler
 * and the callbacks share pageNum, isLoadMore and deletePostion.
 */
package com.calmenex.duoji.ui.usercenter.favorites;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.calmenex.duoji.entity.DesginersBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.home.designhall.DesignerDetailActivity;
import com.calmenex.duoji.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 收藏夹的 设计师界面
 */
public class VPFragment3 extends BaseFragment implements FavoritesView {

    @Bind(R.id.list_public)
    MyListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.state_layout)
    StateLayout state_layout;

    /**
     * Zero-based page index sent with each request. It is reset to 0 on refresh, incremented on
     * load more, and stepped back if that load fails.
     */
    private int pageNum=0;
    private FavoritesController favoritesController;
    private SpBaseAdapter<DesginersBean> adapter;
    /**
     * Read by getFavoritesOnSuccess to decide whether new rows replace the list or are appended to
     * it.
     */
    private boolean isLoadMore=false;//是否为上拉加载更多

    public VPFragment3() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        initFragment(R.layout.favorites_type_fragment, inflater);
        initView();
        initData();
        return rootView;
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();

        // getConvertView reuses the recycled row when one is given, else inflates the designer
        // item layout. bindData then fills that row with one DesginersBean.
        adapter=new SpBaseAdapter<DesginersBean>(getActivity()) {
            @Override
            public View getConvertView(final int position, View convertView, ViewGroup parent) {

                return null == convertView ? (convertView = inflater.inflate(R.layout.item_designer_favorites, parent, false)) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, DesginersBean itemData) {
                ImageView item_comment_nest_iv_comment = SPViewHodler.get(convertView, R.id.item_comment_nest_iv_comment);
                TextView text_name = SPViewHodler.get(convertView, R.id.text_name);
                TextView text_fans = SPViewHodler.get(convertView, R.id.text_fans);
                // The bean's avatar value is a path, appended to a fixed image base address before
                // loading.
                ImageLoader.loadImageHeader(VPFragment3.this.getContext(), "https://cdn.app.example/photos/"+itemData.getAvastar(),item_comment_nest_iv_comment);
                text_name.setText(itemData.getName());
                // Follower count is followed by the fans suffix, so a count of 12 shows as "12粉丝".
                text_fans.setText(itemData.getFollowCount()+"粉丝");
            }

        };
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the designer in the tapped row, by that row's id.
                DesignerDetailActivity.start(getContext(), adapter.getItem(position).getId());
            }
        });

        list_public.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored so deleteFavoritesOnSuccess knows which row to drop once the server
                // confirms. Returning true consumes the long press, so no item click fires as
                // well.
                deletePostion=position;
                showMeQrcode(adapter.getItems().get(position).getId());
                return true;
            }
        });
    }
    /**
     * Index of the row chosen for removal. The long press writes it and a successful delete reads
     * it.
     */
    private int deletePostion=0;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // The controller reports results back to this fragment through the FavoritesView
        // callbacks.
        favoritesController = new FavoritesController(VPFragment3.this);
        pageNum=0;
        isLoadMore=false;
        // "DESIGNERS" selects the designer category. Refresh, load more and delete all pass the
        // same value.
        favoritesController.getFavorites(pageNum,"DESIGNERS");
        initPtr();
    }

    /**
     * 初始化 Ptr 刷新加载
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(VPFragment3.this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The flag is set before the request, so a success appends rows and a failure
                // rolls pageNum back.
                isLoadMore =true;
                pageNum++;
                favoritesController.getFavorites(pageNum,"DESIGNERS");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts over from page 0 and clears the load-more flag, so the result
                // replaces all rows.
                pageNum=0;
                isLoadMore =false;
                favoritesController.getFavorites(pageNum,"DESIGNERS");
            }
        });
        // Pulls are damped by a factor of 1.7, and a refresh starts once the header is pulled 1.2
        // times its height.
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // threshold is passed. The header stays shown while it runs, and horizontal swipes are not
        // treated as pulls.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    @Override
    public void getFavoritesOnFail(String message) {
        // Stops the header or footer animation whichever way the request ended.
        mRefresh.refreshComplete();
        // Undoes the increment from onLoadMoreBegin, so the next load more asks for the same page
        // again.
        if (isLoadMore)
            pageNum--;
        ToastUtil.show(getContext(),message);
    }

    @Override
    public void getFavoritesOnSuccess(JSONObject object) {
        mRefresh.refreshComplete();
        // Only a result of "ok" counts as success. Any other value shows the server's errorMsg in
        // the empty view.
        if(object.getString("result").equals("ok")){
            if(object.getJSONArray("object")!=null&&object.getJSONArray("object").size()>0) {
                state_layout.showContentView();
                // A refresh clears the old rows first. A load more keeps them and appends the new
                // page after them.
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                // The JSON array is serialized back to text and parsed into DesginersBean objects.
                adapter.getItems().addAll(JSONArray.parseArray(object.getJSONArray("object").toJSONString(), DesginersBean.class));
                adapter.notifyDataSetChanged();
            }else {
                // An empty page during load more leaves the existing rows shown. Only an empty
                // first page shows the empty message.
                if (!isLoadMore) {
                    state_layout.showEmptyView("您还没有任何收藏记录哟");
                }
            }
        }else {
            state_layout.showEmptyView(object.getString("errorMsg"));
        }
    }

    @Override
    public void deleteFavoritesOnFail(String message) {
        ToastUtil.show(getContext(),message);
    }

    @Override
    public void deleteFavoritesOnSuccess(JSONObject object) {
        if(object.getString("result").equals("ok")){
            // Posts "refresh" under the FAVORITES_NUM tag, telling RxBus subscribers on that tag
            // that the favorites changed.
            RxBus.get().post("FAVORITES_NUM","refresh");
            // Removes the row recorded by the most recent long press.
            adapter.getItems().remove(deletePostion);
            adapter.notifyDataSetChanged();
        }else {
            ToastUtil.show(getContext(),object.getString("errorMsg"));
        }
    }

    /**
     * Kept in a field so the button listeners, created before the dialog exists, can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * Builds and shows a confirm dialog for one favorite. Confirming asks the controller to delete
     * the designer with this id, and either button closes the dialog.
     */
    public void showMeQrcode(final int id){

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_dialog,null);
        TextView text_ok=(TextView)layout.findViewById(R.id.text_ok);
        TextView text_cancel=(TextView)layout.findViewById(R.id.text_cancel);

        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives later in deleteFavoritesOnSuccess or deleteFavoritesOnFail.
                favoritesController.deleteFavorites(null,id,"DESIGNERS");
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
        builder.setView(layout);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
