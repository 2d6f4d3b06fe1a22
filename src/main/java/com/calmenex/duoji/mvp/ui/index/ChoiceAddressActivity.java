/*
 * Shows a single-choice list of twenty generated labels and toasts the chosen label when the
 * button is pressed. onCreate sets the layout, title and back action, then runs initView and then
 * initData, which builds the list, its adapter and the listeners. The button gets its click
 * listener only after the adapter reports a checked position. Until then, this code gives the
 * button nothing to do. Tapping a row toasts the row's position, separately from the checkbox
 * path.
 */
package com.calmenex.duoji.mvp.ui.index;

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
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;

public class ChoiceAddressActivity extends BaseActivity {
	/**
	 * Launches the activity with no extras, since nothing is read from the intent.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, ChoiceAddressActivity.class);
		context.startActivity(starter);
	}

	private ListView mListView;
	private MyBaseAdapter myBaseAdapter;
	private  Button submit ;
	private ArrayList<String> titles;
	/**
	 * The last position reported by the adapter's checkbox callback. The button listener reads it
	 * at click time.
	 */
	private int mPositon;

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
		// In single-choice mode the list keeps at most one item checked.
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// 单选
		titles = new ArrayList<>();
		// Produces twenty labels with i running from 0 to 19, so positions map one-to-one onto
		// titles indexes.
		for (int i = 0; i < 20; i++) {
			titles.add("第"+i+"只小猪");
		}
		myBaseAdapter = new MyBaseAdapter(ChoiceAddressActivity.this , titles);
		mListView.setAdapter(myBaseAdapter);
		myBaseAdapter.setOnCheckBoxCheckedLsitener(new MyBaseAdapter.OnCheckBoxCheckedLsitener() {
			@Override
			public void getChecked(int positon) {
				mPositon = positon;
				// Each checkbox callback replaces the button's listener. Because the listener
				// reads mPositon when clicked, it always toasts the most recently reported label,
				// for example titles.get(3) after position 3 is checked.
				submit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mListView.getCheckedItemPosition();
						Toast.makeText(ChoiceAddressActivity.this,titles.get(mPositon),Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Toast.makeText(ChoiceAddressActivity.this,"点击了第"+position+"个item ,do something", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
