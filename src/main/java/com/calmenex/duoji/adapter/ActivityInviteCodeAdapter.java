/*
 * Puts each string item, which ActivityAdapter fills with one character of the invite code, into
 * tv_invite_code and logs the value as it is bound.
 */
package com.calmenex.duoji.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;

import java.util.List;

public class ActivityInviteCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ActivityInviteCodeAdapter(@Nullable List<String> data) {
        super(R.layout.item_invite_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_invite_code,item);
        Log.i("BaseViewHolder", "convert: "+item);
    }
}
