/*
 * Lets the user choose coupons from a list passed in by intent, then hands the result back on
 * RxBus. start puts the coupon list and a request bean into the intent. onCreate builds the top
 * bar and binds the views. initView reads both extras and shows the list in an edit-mode adapter.
 * Each selection callback turns the selectable coupons into the bean's selection list and asks the
 * controller to validate it; a successful answer replaces the list with the server's coupons.
 * Pressing confirm posts the current list under "COUPAN" and finishes.
 */
package com.calmenex.duoji.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CouponAdapter;
import com.calmenex.duoji.controller.userInfoController.ConpouSellectController;
import com.calmenex.duoji.entity.ChoiceConpouData;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.entity.ConpouDataBean;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.uiView.userInfoView.ConpouSellectView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceConpouActivity extends BaseActivity implements CouponAdapter.ItemCouponListener, ConpouSellectView {
	@Bind(R.id.recycle_choice)
	RecyclerView recycle_choice;
	private CouponAdapter adapter;
	private TextView rightText;
	private ChoiceCopouBean bean;
	private List<CouponEntity> couponEntities;
	private List<Integer> ids = new ArrayList<>();
	private List<ChoiceCopouBean.CouponSelectedsBean> selectedsBeans = new ArrayList<>();
	private ConpouSellectController sellectController;
	private ChoiceConpouData choiceConpouData;
	private ConpouDataBean dataBean;
	private String data;
	private int allamount;
	/**
	 * The keys "DATA" and "BEAN" must match the reads in initView.
	 */
	public static void start(Context context,ArrayList<CouponEntity> data,ChoiceCopouBean bean){
		Intent intent=new Intent(context,ChoiceConpouActivity.class);
		intent.putParcelableArrayListExtra("DATA",data);
		intent.putExtra("BEAN",bean);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come first because setCenterText and getRightTextView look their views up
		// inside activity_base.
		setBaseContentView(R.layout.activity_choice_coupou);
		setCenterText("优惠券选择");
		rightText = getRightTextView();
		rightText.setText("确定");
		rightText.setTextColor(getResources().getColor(R.color.red));
		// Binding must happen before initView, which uses recycle_choice.
		ButterKnife.bind(this);
		setLeftImageToBack(this);
		initView();
		initData();


	}

	@Override
	protected void initView() {
		super.initView();
		bean = getIntent().getParcelableExtra("BEAN");
		couponEntities = getIntent().getParcelableArrayListExtra("DATA");
		LinearLayoutManager contentManager = new LinearLayoutManager(this);
		contentManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycle_choice.setLayoutManager(contentManager);
		recycle_choice.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(this));
		adapter = new CouponAdapter(this);
		adapter.setData(couponEntities);
		adapter.setIsEdit(true);
		recycle_choice.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataBean = new ConpouDataBean();
				// The cast holds because the list comes from getParcelableArrayListExtra and is
				// never reassigned.
				dataBean.setCouponEntities((ArrayList<CouponEntity>) couponEntities);
				RxBus.get().post("COUPAN",dataBean);
				ChoiceConpouActivity.this.finish();
			}
		});
		sellectController = new ConpouSellectController(this);
		choiceConpouData = new ChoiceConpouData();
	}

	@Override
	protected void initData() {
		super.initData();

	}

	@Override
	public void itemCouponToUse(CouponEntity couponsBean) {

	}

	@Override
	public void itemCouponSelectAdd(int postion) {
		// The selection list is rebuilt from scratch using only coupons the server marked
		// selectable. For example, with 3 coupons of which 2 are selectable and 1 is checked, it
		// holds 2 entries, one of them selected.
		selectedsBeans.clear();
		for (int i = 0; i < couponEntities.size(); i++) {
			if(couponEntities.get(i).getCouponSelectedResonse().isCanSelected()){
				ChoiceCopouBean.CouponSelectedsBean couponSelectedsBean = new ChoiceCopouBean.CouponSelectedsBean();
				couponSelectedsBean.setCouponCodeId(couponEntities.get(i).getId());
				couponSelectedsBean.setSelected(couponEntities.get(i).isSelected());
				selectedsBeans.add(couponSelectedsBean);
			}
		}
		this.bean.setCouponSelecteds(selectedsBeans);
		// No request is sent when no coupon is selectable.
		if(this.bean.getCouponSelecteds() !=null && this.bean.getCouponSelecteds().size()>0){
			sellectController.getConpouSellect(this.bean);
		}
	}

	@Override
	public void itemCouponSelectRemove() {

	}

	@Override
	public void getCouponSellectOnFail(String message) {
		ToastUtil.show(this, message);
	}

	@Override
	public void getCouponSellectOnSuccess(JSONObject jsonObject) {
		if(jsonObject.getString("result").equals("ok")) {
			// A missing or empty coupon array leaves the current list as it is.
			if(jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses")!=null && jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses").size()>0) {
				// The list is updated in place, so the confirm button posts the server's latest
				// coupons.
				couponEntities.clear();
				couponEntities.addAll(JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(),CouponEntity.class));
				adapter.notifyDataSetChanged();
			}
		}else{
			// For any result other than "ok", the server's errorMsg is shown.
			ToastUtil.show(this, jsonObject.getString("errorMsg"));
		}
	}
}
