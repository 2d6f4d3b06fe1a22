/*
 * Runs the after-sales request screen for one ordered item: it loads the item and the user's
 * details, lets the user choose return, exchange or refund, a reason, a quantity and up to nine
 * photos, and submits the request through OrderReturnController. onCreate binds the views, reads
 * the item key, wires the clicks and calls resonController.getData. getOrderDataOnSuccess then
 * fills data, amount, addressEntity and saleAfterBeen, which the later submit paths read. A return
 * or exchange goes from the submit click to a confirmation popup and then to
 * saleAfterPopupListener. From there it either sends the request at once or compresses the photos
 * on an IO thread and uploads them, and onComplete sends the request after the last upload
 * callback. A refund is sent straight from the text_back_ok click, using the reason picked in
 * CancelOrderPopup, and the type field decides whether reason lists open that popup or a wheel
 * picker.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.ApplyBean;
import com.calmenex.duoji.entity.EditAddressRequestEntity;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.entity.ResonBean;
import com.calmenex.duoji.entity.SaleAfterBean;
import com.calmenex.duoji.mvp.controller.orderController.OrderResonController;
import com.calmenex.duoji.mvp.controller.orderController.OrderReturnController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.customView.GoodsNumberFrameLayout;
import com.calmenex.duoji.mvp.ui.usercenter.AccountManagement.AddressManagmentActivity;
import com.calmenex.duoji.mvp.ui.usercenter.CancelOrderPopup;
import com.calmenex.duoji.mvp.ui.usercenter.SaleAfterPopup;
import com.calmenex.duoji.mvp.uiView.orderView.OrderResonView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.mvp.uiView.orderView.OrderTakeView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.DoubleUtils;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.Log;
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
 * 申请售后
 *
 */
public class OrderApplyServiceActivity extends BaseActivity implements View.OnClickListener, OrderReturnView, UpCompleteListener, OrderResonView, SaleAfterPopup.SaleAfterPopupOkListener, CancelOrderPopup.CancelOrderListener, OrderTakeView {
    /**
     * 照片控件
     */
    @BindView(R.id.linear_add_pic)
    FlowLayout linear_add_pic;
    /**
     * 退货
     */
    @BindView(R.id.fragment_order_detail_apply_return)
    RadioButton fragment_order_detail_apply_return;
    /**
     * 选择地址
     */
    @BindView(R.id.linear_choice_address)
    LinearLayout linear_choice_address;
    /**
     * 提交
     */
    @BindView(R.id.fragment_order_detail_tv_submit)
    TextView fragment_order_detail_tv_submit;
    /**
     * 原因
     */
    @BindView(R.id.text_reason)
    LinearLayout text_reason;
    /**
     * 原因
     */
    @BindView(R.id.text_choice_reason)
    TextView text_choice_reason;
    /**
     * 用户姓名
     */
    @BindView(R.id.text_name)
    TextView text_name;
    /**
     * 用户电话
     */
    @BindView(R.id.text_address)
    TextView text_address;
    /**
     * 换货
     */
    @BindView(R.id.fragment_order_detail_apply_exchange)
    RadioButton fragment_order_detail_apply_exchange;
    /**
     * 退货换货布局
     */
    @BindView(R.id.lienar_return_change)
    LinearLayout lienar_return_change;
    /**
     * 选择退款方式
     */
    @BindView(R.id.activity_rb_back_money)
    RadioButton activity_rb_back_money;
    /**
     * 退款
     */
    @BindView(R.id.linear_back_money)
    LinearLayout linear_back_money;
    /**
     * 退款理由
     */
    @BindView(R.id.text_back_money_reason)
    TextView text_back_money_reason;
    /**
     * 问题描述
     */
    @BindView(R.id.text_problem_desc)
    TextView text_problem_desc;
    /**
     * 退款确定
     */
    @BindView(R.id.text_back_ok)
    TextView text_back_ok;
    /**
     * 详细地址
     */
    @BindView(R.id.fragment_order_create_user_address)
    TextView addressDetail;
    /**
     * 地址联系人
     */
    @BindView(R.id.fragment_order_create_user_name)
    TextView addressName;
    /**
     * 地址联系电话
     */
    @BindView(R.id.fragment_order_create_user_phone)
    TextView addressPhone;
    /**
     * 选择付款方式
     */
    @BindView(R.id.linear_pay_type)
    LinearLayout linear_pay_type;
    /**
     * 选择备注地址
     */
    @BindView(R.id.fragment_order_create_ll_address)
    LinearLayout fragment_order_create_ll_address;
    /**
     * Shows the item's property name, set from the order details in getOrderDataOnSuccess.
     */
    @BindView(R.id.fragment_order_detail_apply_shuxing)
    TextView fragment_order_detail_apply_shuxing;
    /**
     * 退款联系电话
     */
    @BindView(R.id.cancel_order_phone)
    EditText cancel_order_phone;
    /**
     * 退款姓名
     */
    @BindView(R.id.eidt_name)
    EditText eidt_name;
    /**
     * 预览图
     */
    private ImageView ivPreview;
    /**
     * 商品名
     */
    private TextView tvName;
    /**
     * 价格
     */
    private TextView tvPrice;
    /**
     * 数量
     */
    private TextView tvAmount;
    /**
     * 选择问题描述
     */
    private EditText etReason;
    /**
     * 选择商品数量
     */
    private GoodsNumberFrameLayout gnfNumber;
    /**
     * Fetches both the order details and the reason lists; it is created in initView, so initData
     * can call it straight away.
     */
    private OrderResonController resonController;
    /**
     * Item key from the launching intent; it is sent to the server as Integer.valueOf(orderData),
     * so it must be a decimal integer string.
     */
    private String orderData;
    /**
     * 请求码
     */
    private static final int REQUEST_IMAGE = 1005;
    //最大图片选择数
    public static final int MAX_NUM = 9;
    //存放添加图片的集合
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    //添加按钮的排序值
    public static final int ADD_SORT = Integer.MAX_VALUE;
    /**
     * Next sort value for a picked photo; it only grows, so photos keep their pick order and
     * always sort before the add tile's ADD_SORT.
     */
    private int currentId = 0;
    //图片路径
    private List<String> picPath = new ArrayList<>();
    /**
     * Number of upload callbacks received so far in the current batch; getData resets it to zero.
     */
    private int upanCompleted;
    /**
     * Number of files in the current upload batch; onComplete sends the request when upanCompleted
     * reaches this value.
     */
    private int upyunNum;
    /**
     * Set by any failed upload in the batch; onComplete then drops the request instead of sending
     * it.
     */
    private boolean upanFailed;
    /**
     * Last reason list from getResaonOnSuccess; it feeds either CancelOrderPopup or the option
     * picker.
     */
    private List<ResonBean> resonList;
    /**
     * 最大可退数量
     */
    private int amount;
    /**
     * Created on the first valid submit and reused after that, so it keeps the saleAfterBeen list
     * it was given at creation.
     */
    private SaleAfterPopup saleAfterPopup;
    /**
     * Created on the first refund reason request and reused after that; cancelClick receives its
     * choice.
     */
    private CancelOrderPopup cancelOrderPopup;
    /**
     * 退换类型
     */
    private String serviceType;
    /**
     * 原因
     */
    private String reason;
    /**
     * Created only in initData after orderData is checked for null; both submit paths call it.
     */
    private OrderReturnController orderReturnController;
    /**
     * Order details parsed in getOrderDataOnSuccess; every submit path reads
     * data.getOrderDetail().getNo() from it.
     */
    private ApplyBean data;
    /**
     * Item list parsed from the "articles" array of the order details and handed to
     * SaleAfterPopup.
     */
    private List<SaleAfterBean> saleAfterBeen;
    /**
     * RxBus subscription for the CHOICE_ADDRESS key; onDestroy unregisters this same instance.
     */
    private Observable<EditAddressRequestEntity> observable = null;
    /**
     * 地址请求
     */
    private EditAddressRequestEntity addressEntity;
    /**
     * 进度
     */
    private ProgressDialog progressDialog;
    /**
     * 退款姓名电话
     */
    private String name, phone;
    private int pingNnm = 0;
    /**
     * Current mode: -1 before any choice, 0 for return, 1 for exchange, 2 after the refund reason
     * row is tapped. The reason callbacks and applyReturnOnSuccess branch on it.
     */
    private int type = -1;

    /**
     * Opens this screen for one item; skuNo travels under the "orderData" extra that onCreate
     * reads.
     */
    public static void startActivity(Context context, String skuNo) {

        Intent intent = new Intent(context, OrderApplyServiceActivity.class);
        intent.putExtra("orderData", skuNo);
        context.startActivity(intent);
    }

    /**
     * ButterKnife must bind before initView, which sets listeners on bound views. orderData must
     * be read before initData, which returns early when it is null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_order_apply_service);
        setCenterText("申请售后");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        orderData = getIntent().getStringExtra("orderData");
        initView();
        initData();
        addListener();
    }

    @Override
    protected void initView() {
        super.initView();
        // The same submit view is also bound as fragment_order_detail_tv_submit, which onClick
        // disables while the confirmation popup is open.
        $(R.id.fragment_order_detail_tv_submit).setOnClickListener(this);
        ivPreview = (ImageView) $(R.id.fragment_order_detail_apply_preview);
        tvName = (TextView) $(R.id.fragment_order_detail_apply_name);
        tvPrice = (TextView) $(R.id.fragment_order_detail_apply_price);
        tvAmount = (TextView) $(R.id.fragment_order_detail_apply_amount);
        gnfNumber = (GoodsNumberFrameLayout) $(R.id.fragment_order_detail_apply_number);
        $(R.id.fragment_order_detail_apply_return).setOnClickListener(this);
        $(R.id.activity_rb_back_money).setOnClickListener(this);
        $(R.id.fragment_order_detail_apply_exchange).setOnClickListener(this);
        etReason = (EditText) $(R.id.fragment_order_detail_apply_reason);
        // text_reason opens the return or exchange reason list, and linear_reason opens the refund
        // reason list. Both land in getResaonOnSuccess.
        text_reason.setOnClickListener(this);
        resonController = new OrderResonController(this);
        fragment_order_create_ll_address.setOnClickListener(this);
        linear_reason.setOnClickListener(this);
        text_back_ok.setOnClickListener(this);
    }

    /**
     * With no item key, nothing is requested and orderReturnController stays unset.
     */
    @Override
    protected void initData() {
        super.initData();
        if (orderData == null)
            return;
        // Requests the order details. Until getOrderDataOnSuccess has filled data, amount and
        // saleAfterBeen, the submit paths have nothing to send.
        resonController.getData(orderData);
        orderReturnController = new OrderReturnController(this);
        /**
         * 选择地址监听
         */
        observable = RxBus.get().register("CHOICE_ADDRESS");
        // Any address posted under CHOICE_ADDRESS replaces addressEntity and the shown address, so
        // it overrides the default address from the order details.
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EditAddressRequestEntity>() {
            @Override
            public void call(EditAddressRequestEntity addressRequestEntity) {

                addressEntity = addressRequestEntity;
                addressName.setText(addressRequestEntity.getName());
                // Masks the middle of the phone number: for an 11-digit number the first three and
                // last four digits stay and the middle four become "****".
                addressPhone.setText(addressRequestEntity.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                addressDetail.setText(addressRequestEntity.getProvince() + addressRequestEntity.getCity() + addressRequestEntity.getArea() + addressRequestEntity.getAddr());
            }
        });
        // 创建一个添加图片，当作添加图片的按钮，点击之后打开一个图片选择器
        selectDatas.add(new ImageBean(ADD_SORT, "drawable://2131558401"));
        // Posting defers the first layout until the view has been laid out. Without it,
        // getMeasuredWidth in updateImageLayout could still be 0 during onCreate and the tiles
        // would have no size.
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

    /**
     * Handles the photo picker's reply: the picked paths get ascending sort values, so they appear
     * after the existing photos and before the add tile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                //选择图片的回调
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths == null || paths.isEmpty())
                    return;
                for (String path : paths) {
                    selectDatas.add(new ImageBean(currentId++, path));
                }
                updateImageLayout();
            } else {
                ToastUtil.show(this, "取消选择图片");
            }
        }
    }

    /**
     * Rebuilds the photo grid from selectDatas in sort order, three square tiles per row, with the
     * add tile last.
     */
    private void updateImageLayout() {
        // Sorts ascending by sort value, so the add tile with Integer.MAX_VALUE goes to the end.
        // The comparator never returns 0, which is harmless here because every sort value is
        // distinct.
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort() > o2.getSort()) {
                    return 1;
                } else
                    return -1;
            }
        });
        linear_add_pic.removeAllViews();
        int size = selectDatas.size();
        // The tile side is a third of the container width; for example, a 900-pixel container
        // gives 300-pixel tiles.
        int width = (linear_add_pic.getMeasuredWidth()) / 3;
        for (int i = 0; i < size; i++) {
            // At most MAX_NUM tiles are drawn, so with nine photos the add tile is left out.
            if (i >= MAX_NUM) {
                break;
            }
            final ImageBean imageBean = selectDatas.get(i);
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
            ViewGroup.LayoutParams lp = inflate.getLayoutParams();
            lp.height = width;
            lp.width = width;
            inflate.setLayoutParams(lp);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_dynamic_photo);
            ImageView delete_image = (ImageView) inflate.findViewById(R.id.dynamic_delte_image);
            // Only photo tiles get a delete button; the add tile cannot be removed.
            if (imageBean.getSort() != ADD_SORT) {
                delete_image.setVisibility(View.VISIBLE);
                delete_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ImageBean does not override equals, so this removes this exact entry by
                        // reference.
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });
            } else
                delete_image.setVisibility(View.GONE);

            // After sorting, the last element is the add tile, which gets the add icon instead of
            // a loaded image. With nine photos the loop stops before reaching it, so all nine
            // tiles load images.
            if (i != selectDatas.size() - 1) {//如果不是最后一个，就加载图片
                ImageLoader.loadImage(this, imageBean.getUrl(), imageView);
            } else {
                imageView.setBackground(getResources().getDrawable(R.mipmap.add_pic));
            }
            linear_add_pic.addView(inflate);
            if (imageBean.getSort() == ADD_SORT) {
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectDatas includes the add tile, so remaining slots are MAX_NUM minus
                        // the photo count. For example, three photos give size 4 and 9 - 4 + 1 =
                        // 6.
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            }
        }
    }

    /**
     * 选择照片
     *
     * @param count 最大可选数量
     */
    private void startChoicePic(int count) {
        // When only one slot is left, the picker opens in single-select mode; for example, eight
        // photos already picked give a count of 1.
        if (count == 1) {
            MultiImageSelector.create()
                    .showCamera(true) // 是否显示相机
                    .count(count) // 最大选择图片数量
                    .single()
                    .start(this, REQUEST_IMAGE);
        } else {
            MultiImageSelector.create()
                    .showCamera(true) // 是否显示相机
                    .count(count) // 最大选择图片数量
                    .multi() // 选择模式为多选
                    .start(this, REQUEST_IMAGE);
        }

    }

    /**
     * Keeps the requested quantity within amount, the number still open for return or exchange. A
     * larger value is pushed back to amount and the user is warned.
     */
    private void addListener() {
        gnfNumber.setOnNumberChangeLienster(new GoodsNumberFrameLayout.OnNumberChangeLienster() {
            @Override
            public void onNumberChange(View view, int newNum) {
                //判断是否大于可退货数
                if (newNum > amount) {
                    gnfNumber.setNumber(amount);
                    ToastUtil.show(OrderApplyServiceActivity.this, "申请数量超过可退换货数量");
                }
            }
        });
    }

    /**
     * 选择退款原因
     */
    @BindView(R.id.linear_reason)
    LinearLayout linear_reason;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_order_create_ll_address://选择备注地址
                AddressManagmentActivity.start(this, true);
                break;
            // Return mode hides the exchange address and shows the refund type section. It also
            // clears any reason picked in an earlier mode, so the user must choose again.
            case R.id.fragment_order_detail_apply_return:
                /**
                 * 退货
                 */
                lienar_return_change.setVisibility(View.VISIBLE);
                linear_back_money.setVisibility(View.GONE);
                type = 0;
                text_choice_reason.setText("");
                text_problem_desc.setVisibility(View.GONE);
                serviceType = "RETURN";
                linear_choice_address.setVisibility(View.GONE);
                linear_pay_type.setVisibility(View.VISIBLE);
                break;
            // Only swaps the visible section. It does not change type or serviceType, so those
            // keep their earlier values until the refund reason row is tapped.
            case R.id.activity_rb_back_money:
                /**
                 * 选择退款方式
                 */
                lienar_return_change.setVisibility(View.GONE);
                linear_back_money.setVisibility(View.VISIBLE);
                break;

            // Exchange mode shows the delivery address and problem description and hides the
            // refund type section. It also clears the earlier reason.
            case R.id.fragment_order_detail_apply_exchange:
                /**
                 * 换货
                 */
                type = 1;
                lienar_return_change.setVisibility(View.VISIBLE);
                linear_back_money.setVisibility(View.GONE);
                text_choice_reason.setText("");
                serviceType = "EXCHANGE";
                linear_choice_address.setVisibility(View.VISIBLE);
                linear_pay_type.setVisibility(View.GONE);
                text_problem_desc.setVisibility(View.VISIBLE);
                break;

            case R.id.fragment_order_detail_tv_submit:
                /**
                 * 提交
                 */
                if (TextUtils.isEmpty(serviceType)) {
                    ToastUtil.show(this, "请选择服务类型");
                    return;
                }
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    ToastUtil.show(this, "请输入问题描述");
                    return;
                }
                if (TextUtils.isEmpty(text_choice_reason.getText().toString().trim())) {
                    ToastUtil.show(this, "请选择申请原因");
                    return;
                }
                // The button stays disabled until the popup is dismissed, so repeated taps cannot
                // open it again or submit twice.
                fragment_order_detail_tv_submit.setEnabled(false);
                if (saleAfterPopup == null) {
                    saleAfterPopup = new SaleAfterPopup(this, saleAfterBeen, this);
                    saleAfterPopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    saleAfterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            fragment_order_detail_tv_submit.setEnabled(true);
                            Utils.backgroundAlpha(OrderApplyServiceActivity.this, 1.0f);
                            saleAfterPopup.dismiss();
                        }
                    });
                }
                // Dims the screen behind the popup; the dismiss listener restores full opacity.
                Utils.backgroundAlpha(this, 0.5f);
                saleAfterPopup.showPopupWindow();
                break;
            case R.id.linear_reason:
                /**
                 * 选择退款理由
                 */
                type = 2;
                resonController.getReson(type);
                break;
            case R.id.text_back_ok:
                /**
                 * 退款确定
                 */
                name = eidt_name.getText().toString().trim();
                phone = cancel_order_phone.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(this, "请输入退款联系人");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(this, "请输入退款联系电话");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show(this, "请选择退款原因");
                    return;
                }
                // The refund dialog is created once and reused on later refund submits.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(this, "", "提交中");
                }
                progressDialog.show();
                // A refund always sends type "RETURN" with no description, count or photos, an
                // empty address entity and a final flag of true. Return and exchange requests pass
                // false for that flag.
                orderReturnController.applyOrderReturn(data.getOrderDetail().getNo(), Integer.valueOf(orderData), null, null, null, "RETURN", reason, name, phone, new EditAddressRequestEntity(), true);
                break;
            // A return or exchange reason list can only be requested after choosing a mode; type 0
            // or 1 is passed through to the controller.
            case R.id.text_reason:
                if (type == -1) {
                    ToastUtil.show(this, "请选择服务类型");
                    return;
                }
                resonController.getReson(type);
                break;
        }
    }

    /**
     * Upload callback for each file started by getData. It counts toward upyunNum whether the
     * upload succeeded or failed.
     */
    @Override
    public void onComplete(boolean isSuccess, String info) {
        upanCompleted++;
        if (!isSuccess)
            upanFailed = true;
        // Every upload callback counts toward upyunNum, whether isSuccess is true or false. Once the last
        // one arrives, the request goes out with picPath as filled by getData if all uploads
        // succeeded.
        if (upanCompleted == upyunNum) {
            // If any upload failed, the dialog opened in saleAfterPopupListener is dismissed and
            // nothing is sent.
            if (upanFailed) {
                progressDialog.dismiss();
                ToastUtil.show(this, getResources().getString(R.string.net_error));
                return;
            }
            // Sends the description, the selected quantity, the uploaded paths, the mode and
            // reason, the name and phone shown from the user's details, and addressEntity.
            orderReturnController.applyOrderReturn(data.getOrderDetail().getNo(), Integer.valueOf(orderData), etReason.getText().toString(), gnfNumber.getNumber() + "", picPath, serviceType, text_choice_reason.getText().toString().trim(), text_name.getText().toString().trim(), text_address.getText().toString().trim(), addressEntity, false);
        }
    }

    /**
     * 上传图片
     *
     * @param files 待上传的文件
     */
    private void getData(File[] files) {
        upyunNum = files.length;
        upanCompleted = 0;
        upanFailed = false;
        picPath.clear();
        for (int i = 0; i < files.length; i++) {
            // Each call's return value is stored in order as the path sent with the request; the
            // upload result itself arrives later in onComplete.
            picPath.add(UpanYunUtils.updataImage(files[i], true, this));
        }
    }

    /**
     * 获取压缩后的图片文件
     */
    private File[] getImageFiles() {
        // Size 1 means selectDatas holds only the add tile, so there are no photos to upload.
        if (selectDatas.size() <= 1)
            return null;
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort() > o2.getSort()) {
                    return 1;
                } else
                    return -1;
            }
        });
        // After sorting, the add tile is last, so taking the first size minus one entries skips
        // it; for example, four entries give three photo files.
        File[] images = new File[selectDatas.size() - 1];
        for (int i = 0; i < selectDatas.size() - 1; i++) {
            images[i] = new File(selectDatas.get(i).getUrl());
        }

        File[] compressFiles = new File[images.length];
        for (int j = 0; j < images.length; j++) {
            compressFiles[j] = BitmapCompress.compress(this, images[j]);

        }
        return compressFiles;
    }

    /**
     * Closes the progress dialog opened by either submit path.
     */
    @Override
    public void applyReturnOnFail(String info) {
        progressDialog.dismiss();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void applyReturnOnSuccess(JSONObject result) {
        progressDialog.dismiss();
        if (result.getString("result").equals("ok")) {
            // type 2 means the request came from the refund path. That path posts an
            // OrderOperationBean with code 15 to ORDER_LIST, while the other path posts "refresh"
            // to URL_STATES.
            if (type == 2) {
                ToastUtil.show(this, "申请退款成功");
                RxBus.get().post("ORDER_LIST", new OrderOperationBean(15, data.getOrderDetail().getNo()));
                LoadUrlActivity.start(this, "https://api.shop.example/user/order/" + data.getOrderDetail().getNo() + "/" + orderData + "/trace-change?userId=" + UserMode.getInstance().getUser().getId());
            } else {
                RxBus.get().post("URL_STATES", "refresh");
                ToastUtil.show(this, "申请成功");
                LoadUrlActivity.start(this, "https://api.shop.example/user/order/" + data.getOrderDetail().getNo() + "/" + orderData + "/trace-change?userId=" + UserMode.getInstance().getUser().getId());
            }
            finish();
        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    @Override
    public void getResonOnFail(String info) {

    }

    @Override
    public void getResaonOnSuccess(JSONObject result) {
        if (result.getString("result").equals("ok")) {
            resonList = JSONArray.parseArray(result.getJSONArray("object").toJSONString(), ResonBean.class);
            if (type == 2) {
                if (cancelOrderPopup == null) {
                    cancelOrderPopup = new CancelOrderPopup(this, resonList, this);
                    cancelOrderPopup.setPopupAnimaStyle(R.style.mypopwindow_anim_style);
                    cancelOrderPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Utils.backgroundAlpha(OrderApplyServiceActivity.this, 1.0f);
                            cancelOrderPopup.dismiss();
                        }
                    });
                }
                // Marks the popup for the refund use before it is shown.
                cancelOrderPopup.setTepe(2);
                Utils.backgroundAlpha(this, 0.5f);
                cancelOrderPopup.showPopupWindow();
            } else {
                if (resonList != null) {
                    List<String> types = new ArrayList<>();
                    for (ResonBean resonBean : resonList) {
                        types.add(resonBean.getText());
                    }
                    onConstellationPicker(types);
                }
            }
        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    @Override
    public void getOrderDataOnSuccess(JSONObject result) {
        if (result.getString("result").equals("ok")) {
            Log.e("applyService", result.toJSONString());
            data = JSON.parseObject(result.getJSONObject("object").toJSONString(), ApplyBean.class);
            // A flag value of 1 enables the choice; any other value disables it and hides its
            // section.
            if (data.getIsReturn() == 1) {
                fragment_order_detail_apply_return.setEnabled(true);
            } else {
                linear_pay_type.setVisibility(View.GONE);
                fragment_order_detail_apply_return.setEnabled(false);
            }
            if (data.getIsChange() == 1) {
                fragment_order_detail_apply_exchange.setEnabled(true);
            } else {
                linear_choice_address.setVisibility(View.GONE);
                fragment_order_detail_apply_exchange.setEnabled(false);
            }
            if (data.getIsLost() == 1) {
                activity_rb_back_money.setEnabled(true);
            } else {
                linear_back_money.setVisibility(View.GONE);
                activity_rb_back_money.setEnabled(false);
            }
            ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + data.getOrderDetail().getCover(), ivPreview);
            fragment_order_detail_apply_shuxing.setText(data.getOrderDetail().getPropertyName());
            tvName.setText(data.getOrderDetail().getProductName());
            tvPrice.setText("价格：¥" + DoubleUtils.getPrice(data.getOrderDetail().getFinalPrice()));
            tvAmount.setText(data.getOrderDetail().getCount() + "");
            // Quantity still open is ordered minus already exchanged minus already returned; for
            // example, 5 ordered, 1 exchanged and 2 returned leaves 2. The quantity listener
            // clamps to this value.
            amount = data.getOrderDetail().getCount() - data.getOrderDetail().getAllChangeCount() - data.getOrderDetail().getAllReturnCount();
            // The default address is used only when the reply has an "address" object that parses.
            // Otherwise addressEntity stays null until an address arrives over CHOICE_ADDRESS.
            if (result.getJSONObject("object").getJSONObject("address") != null && JSON.parseObject(result.getJSONObject("object").getJSONObject("address").toJSONString(), EditAddressRequestEntity.class) != null) {
                addressEntity = JSON.parseObject(result.getJSONObject("object").getJSONObject("address").toJSONString(), EditAddressRequestEntity.class);
                addressName.setText(addressEntity.getName());
                addressPhone.setText(addressEntity.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                addressDetail.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getArea() + addressEntity.getAddr());
            }
            // The nickname goes both to the return or exchange contact name and to the editable
            // refund name.
            if (!TextUtils.isEmpty(result.getJSONObject("object").getJSONObject("user").getString("nickName"))) {
                text_name.setText(result.getJSONObject("object").getJSONObject("user").getString("nickName"));
                eidt_name.setText(result.getJSONObject("object").getJSONObject("user").getString("nickName"));
            }
            // The phone goes both to text_address, which the return or exchange request sends as
            // the phone, and to the editable refund phone.
            if (!TextUtils.isEmpty(result.getJSONObject("object").getJSONObject("user").getString("phone"))) {
                text_address.setText(result.getJSONObject("object").getJSONObject("user").getString("phone"));
                cancel_order_phone.setText(result.getJSONObject("object").getJSONObject("user").getString("phone"));
            }
            // The list is kept only when the "articles" array parses to a non-null list.
            List<SaleAfterBean> saleAfterBean = JSON.parseArray(result.getJSONObject("object").getJSONArray("articles").toJSONString(), SaleAfterBean.class);
            if (saleAfterBean != null) {
                saleAfterBeen = JSON.parseArray(result.getJSONObject("object").getJSONArray("articles").toJSONString(), SaleAfterBean.class);
            }
        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    @Override
    public void getOrderDataOnFail(String info) {
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void cancelClick(String reason) {
        cancelOrderPopup.dismiss();
        this.reason = reason;
        text_back_money_reason.setText(reason);
    }

    @Override
    public void requestOrderReturnOnFail(String info) {

    }

    @Override
    public void requestOrderReturnOnSuccess(boolean isSuccess) {

    }

    /**
     * 选择退货原因
     */
    public void onConstellationPicker(List<String> constellations) {
        OptionPicker picker = new OptionPicker(this, constellations);
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        // type 1 gets the exchange title; type 0 gets the other title.
        if (type == 1) {
            picker.setTitleText("请选择换货原因");
        } else {
            picker.setTitleText("请选退换货原因");
        }
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(15);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setTextColor(0xFFEE0000, 0xFF999999);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(0xFFEE0000);//线颜色
        config.setAlpha(140);//线透明
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setLineConfig(config);
        picker.setBackgroundColor(0xFFE1E1E1);
        // The wheel opens on the first reason, but text_choice_reason only changes when the user
        // confirms.
        picker.setSelectedIndex(0);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                text_choice_reason.setText(item);
            }
        });
        picker.show();
    }

    /**
     * One tile in the photo grid: a picked photo with its path, or the add tile, whose sort value
     * is ADD_SORT.
     */
    private class ImageBean {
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

        /**
         * 排序值，添加按钮为 ADD_SORT
         */
        private int sort = 1000;
        /**
         * File path for a photo tile. getImageFiles reads it as a local file, and the grid loads
         * it as an image.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    @Override
    public void takeOrderOnFail(String info) {

    }

    @Override
    public void takeOrderOnSuccess(JSONObject result, int position) {

    }

    @Override
    public void saleAfterPopupListener() {
        saleAfterPopup.dismiss();
        // Return and exchange submits make a new progress dialog each time. Both result callbacks
        // dismiss progressDialog.
        progressDialog = ProgressDialog.show(this, "", "提交中");
        progressDialog.show();
        // More than one entry means at least one photo besides the add tile.
        if (selectDatas.size() > 1) {
            // Reading and compressing the files runs on an IO thread. The upload calls in getData
            // then run on the main thread.
            Observable.create(new Observable.OnSubscribe<File[]>() {
                @Override
                public void call(Subscriber<? super File[]> subscriber) {
                    subscriber.onNext(getImageFiles());
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File[]>() {
                @Override
                public void call(File[] files) {
                    if (files == null || files.length == 0)
                        return;
                    getData(files);
                }
            });
        } else {
            // With no photos, picPath is cleared so that no paths from an earlier batch are sent.
            picPath.clear();
            orderReturnController.applyOrderReturn(data.getOrderDetail().getNo(), Integer.valueOf(orderData), etReason.getText().toString(), gnfNumber.getNumber() + "", picPath, serviceType, text_choice_reason.getText().toString().trim(), text_name.getText().toString().trim(), text_address.getText().toString().trim(), addressEntity, false);
        }
    }
}
