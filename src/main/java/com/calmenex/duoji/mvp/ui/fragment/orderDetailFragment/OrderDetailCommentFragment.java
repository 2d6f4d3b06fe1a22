/*
 * Lets the user review a purchased product: it loads the product cover through CommentController
 * and collects a text comment, a good, middle or bad grade, two star ratings and up to nine
 * photos. Picked photos arrive in onActivityResult as ImageBean entries in selectDatas, which
 * updateImageLayout sorts and draws as square tiles ending in a fixed add tile. On submit the
 * photos are compressed off the main thread and uploaded one by one through UpanYunUtils. The
 * comment is sent with the collected paths only after every upload reports success, and the
 * controller answers through sendCommentResultOk or sendCommentResultError. initView must run
 * before any controller callback, because those callbacks use alertDialog and the views it sets
 * up.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ImageSaveAdapter;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.mvp.controller.wingmanController.CommentController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.mvp.uiView.wingmanView.LoadCommentDataView;
import com.calmenex.duoji.mvp.uiView.wingmanView.SendCommendView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.DialogUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SDCardUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.calmenex.duoji.widgets.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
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
 * 描述：订单详情界面
 */
public class OrderDetailCommentFragment extends BaseFragment implements ImageSaveAdapter.ItemImageSaveListener, DialogUtil.OnOkOrCancel, RadioGroup.OnCheckedChangeListener, SendCommendView, UpCompleteListener, LoadCommentDataView {
    private static final String PRODUCT_ID = "product_id";
    private static final String ORDER_ID = "ORDER_ID";
    private EditText contentEditText;
    private RadioGroup radioGroup;
    private TextView activity_login_tv_login;
    private CommentController commentController;
    /**
     * Non-cancelable progress dialog shown for the whole submit; every failure path and the
     * success callback dismiss it.
     */
    private SweetAlertDialog alertDialog;
    private RatingBarView bagRatingBar;
    private RatingBarView speedRatingBar;//评分控件
    private String productId;
    private String orderId;
    private LinearLayoutManager photoManager;
    private List<Uri> imageList;
    private ImageSaveAdapter imageSaveAdapter;
    private int upyunNum;//又拍云提交数量
    private int upanSuccess;//又拍云提交成功的个数
    private int uploadAttempt;//当前提交批次
    private Uri imageUri;//图片uri
    private Uri corpUri;//剪切图片uri
    public static final int REQUEST_CAREM = 34;//照相
    public static final int REQUEST_PHONE = 17;//从相册选取
    public static final int REQUEST_CROP = 51;//剪切图片
    /**
     * Set to REQUEST_CAREM, REQUEST_PHONE or REQUEST_CROP just before the matching activity
     * starts, since all three start with request code 1 and only this field tells them apart.
     */
    public int NOW_TYPE;
    private SweetAlertDialog sweetAlertDialog;//提示框


    @BindView(R.id.linear_add_pic)
    FlowLayout linear_add_pic;
    @BindView(R.id.item_order_history_nest_preview)
    RoundedImageView item_order_history_nest_preview;
    @BindView(R.id.text_num)
    TextView text_num;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initFragment(R.layout.fragment_order_detail_comment, inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString(PRODUCT_ID);
            orderId = bundle.getString(ORDER_ID);
        }
        // initView has to come before the controller is wired, because it creates alertDialog and
        // the rating bars that the callbacks and sendCommend read.
        initView();
        initData();
        activity = (OrderDetailActivity) getActivity();
        commentController = new CommentController();
        commentController.setLoadCommentDataView(this);
        commentController.setSendCommendView(this);
        // Concatenating with an empty string turns a null productId into the text "null" rather
        // than failing here.
        commentController.getData(productId + "");
        return rootView;
    }

    /**
     * 提交数据
     */
    private void sendCommend() {
        // Blank or whitespace-only text stops here with a toast, before the progress dialog is
        // shown.
        if (TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
            ToastUtil.show(getActivity(), "请填写评论");
            return;
        }
        int star1 = bagRatingBar.startC;//包装
        int star2 = speedRatingBar.startC;//快递
        alertDialog.show();
        // More than one entry means at least one photo besides the add tile; in that case the
        // comment is sent later from onComplete, otherwise it is sent at once with picPath as it
        // stands.
        if (selectDatas.size() > 1) {

            // Compression reads and writes files, so getImageFiles runs on the io scheduler and
            // the upload batch is started back on the main thread.
            Observable.create(
                    new Observable.OnSubscribe<File[]>() {
                        @Override
                        public void call(Subscriber<? super File[]> subscriber) {
                            subscriber.onNext(getImageFiles());
                        }
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File[]>() {
                        @Override
                        public void call(File[] files) {
                            if (files != null && files.length != 0) {
                                getData(files);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any exception thrown during compression dismisses the progress
                            // dialog so the user can try again.
                            ToastUtil.show(getContext(), "提交失败，请重试");
                            alertDialog.dismiss();
                        }
                    });
        } else {
            // Star counts are scaled by 20, so 5 stars are sent as "100" and 3 stars as "60";
            // pingNnm is sent as 30, 20 or 10, or 0 if no grade was picked.
            commentController.sendComment(productId, contentEditText.getText().toString().trim(), (bagRatingBar.startC * 20) + "", (speedRatingBar.startC * 20) + "", String.valueOf(pingNnm), orderId, picPath);//提交评价

        }
    }

    /**
     * Reached once per uploaded file through the batch listener in getData. The comment is sent on
     * the success that makes the count equal the batch size, for example the third success of
     * three files. After one failure the count can no longer reach upyunNum, so that batch never
     * sends.
     */
    @Override
    public void onComplete(boolean isSuccess, String result) {
        if (isSuccess) {
            upanSuccess++;
            if (upanSuccess == upyunNum) {
                commentController.sendComment(productId, contentEditText.getText().toString().trim(), (bagRatingBar.startC * 20) + "", (speedRatingBar.startC * 20) + "", String.valueOf(pingNnm), orderId, picPath);//提交评价
            }
        } else {
            ToastUtil.show(getContext(), "提交失败，请重试");
            alertDialog.dismiss();
        }

    }


    /**
     * Resets the batch counters and then starts one upload per file. Each call bumps
     * uploadAttempt, and the listener compares its captured number with the current one, so
     * callbacks from an earlier batch are dropped instead of adding to upanSuccess. picPath gets
     * the value updataImage returns for each file, in file order, before any upload finishes.
     */
    private void getData(File[] files) {
        upyunNum = files.length;
        upanSuccess = 0;
        picPath.clear();
        final int attempt = ++uploadAttempt;
        UpCompleteListener listener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if (attempt == uploadAttempt) {
                    OrderDetailCommentFragment.this.onComplete(isSuccess, result);
                }
            }
        };
        for (int i = 0; i < files.length; i++) {
            picPath.add(UpanYunUtils.updataImage(files[i], true, listener));
        }
    }

    private File[] getImageFiles() {
        if (selectDatas.size() <= 1) return null;
        // Sorting by sort puts the photos in selection order and the add tile last, because its
        // sort is Integer.MAX_VALUE.
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort() > o2.getSort()) return 1;
                else return -1;
            }
        });
        // One slot fewer than the list, so the trailing add tile is left out and only the photos
        // become files.
        File[] files = new File[selectDatas.size() - 1];
        for (int i = 0; i < selectDatas.size() - 1; i++) {
            files[i] = new File(selectDatas.get(i).getUrl());
        }

        // Each photo is replaced by what BitmapCompress returns for it, and these compressed files
        // are what gets uploaded.
        File[] file = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            file[i] = BitmapCompress.compress(getContext(), files[i]);
        }
        return file;
    }


    /**
     * Finds the views, makes both rating bars clickable with five stars, installs two text
     * watchers, seeds selectDatas with the add tile and builds the progress dialog.
     */
    @Override
    protected void initView() {
        super.initView();
        photoManager = new LinearLayoutManager(getActivity());
        photoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        radioGroup = (RadioGroup) $(R.id.fragment_order_detail_comment_rg_comment);
        radioGroup.setOnCheckedChangeListener(this);
        bagRatingBar = (RatingBarView) $(R.id.fragment_order_detail_comment_rb_beg);
        speedRatingBar = (RatingBarView) $(R.id.fragment_order_detail_comment_rb_speed);
        speedRatingBar.setStarImageSize(50);
        contentEditText = (EditText) $(R.id.fragment_order_detail_comment_et_content);
        activity_login_tv_login = (TextView) $(R.id.activity_login_tv_login);

        bagRatingBar.setmClickable(true);
        speedRatingBar.setmClickable(true);
        bagRatingBar.setStar(5);
        speedRatingBar.setStar(5);

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("onTextChanged", s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("beforeTextChanged", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                // Text past MAX_NUM_EDIT is cut off and the remaining count is shown, so 480
                // characters show "20". Deleting here fires the watcher again with the trimmed
                // text.
                if (s.length() > MAX_NUM_EDIT) {
                    s.delete(MAX_NUM_EDIT, s.length());
                }
                int num = MAX_NUM_EDIT - s.length();
                text_num.setText(String.valueOf(num));
            }
        };
        contentEditText.addTextChangedListener(mTextWatcher);

        // The add tile carries Integer.MAX_VALUE, the same value as ADD_SORT, so every sort keeps
        // it after the photos. Its drawable URL is never loaded, because updateImageLayout sets
        // the icon directly on the last tile.
        selectDatas.add(new ImageBean(Integer.MAX_VALUE, "drawable://" + R.mipmap.icon_comment_add));
        // Deferred with post so the FlowLayout has been measured; updateImageLayout sizes the
        // tiles from its measured width, which is 0 before layout.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });
        alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText("评论提交中");
        // The submit control is enabled only while the trimmed text is non-empty. Each such edit
        // sets a new click listener, which replaces the previous one.
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    activity_login_tv_login.setEnabled(true);
                    activity_login_tv_login.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendCommend();
                        }
                    });
                } else {
                    activity_login_tv_login.setEnabled(false);
                }
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        imageList = new ArrayList<>();
        imageSaveAdapter = new ImageSaveAdapter(imageList, this);
    }

    /**
     * The ids travel in the arguments Bundle, which onCreateView reads back, including when the
     * system recreates the fragment.
     */
    public static OrderDetailCommentFragment newInstance(String productId, String orderId) {
        OrderDetailCommentFragment newFragment = new OrderDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID, productId);
        bundle.putString(ORDER_ID, orderId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * 图片放大
     *
     * @param imagePath
     */
    @Override
    public void itemImageSavePhotoOnClick(String imagePath) {
        ShowPhotoActivity.startActivity(getActivity(), imagePath);
    }

    /**
     * 添加照片
     */
    @Override
    public void itemImageSaveMadePhotoOnClick() {
        DialogUtil.getTakeImageAlertDialog(getActivity(), this);
    }


    /**
     * Positive choice of the take-image dialog: opens the camera so it writes into a fresh temp
     * file held in imageUri.
     */
    @Override
    public void ok() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = Uri.parse("file://" + SDCardUtils.getTempFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        NOW_TYPE = REQUEST_CAREM;
        startActivityForResult(intent, 1);
    }

    /**
     * Other choice of the same dialog: opens the gallery picker, limited to image types.
     */
    @Override
    public void cancel() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        NOW_TYPE = REQUEST_PHONE;
        startActivityForResult(intent, 1);
    }

    private void dealResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (NOW_TYPE) {
                case REQUEST_CAREM:
                    if (imageUri != null) {
                        corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                        corpPhoto(imageUri, corpUri);
                    }
                    break;
                case REQUEST_PHONE:
                    Uri uri = data.getData();
                    corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                    corpPhoto(uri, corpUri);
                    break;
                case REQUEST_CROP:
                    if (corpUri != null) {
                        String imagePath = corpUri.getPath();
                        if (new File(imagePath).exists()) {
                            if (imageList != null) {
                                imageList.add(corpUri);
                                imageSaveAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    corpUri = null;
                    if (imageUri != null) {
                        File file = new File(imageUri.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        imageUri = null;
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪照片
     *
     * @param data
     * @param outPic
     */
    private void corpPhoto(Uri data, Uri outPic) {
        // Asks a crop activity for a square JPEG written to outPic; with return-data false the
        // picture is not sent back inline in the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPic);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        NOW_TYPE = REQUEST_CROP;
        startActivityForResult(intent, 1);
    }


    /**
     * The id is read again from whichever child is checked, so every child of the group must be a
     * RadioButton or the cast fails. Good, middle and bad set pingNnm to 30, 20 and 10 and both
     * ratings to 5, 3 and 1 stars.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton.isChecked()) {
                checkedId = radioButton.getId();
            }
        }
        switch (checkedId) {
            case R.id.fragment_order_detail_comment_rb_niceComment:
                pingNnm = 30;
                bagRatingBar.setStar(5);
                speedRatingBar.setStar(5);
                break;
            case R.id.fragment_order_detail_comment_rb_middleComment:
                pingNnm = 20;
                bagRatingBar.setStar(3);
                speedRatingBar.setStar(3);
                break;
            case R.id.fragment_order_detail_comment_rb_lowComment:
                pingNnm = 10;
                bagRatingBar.setStar(1);
                speedRatingBar.setStar(1);
                break;
            default:
                break;
        }
    }

    /**
     * On success a "refresh" event goes out on URL_STATES at once. The order event goes out on
     * ORDER_LIST, and the host activity closes, only after the user confirms.
     */
    @Override
    public void sendCommentResultOk() {
        RxBus.get().post("URL_STATES", "refresh");
        alertDialog.dismiss();
        sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("评价成功");
        sweetAlertDialog.setContentText("感谢您最真诚的评论！");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmText("确定");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                RxBus.get().post("ORDER_LIST", new OrderOperationBean(41, orderId));
                getActivity().finish();
            }
        });
        sweetAlertDialog.show();

    }

    /**
     * Shows the controller's error text as the dialog content; confirming also closes the host
     * activity.
     */
    @Override
    public void sendCommentResultError(String error) {
        alertDialog.dismiss();
        sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("评论失败");
        sweetAlertDialog.setContentText(error);
        sweetAlertDialog.setConfirmText("确定");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                getActivity().finish();
            }
        });
        sweetAlertDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理多图选择
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Paths come back under "select_result"; a missing or empty list leaves
                    // selectDatas and the tiles unchanged.
                    ArrayList<String> resultSet = data.getStringArrayListExtra("select_result");
                    if (resultSet == null || resultSet.isEmpty()) {
                        return;
                    }
                    for (String result : resultSet) {
                        // Each path takes the next currentId as its sort, so photos keep their
                        // selection order and stay ahead of the add tile.
                        selectDatas.add(new ImageBean(currentId++, result));
                    }
                    updateImageLayout();
                } else {
                    // RESULT_OK without data is reported to the user as a cancelled choice.
                    ToastUtil.show(getContext(), "取消选择图片");
                }
            }
        }

    }

    private static final int REQUEST_IMAGE = 1005;

    /**
     * On a "result" of "ok", reads object.orderDetail.cover, appends it to a fixed CDN base path
     * and shows it in the preview. Any other result shows errorMsg as a toast.
     */
    @Override
    public void loadCommentDataOk(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            ImageLoader.loadImage(getContext(), "https://cdn.shop.example/photos/" + jsonObject.getJSONObject("object").getJSONObject("orderDetail").getString("cover"), item_order_history_nest_preview);
        } else {
            ToastUtil.show(getContext(), jsonObject.getString("errorMsg"));
        }

    }

    @Override
    public void loadCommentDataError(String message) {

    }

    /**
     * A picked image as a sort key plus a path; the sort decides both tile order and upload order,
     * and Integer.MAX_VALUE marks the add tile. The 1000 default is always replaced, because the
     * only constructor sets sort.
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

    /**
     * Photo limit; counting the add tile, selectDatas can hold up to MAX_NUM + 1 entries.
     */
    public static final int MAX_NUM = 9;
    /**
     * Character limit on the comment text, enforced by the first text watcher.
     */
    public static final int MAX_NUM_EDIT = 500;
    /**
     * The sort that marks the add tile.
     */
    public static final int ADD_SORT = Integer.MAX_VALUE;
    // 已选择图片
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    /**
     * Upload results in file order; cleared when a batch starts and sent along with the comment.
     */
    private List<String> picPath = new ArrayList<>();
    // 当前
    private int currentId = 0;

    /**
     * Overall grade sent with the comment: 30, 20 or 10 from the radio group, and 0 until one is
     * checked.
     */
    private int pingNnm = 0;

    private OrderDetailActivity activity;

    /**
     * Rebuilds the whole tile row from selectDatas after each add or delete. Tiles are square, a
     * quarter of the FlowLayout's measured width. Indices 0 to 8 are added to the row. Index 9 is
     * built but not added, which hides the add tile once nine photos are picked, and any later
     * index ends the loop.
     */
    private void updateImageLayout() {
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort() > o2.getSort()) return 1;
                else return -1;
            }
        });
        linear_add_pic.removeAllViews();
        int selectCount = selectDatas.size();
        int padding = linear_add_pic.getMeasuredWidth() / 4;


        for (int i = 0; i < selectCount; i++) {
            if (i > MAX_NUM) {
                return;
            }
            final ImageBean imageBean = selectDatas.get(i);
            View imageLayout = getLayoutInflater(getArguments()).inflate(R.layout.item_add_comment_pic, linear_add_pic, false);
            ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
            params.height = padding;
            params.width = padding;
            imageLayout.setLayoutParams(params);
            RoundedImageView imageView = (RoundedImageView) imageLayout.findViewById(R.id.image_dynamic_photo);
            ImageView dynamic_delte_image = (ImageView) imageLayout.findViewById(R.id.dynamic_delte_image);
            // The add tile has no delete button, so it can never be removed; a photo is removed
            // only after confirmation, and the row is then rebuilt.
            if (imageBean.getSort() == Integer.MAX_VALUE) {
                dynamic_delte_image.setVisibility(View.GONE);
            } else {
                dynamic_delte_image.setVisibility(View.VISIBLE);
                dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getContext()).setMessage("确定删除此图片吗？")
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(
                                        R.string.ok,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                                selectDatas.remove(imageBean);
                                                updateImageLayout();
                                            }
                                        }).setCancelable(false).show();

                    }
                });
            }
            // After sorting, the last index holds the add tile, which shows the add icon from
            // resources instead of loading a URL.
            if (i == selectDatas.size() - 1) {
                imageView.setImageResource(R.mipmap.icon_comment_add);
            } else
                ImageLoader.loadImage(getContext(), imageBean.getUrl(), imageView);
            if (i != MAX_NUM)
                linear_add_pic.addView(imageLayout);

            if (imageBean.getSort() == Integer.MAX_VALUE) {
                imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Requests only the free slots. The add tile counts in size, so 3 photos
                        // (size 4) allow 9 - 4 + 1 = 6 more.
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            }
        }
    }

    /**
     * One free slot switches the selector to single mode; either way the picks come back to
     * onActivityResult under REQUEST_IMAGE.
     */
    private void startChoicePic(int num) {
        if (num == 1) {
            MultiImageSelector.create()
                    .showCamera(true) // 是否显示相机. 默认为显示
                    .count(num)
                    .single() // 单选模式
                    .start(this, REQUEST_IMAGE);

        } else {
            MultiImageSelector.create()
                    .showCamera(true) // 是否显示相机. 默认为显示
                    .count(num)
                    .multi() // 多选模式, 默认模式;
                    .start(this, REQUEST_IMAGE);
        }
    }


}
