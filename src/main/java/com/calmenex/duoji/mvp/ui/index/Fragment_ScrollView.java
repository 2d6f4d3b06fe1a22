/*
 * Shows one product's detail page: a photo banner, name and prices, an optional flash-sale block,
 * a preview of up to three comments, a coupon row that opens a claim popup, and the user's default
 * delivery address. All product data comes from the ProdectDetailNewBean stored under "data" in
 * the fragment arguments. onCreateView binds the views, initView builds the banner and starts the
 * comment request, and setData fills the text, address and coupon sections. The controllers report
 * back through the implemented view callbacks, such as resultCommentOk, getAddressOnSuccess and
 * getCouponLinquOnSuccess. Coupon claiming shares couponEntities, couponsBeanId and window across
 * showPopwindow, itemCouponToUse and the claim callbacks.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hitomi.tilibrary.TransferImage;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.CommentAdapter;
import com.calmenex.duoji.adapter.CommentNestAdapter;
import com.calmenex.duoji.adapter.CouponAdapter;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.entity.CommentEntity;
import com.calmenex.duoji.entity.CouponEntity;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.ProdectDetailNewBean;
import com.calmenex.duoji.mvp.controller.userInfoController.CouponLinquController;
import com.calmenex.duoji.mvp.controller.userInfoController.ManageAddressController;
import com.calmenex.duoji.mvp.controller.wingmanController.CommentController;
import com.calmenex.duoji.mvp.controller.wingmanController.ZanController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.activity.UserCommentActivity;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.CouponLinquView;
import com.calmenex.duoji.mvp.uiView.userInfoView.ManageAddressView;
import com.calmenex.duoji.mvp.uiView.wingmanView.CommentListView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ZanView;
import com.calmenex.duoji.utils.BannerImageLoader;
import com.calmenex.duoji.utils.DateUtil;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ItemDecorationUtils;
import com.calmenex.duoji.utils.LoginUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.MoneyView;
import com.lzy.widget.vertical.VerticalScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view for the address, comment, like and coupon-claim controllers, and as the
 * listener for clicks, comment and coupon items, and countdown ticks. Many interface callbacks are
 * left empty, and only the ones with bodies change the screen.
 */
public class Fragment_ScrollView extends BaseFragment implements
		ManageAddressView, View.OnClickListener, CommentAdapter.ItemCommentListener,
	CommentNestAdapter.ItemCommentNestListener, CommentListView, ZanView,CountDownTimers.OnCountDownListener, CouponAdapter.ItemCouponListener, CouponLinquView{

	@BindView(R.id.scrollView)
	VerticalScrollView scrollView;

	@BindView(R.id.view_ge_line)
	View view_ge_line;
	@BindView(R.id.fragment_home_ad_top_banner)
	Banner banner;
	@BindView(R.id.text_address)
	TextView text_address;
	@BindView(R.id.activity_porduct_detail_tv_name)
	TextView activity_porduct_detail_tv_name;
	@BindView(R.id.activity_product_detail_tv_transformPrice)
	TextView activity_product_detail_tv_transformPrice;
	@BindView(R.id.activity_product_detail_tv_priceNumber)
	TextView activity_product_detail_tv_priceNumber;
	@BindView(R.id.activity_product_detail_more_comment)
	TextView activity_product_detail_more_comment;
	@BindView(R.id.text_comment_num)
	TextView text_comment_num;
	@BindView(R.id.text_time)
	TextView text_time;
	@BindView(R.id.text_price)
	MoneyView text_price;
	@BindView(R.id.text_comment_shu)
	TextView text_comment_shu;
	@BindView(R.id.linear_comment_detail)
	LinearLayout linear_comment_detail;


	/**
	 * Root of the flash-sale block. Its countdown text is rewritten by onTick, and nothing in this
	 * class changes its visibility.
	 */
	@BindView(R.id.include_activity_product_detail_rush_buy_info_layout)
	LinearLayout mRushBuy;//限时抢购布局
	@BindView(R.id.include_activity_product_detail_rush_buy_info_tv_p)
	TextView include_activity_product_detail_rush_buy_info_tv_p;
	@BindView(R.id.include_activity_product_detail_rush_buy_info_tv_time)
	TextView include_activity_product_detail_rush_buy_info_tv_time;//秒杀时间
	@BindView(R.id.include_activity_product_detail_rush_buy_info_tv_getNumber)
	TextView include_activity_product_detail_rush_buy_info_tv_getNumber;//已抢数量
	@BindView(R.id.include_activity_product_detail_rush_buy_old_price)
	TextView include_activity_product_detail_rush_buy_old_price;
	@BindView(R.id.include_activity_product_detail_rush_buy_info_price_number)
	MoneyView include_activity_product_detail_rush_buy_info_price_number;

	@BindView(R.id.linear_youhui)
	LinearLayout linear_youhui;

	@BindView(R.id.text_youhui_one)
	TextView text_youhui_one;
	@BindView(R.id.text_youhui_two)
	TextView text_youhui_two;
	@BindView(R.id.text_youhui_three)
	TextView text_youhui_three;
	@BindView(R.id.linear_choice_address)
	LinearLayout linear_choice_address;

	/**
	 * Shown only when the SKIPE_SHOW argument is true, and in that case the regular text_price is
	 * hidden.
	 */
	@BindView(R.id.linear_isSkipe)
	LinearLayout linear_isSkipe;


	/**
	 * Used by setCommentItem to inflate each comment row. inflater2 is built the same way and
	 * inflates the image thumbnails inside a row in addImage.
	 */
	protected LayoutInflater inflater;
	protected LayoutInflater inflater2;
	/**
	 * Banner URLs and full-size URLs, filled in the same loop in initView. An index in imgdatas
	 * therefore matches the same index in imgdatasBig when a banner click passes its position on.
	 */
	private List<String> imgdatas;
	private List<String> imgdatasBig;
	private List<ImageView> bgdatas;
	private ProdectDetailNewBean prodectBean;
	private ManageAddressController manageAddressController;
	/**
	 * Checked by the back-key listener in getFocus, so that Back closes this image viewer while it
	 * is showing instead of leaving the screen.
	 */
	private TransferImage transferImage;
	/**
	 * Current RxBus subscription for "CHOICE_ADDRESS". It is kept so that setData and onDestroy
	 * can unregister exactly this instance.
	 */
	private Observable<EditAddressRequestEntity> observable = null;
	private ZanController zanController;
	/**
	 * Created in initView and cancelled in onDestroyView.
	 */
	private CountDownTask mCountDownTaskss;

	private List<CommentEntity> discussBeen = new ArrayList<>();
	private CommentController commentController;
	/**
	 * Page index passed to the comment request. It stays 0 here, so only the first page is ever
	 * requested.
	 */
	private int pageNum = 0;
	private CommentAdapter commentAdapter;

	/**
	 * Coupon popup, assigned only in showPopwindow. The close button, itemCouponToUse and the
	 * claim callbacks all call dismiss on it, so they rely on the popup having been opened first.
	 */
	private PopupWindow window;
	private RecyclerView recycler_coupon;
	private ImageView image_close;
	private CouponAdapter couponAdapter;
	private boolean isSkipe = false;
	//优惠券领取
	private CouponLinquController linquController;
	/**
	 * Coupons parsed from the product's coupon JSON in setData. The same list is given to the
	 * popup adapter and later updated in place after a successful claim.
	 */
	private List<CouponEntity> couponEntities;
	/**
	 * Coupon whose claim request is pending. getCouponLinquOnSuccess matches on its couponId to
	 * mark the claimed entry.
	 */
	private CouponEntity couponsBeanId;

	/**
	 * The Bundle must hold a Parcelable product under "data", or initView fails when it reads
	 * getShowPics on null. It may hold a boolean "SKIPE_SHOW", which reads as false when absent.
	 */
	public static Fragment_ScrollView newInstance(Bundle args) {
		Fragment_ScrollView fragment = new Fragment_ScrollView();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The countdown task exists only after initView has run, so the null check covers a view
		// destroyed before that point.
		if (mCountDownTaskss != null) {
			mCountDownTaskss.cancel();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scrollview, container, false);
		// Binding must come first because initView and setData both touch the bound views. setData
		// also depends on prodectBean and isSkipe, which initView reads from the arguments.
		ButterKnife.bind(this, view);
		initView();
		setData();
		return view;
	}

	private void initView() {
		inflater = LayoutInflater.from(getContext());
		inflater2 = LayoutInflater.from(getContext());
		transferImage = TransferImage.getDefault(getContext());
		prodectBean = (ProdectDetailNewBean) getArguments().getParcelable("data");
		isSkipe = getArguments().getBoolean("SKIPE_SHOW");

		imgdatas = new ArrayList<>();
		imgdatasBig = new ArrayList<>();
		bgdatas = new ArrayList<>();

		// One banner URL and one full-size URL are added for each product picture. An empty
		// picture list leaves the banner with no images.
		for (int i = 0; i < prodectBean.getShowPics().size(); i++) {
			// Banner images carry the "!750x550" suffix, and the banner click opens
			// ShowPhotoActivity with the matching full-size URLs without the suffix.
			imgdatas.add("https://cdn.shop.example/photos/"+prodectBean.getShowPics().get(i).getPicture()
					+"!750x550");
			imgdatasBig.add("https://cdn.shop.example/photos/"+prodectBean.getShowPics().get(i).getPicture());
		}

		banner.setImageLoader(new BannerImageLoader());
		banner.setBannerStyle(4);
		banner.setImages(imgdatas);
		banner.setBannerAnimation(Transformer.Default);
		banner.isAutoPlay(true);
		banner.setDelayTime(3000);
		banner.setOnBannerClickListener(new OnBannerClickListener() {
			@Override
			public void OnBannerClick(int position) {
				ShowPhotoActivity.startActivity(getContext(), imgdatasBig, position);
			}
		});
		banner.setIndicatorGravity(6);
		banner.start();

		activity_product_detail_more_comment.setOnClickListener(this);


		commentController=new CommentController();
		commentController.setCommentListView(this);
		// The result arrives in resultCommentOk, which adds comment rows to linear_comment_detail.
		commentController.loadComment(prodectBean.getProductNumber(),0,pageNum,3);
		mCountDownTaskss = CountDownTask.create();
		//优惠券
		linear_youhui.setOnClickListener(this);
		linquController=new CouponLinquController(this);
		// The adapter is created once here and reused by every popup that showPopwindow builds.
		couponAdapter=new CouponAdapter(this);
	}

	@Override
	public void goTop() {
		scrollView.goTop();
	}

	@Override
	public void onStart() {
		super.onStart();
		banner.startAutoPlay();
		// Runs on every start, so the back-key listener and focus are set again each time the
		// fragment becomes visible.
		getFocus();
	}


	@Override
	public void onStop() {
		super.onStop();
		banner.stopAutoPlay();
	}

	private void getFocus() {
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the release of Back is handled. The key is consumed only while the image
				// viewer is showing. Otherwise it returns false and Back behaves as usual.
				if (event.getAction() == KeyEvent.ACTION_UP &&  keyCode == KeyEvent.KEYCODE_BACK) {
					if (transferImage == null) {
						return false;
					} else if (transferImage.isShown()) {
						transferImage.dismiss();
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * 保留2位小数的百分数转化
	 * @param num 数量
	 * @param total 总量
	 * */
	public String getPercent(Integer num, Integer total) {
		// A total of 0 gives a ratio of 0 and so "0.00%". Both arguments are unboxed, so neither
		// may be null.
		Double ratio = 0.00;
		if (total == 0) {
			ratio = 0.0;
		} else {
			double x = num.doubleValue();
			double y = total.doubleValue();
			ratio = (x * 1.0) / y;
		}
		// A percent format multiplies by 100. Setting the minimum fraction digits to 2 also raises
		// the maximum to 2, so num 1 and total 3 give 0.3333… and format as "33.33%" in an English
		// locale.
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(2);
		return nf.format(ratio);
	}

	@Override
	public void onTick(View view, long time) {
		// The remaining time arrives in milliseconds and is cut to whole seconds before
		// formatting, so 90500 ms becomes 90 seconds.
		include_activity_product_detail_rush_buy_info_tv_time.setText(DateUtil.secToTime(new Long((time/1000)).intValue()));
	}

	private void setData() {
		if (isSkipe) {
			linear_isSkipe.setVisibility(View.VISIBLE);
			text_price.setVisibility(View.GONE);
		}else{
			linear_isSkipe.setVisibility(View.GONE);
		}
		activity_porduct_detail_tv_name.setText(prodectBean.getProductName());
		activity_product_detail_tv_transformPrice.setText(DoubleUtils.getPrice(prodectBean.getCarryPrice()));
		activity_product_detail_tv_priceNumber.setText(prodectBean.getBuyedCount()+"");
		text_price.setMoneyText(DoubleUtils.getPrice(prodectBean.getPrice()));
		linear_choice_address.setOnClickListener(this);
		// The comment count is shown in parentheses, and the good-comment share is shown as the
		// raw value followed by "%".
		text_comment_num.setText("("+prodectBean.getCommentCount()+")");
		text_comment_shu.setText(prodectBean.getCommentGood()+"%");
		manageAddressController = new ManageAddressController(this);
		// The default address is requested only when a login token is present. The reply is
		// handled in getAddressOnSuccess.
		if (!TextUtils.isEmpty(Constants.TOKEN_VALUE)) {
			manageAddressController.getAddress(1);
		}
		zanController = new ZanController(this);
		// Updates the address text when another screen posts a chosen address under
		// "CHOICE_ADDRESS". A previous registration is released before registering again, and
		// the last one is released in onDestroy.
		if (observable != null) {
			RxBus.get().unregister("CHOICE_ADDRESS", observable);
		}
		observable = RxBus.get().register("CHOICE_ADDRESS");
		observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EditAddressRequestEntity>() {
			@Override
			public void call(EditAddressRequestEntity item1) {
				text_address.setText(item1.getProvince() + item1.getCity() + item1.getArea() + item1.getAddr());
			}
		});

		// Status 1 hides the coupon row, its divider line and the address row, and skips coupon
		// parsing entirely.
		if (prodectBean.getStatus() == 1) {
			linear_youhui.setVisibility(View.GONE);
			view_ge_line.setVisibility(View.GONE);
			linear_choice_address.setVisibility(View.GONE);

		}else {
			// When the coupon JSON is present, the row is shown with all three labels hidden. Each
			// label is then shown again only if a coupon exists at its index, so two coupons show
			// labels one and two and hide the third.
			if (!TextUtils.isEmpty(prodectBean.getCouponCodeResponses())) {
				linear_youhui.setVisibility(View.VISIBLE);
				text_youhui_one.setVisibility(View.GONE);
				text_youhui_two.setVisibility(View.GONE);
				text_youhui_three.setVisibility(View.GONE);
				couponEntities=JSONArray.parseArray(prodectBean.getCouponCodeResponses(),CouponEntity.class);
				// An empty or unparseable-to-empty list hides the whole row. This return is the
				// last thing setData would do anyway.
				if (couponEntities==null||couponEntities.size()==0){
					linear_youhui.setVisibility(View.GONE);
					return;
				}
				if (couponEntities.size()>0&&couponEntities.get(0)!=null){
					text_youhui_one.setVisibility(View.VISIBLE);
					setYouhuiData(text_youhui_one,couponEntities.get(0));
				}
				if (couponEntities.size()>1&&couponEntities.get(1)!=null){
					text_youhui_two.setVisibility(View.VISIBLE);
					setYouhuiData(text_youhui_two,couponEntities.get(1));
				}
				if (couponEntities.size()>2&&couponEntities.get(2)!=null){
					text_youhui_three.setVisibility(View.VISIBLE);
					setYouhuiData(text_youhui_three,couponEntities.get(2));
				}
			}else{
				linear_youhui.setVisibility(View.GONE);
			}
		}
	}

	private void setYouhuiData(TextView textView,CouponEntity couponEntity) {
		// Builds the label from the coupon's minimum spend followed by its discount amount.
		textView.setText("满"+couponEntity.getFullAmountUse()+"减"+couponEntity.getAmount());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_product_detail_more_comment:
				UserCommentActivity.startActivity(getContext(), prodectBean.getProductNumber());
				break;
			case R.id.linear_choice_address:
				// The address screen and the coupon popup both open only after
				// LoginUtil.checkLogin returns true for the current context.
				if (LoginUtil.checkLogin(getContext())) {
					AddressManagmentActivity.start(getContext(), true);
				}
				break;
			case R.id.linear_youhui:
				if (LoginUtil.checkLogin(getContext())) {
					showPopwindow();
				}
				break;
			case R.id.image_close:
				window.dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	public void getAddressOnFail(String msg) {

	}

	@Override
	public void getAddressOnSuccess(JSONObject jsonObject) {
		// Every address whose def field equals "1" writes the text in turn. If more than one is
		// marked, the last one in the list is the one left on screen.
		if (jsonObject.getString("result").equals("ok")) {
			if (jsonObject.getJSONArray("object") != null && jsonObject.getJSONArray("object").size() > 0) {
				List<EditAddressRequestEntity> list = JSONArray.parseArray(jsonObject.getJSONArray("object").toString(), EditAddressRequestEntity.class);
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getDef().equals("1")) {
						text_address.setText(list.get(i).getProvince() + list.get(i).getCity() + list.get(i).getArea() + list.get(i).getAddr());
					}
				}
			}
		}
	}

	@Override
	public void deleteAddressOnFail(String msg) {

	}

	@Override
	public void deleteAddressOnSuccess(String msg) {

	}

	@Override
	public void itemCommentOnClick() {

	}

	@Override
	public void itemCommentNestOnClikc(List<String> imgThumbUrlList, int axis) {
	}

	@Override
	public void itemCommentZanOnClick(int commentId) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the subscription made in setData.
		RxBus.get().unregister("CHOICE_ADDRESS", observable);
	}

	@Override
	public void resultCommentOk(JSONObject jsonObject) {
		if (jsonObject.getString("result").equals("ok")){
			List<CommentEntity> goodEntitys=JSONArray.parseArray(jsonObject.getJSONObject("object").getJSONArray("comments").toJSONString(),CommentEntity.class);
			// More than three comments shows only the first three, with the separator hidden on
			// the third, and leaves the "more comments" link as it is. For example, five comments
			// add rows for indices 0, 1 and 2.
			if(goodEntitys.size()>3){
				for (int i=0;i<3;i++){
					boolean isLast;
					if (i==2){
						isLast=true;
					}else{
						isLast=false;
					}
					linear_comment_detail.addView(setCommentItem(linear_comment_detail,goodEntitys.get(i),isLast));
				}
			}else{
				// From one to three comments, all are shown and the link is made visible. The
				// separator is hidden on the last row, so with two comments it is hidden on index
				// 1. With none, the link is hidden. Rows are appended to whatever the layout
				// already contains.
				if (goodEntitys.size()>0){
					activity_product_detail_more_comment.setVisibility(View.VISIBLE);
					for(int i=0;i<goodEntitys.size();i++){
						boolean isLast;
						if (i==goodEntitys.size()-1){
							isLast=true;
						}else{
							isLast=false;
						}
						linear_comment_detail.addView(setCommentItem(linear_comment_detail,goodEntitys.get(i),isLast));
					}
				}else {
					activity_product_detail_more_comment.setVisibility(View.GONE);
				}
			}
		}else{
			ToastUtil.show(getContext(),"获取评论失败");
		}
	}

	/**
	 * 评论详情
	 */
	private View setCommentItem(LinearLayout linearLayout,final CommentEntity goodEntity,boolean isLast){
		// The row is inflated with its parent for layout parameters but not attached. The caller
		// adds the returned view itself.
		View mCommentView = inflater.inflate(R.layout.prodect_item_comment, linearLayout, false);
		CircleImageView item_comment_civ_header = (CircleImageView) mCommentView.findViewById(R.id.item_comment_civ_header);
		TextView item_comment_tv_nick_name = (TextView) mCommentView.findViewById(R.id.item_comment_tv_nick_name);
		LinearLayout linear_img_comment = (LinearLayout) mCommentView.findViewById(R.id.linear_img_comment);
		LinearLayout linear_zan = (LinearLayout) mCommentView.findViewById(R.id.linear_zan);
		TextView item_comment_tv_time = (TextView) mCommentView.findViewById(R.id.item_comment_tv_time);
		//评价
		TextView item_comment_tv_content = (TextView) mCommentView.findViewById(R.id.item_comment_tv_content);
		TextView item_comment_tv_baozhuang = (TextView) mCommentView.findViewById(R.id.item_comment_tv_baozhuang);
		RatingBarView fragment_order_detail_comment_rb_beg = (RatingBarView) mCommentView.findViewById(R.id.fragment_order_detail_comment_rb_beg);
		final View view_line = mCommentView.findViewById(R.id.view_line);
		final TextView text_see_num = (TextView) mCommentView.findViewById(R.id.text_see_num);
		final TextView text_zan_num = (TextView) mCommentView.findViewById(R.id.text_zan_num);
		final CheckBox item_product_cart_cb_choose= (CheckBox) mCommentView.findViewById(R.id.item_product_cart_cb_choose);

		ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/"+ goodEntity.getAvastar(), item_comment_civ_header);
		item_comment_tv_time.setText(DateUtil.stampToyyMMdd(goodEntity.getCreateTime()+""));
		item_comment_tv_nick_name.setText(goodEntity.getNickName());
		item_comment_tv_content.setText(goodEntity.getContent());
		text_see_num.setText(goodEntity.getSeeCount());
		text_zan_num.setText(goodEntity.getGoodCount()+"");
		item_product_cart_cb_choose.setChecked(goodEntity.isClickLike());
		item_comment_tv_baozhuang.setText(goodEntity.getPropertyName());
		// The score is divided by 20 to get the star count, so a score of 100 gives 5 stars.
		fragment_order_detail_comment_rb_beg.setStar(goodEntity.getScore()/20);
		//评论点赞
		linear_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The like count, checkbox and entity flag flip locally before the request is
				// sent. All of this, including zanController.zan, runs only when
				// LoginUtil.checkLogin returns true.
				if (LoginUtil.checkLogin(getContext())) {
					if (goodEntity.isClickLike()) {
						goodEntity.setGoodCount(goodEntity.getGoodCount() - 1);
						text_zan_num.setText(goodEntity.getGoodCount()+"");
						item_product_cart_cb_choose.setChecked(false);
						goodEntity.setClickLike(false);

					} else {
						goodEntity.setGoodCount(goodEntity.getGoodCount() + 1);
						text_zan_num.setText(goodEntity.getGoodCount()+"");
						item_product_cart_cb_choose.setChecked(true);
						goodEntity.setClickLike(true);

					}
					zanController.zan(goodEntity.getId());
				}else{
					// When the login check fails, the checkbox is set to its current state. The
					// count and the entity's like flag stay unchanged.
					item_product_cart_cb_choose.setChecked(item_product_cart_cb_choose.isChecked());
				}
			}
		});
		// Hiding the separator on the last row keeps a line from showing under the final comment.
		if(isLast){
			view_line.setVisibility(View.GONE);
		}else {
			view_line.setVisibility(View.VISIBLE);

		}
		//评论的图片
		for (int i = 0; i < goodEntity.getPics().size(); i++) {
			linear_img_comment.addView(addImage(linear_img_comment,goodEntity.getPics().get(i),goodEntity.getPics()));
		}
		return mCommentView;
	}
	private View addImage(LinearLayout linearLayout,String imageUrl,final List<String> urls ){
		// The position is the last index whose element is the very same String object as imageUrl.
		// Because the caller passes an element taken from that same list, this is normally that
		// element's own index.
		int imgPos = 0;
		for (int i = 0; i < urls.size(); i++) {
			if(urls.get(i) == imageUrl){
				imgPos = i;
			}
		}
		final int finalPosition = imgPos;
		View mCommentNestView = inflater2.inflate(R.layout.item_comment_nest, linearLayout, false);
		ImageView item_comment_nest_iv_comment = (ImageView) mCommentNestView.findViewById(R.id.item_comment_nest_iv_comment);
		item_comment_nest_iv_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowPhotoActivity.startActivity(getContext(),urls,finalPosition);
			}
		});
		ImageLoader.loadImageByUrl(getContext(), "https://cdn.shop.example/photos/" + imageUrl, item_comment_nest_iv_comment);
		return mCommentNestView;
	}




	@Override
	public void resultCommmentError(String msg) {

	}
	@Override
	public void zanSuccess(JSONObject data) {
	}
	@Override
	public void zanOnFail(String msg) {
	}

	@Override
	public void onFinish(View view) {
	}

	@Override
	public void  itemCouponToUse(CouponEntity couponEntity) {
		// Only a coupon with code status 10 starts a claim request, and it is saved so the reply
		// can find it. Any other status closes the popup and shows a toast instead.
		if (couponEntity.getCodeStatus()==10){
			this.couponsBeanId=couponEntity;
			linquController.couponLinqu(couponEntity.getCouponId());
		}else{
			window.dismiss();
			ToastUtil.show(getContext(),"已经领取该优惠券");
		}
	}
	@Override
	public void itemCouponSelectRemove() {
	}

	@Override
	public void itemCouponSelectAdd(int couponNumber) {
	}

	@Override
	public void itemGraySelectAdd(int position) {
	}

	private void showPopwindow() {
		// Dims the host activity to half opacity. The dismiss listener below sets it back to full
		// opacity.
		Utils.backgroundAlpha(getActivity(),0.5f);//0.0-1.0
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// The popup view and its RecyclerView are inflated fresh on each call. As a result, the
		// divider decoration is added only once per list, even though the adapter is shared
		// between popups.
		View pop = inflater.inflate(R.layout.popwindowlayout, null);
		recycler_coupon=(RecyclerView) pop.findViewById(R.id.recycl_coupon);
		image_close= (ImageView) pop.findViewById(R.id.image_close);
		image_close.setOnClickListener(this);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler_coupon.setLayoutManager(manager);
		recycler_coupon.addItemDecoration(ItemDecorationUtils.createVerticalDividerItemDecoration(getActivity()));
		couponAdapter.setType(1);
		// Passes the same couponEntities list that setData parsed. Claimed entries updated in
		// getCouponLinquOnSuccess show their new status the next time the popup opens.
		couponAdapter.setData(couponEntities);
		recycler_coupon.setAdapter(couponAdapter);
		window = new PopupWindow(pop,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup takes key and touch focus while it is shown.
		window.setFocusable(true);
		window.setBackgroundDrawable(new BitmapDrawable());
		ColorDrawable dw = new ColorDrawable(0x8F000000);
		// This ColorDrawable replaces the BitmapDrawable set on the line above, so the popup ends
		// up with a translucent dark background.
		window.setBackgroundDrawable(dw);
		window.setAnimationStyle(R.style.mypopwindow_anim_style);
		window.showAtLocation(linear_youhui, Gravity.BOTTOM, 0, 0);

		//添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
		window. setOnDismissListener( new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Utils.backgroundAlpha(getActivity(),1f);
				System. out.println("popWindow消失" );
			}
		});

	}

	//优惠券领取
	@Override
	public void getCouponLinquOnSuccess(JSONObject jsonObject) {
		// The popup is closed before the result is checked, so it closes on both success and an
		// error reply.
		window.dismiss();
		if (jsonObject.getString("result").equals("ok")){
			for (CouponEntity couponEntity:couponEntities){
				// Every coupon whose couponId matches the pending one is set to status 20. The
				// adapter is then refreshed so the list reflects the change.
				if (couponEntity.getCouponId()==couponsBeanId.getCouponId()){
					couponEntity.setCodeStatus(20);
				}
			}
			couponAdapter.notifyDataSetChanged();
			ToastUtil.show(getContext(),"获取优惠券成功");
		}else{
			ToastUtil.show(getContext(),jsonObject.getString("errorMsg"));
		}
	}

	@Override
	public void getCouponLinquOnFail(String msg) {
		// The popup is closed and the failure message from the controller is shown as a toast.
		window.dismiss();
		ToastUtil.show(getContext(),msg);
	}
}
