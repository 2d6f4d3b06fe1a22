/*
 * Binds address entities into item_address rows with name, masked phone, a composed address line
 * and a default checkbox. It registers delete, edit and choose as child clicks for the owner's
 * listener to handle. In create-order mode the delete control is hidden. ItemAddressListener
 * declares callbacks for an owner to implement, and this adapter never calls them itself.
 */
package com.calmenex.duoji.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<EditAddressRequestEntity, BaseViewHolder> {

    private Boolean isCreateorder;
    /**
     * Public and appended twice at the start of every address line; it is set in the constructor
     * and may be replaced before rows are bound.
     */
    public String placeStr;

    public AddressListAdapter(List<EditAddressRequestEntity> data, boolean isCreateorder) {
        super(R.layout.item_address, data);
        placeStr ="空";
        this.isCreateorder = isCreateorder;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditAddressRequestEntity item) {
        helper.setText(R.id.item_address_tv_user_name, item.getName());
        // Keeps the first three and last four of an 11-digit run, so "12345678901" becomes
        // "123****8901"; text without such a run is left unchanged.
        helper.setText(R.id.item_address_tv_user_phone, item.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        //设置地址
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Gives the prefix twice, a space, then province, city and area each followed by "，", then
        // town and address joined directly.
        builder.append(placeStr).append(placeStr).append(" ")
                .append(item.getProvince()).append("，")
                .append(item.getCity()).append("，")
                .append(item.getArea()).append("，")
                .append(item.getTown()).append(item.getAddr());
        helper.setText(R.id.item_address_tv_address, builder);
        //设置选择状态
        if (item.getDef().equals("1")) {
            ((CheckBox) helper.getView(R.id.item_address_cb_choose)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.item_address_cb_choose)).setChecked(false);
        }
        helper.addOnClickListener(R.id.item_address_ll_delete);
        helper.addOnClickListener(R.id.item_address_ll_edit);
        helper.addOnClickListener(R.id.item_address_cb_choose);


        // The Boolean is unboxed here; it comes from a primitive constructor argument, so it is
        // never null.
        if (isCreateorder) {
            helper.getView(R.id.item_address_ll_delete).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_address_ll_delete).setVisibility(View.VISIBLE);
        }
    }


    /**
     * 地址选中回调
     */
    public interface ItemAddressListener {
        void itemAddressChoose(int addressId);

        void itemAddressDelete(int addressId, int position);

        void itemAddressEdit(EditAddressRequestEntity addressRequestEntity);

        void itemOnclick(EditAddressRequestEntity addressRequestEntity);

        void itemAddressClick(EditAddressRequestEntity addressRequestEntity);
    }
}
