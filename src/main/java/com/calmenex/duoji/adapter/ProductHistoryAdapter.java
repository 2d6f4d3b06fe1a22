/*
 * Shows a browse-history list that has an edit mode, in which each row shows a checkbox. A box's
 * checked state is derived rather than stored per row: isAllChoice sets the baseline, toggledItems
 * holds the records whose state differs from it, and each bind sets checked to isAllChoice XOR
 * membership. Tapping linear_zan flips the box, reports an add or a remove to the listener, and in
 * edit mode flips the record's membership in toggledItems. Calling isAllChoice(...) resets those
 * per-row flips. Taps on the row, the root layout, the find label and the image are each forwarded
 * to the listener with different data.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.BrowseRecordsEntity;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：浏览记录--数据adapter
 */
public class ProductHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 数据
     */
    private List<BrowseRecordsEntity> data;

    /**
     * 构造方法
     */
    public ProductHistoryAdapter(List<BrowseRecordsEntity> data,
                                 ItemProductHistoryListener itemProductHistoryListener) {
        // Kept by reference. It must be non-null, because getItemCount calls size() on it without
        // a check.
        this.data = data;

        this.itemProductHistoryListener = itemProductHistoryListener;
    }

    /**
     * 控制列表展示
     **/
    private boolean isEditState = false, isAllChoice = false;

    /**
     * Items whose check state differs from isAllChoice, kept so a rebound row shows its own tick.
     */
    private Set<BrowseRecordsEntity> toggledItems = new HashSet<>();

    /**
     * Stores the flag only and does not notify. Rows already on screen keep their old checkbox
     * visibility until they are bound again, for example after notifyDataSetChanged.
     */
    public void setEditState(boolean isEditState) {
        this.isEditState = isEditState;
    }

    /**
     * Stores the flag and drops single-row ticks. Visible rows change their check state only after
     * they are rebound.
     */
    public void isAllChoice(boolean isAllChoice) {
        this.isAllChoice = isAllChoice;
        // The set only means something relative to the old baseline. For example, row A is ticked
        // while isAllChoice is false, so A is in the set. If the set were kept after switching to
        // true, A would show as unchecked.
        toggledItems.clear();
    }

    /**
     * 成员变量
     * 回调接口
     */
    private Context context;
    private ItemProductHistoryListener itemProductHistoryListener;

    /**
     * Each method matches one tap target: the whole item, the find label, the image (with the
     * record id), the linear_zan toggle (add or remove with the record), and the root layout (with
     * the product number).
     */
    public interface ItemProductHistoryListener {
        void itemProductHistoryClick();

        void itemProductHistoryFind(BrowseRecordsEntity productsBean);

        void itemProductHistoryImageClick(int id);

        void itemProductHistoryAdd(BrowseRecordsEntity productsBean);

        void itemProductHistoryRemove(BrowseRecordsEntity productsBean);

        void itemsetOnChilk(String productNumber);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_include_single_product_history, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder newHolder = (Holder) holder;
        // The record is stored first, because setData, the listeners and the check-state lookup
        // below all read newHolder.data.
        newHolder.loadData(data.get(position));
        newHolder.setData();
        newHolder.setListener();
        // Box visibility is set again on every bind from the current edit flag. This is how a
        // setEditState call becomes visible.
        if (isEditState) {
            newHolder.cbChoose.setVisibility(View.VISIBLE);
        } else {
            newHolder.cbChoose.setVisibility(View.GONE);
        }
        // On every bind the box is set from isAllChoice and the row's own toggle, so a tick made
        // through linear_zan is kept once the row is rebound.
        if (isAllChoice) {
            // For example, with isAllChoice true and record B in toggledItems, B's box is
            // unchecked and every other row is checked.
            newHolder.cbChoose.setChecked(!toggledItems.contains(newHolder.data));
        } else {
            newHolder.cbChoose.setChecked(toggledItems.contains(newHolder.data));
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here; the constructor does not accept one.
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        /** 成员变量 */
        private BrowseRecordsEntity data;

        /** 控件 */
        private View itemView;
        private TextView tvFind;
        private ImageView ivProductImage;
        public CheckBox cbChoose;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvTime;
        private LinearLayout item_include_single_product_history_ll_root;
        private LinearLayout linear_zan;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvFind = (TextView) itemView.findViewById(R.id.item_include_single_product_history_tv_find);
            ivProductImage = (ImageView) itemView.findViewById(R.id.item_include_single_product_history_iv_product_preview);
            cbChoose = (CheckBox) itemView.findViewById(R.id.item_include_single_product_history_choose);
            tvName = (TextView) itemView.findViewById(R.id.item_include_single_product_history_tv_product_name);
            tvPrice = (TextView) itemView.findViewById(R.id.item_include_single_product_history_tv_product_price);
            tvTime = (TextView) itemView.findViewById(R.id.item_single_product_history_tv_time);
            item_include_single_product_history_ll_root = (LinearLayout) itemView.findViewById(R.id.item_include_single_product_history_ll_root);
            linear_zan = (LinearLayout) itemView.findViewById(R.id.linear_zan);
        }

        void loadData(BrowseRecordsEntity data) {
            this.data = data;
        }

        void setData() {
            // The image load is skipped when the cover is null or empty, and the view is then
            // cleared.
            if (!TextUtils.isEmpty(data.getCover()))
                ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/" + data.getCover(), ivProductImage);
            else
                ivProductImage.setImageDrawable(null);

            // Name and price are set on every bind, so a recycled row never keeps the previous
            // record's text.
            tvName.setText(data.getProductName());
            tvPrice.setText(DoubleUtils.getPrice(data.getPrice()));
        }

        /**
         * All five listeners are attached again on every bind. Each one reads the holder's data
         * field when clicked, so it always acts on the record currently bound to the row.
         */
        private void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductHistoryListener.itemProductHistoryClick();
                }
            });
            linear_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state is read from the checkbox itself, so whatever the last
                    // bind or tap set is what gets flipped.
                    if (cbChoose.isChecked()) {
                        cbChoose.setChecked(false);
                        itemProductHistoryListener.itemProductHistoryRemove(data);
                    }else {
                        cbChoose.setChecked(true);
                        itemProductHistoryListener.itemProductHistoryAdd(data);
                    }
                    // Outside edit mode the set is left alone. A flip made then is lost on the
                    // next rebind, which recomputes the box from isAllChoice. In edit mode, remove
                    // returns false when the record is absent, and then it is added, so the
                    // membership flips. For example, with isAllChoice false, a first tap on A
                    // checks the box, reports Add and puts A in the set; a second tap unchecks it,
                    // reports Remove and takes A out. Lookups use BrowseRecordsEntity's equals and
                    // hashCode.
                    if (isEditState && !toggledItems.remove(data)) toggledItems.add(data);
                }
            });
            item_include_single_product_history_ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the root layout reports only the record's product number.
                    itemProductHistoryListener.itemsetOnChilk(data.getProductNumber());
                }
            });
            tvFind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemProductHistoryListener.itemProductHistoryFind(data);
                }
            });
            ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the image reports the record's id rather than the record itself.
                    itemProductHistoryListener.itemProductHistoryImageClick(data.getId());
                }
            });
        }
    }
}
