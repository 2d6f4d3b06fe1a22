/*
 * Lists saved products with image, name, formatted price and subtitle, and can switch into an edit
 * mode where each row shows a check box for picking items. The adapter-wide isEdit flag is read by
 * holders at bind time and inside click handlers, so setIsEdit followed by a redraw of all rows
 * moves the list in or out of edit mode. Row selection is written back into each FavoritesEntity
 * through setSelected, so the chosen items can be read from the same list the adapter was given.
 * Taps on a row body, the add-to-cart text and the find-similar text go to ItemFavoritesListener.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.FavoritesEntity;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<FavoritesEntity> data;
    private ItemFavoritesListener itemFavoritesListener;
    /**
     * Starts false, so rows show without check boxes until setIsEdit(true) is called.
     */
    private boolean isEdit = false;
    private Context context;

    public FavoritesAdapter(List<FavoritesEntity> data, ItemFavoritesListener itemFavoritesListener) {
        this.data = data;
        this.itemFavoritesListener = itemFavoritesListener;
    }
    /**
     * With a list of 5 items, notifyItemRangeChanged(0, 5) rebinds positions 0 to 4, so setData
     * reapplies each box's visibility and checked state. When data is null there are no rows, so
     * the method returns after storing the flag.
     */
    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        if(data==null){
            return;
        }
        notifyItemRangeChanged(0,data.size());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorites,parent,false);
        context = parent.getContext();
        return new FavoritesAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder holder1 = (Holder)holder;
        // loadData has to run before setData and setListener, because both read the stored entity.
        holder1.loadData(data.get(position));
        holder1.setData();
        holder1.setListener();
    }

    @Override
    public int getItemCount() {
        return data!=null?data.size():0;
    }
    class Holder extends RecyclerView.ViewHolder{
        private View itemView;
        private CheckBox cbChoose;
        private TextView tvAddCart;
        private TextView tvFindAlike;
        private ImageView ivPreview;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvStandard;
        private FavoritesEntity data;
        private LinearLayout linear_item;


        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = itemView.findViewById(R.id.item_favorites_cb_choose);
            tvAddCart = itemView.findViewById(R.id.item_favorites_tv_add_cart);
            tvFindAlike = itemView.findViewById(R.id.item_favorites_tv_find_alike);
            ivPreview = itemView.findViewById(R.id.item_favorites_preview);
            tvName = itemView.findViewById(R.id.item_favorites_name);
            tvPrice = itemView.findViewById(R.id.item_favorites_price);
            tvStandard = itemView.findViewById(R.id.item_favorites_standard);
            linear_item= itemView.findViewById(R.id.linear_item);

            // Visibility is set from the edit flag at the moment the holder is created.
            // Later calls to setIsEdit rebind, and setData updates visibility again.
            if(isEdit){
                cbChoose.setVisibility(View.VISIBLE);
            }else{
                cbChoose.setVisibility(View.GONE);
            }
        }
        void loadData(FavoritesEntity data){
            this.data = data;
        }
        void setData(){
            ImageLoader.loadImageByUrl(context, "https://cdn.shop.example/photos/"+data.getCover(),ivPreview);
            tvName.setText(data.getProductName());
            // The price goes through DoubleUtils.getPrice for display instead of plain string
            // concatenation.
            tvPrice.setText(DoubleUtils.getPrice(data.getPrice()));
            tvStandard.setText(data.getProductSubName());
            // The box is checked only when this item is selected in edit mode, and cleared otherwise.
            cbChoose.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            cbChoose.setChecked(isEdit&&data.isSelected());
        }
        void setListener(){
            // Outside edit mode a whole-row tap does nothing. In edit mode it flips the box and
            // copies the new state into the entity, so the choice is restored when the row is
            // rebound or recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isEdit){
                        return;
                    }
                    if(cbChoose.isChecked()){
                        cbChoose.setChecked(false);
                    }else{
                        cbChoose.setChecked(true);
                    }
                    data.setSelected(cbChoose.isChecked());
                }
            });
            // This handler does not check isEdit, so a tap on linear_item opens the product by its
            // number in either mode.
            linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemFavoritesListener.itemFavoritesProduct(data.getProductNumber());
                }
            });

            tvAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemFavoritesListener.itemFavoritesAddCart(data.getProductNumber());
                }
            });
            tvFindAlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemFavoritesListener.itemFavoritesFind();
                }
            });

        }
    }
    /**
     * The first two callbacks receive the product number of the row whose view was tapped.
     */
    public interface ItemFavoritesListener {
        void itemFavoritesProduct(String productId);
        void itemFavoritesAddCart(String productId);
        void itemFavoritesFind();
    }

}
