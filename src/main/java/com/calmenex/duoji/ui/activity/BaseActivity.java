/*
 * Serves as the common base for the app's activities. onCreate locks portrait, drops the title
 * bar, registers with the app instance, prepares a no-network dialog, and registers both a
 * connectivity broadcast receiver and an EventBus subscription. NetEvent posts drive setNetState,
 * which shows or hides the dialog, and onDestroy undoes every registration. setBaseContentView
 * places a page layout under the activity_base top bar. The top-bar helpers look their views up in
 * that frame lazily, so they only work after setBaseContentView or setBaseContentLineView has run.
 * onResume and onPause report page starts and ends to MobclickAgent under the subclass's simple
 * name.
 */
package com.calmenex.duoji.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.event.NetEvent;
import com.calmenex.duoji.service.NetReceiver;
import com.calmenex.duoji.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AppCompatActivity {
	private ImageView ivBack;
	private ImageView ivSearch;
	private ImageView ivMessage;
	private TextView tvCenter;
	private TextView tvRight;
	private TextView tvRightAppend;
	private RelativeLayout rlRootLayout;
	/**没有网络时跳转到设置界面*/
	private SweetAlertDialog pDialog;
	/**
	 * Starts true, so the dialog stays hidden until a NetEvent reports no network.
	 */
	private boolean isNet = true;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
		// Window features must be requested before any content view is set, and subclasses call
		// setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DuoJiApp.getInstance().addActivity(this);
		pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
		pDialog.setTitleText("很抱歉，没有网络")
				.setContentText("世界上最远的距离就是你的手机没网")
				.setConfirmText("马上去设置")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						// The confirm button opens network settings but does not dismiss the
						// dialog; it is hidden only when connectivity is reported back.
						NetUtils.startToSettings(BaseActivity.this);
					}
				});
		// The dialog cannot be cancelled. It goes away through setNetState(true), once
		// connectivity returns, or when the activity is destroyed.
		pDialog.setCancelable(false);

		initReceive();
		// Under EventBus's onEventMainThread naming, NetEvent posts are delivered here on the main
		// thread.
		EventBus.getDefault().register(this);
	}

	public void onEventMainThread(NetEvent netEvent) {
		setNetState(netEvent.isNet());
	}

	/**
	 * Both branches check isShowing first, so repeated calls with the same state neither stack
	 * dialogs nor dismiss one twice.
	 */
	public void setNetState(boolean state){
		this.isNet = state;
		if(pDialog!=null){
			if(isNet){
				if(pDialog.isShowing()) {
					pDialog.dismiss();
				}

			}else{
				if(!pDialog.isShowing()) {
					pDialog.show();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		// This requires initReceive to have run in onCreate; otherwise mReceiver is null and
		// cannot be unregistered.
		unregisterReceiver(mReceiver);   //取消广播的注册
	}

	/**
	 * 广播相关方法
	 */
	private NetReceiver mReceiver;
	/**
	 * Listens only for the CONNECTIVITY_CHANGE action, and stays registered for the life of the
	 * activity.
	 */
	private void initReceive() {
		//创建BroadcastReceiver对象
		mReceiver = new NetReceiver();
		//创建IntentFilter对象
		IntentFilter mFilter = new IntentFilter();
		// 添加一个Action过滤字符串
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		//注册广播
		registerReceiver(mReceiver, mFilter);
	}

	protected void initView() {

	}

	protected void initData() {

	}

	/**
	 * Returns the last state passed to setNetState, which is true until a NetEvent says otherwise.
	 */
	protected boolean getNetSata() {
		return isNet;
	}

	protected void requestData(String type) {

	}

	/**
	 * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
	 * result is assigned.
	 */
	protected <T extends View> T $(int resId) {
		return (T) super.findViewById(resId);
	}

	protected void setBaseContentView(int layoutId) {

		setContentView(R.layout.activity_base);
		LinearLayout contentView = (LinearLayout) findViewById(R.id.activity_base_content);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating against the container with attach false keeps the layout's root LinearLayout
		// params, and the view is then added by hand.
		View view = layoutInflater.inflate(layoutId, contentView, false);
		contentView.addView(view);
	}

	protected void setBaseContentLineView(int layoutId) {
		setContentView(R.layout.activity_base);
		LinearLayout contentView = (LinearLayout) findViewById(R.id.activity_base_content);
		// Same as setBaseContentView, but it also shows the view_line divider under the top bar.
		View views = findViewById(R.id.view_line);
		views.setVisibility(View.VISIBLE);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(layoutId, contentView, false);
		contentView.addView(view);
	}

	protected void onResume() {
		super.onResume();
		// Using the simple class name tracks each subclass as its own page, and onPause must end
		// the same name.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	/**
	 * 隐藏 base_topbar_root_layout 所有View均隐藏
	 */
	protected void hideBaseTopbarRootLayout() {
		if (null == rlRootLayout) {
			rlRootLayout = (RelativeLayout) findViewById(R.id.activity_base_rl_root);
		}
		if (rlRootLayout.getVisibility() != View.GONE) {
			rlRootLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置 左上方按钮图片为返回按钮，并设置点击事件
	 */
	protected void setLeftImageToBack(final Activity activity) {
		// Each top-bar helper caches its view on first lookup and makes it visible as a side
		// effect.
		if (null == ivBack) {
			ivBack = (ImageView) findViewById(R.id.iv_topbar_back);
		}
		if (ivBack.getVisibility() != View.VISIBLE) {
			ivBack.setVisibility(View.VISIBLE);
		}
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Finishes the activity passed in, which need not be this one.
				activity.finish();
			}
		});
	}

	/**
	 * 获取左上方的ImageView
	 */
	protected ImageView getLeftImageView() {
		if (null == ivBack) {
			ivBack = (ImageView) findViewById(R.id.iv_topbar_back);
		}
		if (ivBack.getVisibility() != View.VISIBLE) {
			ivBack.setVisibility(View.VISIBLE);
		}
		return ivBack;
	}

	/**
	 * 设置顶部导航中间文字
	 * 设置文字需在 setBaseContentView方法后才可赋值
	 */
	protected void setCenterText(final String str) {
		if (null == tvCenter) {
			tvCenter = (TextView) findViewById(R.id.tv_topbar_center_text);
		}
		if (tvCenter.getVisibility() != View.VISIBLE) {
			tvCenter.setVisibility(View.VISIBLE);
		}
		tvCenter.setText(str);
	}

	/**
	 * 获取 topbar右上方按钮对应的TextView ，并显示出来
	 */
	protected TextView getRightTextView() {
		if (null == tvRight) {
			tvRight = (TextView) findViewById(R.id.tv_topbar_right_text);
		}
		if (tvRight.getVisibility() != View.VISIBLE) {
			tvRight.setVisibility(View.VISIBLE);
		}
		return tvRight;
	}

	/**
	 * 获取 topbar右上方按钮对应的TextView ，并显示出来
	 */
	protected TextView getRightAppendTextView() {
		// The extra right-side text view of the top bar, shown on first request just like tvRight.
		if (null == tvRightAppend) {
			tvRightAppend = (TextView) findViewById(R.id.tv_topbar_right_append_text);
		}
		if (tvRightAppend.getVisibility() != View.VISIBLE) {
			tvRightAppend.setVisibility(View.VISIBLE);
		}
		return tvRightAppend;
	}

	/**
	 * 获取 topbar右上方按钮对应的ImageView ，并显示出来
	 */
	protected ImageView getSearchImageView() {
		if (null == ivSearch) {
			ivSearch = (ImageView) findViewById(R.id.iv_topbar_search);
		}
		if (ivSearch.getVisibility() != View.VISIBLE) {
			ivSearch.setVisibility(View.VISIBLE);
		}
		return ivSearch;
	}

	/**
	 * 获取 topbar右上方按钮对应的ImageView ，并显示出来
	 */
	protected ImageView getMessageImageView() {
		if (null == ivMessage) {
			ivMessage = (ImageView) findViewById(R.id.iv_topbar_msg);
		}
		if (ivMessage.getVisibility() != View.VISIBLE) {
			ivMessage.setVisibility(View.VISIBLE);
		}
		return ivMessage;
	}

}
