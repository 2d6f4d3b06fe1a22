/*
 * Binds a browsing-history list that mixes two kinds of row: date header rows built from
 * HistoryTimeBean items and product rows built from BrowseRecordsEntity items. The constructor
 * maps each kind to its own layout. The adapter keeps two flags: an edit mode that shows a
 * checkbox on each product row, and a select-all flag that is copied onto every product entity.
 * Each entity keeps its own selected state between binds. Taps on a product row go out through
 * ItemProductHistoryListener: the checkbox area reports an add or a remove, the row body reports
 * the product number, and the find button passes the whole record.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.BrowseRecordsEntity;
import com.calmenex.duoji.entity.HistoryTimeBean;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

/**
 * convert casts each item by its view type, so a level-one item must be a HistoryTimeBean and a
 * level-two item must be a BrowseRecordsEntity.
 */
public class HistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Called from the row click handlers with no null check, so a listener has to be supplied
     * before any product row is tapped.
     */
    private HistoryAdapter.ItemProductHistoryListener itemProductHistoryListener;
    /**
     * 一级分类title
     */
    public static final int TYPE_LEVEL_ONE = 1;
    /**
     * 一级分类下的子类
     */
    public static final int TYPE_LEVEL_TWO = 2;

    /**
     * Read only inside convert, so a change shows up only after the rows are bound again; this
     * class never asks for a rebind itself.
     */
    private boolean isEditState = false;
    /**
     * Only stored here; the checked state each row shows comes from its own entity.
     */
    private boolean isAllChoice = false;

    private Context mContext;

    /**
     * The view-type-to-layout mapping is registered here, before any bind; the data list is handed
     * to the base adapter.
     */
    public HistoryAdapter(Context context, List<MultiItemEntity> data, ItemProductHistoryListener itemProductHistoryListener) {
        super(data);
        addItemType(TYPE_LEVEL_ONE, R.layout.item_history_title);
        addItemType(TYPE_LEVEL_TWO, R.layout.item_include_single_product_history);
        mContext = context;
        this.itemProductHistoryListener = itemProductHistoryListener;
    }

    public boolean isEditState() {
        return isEditState;
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    public boolean isAllChoice() {
        return isAllChoice;
    }

    /**
     * Walks every item and overwrites the selected flag of each product entity, skipping date
     * headers. It neither notifies the adapter nor calls the listener, so the caller must refresh
     * the list and update its own selection.
     */
    public void setAllChoice(boolean allChoice) {
        isAllChoice = allChoice;
        for (MultiItemEntity entity : getData()) {
            if (entity instanceof BrowseRecordsEntity) {
                ((BrowseRecordsEntity) entity).setSelected(allChoice);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Dispatches on the view type registered in the constructor; any other type binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_ONE:
                HistoryTimeBean lv1 = (HistoryTimeBean) item;
                helper.setText(R.id.item_sort_content_title_tv, lv1.getDate());
                break;
            case TYPE_LEVEL_TWO:
                final BrowseRecordsEntity history = (BrowseRecordsEntity) item;
                // Selection is kept on the entity across binds; setAllChoice applies the
                // select-all flag to every row.
                if (isEditState) {
                    // In edit mode the checkbox is set from the entity. Without this, a recycled
                    // view would keep the check mark of the row it showed before.
                    helper.getView(R.id.linear_zan).setVisibility(View.VISIBLE);
                    ((CheckBox) helper.getView(R.id.item_include_single_product_history_choose)).setChecked(history.isSelected());
                } else {
                    helper.getView(R.id.linear_zan).setVisibility(View.GONE);
                }
                // The click flips the entity's flag first and then reports the new state: becoming
                // selected calls itemProductHistoryAdd and becoming unselected calls
                // itemProductHistoryRemove. This keeps the listener's view of the selection in
                // step with the entities. The handlers are attached again on every bind so that
                // each one holds the record of the current row.
                helper.getView(R.id.linear_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history.setSelected(!history.isSelected());
                        ((CheckBox) helper.getView(R.id.item_include_single_product_history_choose)).setChecked(history.isSelected());
                        if (history.isSelected()) {
                            itemProductHistoryListener.itemProductHistoryAdd(history);
                        } else {
                            itemProductHistoryListener.itemProductHistoryRemove(history);
                        }
                    }
                });

                // A tap anywhere on the row passes only the product number, not the record.
                helper.getView(R.id.item_include_single_product_history_ll_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemProductHistoryListener.itemsetOnChilk(history.getProductNumber());
                    }
                });

                helper.getView(R.id.item_include_single_product_history_tv_find).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemProductHistoryListener.itemProductHistoryFind(history);
                    }
                });

                // The cover field is a relative path appended to a fixed photo base URL.
                ImageLoader.loadImageByUrl(mContext, "https://cdn.shop.example/photos/" + history.getCover(), (ImageView) helper.getView(R.id.item_include_single_product_history_iv_product_preview));
                helper.setText(R.id.item_include_single_product_history_tv_product_name, history.getProductName());

                // The normal colors are set before the stock check so that a recycled view from a
                // sold-out row does not keep its greyed text.
                helper.setText(R.id.item_include_single_product_history_tv_product_price, DoubleUtils.getPrice(history.getPrice()));

                ((TextView) helper.getView(R.id.item_include_single_product_history_tv_product_name)).setTextColor(mContext.getResources().getColor(R.color.black));
                ((TextView) helper.getView(R.id.item_include_single_product_history_tv_product_price)).setTextColor(mContext.getResources().getColor(R.color.red_main));
                ((TextView) helper.getView(R.id.text_price_tag)).setTextColor(mContext.getResources().getColor(R.color.red_main));

                // Stock below 6 shows a low-stock note formatted with the count; for example, a
                // repertory of 3 fills the only-product string with 3. A repertory of 0 goes
                // further: the name, price and price tag turn grey, the note becomes the sold-out
                // text and the find button gets the similar-product label.
                if (history.getRepertory() < 6) {
                    helper.getView(R.id.linear_desc).setVisibility(View.VISIBLE);
                    helper.setText(R.id.text_desc, String.format(mContext.getString(R.string.only_product_txt), history.getRepertory()));
                    if (history.getRepertory() == 0) {
                        ((TextView) helper.getView(R.id.item_include_single_product_history_tv_product_name)).setTextColor(mContext.getResources().getColor(R.color.cart_no_googds_pay));
                        ((TextView) helper.getView(R.id.item_include_single_product_history_tv_product_price)).setTextColor(mContext.getResources().getColor(R.color.cart_no_googds_pay));
                        ((TextView) helper.getView(R.id.text_price_tag)).setTextColor(mContext.getResources().getColor(R.color.cart_no_googds_pay));
                        helper.setText(R.id.text_desc, R.string.product_soldout_txt);
                        helper.setText(R.id.item_include_single_product_history_tv_find, R.string.search_similar_produce_txt);
                    }
                } else {
                    helper.getView(R.id.linear_desc).setVisibility(View.GONE);

                }


                break;
            default:
                break;
        }
    }

    /**
     * Callbacks raised by product rows. This adapter never calls itemProductHistoryClick or
     * itemProductHistoryImageClick.
     */
    public interface ItemProductHistoryListener {
        void itemsetOnChilk(String id);

        void itemProductHistoryFind(BrowseRecordsEntity history);

        void itemProductHistoryClick();

        void itemProductHistoryAdd(BrowseRecordsEntity history);

        void itemProductHistoryRemove(BrowseRecordsEntity history);

        void itemProductHistoryImageClick(int itemId);


    }
}
