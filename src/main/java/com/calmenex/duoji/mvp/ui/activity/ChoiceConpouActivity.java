/*
 * Lets the user pick coupons for an order and sends the chosen coupon ids back over RxBus. It
 * starts either with ids of submitted orders or with a NowBuyBean for an immediate purchase.
 * Whether orderSubmit is present decides every request: present uses the order-info request,
 * absent uses the buy-now request. On open and after each tap, OrderMoneyInfoController is asked
 * for pricing with the current id list. The matching success callback replaces the coupons from
 * the response's couponCodeResponses array. The top bar's confirm text posts the ids and closes
 * the screen.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ChoiceCouponAdapter;
import com.calmenex.duoji.entity.ChoiceConpouData;
import com.calmenex.duoji.entity.ChoiceCopouBean;
import com.calmenex.duoji.entity.ConpouDataBean;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.entity.NowBuyBean;
import com.calmenex.duoji.entity.OrderBean;
import com.calmenex.duoji.entity.OrderIdBean;
import com.calmenex.duoji.mvp.controller.orderController.OrderMoneyInfoController;
import com.calmenex.duoji.mvp.controller.userInfoController.ConpouSellectController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.uiView.orderView.OrderMoneyInfoView;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 使用优惠券
 */
public class ChoiceConpouActivity extends BaseActivity implements
		OrderMoneyInfoView
{

	@BindView(R.id.recycle_choice)
	RecyclerView recycle_choice;


	private ChoiceCouponAdapter choiceCouponAdapter;
	/**
	 * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
	 * shows the new items after notifyDataSetChanged.
	 */
	private List<CouponEntity> couponEntities = new ArrayList<>();

	private TextView rightText;
	/**
	 * Set only when the screen starts with order ids; when null, requests go to getBuyNow instead.
	 */
	private ArrayList<CharSequence> orderSubmit; //订单号
	private NowBuyBean buyBean;
	private List<Integer> ids = new ArrayList<>();
	private ChoiceCopouBean bean;
	private OrderBean orderBean;
	private String data;
	private List<ChoiceCopouBean.CouponSelectedsBean> selectedsBeans = new ArrayList<>();
	private ConpouSellectController sellectController; //选择优惠券
	private ConpouDataBean dataBean;
	private ChoiceConpouData choiceConpouData;
	/**
	 * Ids of the currently selected coupons. The list is sent with each pricing request and posted
	 * on confirm, and it may arrive preset through the LIST extra.
	 */
	private ArrayList<String> list ;
	private OrderMoneyInfoController orderMoneyInfoController;

	/**
	 * Turns each id into a string because the extra holds a CharSequence list; for example, ids 12
	 * and 15 become "12" and "15".
	 */
	public static void start(Context context, ArrayList<OrderIdBean> idBeens) {
		Intent intent = new Intent(context, ChoiceConpouActivity.class);
		ArrayList<CharSequence> orderNo = new ArrayList<>();
		for (int i = 0; i < idBeens.size(); i++) {
			orderNo.add(idBeens.get(i).getId()+"");
		}
		intent.putCharSequenceArrayListExtra("orderSubmit",orderNo) ;
		context.startActivity(intent);
	}

	public static void start(Context context, ArrayList<CharSequence> orderNo, ArrayList<String> list) {
		Intent intent = new Intent(context, ChoiceConpouActivity.class);
		intent.putCharSequenceArrayListExtra("orderSubmit",orderNo) ;
		intent.putStringArrayListExtra("LIST",list) ;
		context.startActivity(intent);
	}

	public static void start(Context context, NowBuyBean nowBuyBean) {
		Intent intent = new Intent(context, ChoiceConpouActivity.class);
		intent.putExtra("order_buy",nowBuyBean) ;
		context.startActivity(intent);
	}

	public static void start(Context context, NowBuyBean nowBuyBean, ArrayList<String> list) {
		Intent intent = new Intent(context, ChoiceConpouActivity.class);
		intent.putExtra("order_buy",nowBuyBean) ;
		intent.putStringArrayListExtra("LIST",list) ;
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContentLineView(R.layout.activity_choice_coupou);
		setCenterText("使用优惠券");
		rightText = getRightTextView();
		rightText.setText("确定");
		rightText.setTextColor(getResources().getColor(R.color.black));
		orderSubmit = getIntent().getCharSequenceArrayListExtra("orderSubmit");
		buyBean = getIntent().getParcelableExtra("order_buy");
		list = getIntent().getStringArrayListExtra("LIST");
		// Binding runs after setBaseContentLineView has placed the layout, because it searches the
		// window's views; initView then relies on recycle_choice being set.
		ButterKnife.bind(this);
		setLeftImageToBack(this);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recycle_choice.setLayoutManager(manager);
		recycle_choice.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(this));
	 	choiceCouponAdapter = new ChoiceCouponAdapter(this, couponEntities);
		choiceCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


				// Taps on items whose selected status is "0" are ignored: nothing is toggled and
				// no request is sent.
				if("0".equals(choiceCouponAdapter.getItem(position).getSelectedStatus())) return;
				// started without a "LIST" extra
				if (list == null) {
					list = new ArrayList<>();
				}
				// The list is rebuilt from the selection flags on every tap, so after a tap it
				// matches what the adapter shows.
				list.clear();
				choiceCouponAdapter.getItem(position).setSelected(!choiceCouponAdapter.getItem(position).isSelected());
				for (int i = 0; i < couponEntities.size(); i++) {
					// A selected coupon is counted only if its code status is not 1; with two
					// selected coupons whose statuses are 0 and 1, the list receives one id.
					if (couponEntities.get(i).isSelected() == true&&couponEntities.get(i).getCodeStatus() != 1) {
						list.add(couponEntities.get(i).getId()+"");
					}
				}


				// Prices the order again with the new selection; the success callback then
				// refreshes the coupon list.
				if (orderSubmit != null) {
					orderMoneyInfoController.getOrderMoneyInfo(orderSubmit,list);
				}else{
					orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(),buyBean.getPropertyCollection(),buyBean.getConut(),list);
				}
			}
		});
		recycle_choice.setAdapter(choiceCouponAdapter);
		rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dataBean = new ConpouDataBean();
				dataBean.setCouponEntities(list);
				// Posts a new ConpouDataBean holding the current list under the "COUPAN" tag,
				// where listeners on that tag receive it, and then closes this screen.
				RxBus.get().post("COUPAN", dataBean);
				finish();
			}
		});
		choiceConpouData = new ChoiceConpouData();
		// The controller exists before the first request below and before any tap can reach the
		// click listener that uses it.
		orderMoneyInfoController = new OrderMoneyInfoController(this);

		// The loading view shown here is hidden by whichever success or fail callback answers the
		// request.
		showLoading();
		if (orderSubmit != null) {
			orderMoneyInfoController.getOrderMoneyInfo(orderSubmit,list);
		}else{
			orderMoneyInfoController.getBuyNow(buyBean.getProductNumber(),buyBean.getPropertyCollection(),buyBean.getConut(),list);
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void getOrderMoneyInfoOnFail(String error) {
		hideLoading();
		ToastUtil.show(this, error);
	}

	@Override
	public void getOrderMoneyInfoOnSuccess(JSONObject result) {
		hideLoading();
		if(result.getString("result").equals("ok")){
			// If couponCodeResponses is missing or empty, the previous list is left as it was
			// rather than cleared.
			if(result.getJSONObject("object").getJSONArray("couponCodeResponses")!= null&&result.getJSONObject("object").getJSONArray("couponCodeResponses").size() > 0){
				couponEntities.clear();
				couponEntities.addAll(JSONArray.parseArray(result.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(),CouponEntity.class));
				choiceCouponAdapter.notifyDataSetChanged();
			}
		} else {
			// Any result other than "ok" shows the server's errorMsg text.
			ToastUtil.show(this,result.getString("errorMsg"));
		}
	}

	@Override
	public void getOrderCountInfoOnFail(String error) {

	}

	@Override
	public void getOrderCountInfoOnSuccess(JSONObject result) {

	}

	@Override
	public void setUserIdCardOnFail(String error) {

	}

	@Override
	public void setUserIdCardOnSuccess(String idcard) {

	}

	@Override
	public void getBuyNowNumOnFail(String error) {
		hideLoading();
		ToastUtil.show(this, error);
	}

	/**
	 * Handles the buy-now response the same way getOrderMoneyInfoOnSuccess handles the order-info
	 * response.
	 */
	@Override
	public void getBuyNowOnSuccess(JSONObject result) {
		hideLoading();
		if(result.getString("result").equals("ok")){
			if(result.getJSONObject("object").getJSONArray("couponCodeResponses")!= null&&result.getJSONObject("object").getJSONArray("couponCodeResponses").size() > 0){
				couponEntities.clear();
				couponEntities.addAll(JSONArray.parseArray(result.getJSONObject("object").getJSONArray("couponCodeResponses").toJSONString(),CouponEntity.class));


				choiceCouponAdapter.notifyDataSetChanged();
			}
		} else {
			ToastUtil.show(this,result.getString("errorMsg"));
		}
	}

	/**
	 * Has no body, so a stock error leaves the screen open with no message.
	 */
	@Override
	public void noStock(String error) {

	}
}
