/*
 * Binds a list of strings to the invite-code item layout. convert sets nothing, so each row shows
 * only the layout's static content.
 */
package com.calmenex.duoji.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;

import java.util.List;

public class InviteCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public InviteCodeAdapter(@Nullable List<String> data) {
        super(R.layout.item_invite_code, data);
    }

    /**
     * The item string is not written to any view.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
