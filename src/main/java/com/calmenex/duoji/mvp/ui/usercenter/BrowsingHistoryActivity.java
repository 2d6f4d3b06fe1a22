/*
 * Shows a browsing-history ListView filled with 40 locally generated entries, and lets the user
 * select, invert, clear or delete entries through buttons handled in btnClick. onCreate sets the
 * layout and title, makes the right title text an 编辑/清除 toggle, then calls initView. initView
 * builds the list with getLoadData and gives that same list object to BrowHistroyAdapter. Every
 * button action changes that shared list, or its beans' status flags, in place and then tells the
 * adapter to redraw, so the activity and the adapter must keep referring to one list instance.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.BrowHistroyAdapter;
import com.calmenex.duoji.entity.MapBean;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 */
public class BrowsingHistoryActivity extends BaseActivity implements View.OnClickListener {
    private static final String DUO_BEANS="DUO_BEANS";
    public static void start(Context context) {

        context.startActivity(new Intent(context, BrowsingHistoryActivity.class));
    }

    private List<MapBean> list;
    private ListView lv;
    private BrowHistroyAdapter adapter;
    /**
     * Holds 1 while the right text reads 编辑 and 2 while it reads 清除; the click listener below
     * flips between the two values.
     */
    private int type=1; //编辑 清除
    private TextView right;

    public BrowsingHistoryActivity(){

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_browsing_histroy);
        setCenterText("浏览记录");

         right = getRightTextView();
        right.setText("编辑");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
        {
                    switch (type){
                        case 1:
                            type=2;
                            right.setText("清除");
                            break;
                        case 2:
                            type=1;
                            right.setText("编辑");
                            break;
                    }

            }
        });
        setLeftImageToBack(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        lv= (ListView) findViewById(R.id.lv);
        // The adapter receives this exact list object, which is why btnClick can change it in
        // place and only needs to notify the adapter.
        list=getLoadData();
        adapter=new BrowHistroyAdapter(list);
        lv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }
    //局部填充数据方法
    public List<MapBean> getLoadData() {
        List<MapBean> list = new ArrayList<>();
        // Produces the entries Uname_0 through Uname_39, each starting unselected with status
        // false.
        for (int i=0;i<40;i++){
            list.add(new MapBean("Uname_"+i,false));
        }
        return list;
    }
    @Override
    public void onClick(View view) {

    }

    /**
     * Handles the four edit buttons by view id; any other id does nothing.
     */
    public void btnClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel: //取消
                for (int i = 0; i <this.list.size() ; i++) {
                    this.list.get(i).setStatus(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete: //删除
                // Selected items are collected first and removed in one step afterwards, because
                // removing by index inside the loop would shift later items down and skip the next
                // one each time.
                List<MapBean> deletelist=new ArrayList<>(); // 移除的条目
                for (int i=0; i<list.size(); i++) {
                    if (list.get(i).getStatus()) {
                        deletelist.add(list.get(i));
                    }
                }
                //添加所有选中的条目到新集合中，然后从列表中移除
                list.removeAll(deletelist);
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_reverse: //反向
                // Inverts every entry's selection: if entries 0 and 2 of three are selected, only
                // entry 1 is selected afterwards.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus()) {
                        list.get(i).setStatus(false);
                    } else {
                        list.get(i).setStatus(true);
                    }
                }
                adapter.RefreashAdapter();
                break;
            case R.id.btn_selectall: //全选
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setStatus(true);
                }
                adapter.notifyDataSetChanged();
                break;

        }
    }
}
