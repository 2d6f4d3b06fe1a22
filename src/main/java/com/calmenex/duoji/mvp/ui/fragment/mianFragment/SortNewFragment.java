/*
 * Shows a grid of placeholder category labels plus three top-bar buttons. onCreateViewLazy sets
 * the layout, then initView wires the buttons and builds the grid adapter, then initData fills
 * that adapter with ten labels. The order matters because initData writes into the adapter that
 * initView creates. Tapping any grid cell opens SortLastActivity. All three buttons go through the
 * same login check before opening their screens.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.SPViewHodler;
import com.calmenex.duoji.adapter.SpBaseAdapter;
import com.calmenex.duoji.mvp.ui.activity.InfoActivity;
import com.calmenex.duoji.mvp.ui.activity.SearchActivity;
import com.calmenex.duoji.mvp.ui.activity.SortLastActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.ui.usercenter.message.MessageCentorActivity;
import com.calmenex.duoji.utils.LoginUtil;

import java.util.ArrayList;

/**
 * 新的分类的界面
 */

public class SortNewFragment extends BaseFragmentV4 implements View.OnClickListener  {

    private GridView sort_grid;
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Created in initView and filled in initData, so initData must run after initView or it would
     * call getItems on null.
     */
    private SpBaseAdapter<String> adapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is set before initView so that the ids looked up with $ exist.
        setContentView(R.layout.fragment_sort_new);
        initView();
        initData();
    }
    @Override
    protected void initView() {
        super.initView();
        $(R.id.sort_topbar_rl_search).setOnClickListener(this);
        $(R.id.sort_topbar_rb_message).setOnClickListener(this);
        $(R.id.sort_rb_sign).setOnClickListener(this);
        sort_grid = $(R.id.sort_grid);

        adapter = new SpBaseAdapter<String>(getActivity()) {
            @Override
            public View getConvertView(int position, View convertView,
                                       ViewGroup parent) {
                // Reuses a recycled row view when the GridView offers one and inflates
                // item_sort_new only otherwise. attachToRoot is false because the GridView adds
                // the row itself.
                return convertView == null ? inflater.inflate(
                        R.layout.item_sort_new, parent, false)
                        : convertView;
            }

            @Override
            public void bindData(int position, View convertView, String itemData) {
                TextView text_item=SPViewHodler.get(convertView,R.id.text_item);
                // Each cell shows only its label string.
                text_item.setText(itemData);
            }
        };
       sort_grid.setAdapter(adapter);
        sort_grid.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is not used, so every cell opens SortLastActivity with the
                // same argument, 1.
                SortLastActivity.startActivityForMainSortNavigetion(getActivity(), 1);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Appends ten labels, "数据0" through "数据9", straight into the adapter's own list.
        for (int i=0;i<10;i++){
            adapter.getItems().add("数据"+i);
        }

        // Needed because the list was changed directly, so the GridView would not otherwise
        // redraw.
        adapter.notifyDataSetChanged();

    }
    @Override
    public void onClick(View v) {
        // Unlike SortFragment, all three buttons, search included, respond only when
        // LoginUtil.checkLogin returns true.
        if(LoginUtil.checkLogin(getContext()))
        {
            switch (v.getId())
            {
                case R.id.sort_rb_sign:
                    InfoActivity.startActivity(getActivity(),InfoActivity.TYPE_SIGN);
                    break;
                case R.id.sort_topbar_rl_search:
                    SearchActivity.startActivity(getActivity(), 1);
                    break;
                case R.id.sort_topbar_rb_message:
                    MessageCentorActivity.start(getContext());
                    break;

            }
        }
    }
}
