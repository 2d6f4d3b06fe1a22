/*
 * Shows a single-choice list of twenty generated labels and toasts the label whose checkbox was
 * last checked when the submit button is pressed. onCreate sets the base layout and title bar,
 * then runs initView and initData in that order; initData looks up the views, fills titles and
 * wires the adapter. The adapter's check callback writes the chosen index into mPositon, which the
 * button listener reads. Plain row taps only toast their position.
 */
package com.calmenex.duoji.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.MyBaseAdapter;
import com.calmenex.duoji.ui.activity.BaseActivity;

import java.util.ArrayList;

public class ChoiceAddressActivity extends BaseActivity {
    /**
     * Opens this screen from any Context through an explicit intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChoiceAddressActivity.class);
        context.startActivity(starter);
    }
    private MyBaseAdapter myBaseAdapter;

    private ArrayList<String> titles; //填充列表的数据


    private ListView mListView;
    private Button submit; //提交按钮
    /**
     * Index into titles of the last checked row; holds 0 until the adapter reports a check.
     */
    private int mPositon;//当前选中的position

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_choice_address);
        ButterKnife.bind(this);
        setCenterText("选择地址");
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        submit = (Button) findViewById(R.id.btn);
        mListView = (ListView) findViewById(R.id.listView1);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        titles = new ArrayList<>();
        // Labels are built for indices 0 through 19, so a list position maps directly to titles.
        for (int i = 0; i < 20; i++) {
            titles.add("第" + i + "只小猪");
        }

        myBaseAdapter = new MyBaseAdapter(ChoiceAddressActivity.this, titles);
        mListView.setAdapter(myBaseAdapter);

        myBaseAdapter.setOnCheckBoxCheckedLsitener(new MyBaseAdapter.OnCheckBoxCheckedLsitener() {
            @Override
            public void getChecked(int position) {
                // The submit listener is installed only here, so the button has no click action
                // until some row is checked; each later check replaces it.
                mPositon = position;

                //提交按钮监听事件
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //将List数据根据position筛选

                        mListView.getCheckedItemPosition();
                        // mPositon is read at click time, so checking row 3 and then pressing
                        // submit toasts titles.get(3).
                        Toast.makeText(ChoiceAddressActivity.this, titles.get(mPositon), Toast.LENGTH_SHORT).show();
                    }
                });

            }

        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(ChoiceAddressActivity.this, "点击了第" + position + "个item ,do something", Toast.LENGTH_SHORT).show();

            }
        });


    }
}
