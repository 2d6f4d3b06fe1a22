/*
 * Shows the user's favorited products as a paged, pull-to-refresh list and lets them remove
 * favorites, either several at once through an edit mode or one at a time by long-press.
 * onViewCreated runs initData, which requests page 0 through the presenter and installs the
 * SpringView listeners. Results arrive in getFavoritesOnSuccess or getFavoritesOnFail, which
 * replace or append rows depending on isLoadMore. pageNum and isLoadMore are shared by every
 * request path, so each path sets them before asking the presenter. A successful delete from
 * either path reloads page 0 rather than editing rows locally.
 */
package com.calmenex.duoji.mvp.ui.usercenter.favorites;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.calmenex.duoji.entity.FavoritesEntity;
import com.calmenex.duoji.mvp.base.BaseNewFragment;
import com.calmenex.duoji.mvp.controller.userInfoController.FavoritesController;
import com.calmenex.duoji.mvp.ui.activity.MyCollectActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.ui.productdetail.ProductDetailNewsActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.FavoritesView;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.LoadMoreFooter;
import com.calmenex.duoji.widgets.MoneyView;
import com.calmenex.duoji.widgets.RefreshHeader;
import com.calmenex.duoji.widgets.span.CenterAlignImageSpan;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品
 */
public class VPFragment1 extends BaseNewFragment<FavoritesView, FavoritesController> implements FavoritesView {
    /**
     * Assigned by VPFragment1_ViewBinding and set back to null by its unbind, which is why the
     * response handlers check the bound views for null.
     */
    @BindView(R.id.list_public)
    ListView list_public;
    @BindView(R.id.refresh_public_view)
    SpringView mRefresh;
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    private SpBaseAdapter<FavoritesEntity> adapter;
    /**
     * Zero-based page index of the latest request; a load-more increments it before the request
     * and a failed load-more decrements it back, so the next try asks for the same page.
     */
    private int pageNum = 0;
    /**
     * Set only while the current request is a load-more; success then appends instead of
     * replacing, and a failure rolls pageNum back instead of showing the empty view.
     */
    private boolean isLoadMore = false;//是否加载更多
    /**
     * Holds the single id picked by the latest long-press; it is cleared and refilled on each
     * long-press, and this same list object is handed to showMeQrcode.
     */
    private List<String> collectIds = new ArrayList<>();
    private LoadingView loadingView;
    /**
     * Most recent dialog built by showMeQrcode; its button listeners dismiss through this field,
     * which is assigned before show, so a click always finds it set.
     */
    private AlertDialog alertDialog;
    /**
     * Read by bindData to show or hide each row's checkbox; changed only through setEdit.
     */
    private boolean isEdit = false;//是否是编辑状态
    private int deletePostion = 0;//长按点击的是那个

    public static VPFragment1 newInstance() {
        return new VPFragment1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.favorites_type_fragment, inflater);
        initView();
        return rootView;
    }

    /**
     * Switches edit mode from the host. Leaving edit mode clears every item's selection, so a
     * later delete() or a return to edit mode starts with nothing checked. It then redraws all
     * rows so the checkboxes appear or disappear.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!isEdit) {
            for (FavoritesEntity e : adapter.getItems()) {
                e.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the propertyCollection id of each selected item, so three checked rows give a
     * three-id list. With none selected it only shows a toast; otherwise it asks for confirmation
     * and on OK sends the ids to the presenter.
     */
    public void delete() {
        final List<String> ids = new ArrayList<>();
        for (FavoritesEntity e : adapter.getItems()) {
            if (e.isSelected()) {
                ids.add(e.getPropertyCollection());
            }
        }
        if (ids.size() == 0) {
            ToastUtil.show(R.string.select_delete_produce_txt);
            return;
        }
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.confirm_delete_product_txt)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteFavorites(ids);
                        dialog.dismiss();

                    }
                }).setCancelable(false).show();

    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new SpBaseAdapter<FavoritesEntity>(getActivity()) {

            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when ListView supplies one; bindData then overwrites
                // every field that varies, so no state from the previous item may be left unset.
                convertView = convertView == null ? inflater.inflate(R.layout.item_product_choice, parent, false) : convertView;
                return convertView;
            }

            @Override
            public void bindData(int i, View convertView, final FavoritesEntity itemData) {
                CheckBox cb_choose = SPViewHodler.get(convertView, R.id.fragment_browse_history_cb_choose);
                ImageView iv_product = SPViewHodler.get(convertView, R.id.image_product);//商品图片
                TextView tv_product_name = SPViewHodler.get(convertView, R.id.item_product_preview_tv_product_name);//商品名称
                TextView tv_desc = SPViewHodler.get(convertView, R.id.text_desc);///商品描述
                TextView text_old_price = SPViewHodler.get(convertView, R.id.tv_price_old);//原价
                LinearLayout linear_desc = SPViewHodler.get(convertView, R.id.linear_desc);
                View view_sell_out = SPViewHodler.get(convertView, R.id.view_sell_out);//是否卖完了
                MoneyView bid_price = SPViewHodler.get(convertView, R.id.item_product_preview_tv_product_price);//价格
                // Checkbox state comes from the item, not the view, so a recycled row shows the
                // right mark.
                cb_choose.setChecked(itemData.isSelected());
                if (isEdit) {
                    cb_choose.setVisibility(View.VISIBLE);
                } else {
                    cb_choose.setVisibility(View.GONE);
                }
                // Toggles the item's selection and redraws, then scans all items for any selection
                // and reports the result to the host, which is cast to MyCollectActivity. For
                // example, unchecking the last checked row reports false.
                cb_choose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemData.setSelected(!itemData.isSelected());
                        notifyDataSetChanged();
                        boolean isN = false;
                        for (FavoritesEntity collectBean : adapter.getItems()) {
                            if (collectBean.isSelected()) {
                                isN = true;
                                break;
                            }
                        }
                        ((MyCollectActivity) getActivity()).editStatus(isN);
                    }
                });

                // Reset to the in-stock look first, because the row may be recycled from an
                // off-shelf or sold-out item that turned it grey and showed the overlay.
                linear_desc.setVisibility(View.VISIBLE);
                view_sell_out.setVisibility(View.GONE);
                tv_product_name.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333333));
                bid_price.setmMoneyColor(ContextCompat.getColor(getContext(), R.color.color_FF5A5A));
                // Status 1 takes priority over the count: such a row gets the shelves text, the
                // overlay and grey text even if stock remains.
                if (itemData.getStatus() == 1) {
                    tv_desc.setText(R.string.shelves_txt);
                    view_sell_out.setVisibility(View.VISIBLE);
                    tv_product_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));
                    bid_price.setmMoneyColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));

                } else {
                    // Stock of 1 to 5 shows the "only N" text, so a count of 3 formats
                    // only_product_txt with 3. A count of 6 or more hides the description row. A
                    // count of 0 or less marks the row sold out, like status 1.
                    if (itemData.getCount() > 0) {
                        if (itemData.getCount() < 6) {
                            tv_desc.setText(String.format(getString(R.string.only_product_txt), itemData.getCount()));
                        } else {
                            linear_desc.setVisibility(View.GONE);
                        }
                    } else {
                        tv_desc.setText(R.string.product_soldout_txt);
                        view_sell_out.setVisibility(View.VISIBLE);
                        tv_product_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));
                        bid_price.setmMoneyColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));

                    }
                }
                // The image path is the item's repertoryPic appended to a fixed base address.
                ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + itemData.getRepertoryPic(), iv_product);
                SpannableStringBuilder style = new SpannableStringBuilder();
                // For global items a single placeholder character is appended and covered by a
                // centered icon span over index 0 to 1, so the icon sits before the product name
                // that follows.
                if (itemData.isGlobal()) {
                    style.append("空");
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_global_list);
                    CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                    style.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                style.append(itemData.getProductName());
                tv_product_name.setText(style);

                bid_price.setMoneyText(DoubleUtils.getPrice(itemData.getPrice()));
            }
        };
        list_public.setDivider(null);
        list_public.setAdapter(adapter);
        // Opens the product detail page for the tapped row, passing its product number and
        // propertyCollection id.
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductDetailNewsActivity.start(getContext(), adapter.getItem(position).getProductNumber(), adapter.getItem(position).getPropertyCollection());
            }
        });
        // Long-press deletes one favorite: it records the position, replaces collectIds with this
        // row's id and opens the delete dialog. Returning true keeps the press from also firing as
        // a click.
        list_public.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deletePostion = position;
                collectIds.clear();
                collectIds.add(adapter.getItem(position).getPropertyCollection());
                showMeQrcode(collectIds);
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        // Always starts from page 0 as a full replace, showing the loading view until a response
        // handler hides it.
        pageNum = 0;
        isLoadMore = false;
        showLoading();
        presenter.getFavorites(pageNum, "PRODECT");
        // Installs the refresh and load-more listeners; because initData runs on every
        // onViewCreated, they are set again for each new view.
        initPtr();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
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


    private void initPtr() {
        mRefresh.setType(SpringView.Type.FOLLOW);
        // Pull-down resets to page 0 and replaces the rows; pull-up advances pageNum and appends.
        mRefresh.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                isLoadMore = false;
                presenter.getFavorites(pageNum, "PRODECT");
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // Incremented before the call so the request asks for the next page, for example
                // going from 1 to 2; a failure handler undoes this.
                pageNum++;
                presenter.getFavorites(pageNum, "PRODECT");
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
        // A failed first-page load replaces the list with the no-favorites empty view. A failed
        // load-more keeps the rows already shown and steps pageNum back so the next pull retries
        // the same page; for example, 2 becomes 1.
        if (!isLoadMore) {
            if (state_layout != null) {
                state_layout.showEmptyView(R.string.warning_no_collect_txt);
            }
        } else {
            pageNum--;
        }
        hideLoading();
    }

    @Override
    public void getFavoritesOnSuccess(JSONObject model) {
        if (mRefresh != null) {
            mRefresh.onFinishFreshAndLoad();
        }
        hideLoading();
        Log.e("chqu", model.toJSONString());
        // Views are null once unbound, so a response that arrives after the view is gone stops
        // here after hiding the spinners.
        if (state_layout == null) {
            return;
        }
        // Rows live in object.collect, and a missing or empty object string counts as no data. On
        // the first page, rows found replace the old ones; on a load-more they are appended. An
        // empty first page clears the list and shows the empty view, while an empty load-more
        // changes nothing.
        if (model.getString("result").equals("ok")) {
            if (!TextUtils.isEmpty(model.getString("object"))) {
                if (model.getJSONObject("object").getJSONArray("collect").size() > 0) {
                    if (!isLoadMore) {
                        adapter.getItems().clear();
                    }
                    adapter.getItems().addAll(JSONArray.parseArray(model.getJSONObject("object").getJSONArray("collect").toJSONString(), FavoritesEntity.class));
                    adapter.notifyDataSetChanged();
                    state_layout.showContentView();
                } else {
                    if (!isLoadMore) {
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                        state_layout.showEmptyView(R.string.warning_no_collect_txt);
                    }
                }
            } else {
                if (!isLoadMore) {
                    state_layout.showEmptyView(R.string.warning_no_collect_txt);
                }
            }
        } else {
            // A non-ok result undoes a load-more page advance and shows the server's errorMsg in
            // the empty view.
            if (isLoadMore) {
                pageNum--;
            }
            state_layout.showEmptyView(model.getString("errorMsg"));
        }
    }

    @Override
    public void deleteFavoritesOnFail(String error) {
        ToastUtil.show(getContext(), error);
    }

    @Override
    public void deleteFavoritesOnSuccess(JSONObject model) {
        // Reloads from page 0 with isLoadMore false so the response replaces the whole list; this
        // covers both the multi-select and the long-press deletes.
        if (model.getString("result").equals("ok")) {
            ToastUtil.show(R.string.delete_sucess_txt);
            pageNum = 0;
            isLoadMore = false;
            presenter.getFavorites(pageNum, "PRODECT");
        } else {
            ToastUtil.show(getContext(), model.getString("errorMsg"));
        }
    }


    //删除dialog
    public void showMeQrcode(final List<String> collectIds) {
        // Builds the single-item delete dialog from a custom layout. OK sends the ids with -1 and
        // the "PRODECT" type to the presenter, and both buttons close it through alertDialog.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_dialog, null, false);
        TextView tv_ok = dialogView.findViewById(R.id.text_ok);//确定
        TextView tv_text_cancel = dialogView.findViewById(R.id.text_cancel);//取消
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteFavorites(collectIds, -1, "PRODECT");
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
