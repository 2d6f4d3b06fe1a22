/*
 * Lists shipping addresses in a RecyclerView and lets one of them be marked as the default. Each
 * bind copies an entry into its Holder, fills in the name, phone and joined address, and wires
 * click handlers that report to an ItemAddressListener. Every Holder shares the adapter-level
 * selectedItem. Binding an entry whose def flag is "1" records its position there, and the bind
 * then draws that row checked with the default badge. Choosing or deleting a row rewrites the def
 * flags, moves selectedItem and refreshes the list.
 */
package com.calmenex.duoji.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EditAddressRequestEntity> data;
    private ItemAddressListener itemAddressListener;
    //单选处理时已选中的item位置
    private int selectedItem = -1;

    public AddressAdapter(List<EditAddressRequestEntity> data, ItemAddressListener itemAddressListener) {
        this.data = data;
        this.itemAddressListener = itemAddressListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // setData runs before the selectedItem comparison below because it may record this
        // position as the default. That way the row whose def is "1" is drawn checked on its first
        // bind.
        Holder viewHolder = (Holder) holder;
        viewHolder.loadData(data.get(position), position);
        viewHolder.setData();
        viewHolder.setListener();
        if (position == selectedItem) {
            viewHolder.cbChoose.setChecked(true);
            viewHolder.cbChoose.setText(" 默认地址");
            viewHolder.text_moren.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cbChoose.setChecked(false);
            viewHolder.cbChoose.setText(" 设置默认");
            viewHolder.text_moren.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    /**
     * RecycleView 数据与View关联
     */
    class Holder extends RecyclerView.ViewHolder {

        private View itemView;

        private CheckBox cbChoose;  // 设置默认
        private LinearLayout llEdit;    // 编辑
        private LinearLayout llDelete;  // 删除
        private LinearLayout linear_address;  // 整个地址条目
        private TextView tvName;    // 收货人
        private TextView tvPhone;   // 手机号
        private TextView tvAddress; // 详细地址

        private TextView text_moren; // 默认地址标识
        private EditAddressRequestEntity addressEntity;
        private int position;

        public Holder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cbChoose = (CheckBox) itemView.findViewById(R.id.item_address_cb_choose);
            llEdit = (LinearLayout) itemView.findViewById(R.id.item_address_ll_edit);
            llDelete = (LinearLayout) itemView.findViewById(R.id.item_address_ll_delete);
            linear_address = (LinearLayout) itemView.findViewById(R.id.linear_address);
            tvName = (TextView) itemView.findViewById(R.id.item_address_tv_user_name);
            tvPhone = (TextView) itemView.findViewById(R.id.item_address_tv_user_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.item_address_tv_address);
            text_moren = (TextView) itemView.findViewById(R.id.text_moren);
        }

        void loadData(EditAddressRequestEntity addressEntity, int position) {
            this.addressEntity = addressEntity;
            this.position = position;
        }


        void setData() {
            tvName.setText(this.addressEntity.getName());
            tvPhone.setText(this.addressEntity.getPhone());
            // The four parts are joined with no separator, so province "A", city "B", area "C" and
            // addr "D" show as "ABCD".
            tvAddress.setText(this.addressEntity.getProvince() + this.addressEntity.getCity() + this.addressEntity.getArea() +this.addressEntity.getAddr());
            // This only sets selectedItem and never resets it, so a row whose def is not "1"
            // leaves the recorded position as it was.
            if ("1".equals(addressEntity.getDef())) {
                selectedItem = position;
            }

        }

        void setListener() {
            linear_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemAddressListener.itemOnclick(addressEntity);
                }
            });
            cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, then the old default's flag is cleared. When
                    // nothing was recorded (-1) the flag cleared is the one at position 0;
                    // otherwise it is the one at the recorded position.
                    itemAddressListener.itemAddressChoose(Integer.valueOf(addressEntity.getId()));
                    //取消选中已选中数据
                    if(selectedItem == -1){
                        data.get(0).setDef("0");
                    }else{
                        data.get(selectedItem).setDef("0");
                    }
                    //处理选中数据
                    addressEntity.setDef("1");
                    //记录选中项
                    selectedItem = getLayoutPosition();
                    // A full refresh is needed because two rows change state: the previous default
                    // loses its check and badge, and this row gains them.
                    notifyDataSetChanged();
                }
            });
            llEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemAddressListener.itemAddressEdit(addressEntity);
                }
            });
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更改向上偏移的条数
                    if (getLayoutPosition() == selectedItem){
                        selectedItem = -1;
                    } else if (getLayoutPosition() < selectedItem){
                        selectedItem --;
                    }
                    notifyItemRemoved(getLayoutPosition());
                    data.remove(getLayoutPosition());
                    itemAddressListener.itemAddressDelete(Integer.valueOf(addressEntity.getId()));
                }
            });
        }

    }

    /**
     * The hosting screen supplies these callbacks. The Holder handlers pass either the whole entry
     * or its id converted with Integer.valueOf.
     */
    public interface ItemAddressListener {
        void itemOnclick(EditAddressRequestEntity addressEntity);
        void itemAddressClick(EditAddressRequestEntity addressEntity);

        void itemAddressChoose(int addressID);

        void itemAddressEdit(EditAddressRequestEntity addressEntity);

        void itemAddressDelete(int addressID);
    }

}
