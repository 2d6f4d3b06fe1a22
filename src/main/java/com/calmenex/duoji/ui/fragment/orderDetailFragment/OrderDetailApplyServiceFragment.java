/*
 * Lets the user ask for a return, exchange or refund on one order item, optionally with photos.
 * The item arrives as JSON through the arguments and is parsed in initData, which fills the
 * product row and builds the photo grid. The type buttons set type and serviceType, and the reason
 * row fetches reasons for that type and shows them in a picker. Submit checks the choices and
 * shows a progress dialog. Without photos it applies at once; with photos it compresses them on an
 * io thread, uploads each one, counts the callbacks in onComplete and applies when the last one
 * arrives. On success the outcome is posted on RxBus and the activity finishes.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.app.Activity;
import android.app.ProgressDialog;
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

import butterknife.Bind;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.orderController.OrderResonController;
import com.calmenex.duoji.controller.orderController.OrderReturnController;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.entity.ResonBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.customView.GoodsNumberFrameLayout;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.orderView.OrderResonView;
import com.calmenex.duoji.uiView.orderView.OrderReturnView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.calmenex.duoji.widgets.FlowLayout;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener, upload listener and callback view for both controllers, so
 * results come back into this instance.
 */
public class OrderDetailApplyServiceFragment extends BaseFragment implements View.OnClickListener, OrderReturnView, UpCompleteListener, OrderResonView {

    /**
     * These six fields are filled by the companion ViewBinder, so each id must exist in the
     * inflated layout.
     */
    @Bind(R.id.fragment_order_detail_apply_return)
    TextView fragment_order_detail_apply_return;
    @Bind(R.id.fragment_order_detail_apply_refund)
    TextView fragment_order_detail_apply_refund;
    @Bind(R.id.fragment_order_detail_apply_exchange)
    TextView fragment_order_detail_apply_exchange;
    /**
     * Holds the photo tiles, which updateImageLayout removes and rebuilds on every change.
     */
    @Bind(R.id.linear_add_pic)
    FlowLayout linear_add_pic;
    @Bind(R.id.text_reason)
    LinearLayout text_reason;  //选择理由的布局
    @Bind(R.id.text_choice_reason)
    TextView text_choice_reason;  //选择理由的按钮
    private OrderReturnController orderReturnController;
    private ImageView ivPreview;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvAmount;
    private GoodsNumberFrameLayout gnfNumber;
    private EditText etReason;
    /**
     * Stays null when no orderData argument was given; in that case initData also skips creating
     * orderReturnController.
     */
    private OrderEntity.OrderDetailResponsesBean data;
    private String orderData;
    /**
     * Holds "RETURN", "REFUND" or "EXCHANGE" and is sent with the application. It stays null until
     * a type button is tapped, and submit refuses while it is empty.
     */
    private String serviceType;
    /**
     * Holds the picked photos plus one add tile whose sort is ADD_SORT. Once sorted, the add tile
     * is last, so the photo count is size() - 1.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    /**
     * Passed to the image selector and matched in onActivityResult to recognise its result.
     */
    private static final int REQUEST_IMAGE = 1005;
    private OrderResonController resonController;
    /**
     * Holds the purchased count, the upper limit for the requested quantity in gnfNumber.
     */
    private int amount;
    private ProgressDialog dialog2;
    /**
     * Filled by getData with the values updataImage returns, in file order, and sent with the
     * application.
     */
    private List<String> picPath = new ArrayList<>();
    /**
     * Each picked photo takes the next value as its sort key, so sorting keeps photos in the order
     * they were picked, ahead of the add tile.
     */
    private int currentId = 0;

    /**
     * upanSuccess counts upload callbacks and upyunNum is how many are expected; submission fires
     * when they match and no upload failed.
     */
    private int upanSuccess;
    /**
     * Set in getData to the number of files about to be uploaded.
     */
    private int upyunNum;
    /**
     * Reset in getData and set by any upload callback that reports failure.
     */
    private boolean upanFailed;
    private int pingNnm = 0;

    /**
     * Holds the last reason list from the server; only each entry's text reaches the picker.
     */
    private List<ResonBean> resonList;
    /**
     * -1 means no service type has been picked yet. 0 means return, 1 means exchange and 2 means
     * refund, and the value selects which reason list is fetched.
     */
    private int type = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of steps matters: orderData must be read before initData parses it, and
        // initView must look up the views before initData writes into them.
        initFragment(R.layout.fragment_order_detail_apply, inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderData = bundle.getString("orderData");
        }
        initView();
        initData();
        addListener();
        return rootView;
    }

    /**
     * Passes the item as JSON under "orderData", the key onCreateView reads. Because it travels in
     * the arguments, it is kept when the fragment is re-created.
     */
    public static OrderDetailApplyServiceFragment newInstance(String orderData) {
        OrderDetailApplyServiceFragment orderDetailApplyServiceFragment = new OrderDetailApplyServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderData", orderData);
        orderDetailApplyServiceFragment.setArguments(bundle);
        return orderDetailApplyServiceFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_order_detail_tv_submit).setOnClickListener(this);
        ivPreview = ((ImageView) $(R.id.fragment_order_detail_apply_preview));
        tvName = ((TextView) $(R.id.fragment_order_detail_apply_name));
        tvPrice = ((TextView) $(R.id.fragment_order_detail_apply_price));
        tvAmount = ((TextView) $(R.id.fragment_order_detail_apply_amount));
        gnfNumber = ((GoodsNumberFrameLayout) $(R.id.fragment_order_detail_apply_number));
        $(R.id.fragment_order_detail_apply_return).setOnClickListener(this);
        $(R.id.fragment_order_detail_apply_refund).setOnClickListener(this);
        $(R.id.fragment_order_detail_apply_exchange).setOnClickListener(this);
        etReason = ((EditText) $(R.id.fragment_order_detail_apply_reason));
        text_reason.setOnClickListener(this);  //选择原因
        // Reason lists requested through this controller come back through getResonOnFail and
        // getResaonOnSuccess.
        resonController = new OrderResonController(this);

    }

    @Override
    protected void initData() {
        super.initData();
        if (orderData != null) {
            data = JSON.parseObject(orderData, OrderEntity.OrderDetailResponsesBean.class);
            // The cover field is a path appended to a fixed image base address.
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.calmenex.cn/photos/" + data.getCover(), ivPreview);
            // Created only here, so submitting depends on order data having been parsed.
            orderReturnController = new OrderReturnController(this);
            tvName.setText(data.getProductName());
            tvPrice.setText(data.getPrice() + "");
            tvAmount.setText(data.getCount() + "");
            // All three buttons start hidden. Both the status 30 branch and the default branch
            // show return and exchange, so refund stays hidden.
            fragment_order_detail_apply_refund.setVisibility(View.GONE);
            fragment_order_detail_apply_return.setVisibility(View.GONE);
            fragment_order_detail_apply_exchange.setVisibility(View.GONE);
            switch (data.getStatus()) {
                case 30:
                    fragment_order_detail_apply_return.setVisibility(View.VISIBLE);
                    fragment_order_detail_apply_exchange.setVisibility(View.VISIBLE);
                    break;

                default:
                    fragment_order_detail_apply_return.setVisibility(View.VISIBLE);
                    fragment_order_detail_apply_exchange.setVisibility(View.VISIBLE);
                    break;
            }


            amount = data.getCount();
            // The add tile uses Integer.MAX_VALUE, which equals ADD_SORT, so it sorts last. Its
            // string is not loaded, because the last tile gets the add icon as background instead.
            selectDatas.add(new ImageBean(Integer.MAX_VALUE, "drawable://2130903041"));
            // Deferred until the grid has been laid out, because updateImageLayout divides
            // getMeasuredWidth() by 3 and would size every tile 0 before layout. For example, a
            // 900 px grid gives 300 px square tiles.
            linear_add_pic.post(new Runnable() {
                @Override
                public void run() {
                    updateImageLayout();
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // Get the result list of select image paths
            if (data != null) {
                final ArrayList<String> datas = data.getStringArrayListExtra("select_result");
                if (datas != null && !datas.isEmpty()) {
                    for (String path : datas) {
                        // Paths get consecutive sort keys; a first pick of three gets 0, 1 and 2,
                        // and a later pick continues from 3.
                        selectDatas.add(new ImageBean(currentId++, path));
                    }
                    updateImageLayout();
                }
            } else {
                ToastUtil.show(getContext(), "取消选择图片");
            }
        }
    }

    /**
     * Sorts selectDatas by sort key, then rebuilds the grid from scratch with square tiles a third
     * of the grid width. At most MAX_NUM + 1 tiles are drawn, for example three photos plus the
     * add tile give four tiles.
     */
    private void updateImageLayout() {
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean t1, ImageBean t2) {
                // Orders by ascending sort key, which moves the ADD_SORT tile to the end.
                return t1.getSort() > t2.getSort() ? 1 : -1;
            }
        });

        linear_add_pic.removeAllViews();
        int count = selectDatas.size();
        int imageWidth = linear_add_pic.getMeasuredWidth() / 3;
        for (int i = 0; i < count && (i < MAX_NUM + 1); i++) {
            final ImageBean imageBean = selectDatas.get(i);

            // Inflated with its parent but not attached, so the item's layout params exist and can
            // be made square before addView.
            View view = getLayoutInflater(getArguments()).inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
            ViewGroup.LayoutParams parms = view.getLayoutParams();
            parms.height = imageWidth;
            parms.width = imageWidth;
            view.setLayoutParams(parms);
            ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo);
            ImageView dynamic_delte_image = (ImageView) view.findViewById(R.id.dynamic_delte_image);
            // Only photo tiles get a delete button, which removes that bean and rebuilds the grid.
            if (imageBean.getSort() != (ADD_SORT)) {
                dynamic_delte_image.setVisibility(View.VISIBLE);
                dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });
            } else {
                dynamic_delte_image.setVisibility(View.GONE);
            }
            // Relies on the add tile being last after sorting: every other index loads its photo
            // from its path.
            if (i != selectDatas.size() - 1) {
                ImageLoader.loadImage(getContext(), imageBean.getUrl(), hader);  // 加载
            } else {
                hader.setBackground(getResources().getDrawable(R.mipmap.add_pic_icon));  // + 加的背景图片id
            }


            linear_add_pic.addView(view);
            if (imageBean.getSort() == ADD_SORT) { //点击添加图片
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // size() includes the add tile, so the remaining slots are MAX_NUM -
                        // size() + 1; with three photos that is 9 - 4 + 1 = 6.
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            }
        }
    }

    /**
     * Opens the multi-image selector with the camera offered and at most count images. The result
     * returns to onActivityResult under REQUEST_IMAGE.
     */
    private void startChoicePic(int count) {
        MultiImageSelector.create()
                .showCamera(true)
                .count(count)
                .multi()
                .start(this, REQUEST_IMAGE);
    }


    private void addListener() {
        gnfNumber.setOnNumberChangeLienster(new GoodsNumberFrameLayout.OnNumberChangeLienster() {
            @Override
            public void onNumberChange(View view, int number) {
                // Clamps the requested quantity to what was bought: with 2 bought, raising it to 3
                // sets it back to 2 and shows a message.
                if (number > amount) {
                    gnfNumber.setNumber(amount);
                    ToastUtil.show(getActivity(), "申请数量超过购买数量");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_reason: //选择原因的按钮
                // Reasons are fetched per service type, so a type must be chosen first.
                if (type == -1) {
                    ToastUtil.show(getContext(), "请选择服务类型");
                } else {
                    resonController.getReson(type);
                }

                break;
            case R.id.fragment_order_detail_apply_return:
                type = 0;  //退货的类型
                // Each type has its own reason list, so switching type clears the earlier reason
                // and forces a new choice.
                text_choice_reason.setText(""); //选择理由
                serviceType = "RETURN";
                break;
            case R.id.fragment_order_detail_apply_refund:
                type = 2;  //退款的类型
                text_choice_reason.setText(""); //选择理由
                serviceType = "REFUND";
                break;
            case R.id.fragment_order_detail_apply_exchange:
                type = 1;  //换货的类型 请选择 换货还需商品的原因
                text_choice_reason.setText(""); //选择理由
                serviceType = "EXCHANGE";
                break;
            case R.id.fragment_order_detail_tv_submit:
                if (TextUtils.isEmpty(serviceType)) {
                    ToastUtil.show(getActivity(), "请选择服务类型");
                    return;
                }
                //选择理由
                if (TextUtils.isEmpty(text_choice_reason.getText().toString().trim())) {

                    ToastUtil.show(getActivity(), "请选择申请原因");
                    return;
                }
                // Dismissed in onComplete when an upload fails, and in applyReturnOnFail or
                // applyReturnOnSuccess.
                dialog2 = ProgressDialog.show(getActivity(), "", "提交中");
                dialog2.show();

                // A size above 1 means at least one photo besides the add tile.
                if (selectDatas.size() > 1) {
                    // getImageFiles compresses on an io thread and the array is delivered on the
                    // main thread. getData runs only when the array is non-empty.
                    Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
                        @Override
                        public void call(Subscriber<? super File[]> subscriber) {
                            File[] files = getImageFiles(); //根据url 压缩图片
                            subscriber.onNext(files);
                        }
                    });
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File[]>() {
                        @Override
                        public void call(File[] files) {
                            if (files != null && files.length != 0) {
                                getData(files);
                            }

                        }
                    });
                } else {
                    // Without photos the application is sent at once with an empty picPath.
                    picPath.clear();
                    // Sends product number, item id, free-text remark, requested quantity as text,
                    // photo paths, service type and the trimmed reason.
                    orderReturnController.applyOrderReturn(data.getProductNumber(), data.getId(), etReason.getText().toString(), gnfNumber.getNumber() + "", picPath, serviceType, text_choice_reason.getText().toString().trim());
                }


                break;
        }
    }


    /**
     * Runs once per started upload. With three files, the third callback brings upanSuccess to 3,
     * which equals upyunNum, and the application is sent only if none failed. The result string is
     * not read, because picPath already holds what updataImage returned.
     */
    @Override
    public void onComplete(boolean isSuccess, String result) {

        // Every callback counts; a failed one is remembered and stops the submission.
        upanSuccess = upanSuccess + 1;
        if (!isSuccess) {
            upanFailed = true;
        }

        // Testing for equality makes the decision happen once, on the last expected callback.
        if (upanSuccess == upyunNum) {
            if (upanFailed) {
                dialog2.dismiss();
                ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
                return;
            }
            orderReturnController.applyOrderReturn(data.getProductNumber(), data.getId(), etReason.getText().toString(), gnfNumber.getNumber() + "", picPath, serviceType, text_choice_reason.getText().toString().trim());
        }

    }

    /**
     * Resets the counters and picPath before any upload starts, then starts one upload per file
     * with this fragment as listener, keeping the returned values in file order.
     */
    private void getData(File[] files) {
        upyunNum = files.length;
        // a new submission starts counting uploads from scratch
        upanSuccess = 0;
        upanFailed = false;
        picPath.clear();
        for (int i = 0; i < files.length; i++) {
            String image = UpanYunUtils.updataImage(files[i], true, this);
            picPath.add(image);
        }


    }

    /**
     * 根据url 压缩图片
     */
    private File[] getImageFiles() {
        // Sorts so the add tile is last, turns every other entry's path into a File and compresses
        // each one with BitmapCompress. For example, two photos give a size of 3 and two files.
        // Returns null when only the add tile is present. It is called from the io thread set up
        // in onClick.
        File[] files;
        if (selectDatas.size() > 1) {
            Collections.sort(selectDatas, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean t1, ImageBean t2) {
                    return t1.getSort() > t2.getSort() ? 1 : -1;
                }
            });

            // size() - 1 leaves out the add tile, which the sort has just moved to the end.
            final File[] imageFiles = new File[selectDatas.size() - 1];
            for (int i = 0; i < selectDatas.size() - 1; i++) {
                imageFiles[i] = new File(selectDatas.get(i).getUrl());
            }
            File[] temFiles = new File[imageFiles.length];
            for (int i = 0; i < temFiles.length; i++) {
                temFiles[i] = BitmapCompress.compress(getContext(), imageFiles[i]);
            }
            files = temFiles;
        } else {
            files = null;
        }
        return files;
    }

    @Override
    public void requestOrderReturnOnFail(String error) {
    }

    @Override
    public void requestOrderReturnOnSuccess(boolean isReturn) {
    }

    /**
     * Ends the submission with the generic network error message.
     */
    @Override
    public void applyReturnOnFail(String error) {
        dialog2.dismiss();
        ToastUtil.show(getContext(), getResources().getString(R.string.net_error));
    }

    /**
     * Success requires "result" to be "ok". The order number is then posted on the ORDER_LIST
     * channel with code 42 for RETURN and 43 for the other types, and the activity finishes. Any
     * other result shows the server's errorMsg and keeps the screen open.
     */
    @Override
    public void applyReturnOnSuccess(JSONObject object) {
        dialog2.dismiss();
        if (object.getString("result").equals("ok")) {
            ToastUtil.show(getContext(), "申请成功");

            if (serviceType.equals("RETURN")) {
                RxBus.get().post("ORDER_LIST", new OrderOperationBean(42, data.getNo()));
            } else {
                RxBus.get().post("ORDER_LIST", new OrderOperationBean(43, data.getNo()));
            }

            getActivity().finish();
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }


    //理由
    @Override
    public void getResonOnFail(String error) {

    }

    /**
     * Parses the "object" array into ResonBean items and offers their texts in server order.
     */
    @Override
    public void getResaonOnSuccess(JSONObject object) {
        if (object.getString("result").equals("ok")) {

            resonList = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), ResonBean.class);
            if (resonList != null) {
                List<String> list = new ArrayList<>();
                for (ResonBean bean : resonList) {
                    list.add(bean.getText());
                }
                onConstellationPicker(list);
            }
        } else {
            ToastUtil.show(getContext(), object.getString("errorMsg"));
        }
    }


    /**
     * Builds and shows a single-column picker over list. Its title depends on type, and the picked
     * text becomes the reason that submit checks and sends.
     */
    public void onConstellationPicker(List<String> list) {
        OptionPicker picker = new OptionPicker(getActivity(), list);
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        // Type 1 is exchange, which gets its own title.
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
        config.setAlpha(140);//线透明度
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(7);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The chosen text is what submit later trims and sends as the reason.
                text_choice_reason.setText(item);

            }
        });
        picker.show();
    }

    /**
     * 图片实体类
     */
    private class ImageBean {

        /**
         * The constructor always overwrites this 1000 default.
         */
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

    /**
     * 列表中增加一个图片的操作
     */
    public static final int ADD_SORT = Integer.MAX_VALUE;
    /**
     * Caps the number of photos. The grid draws up to MAX_NUM + 1 tiles, counting the add tile.
     */
    public static final int MAX_NUM = 9;
}
