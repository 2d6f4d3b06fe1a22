/*
 * Binds item_new_address rows with name, masked phone and joined address, a default badge when def
 * is "1", and a selected look read from the entity's select flag. Only the edit icon is registered
 * as a child click. Whoever changes select flags must refresh the adapter for the look to change.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.EditAddressRequestEntity;

import java.util.List;

public class AddressNewAdapter extends BaseQuickAdapter<EditAddressRequestEntity, BaseViewHolder> {

    private Context context;

    public AddressNewAdapter(Context context, List<EditAddressRequestEntity> data) {
        super(R.layout.item_new_address, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, EditAddressRequestEntity item) {
        helper.setText(R.id.item_address_tv_user_name, item.getName());
        // The same masking as elsewhere, so "12345678901" shows as "123****8901".
        helper.setText(R.id.item_address_tv_user_phone, item.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        helper.setText(R.id.item_address_tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddr());

        // Written as "1".equals so a null def simply hides the badge.
        if ("1".equals(item.getDef())) {
            helper.getView(R.id.text_moren).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.text_moren).setVisibility(View.GONE);
        }
        // Both branches set colour and visibility, so a recycled row never keeps the previous
        // item's selected look.
        if (item.isSelect()) {
            ((TextView) helper.getView(R.id.item_address_tv_user_name)).setTextColor(context.getResources().getColor(R.color.red_main));
            ((TextView) helper.getView(R.id.item_address_tv_user_phone)).setTextColor(context.getResources().getColor(R.color.red_main));
            helper.getView(R.id.image_choice).setVisibility(View.VISIBLE);
        } else {
            ((TextView) helper.getView(R.id.item_address_tv_user_name)).setTextColor(context.getResources().getColor(R.color.black));
            ((TextView) helper.getView(R.id.item_address_tv_user_phone)).setTextColor(context.getResources().getColor(R.color.black));
            helper.getView(R.id.image_choice).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.image_edit);

    }

}
