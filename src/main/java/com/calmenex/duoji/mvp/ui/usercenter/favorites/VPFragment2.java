/*
 * Shows the user's favorited design works in a paged, pull-to-refresh list; a tap opens the work's
 * web page with share data, and a long-press deletes one favorite after confirmation.
 * onViewCreated runs initData, which requests page 0 with the "WORKS" type and installs the
 * SpringView listeners, and responses come back through the FavoritesView callbacks. The host must
 * be a FavoritesActivity, captured in onAttach, because its loading view is shown and hidden from
 * here. A successful delete removes the row locally by deleteId and posts an RxBus event instead
 * of reloading.
 */
package com.calmenex.duoji.mvp.ui.usercenter.favorites;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.entity.DesignWorksBean;
import com.calmenex.duoji.entity.ShareBean;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.FavoritesController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.usercenter.FavoritesActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.liaoinstan.springview.widget.SpringView;

/**
 * 收藏设计作品
 */
public class VPFragment2 extends BaseNewFragment<FavoritesView, FavoritesController> implements FavoritesView {
    @BindView(R.id.list_public)
    ListView list_public;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    /**
     * Row source for the list. deleteFavoritesOnSuccess removes from it by id.
     */
    private SpBaseAdapter<DesignWorksBean> adapter;
    /**
     * Zero-based page of the latest request; a load-more raises it before asking, and a failed
     * load-more lowers it back.
     */
    private int pageNum = 0;
    private boolean isLoadMore = false;//是否加载更多
    /**
     * Latest dialog from showMeQrcode; its button listeners dismiss through this field, which is
     * assigned before show.
     */
    private AlertDialog alertDialog;
    /**
     * Id confirmed in the dialog; a successful delete removes the row with this id.
     */
    private int deleteId;
    /**
     * Set in onAttach, where the cast throws ClassCastException for any other host activity;
     * initData needs it set before it calls showLoading.
     */
    private FavoritesActivity activity;

    public static VPFragment2 newInstance() {
        return new VPFragment2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FavoritesActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.favorites_type_fragment, inflater);
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new SpBaseAdapter<DesignWorksBean>(getActivity()) {

            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given; bindData sets all the varying text
                // and the image on each call.
                convertView = convertView == null ? inflater.inflate(R.layout.item_design_hall, parent, false) : convertView;
                return convertView;
            }

            @Override
            public void bindData(int i, View convertView, DesignWorksBean itemData) {
                ImageView image_bg = SPViewHodler.get(convertView, R.id.image_bg);//图片
                TextView item_title = SPViewHodler.get(convertView, R.id.item_title);//标题
                TextView item_content = SPViewHodler.get(convertView, R.id.item_content);//内容文字
                TextView text_see_num = SPViewHodler.get(convertView, R.id.text_see_num);//热销几件
                LinearLayout linear_shoucang = SPViewHodler.get(convertView, R.id.linear_shoucang);//收藏
                // The favorite control of the row layout is always hidden in this list.
                linear_shoucang.setVisibility(View.GONE);
                ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + itemData.getCover(), image_bg);
                // The label wraps the sell count in fixed text, so a sellCount of 12 gives 热销12件.
                text_see_num.setText("热销" + itemData.getSellCount() + "件");
                item_title.setText(itemData.getName());
                item_content.setText(itemData.getDescr());

            }
        };
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        // Builds share data from the row's name, description and cover. The target URL is the
        // "artistwork" page plus ?id= and the row id, so id 42 appends ?id=42, and the same URL is
        // opened in LoadUrlActivity.
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(adapter.getItems().get(position).getName());
                shareBean.setContent(adapter.getItems().get(position).getDescr());
                shareBean.setImageUrl("https://cdn.shop.example/photos/" + adapter.getItems().get(position).getCover());
                shareBean.setTargetUrl(Html5Api.getUrl("artistwork").append("?id=").append(adapter.getItem(position).getId()).toString());
                LoadUrlActivity.start(getContext(), Html5Api.getUrl("artistwork").append("?id=").append(adapter.getItem(position).getId()).toString(), shareBean);

            }
        });
        list_public.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row's id, not its position, so the later removal finds the row even
                // if the list changes while the dialog is open.
                showMeQrcode(adapter.getItems().get(position).getId());
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Every new view starts at page 0 as a full replace, with the host's loading view shown
        // until a response hides it.
        pageNum = 0;
        isLoadMore = false;
        activity.showLoading();
        presenter.getFavorites(pageNum, "WORKS");
        initPtr();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        // Pull-down resets to page 0 and replaces the rows; pull-up advances pageNum and appends.
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                isLoadMore = false;
                presenter.getFavorites(pageNum, "WORKS");
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                pageNum++;
                presenter.getFavorites(pageNum, "WORKS");
            }
        });
        mRefresh.setHeader(new RefreshHeader(getContext()));
        mRefresh.setFooter(new LoadMoreFooter(getContext()));
    }

    @Override
    public void getFavoritesOnFail(String error) {
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        activity.hideLoading();
        // A failed load-more steps pageNum back, for example from 3 to 2, so the next pull asks
        // for the same page. In either case the error is only shown as a toast and the list is
        // left as is.
        if (isLoadMore) {
            pageNum--;
        }
        ToastUtil.show(getContext(), error);
    }

    @Override
    public void getFavoritesOnSuccess(JSONObject model) {
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        activity.hideLoading();
        // Views are null after unbind, so a response that comes after the view is gone stops here
        // once the spinners are hidden.
        if (state_layout == null) {
            return;
        }
        if (model.getString("result").equals("ok")) {
            // Here object itself is the array of works. A null or empty array shows the empty view
            // on the first page and does nothing on a load-more.
            if (model.getJSONArray("object") != null && model.getJSONArray("object").size() > 0) {
                // The first page replaces the existing rows; a load-more appends.
                if (!isLoadMore) {
                    adapter.getItems().clear();
                }
                adapter.getItems().addAll(JSONArray.parseArray(model.getJSONArray("object").toJSONString(), DesignWorksBean.class));
                adapter.notifyDataSetChanged();
                state_layout.showContentView();
            } else {
                if (!isLoadMore) {
                    state_layout.showEmptyView("您暂时还没有收藏记录哦~");
                }
            }
        } else {
            // A non-ok result shows the server's errorMsg in the empty view, even during a
            // load-more.
            state_layout.showEmptyView(model.getString("errorMsg"));
        }
    }

    @Override
    public void deleteFavoritesOnFail(String error) {
        ToastUtil.show(getContext(), error);
    }

    @Override
    public void deleteFavoritesOnSuccess(JSONObject model) {
        if (model.getString("result").equals("ok")) {
            // Posts FAVORITES_NUM so subscribers refresh the count, then removes the deleted row
            // without reloading.
            RxBus.get().post("FAVORITES_NUM", "refresh");
            // Only the first row with a matching id is removed; if none matches, the list stays
            // the same apart from the redraw.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).getId() == deleteId) {
                    adapter.getItems().remove(i);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show(getContext(), model.getString("errorMsg"));
        }
    }


    //删除dialog
    public void showMeQrcode(final int id) {
        // Builds the delete dialog from a custom layout. The id is stored in deleteId only when OK
        // is pressed, just before the presenter is asked to delete it with a null id list and the
        // "WORKS" type.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_dialog, null, false);
        TextView tv_ok = dialogView.findViewById(R.id.text_ok);//确定
        TextView tv_text_cancel = dialogView.findViewById(R.id.text_cancel);//取消
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteId = id;
                presenter.deleteFavorites(null, id, "WORKS");
                alertDialog.dismiss();
            }
        });
        tv_text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
