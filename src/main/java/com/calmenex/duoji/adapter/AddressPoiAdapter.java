/*
 * Shows AMap input tips with name and address. When a keyword is set and the name contains it, the
 * keyword's first occurrence is coloured red_main through SimpleText. setKeyWord affects only rows
 * bound after it is called, so the owner must refresh the list.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmenex.duoji.R;
import com.jaychang.st.SimpleText;

import java.util.List;

/**
 * POI检索
 */

public class AddressPoiAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    private Context context;
    private String keyWord;

    public AddressPoiAdapter(Context context, List<Tip> data) {
        super(R.layout.item_address_poi, data);
        this.context = context;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        // An empty name, an empty keyword or no match all fall back to plain text.
        if (TextUtils.isEmpty(item.getName()) || TextUtils.isEmpty(getKeyWord())
                || !item.getName().contains(getKeyWord())) {
            helper.setText(R.id.text_name, item.getName());

        } else {
            helper.setText(R.id.text_name,
                    SimpleText.create(context, item.getName()).first(getKeyWord()).textColor(R.color.red_main));
        }

        helper.setText(R.id.text_desc, item.getAddress());
    }
}
