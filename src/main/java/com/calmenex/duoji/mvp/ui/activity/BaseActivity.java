/*
 * Base screen shared by the app's activities. It locks portrait orientation, styles the status
 * bar, registers the activity with the application, and watches connectivity so that a
 * non-cancelable dialog covers the screen while the network is down. The NetReceiver registration
 * and EventBus subscription made in onCreate are both undone in onDestroy. NetEvent messages reach
 * onEventMainThread, which updates isNet and shows or hides the dialog. A subclass calls
 * setBaseContentView or setBaseContentLineView to place its layout under a shared top bar, then
 * uses the lazy top-bar getters, each of which also makes its view visible.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.event.NetEvent;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.service.NetReceiver;
import com.calmenex.duoji.utils.StatusBarUtil;
import com.calmenex.duoji.widgets.dialog.NoNetDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AppCompatActivity {
	private TextView tvCenter, tvRight, tvRightAppend;
	private ImageView ivBack, ivSearch, ivMessage;
	private RelativeLayout rlRootLayout;

	private LoadingView loadingView;
	/**
	 * Starts true, so getNetSata reports online until a NetEvent says otherwise.
	 */
	private boolean isNet = true;
	// 网络监听
	private NoNetDialog pDialog;
	private NetReceiver mReceiver;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The platform requires window features to be requested before content is added;
		// subclasses set their content only after super.onCreate returns, which keeps that order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));//白色状态栏
		StatusBarUtil.setDarkMode(this);//黑色字体
		DuoJiApp.getInstance().addActivity(this);
		// The dialog is built before the EventBus registration below, so any NetEvent delivered
		// afterwards finds it in place.
		pDialog = new NoNetDialog(this);
		// Because it is not cancelable, the back key cannot close it; only setNetState(true) or
		// onDestroy dismisses it.
		pDialog.setCancelable(false);
		initReceive();
		// Lets EventBus deliver NetEvent to onEventMainThread on the main thread; paired with
		// unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	/**
	 * 网络监听
	 * @param event
	 */
	public void onEventMainThread(NetEvent event) {
		setNetState(event.isNet());
	}

	/**
	 * Going offline shows the dialog and coming back online hides it; the isShowing checks make
	 * repeated events with the same state do nothing.
	 */
	public void setNetState(boolean isNet){
		this.isNet = isNet;
		if (pDialog != null) {
			if (isNet) {
				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}else{
				if (!pDialog.isShowing()){
					pDialog.show();
				}
			}
		}
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void requestData(String url) {
	}


	/**
	 * 显示加载框
	 */
	public void showLoading(){
		// The view is created on the first call and reused afterwards, so repeated calls act on a
		// single loading view.
		if(loadingView == null){
			loadingView = new LoadingView(this);
		}
		loadingView.show();
	}


	/**
	 * 隐藏加载框
	 */
	public void hideLoading(){
		// Does nothing if showLoading was never called.
		if(loadingView != null){
			loadingView.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Undoes the registration made in initReceive, so the receiver does not outlive the
		// activity; this depends on onCreate having run.
		unregisterReceiver(mReceiver);
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		// Mirrors the addActivity call in onCreate.
		DuoJiApp.getInstance().removeActivity_(this);
	}

	private void initReceive() {
		mReceiver = new NetReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// The filter limits the receiver to connectivity-change broadcasts.
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, intentFilter);
	}

	/**
	 * 获取网络状态
	 * @return
	 */
	protected boolean getNetSata() {
		return isNet;
	}


	/**
	 * Unchecked cast: the type the caller expects decides T, so a mismatch surfaces as a
	 * ClassCastException at the call site.
	 */
	protected <T extends View> T $(int resId) {
		return (T) super.findViewById(resId);
	}

	/**
	 * Inflates with baseContent as the parent for layout params but without attaching, then adds
	 * the view explicitly, so the child keeps its own layout attributes inside the shared top-bar
	 * layout.
	 */
	protected void setBaseContentView(int resID) {
		setContentView(R.layout.activity_base);
		LinearLayout baseContent = (LinearLayout) findViewById(R.id.activity_base_content);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(resID, baseContent, false);
		baseContent.addView(view);
	}

	/**
	 * Performs the same steps as setBaseContentView.
	 */
	protected void setBaseContentLineView(int resID) {
		setContentView(R.layout.activity_base);
		LinearLayout baseContent = (LinearLayout) findViewById(R.id.activity_base_content);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(resID, baseContent, false);
		baseContent.addView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page is named after the concrete subclass, so each screen is counted separately;
		// onPause ends the page under the same name.
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	protected void hideBaseTopbarRootLayout() {

		// Each top-bar view is looked up once and then cached; the lookups expect the content to
		// come from activity_base, otherwise findViewById returns null.
		if (rlRootLayout == null) {
			rlRootLayout = (RelativeLayout) findViewById(R.id.activity_base_rl_root);
		}

		if (rlRootLayout.getVisibility() != View.GONE) {
			rlRootLayout.setVisibility(View.GONE);
		}
	}

	protected void setLeftImageToBack(final Activity activity) {
		if (ivBack == null) {
			ivBack = (ImageView) findViewById(R.id.iv_topbar_back);
		}
		if (ivBack.getVisibility() != View.VISIBLE) {
			ivBack.setVisibility(View.VISIBLE);
		}
		// Hides the keyboard first so it does not stay open over the previous screen, then backs
		// out of this activity.
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideSoftKeyboard();
				BaseActivity.this.onBackPressed();
			}
		});
	}

	protected ImageView getLeftImageView() {
		if (ivBack == null) {
			ivBack = (ImageView) findViewById(R.id.iv_topbar_back);
		}
		if (ivBack.getVisibility() != View.VISIBLE) {
			ivBack.setVisibility(View.VISIBLE);
		}
		return ivBack;
	}

	protected void setCenterText(String str) {
		if (tvCenter == null) {
			tvCenter = (TextView) findViewById(R.id.tv_topbar_center_text);
		}
		if (tvCenter.getVisibility() != View.VISIBLE) {
			tvCenter.setVisibility(View.VISIBLE);
		}
		tvCenter.setText(str);
	}

	protected void setCenterText(int resId) {
		if (tvCenter == null) {
			tvCenter = (TextView) findViewById(R.id.tv_topbar_center_text);
		}
		if (tvCenter.getVisibility() != View.VISIBLE) {
			tvCenter.setVisibility(View.VISIBLE);
		}
		tvCenter.setText(resId);
	}

	/**
	 * As with the other getters here, the call itself makes the view visible, so fetching it also
	 * reveals it.
	 */
	protected TextView getRightTextView() {
		if (tvRight == null) {
			tvRight = (TextView) findViewById(R.id.tv_topbar_right_text);
		}
		if (tvRight.getVisibility() != View.VISIBLE) {
			tvRight.setVisibility(View.VISIBLE);
		}
		return tvRight;
	}

	protected TextView getRightAppendTextView() {
		if (tvRightAppend == null) {
			tvRightAppend = (TextView) findViewById(R.id.tv_topbar_right_append_text);
		}
		if (tvRightAppend.getVisibility() != View.VISIBLE) {
			tvRightAppend.setVisibility(View.VISIBLE);
		}
		return tvRightAppend;
	}

	protected ImageView getSearchImageView() {
		if (ivSearch == null) {
			ivSearch = (ImageView) findViewById(R.id.iv_topbar_search);
		}
		if (ivSearch.getVisibility() != View.VISIBLE) {
			ivSearch.setVisibility(View.VISIBLE);
		}
		return ivSearch;
	}

	protected ImageView getMessageImageView() {
		if (ivMessage == null) {
			ivMessage = (ImageView) findViewById(R.id.iv_topbar_msg);
		}
		if (ivMessage.getVisibility() != View.VISIBLE) {
			ivMessage.setVisibility(View.VISIBLE);
		}
		return ivMessage;
	}

	public void hideSoftKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != inputMethodManager) {
			// Hiding needs the focused view's window token; when nothing has focus, no call is
			// made.
			View view = getCurrentFocus();
			if (view != null && view.getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
}
