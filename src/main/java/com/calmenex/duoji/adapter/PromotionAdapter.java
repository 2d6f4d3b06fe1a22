/*
 * Lists address entries, each row showing a location icon and the full address, and keeps a single
 * selection in the entities' own select flags. Tapping a row sets the flag on every entity whose
 * id matches the tapped one, clears it on the rest, then redraws all rows. setSelect(true) clears
 * every flag, leaving nothing selected. Each row's text color and icon follow its entity's flag,
 * so the caller can read the chosen address from its own list.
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

public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EditAddressRequestEntity> data;
    private ItemAddressChoice itemProductCartListener;
    private Context context;
    /**
     * Only a true value does any work in setSelect; false just stores the flag.
     */
    private boolean isSelect=false;

    /**
     * Passing true clears the select flag of every entity and redraws, so the list must be
     * non-null at that point.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if (isSelect){
            for (EditAddressRequestEntity datum : data) {
                datum.setSelect(false);
            }
            this.notifyDataSetChanged();
        }
    }
    public PromotionAdapter(List<EditAddressRequestEntity> data) {
        this.data = data;
        this.itemProductCartListener = itemProductCartListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        h.loadData(data.get(position));
        h.setData();
        h.setListener();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return data != null ? data.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        private View itemView;
        EditAddressRequestEntity entity;
        private ImageView image_location;
        private TextView text_address;
        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            text_address = (TextView) itemView.findViewById(R.id.text_address);
            image_location = (ImageView) itemView.findViewById(R.id.image_location);

        }

        void loadData(EditAddressRequestEntity entity) {
            this.entity = entity;
        }

        /**
         * Both branches set both the color and the icon, so a recycled row never keeps the look of
         * a previously selected entry.
         */
        void setData() {
            if (entity.isSelect()){
                text_address.setTextColor(context.getResources().getColor(R.color.red_main));
                image_location.setImageResource(R.mipmap.icon_location_check);
            }else {
                text_address.setTextColor(context.getResources().getColor(R.color.black));
                image_location.setImageResource(R.mipmap.icon_location_uncheck);
            }
            // The parts are joined with no separator: province "A", city "B", area "C" and address
            // "D 1" give "ABCD 1".
            text_address.setText(entity.getProvince()+entity.getCity()+entity.getArea()+entity.getAddr());
        }

        void setListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts on the entity this holder was last bound to, so a recycled row selects
                    // its current entry.
                    updataUi();
                }
            });
        }

        // Marks only the clicked entry as selected
        void updataUi(){
            for (EditAddressRequestEntity datum : data) {
                // Matching is by id, not by object, so every entry sharing the tapped id becomes
                // selected; each entry's id must be non-null, since equals is called on it.
                if (datum.getId().equals(entity.getId())){
                    datum.setSelect(true);
                }else {
                    datum.setSelect(false);
                }
            }
            // The whole list is redrawn because the row that was selected before may be anywhere
            // in it.
            notifyDataSetChanged();
        }
    }

    public interface ItemAddressChoice {
        void itemProductCartClick(EditAddressRequestEntity entity);

    }
}
