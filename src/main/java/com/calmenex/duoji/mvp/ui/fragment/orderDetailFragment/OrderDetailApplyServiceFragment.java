/*
 * Lets a buyer apply for return, exchange or refund on one order item and send the application
 * with optional photos. OrderResonController is asked for the order data and for reason lists, and
 * OrderReturnController sends the application; their results come back through the view callbacks
 * this class implements. An address picked on another screen arrives over RxBus. Picked photos sit
 * in selectDatas together with an add tile that its sort key keeps last. Submitting checks the
 * form and shows a popup; on its confirmation the photos are compressed off the main thread and
 * uploaded one by one, and the application is sent only after every upload has reported, or at
 * once when there are no photos.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ApplyBean;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.ResonBean;
import com.calmenex.duoji.entity.SaleAfterBean;
import com.calmenex.duoji.mvp.controller.orderController.OrderResonController;
import com.calmenex.duoji.mvp.controller.orderController.OrderReturnController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.customView.GoodsNumberFrameLayout;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.mvp.ui.usercenter.SaleAfterPopup;
import com.calmenex.duoji.mvp.uiView.orderView.OrderResonView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.calmenex.duoji.utils.Utils;
import com.calmenex.duoji.widgets.FlowLayout;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import razerdp.basepopup.BasePopupWindow;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fragment behind the after-sales application form; it acts as its own click listener, upload
 * listener and popup confirmation listener, so every callback below shares the fields of one
 * instance.
 */
@Deprecated
public class OrderDetailApplyServiceFragment extends BaseFragment implements View.OnClickListener, OrderReturnView, UpCompleteListener, OrderResonView, SaleAfterPopup.SaleAfterPopupOkListener {
    @BindView(R.id.fragment_order_create_ll_address)
    LinearLayout fragment_order_create_ll_address;
    @BindView(R.id.fragment_order_create_user_name)
    TextView addressName;
    @BindView(R.id.fragment_order_create_user_phone)
    TextView addressPhone;
    @BindView(R.id.fragment_order_create_user_address)
    TextView addressDetail;
    @BindView(R.id.fragment_order_detail_apply_shuxing)
    TextView fragment_order_detail_apply_shuxing;
    @BindView(R.id.fragment_order_detail_apply_return)
    TextView fragment_order_detail_apply_return;
    @BindView(R.id.fragment_order_detail_apply_refund)
    TextView fragment_order_detail_apply_refund;
    @BindView(R.id.fragment_order_detail_apply_exchange)
    TextView fragment_order_detail_apply_exchange;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_choice_reason)
    TextView text_choice_reason;
    @BindView(R.id.text_problem_desc)
    TextView text_problem_desc;
    @BindView(R.id.text_reason)
    LinearLayout text_reason;
    @BindView(R.id.linear_choice_address)
    LinearLayout linear_choice_address;
    @BindView(R.id.linear_pay_type)
    LinearLayout linear_pay_type;
    private ImageView ivPreview;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvAmount;
    private GoodsNumberFrameLayout gnfNumber;
    private EditText etReason;
    private String orderData;
    private OrderReturnController orderReturnController;
    private String serviceType;
    private ApplyBean data;
    private SaleAfterPopup saleAfterPopup;
    private Observable<EditAddressRequestEntity> observable = null;
    private EditAddressRequestEntity addressEntity;
    private int amount;
    private ProgressDialog dialog2;
    private int upanSuccess;
    private boolean upanFailed;
    private int upyunNum;
    private List<SaleAfterBean> saleAfterBeen;
    /****
     * selectImage Start
     *******/
    public static final int MAX_NUM = 9;
    /**
     * Sort key of the add tile; being Integer.MAX_VALUE it sorts after every picked photo, whose
     * keys come from currentId.
     */
    public static final int ADD_SORT = Integer.MAX_VALUE;
    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1005;
    /**
     * Picked photos plus the single add tile, so a list with no photos has size 1; that is why the
     * code tests "size() > 1" and subtracts one.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    /**
     * Values returned by the upload helper, one per photo in file order; they are sent as the
     * application's pictures.
     */
    private List<String> picPath = new ArrayList<>();
    /**
     * Next sort key for a picked photo; it only grows, so photos keep the order in which they were
     * picked.
     */
    private int currentId = 0;

    @BindView(R.id.linear_add_pic)
    FlowLayout linear_add_pic;

    /**
     * One tile of the photo grid: a sort key that fixes its position and the path or URL shown in
     * it. The 1000 default is always replaced, because the only constructor sets sort.
     */
    private class ImageBean {
        private int sort = 1000;
        private String url;

        public ImageBean(int sort, String url) {
            this.sort = sort;
            this.url = url;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /****
     * selectImage End
     *******/
    private int pingNnm = 0;
    /**
     * Reasons last loaded for the chosen service type; their texts fill the reason dialog.
     */
    private List<ResonBean> resonList;
    /**
     * 0:退货  1:换货  2:退款  -1:null
     **/
    private int type = -1;
    private OrderResonController resonController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout into rootView; the views bound below are used by initView, so
        // orderData is read first and then initView, initData and addListener run in that order.
        initFragment(R.layout.fragment_order_detail_apply, inflater);
        Bundle intent = getArguments();
        if (intent != null) {
            orderData = intent.getString("orderData");
        }
        initView();
        initData();
        addListener();
        return rootView;
    }

    /**
     * Puts the order identifier into the arguments, where onCreateView reads it back under the
     * same "orderData" key.
     */
    public static OrderDetailApplyServiceFragment newInstance(String orderData) {
        OrderDetailApplyServiceFragment fragment = new OrderDetailApplyServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderData", orderData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // These are the only views whose clicks reach onClick besides text_reason and the address
        // row set below.
        $(R.id.fragment_order_detail_tv_submit).setOnClickListener(this);
        ivPreview = (ImageView) $(R.id.fragment_order_detail_apply_preview);
        tvName = (TextView) $(R.id.fragment_order_detail_apply_name);
        tvPrice = (TextView) $(R.id.fragment_order_detail_apply_price);
        tvAmount = (TextView) $(R.id.fragment_order_detail_apply_amount);
        gnfNumber = (GoodsNumberFrameLayout) $(R.id.fragment_order_detail_apply_number);
        $(R.id.fragment_order_detail_apply_return).setOnClickListener(this);
        $(R.id.fragment_order_detail_apply_refund).setOnClickListener(this);
        $(R.id.fragment_order_detail_apply_exchange).setOnClickListener(this);
        etReason = (EditText) $(R.id.fragment_order_detail_apply_reason);
        text_reason.setOnClickListener(this);
        // Created here rather than in initData so that text_reason clicks can use it even when
        // initData returns early.
        resonController = new OrderResonController(this);
        fragment_order_create_ll_address.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an order identifier, nothing is requested and orderReturnController stays null.
        if (orderData == null) {
            return;
        }

        resonController.getData(orderData);
        orderReturnController = new OrderReturnController(this);
        // Receives the address chosen on the address screen opened from the address row. A
        // previous registration is released before registering again, and the last one is
        // unregistered in onDestroy.
        if (observable != null) {
            RxBus.get().unregister("CHOICE_ADDRESS", observable);
        }
        observable = RxBus.get().register("CHOICE_ADDRESS");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EditAddressRequestEntity>() {
            @Override
            public void call(EditAddressRequestEntity bean) {
                addressEntity = bean;
                addressName.setText(bean.getName());
                addressPhone.setText(bean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                addressDetail.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddr());
            }
        });
        //selectImage
        selectDatas.add(new ImageBean(ADD_SORT, "drawable://2131558401"));
        // Posted so the grid has been measured; updateImageLayout divides the measured width by
        // three, which would be 0 before layout.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("CHOICE_ADDRESS", observable);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path == null || path.isEmpty()) {
                    return;
                }
                for (String p : path) {
                    selectDatas.add(new ImageBean(currentId++, p));
                }
                updateImageLayout();
            } else {
                ToastUtil.show(getContext(), "取消选择图片");
            }
        }
    }

    /**
     * Rebuilds the whole grid from selectDatas: it sorts by key, removes the old views and
     * inflates one square tile, a third of the grid width, per entry. At most 10 tiles are drawn,
     * nine photos plus the add tile.
     */
    private void updateImageLayout() {
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort() > o2.getSort()) {
                    return 1;
                }
                return -1;
            }
        });

        linear_add_pic.removeAllViews();
        int dataSize = selectDatas.size();
        int size = linear_add_pic.getMeasuredWidth() / 3;
        // Example: a 900 px wide grid gives 300 px tiles; with 4 photos and the add tile, dataSize
        // is 5 and all five are drawn.
        for (int i = 0; i < dataSize && i < 10; i++) {
            final ImageBean imageBean = selectDatas.get(i);
            View photoView = getLayoutInflater(getArguments()).inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);

            ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            photoView.setLayoutParams(layoutParams);

            final ImageView ivPic = (ImageView) photoView.findViewById(R.id.image_dynamic_photo);
            //图片删除布局
            ImageView photoDelete = (ImageView) photoView.findViewById(R.id.dynamic_delte_image);
            // Only photo tiles get a delete button; removing the bean and redrawing lets the
            // remaining photos close the gap in sort order.
            if (imageBean.getSort() != ADD_SORT) {
                photoDelete.setVisibility(View.VISIBLE);
                photoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });
            } else {
                photoDelete.setVisibility(View.GONE);
            }
            //图片显示－添加图片按钮显示
            if (i != selectDatas.size() - 1) {
                ImageLoader.loadImage(getContext(), imageBean.getUrl(), ivPic);
            } else {
                ivPic.setBackground(getResources().getDrawable(R.mipmap.add_pic));
            }

            linear_add_pic.addView(photoView);
            //添加图片绑定监听时间
            if (imageBean.getSort() == ADD_SORT) {
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for the room left. Example: with 3 photos the list holds 4 entries,
                        // so 9 - 4 + 1 = 6 more may be picked.
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            }
        }
    }

    private void startChoicePic(int num) {
        // When exactly one more photo fits, the selector is opened in single mode; otherwise it
        // uses multi mode with that count.
        if (num == 1) {
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(num)
                    .single()
                    .start(this, REQUEST_IMAGE);
        } else {
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(num)
                    .multi()
                    .start(this, REQUEST_IMAGE);
        }
    }

    private void addListener() {
        // Clamps the requested quantity to the bought quantity. Example: with amount 2 a change to
        // 3 is set back to 2 and a toast is shown. Until the order data has loaded, amount is 0.
        gnfNumber.setOnNumberChangeLienster(new GoodsNumberFrameLayout.OnNumberChangeLienster() {
            @Override
            public void onNumberChange(View view, int number) {
                if (number > amount) {
                    gnfNumber.setNumber(amount);
                    ToastUtil.show(getActivity(), "申请数量超过购买数量");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in a fixed order: service type, problem description, then the chosen
            // reason, and only the first missing item is reported.
            case R.id.fragment_order_detail_tv_submit:
                // 提交
                if (TextUtils.isEmpty(serviceType)) {
                    //未选择服务类型
                    ToastUtil.show(getActivity(), "请选择服务类型");
                } else if (TextUtils.isEmpty(etReason.getText().toString())) {
                    //请输入问题描述
                    ToastUtil.show(getActivity(), "请输入问题描述");
                } else if (TextUtils.isEmpty(text_choice_reason.getText().toString().trim())) {
                    ToastUtil.show(getActivity(), "请选择申请原因");
                } else {
                    // The popup is built once, with the articles list as it stands at that first
                    // click; closing it restores the full background alpha.
                    if (saleAfterPopup == null) {
                        saleAfterPopup = new SaleAfterPopup(getActivity(), saleAfterBeen, this);
                        saleAfterPopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                        saleAfterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Utils.backgroundAlpha(getActivity(), 1f);
                                saleAfterPopup.dismiss();
                            }
                        });
                    }
                    Utils.backgroundAlpha(getActivity(), 0.5f);
                    saleAfterPopup.showPopupWindow();
                }
                break;
            case R.id.fragment_order_detail_apply_return:
                // Each service button sets type (used to load reasons) and serviceType (sent with
                // the application) and clears the chosen reason, because reason lists differ by
                // type.
                type = 0;
                text_choice_reason.setText("");
                text_problem_desc.setVisibility(View.GONE);
                serviceType = "RETURN";
                linear_choice_address.setVisibility(View.GONE);
                linear_pay_type.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_order_detail_apply_exchange:
                type = 1;
                text_choice_reason.setText("");
                serviceType = "EXCHANGE";
                linear_choice_address.setVisibility(View.VISIBLE);
                linear_pay_type.setVisibility(View.GONE);
                text_problem_desc.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_order_detail_apply_refund:
                type = 2;
                text_choice_reason.setText("");
                // Refund leaves the address and payment rows as the previous choice set them.
                serviceType = "REFUND";
                break;
            case R.id.text_reason:
                // Reasons can only be loaded once a service type is chosen; the list arrives in
                // getResaonOnSuccess.
                if (type == -1) {
                    ToastUtil.show(getContext(), "请选择服务类型");
                } else {
                    resonController.getReson(type);
                }
                break;
            case R.id.fragment_order_create_ll_address:
                // The chosen address comes back over the CHOICE_ADDRESS subscription set up in
                // initData.
                AddressManagmentActivity.start(getContext(), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(boolean isSuccess, String result) {
        upanSuccess++;
        if (!isSuccess) {
            upanFailed = true;
        }
        if (upanSuccess == upyunNum) {
            if (upanFailed) {
                dialog2.dismiss();
                ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
                return;
            }
            // orderData must parse as an int here, and this.data must already hold the order data
            // loaded earlier.
            orderReturnController.applyOrderReturn(data.getOrderDetail().getNo(),
                    Integer.valueOf(orderData),
                    etReason.getText().toString(),
                    "" + gnfNumber.getNumber(),
                    picPath,
                    serviceType,
                    text_choice_reason.getText().toString().trim(),
                    text_name.getText().toString().trim(),
                    text_address.getText().toString().trim(),
                    addressEntity, false);
        }
    }

    /**
     * Resets the counters before any upload starts, so that an early onComplete compares against
     * the right total and the flags of an earlier attempt are gone.
     */
    private void getData(File[] path) {
        upyunNum = path.length;
        upanSuccess = 0;
        upanFailed = false;
        picPath.clear();
        for (int i = 0; i < path.length; i++) {
            picPath.add(UpanYunUtils.updataImage(path[i], true, this));
        }
    }


    /**
     * Returns null when only the add tile is present. Otherwise it sorts so the add tile is last,
     * takes the first size - 1 entries as files and returns compressed copies in the same order.
     * Example: 4 entries give 3 files.
     */
    private File[] getImageFiles() {
        if (selectDatas.size() <= 1) {
            return null;
        }
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort() > o2.getSort()) {
                    return 1;
                }
                return -1;
            }
        });
        File[] files = new File[selectDatas.size() - 1];
        for (int i = 0; i < selectDatas.size() - 1; i++) {
            files[i] = new File(selectDatas.get(i).getUrl());
        }
        File[] files1 = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            files1[i] = BitmapCompress.compress(getContext(), files[i]);
        }
        return files1;
    }

    @Override
    public void applyReturnOnSuccess(JSONObject data) {
        dialog2.dismiss();
        if (data.getString("result").equals("ok")) {
            RxBus.get().post("URL_STATES", "refresh");
            ToastUtil.show(getContext(), "申请成功");
            LoadUrlActivity.start(getContext(), "https://api.shop.example/user/order/" + this.data.getOrderDetail().getNo()
                    + "/" + orderData + "/trace-change?userId=" + UserMode.getInstance().getUser().getId());
            getActivity().finish();
        } else
            ToastUtil.show(getContext(), data.getString("errorMsg"));
    }

    @Override
    public void applyReturnOnFail(String errorCode) {
        dialog2.dismiss();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void getResaonOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            resonList = JSONArray.parseArray(data.getJSONArray("object").toJSONString(), ResonBean.class);
            if (resonList != null) {
                List<String> str = new ArrayList<>();
                for (ResonBean a : resonList)
                    str.add(a.getText());
                final String[] items = str.toArray(new String[str.size()]);
                new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                text_choice_reason.setText(items[which]);
                            }
                        })
                        .show();
            }
        } else
            ToastUtil.show(getContext(), data.getString("errorMsg"));
    }

    @Override
    public void getResonOnFail(String errorCode) {
    }

    @Override
    public void getOrderDataOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {

            this.data = JSON.parseObject(data.getJSONObject("object").toJSONString(), ApplyBean.class);
            // Only a flag of 1 allows the service; setClickable(false) runs after initView set the
            // listener, so taps on a disabled button stop reaching onClick.
            if (this.data.getIsReturn() == 1) {
                fragment_order_detail_apply_return.setClickable(true);
            } else {
                linear_pay_type.setVisibility(View.GONE);
                fragment_order_detail_apply_return.setClickable(false);
            }
            if (this.data.getIsChange() == 1) {
                fragment_order_detail_apply_exchange.setClickable(true);
            } else {
                linear_choice_address.setVisibility(View.GONE);
                fragment_order_detail_apply_exchange.setClickable(false);
            }

            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + this.data.getOrderDetail().getCover(), ivPreview);
            fragment_order_detail_apply_shuxing.setText(this.data.getOrderDetail().getPropertyName());
            tvName.setText(this.data.getOrderDetail().getProductName());
            tvPrice.setText("价格：¥" + DoubleUtils.getPrice(this.data.getOrderDetail().getFinalPrice().doubleValue()));
            tvAmount.setText(this.data.getOrderDetail().getCount() + "");
            amount = this.data.getOrderDetail().getCount();
            // Address from the order data, shown with the phone masked. Example: 12345678901
            // becomes 123****8901; a later pick over RxBus replaces it.
            if (JSON.parseObject(data.getJSONObject("object").getJSONObject("address").toJSONString(), EditAddressRequestEntity.class) != null) {
                addressEntity = JSON.parseObject(data.getJSONObject("object").getJSONObject("address").toJSONString(), EditAddressRequestEntity.class);
                addressName.setText(addressEntity.getName());
                addressPhone.setText(addressEntity.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                addressDetail.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getArea() + addressEntity.getAddr());
            }
            // The user's nickname and phone fill text_name and text_address, which are sent with
            // the application.
            if (!TextUtils.isEmpty(data.getJSONObject("object").getJSONObject("user").getString("nickName"))) {
                text_name.setText(data.getJSONObject("object").getJSONObject("user").getString("nickName"));
            }
            if (!TextUtils.isEmpty(data.getJSONObject("object").getJSONObject("user").getString("phone"))) {
                text_address.setText(data.getJSONObject("object").getJSONObject("user").getString("phone"));
            }
            if (JSON.parseArray(data.getJSONObject("object").getJSONArray("articles").toJSONString(), SaleAfterBean.class) != null) {
                saleAfterBeen = JSON.parseArray(data.getJSONObject("object").getJSONArray("articles").toJSONString(), SaleAfterBean.class);
            }
        } else
            ToastUtil.show(getContext(), data.getString("errorMsg"));
    }

    @Override
    public void getOrderDataOnFail(String errorCode) {
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    @Override
    public void requestOrderReturnOnSuccess(boolean value) {

    }

    @Override
    public void requestOrderReturnOnFail(String error) {

    }

    @Override
    public void saleAfterPopupListener() {
        saleAfterPopup.dismiss();
        dialog2 = ProgressDialog.show(getActivity(), "", "提交中");
        dialog2.show();
        if (selectDatas.size() > 1) {
            Observable.create(new Observable.OnSubscribe<File[]>() {
                @Override
                public void call(Subscriber<? super File[]> subscriber) {
                    subscriber.onNext(getImageFiles());
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File[]>() {
                        @Override
                        public void call(File[] files) {
                            if (files != null && files.length != 0)
                                getData(files);
                        }
                    });
        } else {
            // No photos: the request is sent at once with an empty picPath.
            picPath.clear();
            orderReturnController.applyOrderReturn(data.getOrderDetail().getNo(),
                    Integer.valueOf(orderData),
                    etReason.getText().toString(),
                    "" + gnfNumber.getNumber(),
                    picPath,
                    serviceType,
                    text_choice_reason.getText().toString().trim(),
                    text_name.getText().toString().trim(),
                    text_address.getText().toString().trim(),
                    addressEntity, false);
        }
    }
}
