/*
 * A plain RecyclerView adapter listing addresses with single selection, held as the select flag on
 * each entity in the shared data list. For each bind, Holder first loads the entity, then paints
 * the selected or unselected state, then installs a click listener. A click marks the entity with
 * the matching id as selected, clears all the others, redraws every row, and then notifies
 * ItemAddressChoice. setSelect(true) clears every selection from outside.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;

import java.util.List;

public class AddressChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EditAddressRequestEntity> data;
    private Context context;
    private ItemAddressChoice itemProductCartListener;
    /**
     * Only a true value acts, by clearing selections; false is just stored.
     */
    private boolean isSelect = false;

    /**
     * 初始化
     *
     * @param data                     数据
     * @param itemProductCartListener  点击事件监听
     */
    public AddressChoiceAdapter(List<EditAddressRequestEntity> data,
                                ItemAddressChoice itemProductCartListener) {
        this.data = data;
        this.itemProductCartListener = itemProductCartListener;
    }

    /**
     * Passing true clears every entity's select flag and redraws the list; passing false changes
     * nothing on screen.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if (isSelect) {
            for (EditAddressRequestEntity address : data) {
                address.setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_choice, parent, false);
        // Holder.setData reads this context for colours, which works because RecyclerView always
        // creates a holder before it binds one.
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder myHolder = ((Holder) holder);
        // loadData must come first, since both setData and setListener read the entity it stores.
        myHolder.loadData(data.get(position));
        myHolder.setData();
        myHolder.setListener();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView text_address;
        private ImageView image_gougou;
        private ImageView image_location;
        EditAddressRequestEntity entity;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text_address = (TextView) itemView.findViewById(R.id.text_address);
            image_gougou = (ImageView) itemView.findViewById(R.id.image_gougou);
            image_location = (ImageView) itemView.findViewById(R.id.image_location);
        }

        void loadData(EditAddressRequestEntity entity) {
            this.entity = entity;
        }

        void setData() {
            if (entity.isSelect()) {
                text_address.setTextColor(context.getResources().getColor(R.color.red_main));
                image_gougou.setVisibility(View.VISIBLE);
                image_location.setImageResource(R.mipmap.icon_location_check);
            } else {
                text_address.setTextColor(context.getResources().getColor(R.color.black));
                image_gougou.setVisibility(View.INVISIBLE);
                image_location.setImageResource(R.mipmap.icon_location_uncheck);
            }
            // Province, city, area and address are joined with no separators.
            text_address.setText(entity.getProvince() + entity.getCity() + entity.getArea() + entity.getAddr());

        }

        /**
         * 设置点击事件
         */
        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the callback, so the listener sees data that
                    // already reflects the tapped row.
                    updataUi();
                    itemProductCartListener.itemProductCartClick(entity);
                }
            });
        }

        void updataUi() {
            for (EditAddressRequestEntity address : data) {
                // Matching uses id equality, so each entity needs a non-null id, and entities
                // sharing an id are all selected together.
                if (address.getId().equals(entity.getId())) {
                    address.setSelect(true);
                } else {
                    address.setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the tapped entity after the list selection has been updated.
     */
    public interface ItemAddressChoice {
        void itemProductCartClick(EditAddressRequestEntity entity);
    }
}
