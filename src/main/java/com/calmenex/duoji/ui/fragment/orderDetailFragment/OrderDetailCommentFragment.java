/*
 * Lets the user review an order inside OrderDetailActivity with a text box, two star ratings, a
 * good/middle/low radio choice and up to nine photos shown in a FlowLayout. Photos live in
 * selectDatas, sorted by key with the add button always last. The title-bar submit button
 * compresses them on an IO thread, uploads each through UpanYunUtils, and sends the comment
 * through CommentController once every upload of the current round has succeeded.
 * CommentController answers through sendCommentResultOk or sendCommentResultError; each shows a
 * dialog whose confirm button closes the activity. A separate camera, gallery and crop chain
 * records its current step in NOW_TYPE.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ImageSaveAdapter;
import com.calmenex.duoji.controller.wingmanController.CommentController;
import com.calmenex.duoji.entity.OrderOperationBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.ui.customView.RatingBarView;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.ui.usercenter.OrderManagement.OrderDetailActivity;
import com.calmenex.duoji.uiView.wingmanView.SendCommendView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.DialogUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SDCardUtils;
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
 * 订单详情评论页面
 */
public class OrderDetailCommentFragment extends BaseFragment implements ImageSaveAdapter.ItemImageSaveListener, DialogUtil.OnOkOrCancel, RadioGroup.OnCheckedChangeListener, SendCommendView, UpCompleteListener {

    /**
     * Sort key of the add-button entry. Integer.MAX_VALUE makes it sort after every picture, whose
     * keys come from currentId counting up from 0.
     */
    public final static int ADD_SORT = Integer.MAX_VALUE;
    /**
     * Upper limit of photos. It sets how many the selector may still return and, together with the
     * add button, the cap of 10 thumbnails in updateImageLayout.
     */
    public final static int MAX_NUM = 9;

    private static final String PRODUCT_ID = "product_id";
    private static final String ORDER_ID = "ORDER_ID";

    private static final int REQUEST_CODE_BAIDU = 100;
    private static final int REQUEST_IMAGE = 1005;

    @Bind(R.id.linear_add_pic)
    FlowLayout linear_add_pic;

    private EditText contentEditText;
    private List<Uri> imageList;
    private LinearLayoutManager photoManager;
    /**
     * REQUEST_PHONE, REQUEST_CAREM and REQUEST_CROP are stored in NOW_TYPE to tell which step of
     * the pick, capture and crop chain a result belongs to.
     */
    public final static int REQUEST_PHONE = 17;
    public final static int REQUEST_CAREM = 34;
    public final static int REQUEST_CROP = 51;
    public int NOW_TYPE;
    private ImageSaveAdapter imageSaveAdapter;
    private Uri imageUri;
    private Uri corpUri;
    private String productId;
    private RadioGroup radioGroup;
    private RatingBarView speedRatingBar;
    private RatingBarView bagRatingBar;
    private OrderDetailActivity activity;
    private String orderId;
    private CommentController commentController;
    private SweetAlertDialog alertDialog;
    //选择的图片，排序后末尾为添加按钮
    private ArrayList<ImageBean> selectDatas = new ArrayList<ImageBean>();
    /**
     * Filled by getData with the value UpanYunUtils.updataImage returns for each file, in file
     * order, and passed as-is to sendComment.
     */
    private List<String> picPath = new ArrayList<>();
    /**
     * upyunNum is the number of uploads in the current round and upanSuccess is how many of them
     * have reported success; the comment is sent when the two are equal.
     */
    private int upyunNum, upanSuccess;
    /**
     * Counts upload rounds; only callbacks from the latest round reach onComplete.
     */
    private int upyunRound;
    /**
     * Next sort key for a newly selected photo. Because it only increases, new photos sort after
     * earlier ones and before the add button.
     */
    private int currentId = 0;
    /**
     * Overall rating sent with the comment: 30, 20 or 10 for good, middle or low, and 0 until the
     * user picks one.
     */
    private int pingNnm = 0;
    private SweetAlertDialog sweetAlertDialog;

    /**
     * One thumbnail slot: a sort key that sets its place in the grid, and the file path (or, for
     * the add button, a drawable reference) of its image.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments written by newInstance are read before initView and initData run. Without
        // arguments, productId and orderId stay null.
        initFragment(R.layout.fragment_order_detail_comment, inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString(PRODUCT_ID);
            orderId = bundle.getString(ORDER_ID);
        }

        initView();
        initData();
        // The host must be an OrderDetailActivity; the cast fails for any other activity. Its
        // right-hand title-bar text is turned into a red submit button.
        activity = (OrderDetailActivity) getActivity();
        commentController = new CommentController();
        activity.tvBarRight.setVisibility(View.VISIBLE);
        activity.tvBarRight.setTextColor(getResources().getColor(R.color.red));
        activity.tvBarRight.setText("提交");
        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCommend();
            }
        });
        return rootView;
    }

    /**
     * Blank text only shows a toast. Otherwise the progress dialog is shown, and one of two paths
     * follows. With photos, sending waits for the uploads and happens in onComplete. With only the
     * add button in selectDatas, the comment is sent at once with the current picPath.
     */
    private void sendCommend() {
        String comment = contentEditText.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show(getActivity(), "请填写评论");
        } else {
            int startC = bagRatingBar.startC;
            int startC1 = speedRatingBar.startC;
            alertDialog.show();
            // A size above 1 means at least one photo besides the add button. Compression runs on
            // Schedulers.io(), and the uploads start back on the main thread.
            if (selectDatas.size() > 1) {
                Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
                    @Override
                    public void call(Subscriber<? super File[]> subscriber) {
                        File[] imageFiles = getImageFiles();
                        subscriber.onNext(imageFiles);
                    }
                });

                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<File[]>() {
                            @Override
                            public void call(File[] files) {
                                // A null or empty array starts no upload, and in that case nothing
                                // here dismisses the progress dialog.
                                if (files != null && files.length != 0) {
                                    getData(files);
                                }
                            }
                        });
            } else {
                // Each star count is scaled to a 0–100 score, so 5 stars send "100" and 3 stars
                // send "60".
                commentController.sendComment(productId,
                        contentEditText.getText().toString(),
                        bagRatingBar.startC * 20 + "",
                        speedRatingBar.startC * 20 + "", pingNnm + "",
                        orderId,
                        picPath,
                        this);
            }
        }
    }


    /**
     * Receives each upload result of the latest round, forwarded by the listener made in getData.
     * With 3 files, the third success sends the comment. A failure does not add to upanSuccess, so
     * that round cannot reach upyunNum; the failure shows a toast and closes the progress dialog
     * so the user can submit again.
     */
    @Override
    public void onComplete(boolean isSuccess, String result) {
        if (isSuccess) {
            upanSuccess++;
            if (upanSuccess == upyunNum) {
                commentController.sendComment(productId,
                        contentEditText.getText().toString(),
                        bagRatingBar.startC * 20 + "",
                        speedRatingBar.startC * 20 + "", pingNnm + "",
                        orderId,
                        picPath,
                        this);
            }
        } else {
            ToastUtil.show(getContext(), "提交失败，请重试");
            alertDialog.dismiss();
        }
    }

    /**
     * 图片压缩
     */
    private File[] getImageFiles() {
        File[] compresFiles;

        if (selectDatas.size() <= 1) {
            compresFiles = null;
        } else {
            Collections.sort(selectDatas, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean t1, ImageBean t2) {
                    return t1.getSort() > t2.getSort() ? 1 : -1;
                }
            });
            File[] files = new File[selectDatas.size() - 1];
            for (int i = 0; i < selectDatas.size() - 1; i++) {
                files[i] = new File(selectDatas.get(i).getUrl());
            }

            compresFiles = new File[files.length];
            for (int i = 0; i < files.length; i++) {
                File compress = BitmapCompress.compress(getContext(), files[i]);
                compresFiles[i] = compress;
            }

        }
        return compresFiles;

    }

    /*上传压缩后的图片*/
    private void getData(File[] files) {
        // The counters and picPath are reset before the uploads start, so a second submit starts
        // from zero. There is one upload per file, and each one of the latest round reports to
        // onComplete.
        upyunNum = files.length;
        upanSuccess = 0;
        picPath.clear();
        upyunRound++;
        // The listener keeps the round number it was made in. Callbacks from an earlier submit
        // compare unequal to upyunRound and are dropped, so they cannot change the new round's
        // counters.
        final int round = upyunRound;
        UpCompleteListener roundListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                if (round == upyunRound) {
                    OrderDetailCommentFragment.this.onComplete(isSuccess, result);
                }
            }
        };
        for (int i = 0; i < files.length; i++) {
            picPath.add(UpanYunUtils.updataImage(files[i], true, roundListener));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The rating bars start at 5 stars and accept taps. onCheckedChanged later resets both
        // bars when a radio option is chosen.
        photoManager = new LinearLayoutManager(getActivity());
        photoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        radioGroup = (RadioGroup) $(R.id.fragment_order_detail_comment_rg_comment);
        radioGroup.setOnCheckedChangeListener(this);
        bagRatingBar = (RatingBarView) $(R.id.fragment_order_detail_comment_rb_beg);
        bagRatingBar.setStarImageSize(50);
        speedRatingBar = (RatingBarView) $(R.id.fragment_order_detail_comment_rb_speed);
        speedRatingBar.setStarImageSize(50);
        contentEditText = (EditText) $(R.id.fragment_order_detail_comment_et_content);
        bagRatingBar.setmClickable(true);
        speedRatingBar.setmClickable(true);
        bagRatingBar.setStar(5);
        speedRatingBar.setStar(5);


        // The add-button entry is added first and gets ADD_SORT, so every sort keeps it at the end
        // of the grid.
        selectDatas.add(new ImageBean(ADD_SORT, "drawable://2130903041"));
        // The layout is built in a posted Runnable so that linear_add_pic has a measured width
        // when updateImageLayout divides it by 3.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });


        // The progress dialog cannot be cancelled by the user. It is shown by sendCommend and
        // dismissed by onComplete on failure or by either send-result callback.
        alertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText("评论提交中");

    }

    @Override
    protected void initData() {
        super.initData();
        imageList = new ArrayList<>();
        imageSaveAdapter = new ImageSaveAdapter(imageList, this);
    }

    /**
     * The fragment's only input is these two ids, which onCreateView reads back under the same
     * keys.
     */
    public static OrderDetailCommentFragment newInstance(String productId, String orderId) {
        OrderDetailCommentFragment detailCommentFragment = new OrderDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID, productId);
        bundle.putString(ORDER_ID, orderId);
        detailCommentFragment.setArguments(bundle);

        return detailCommentFragment;
    }

    @Override
    public void itemImageSavePhotoOnClick(String path) {
        ShowPhotoActivity.startActivity(getActivity(), path);
    }

    @Override
    public void itemImageSaveMadePhotoOnClick() {
        DialogUtil.getTakeImageAlertDialog(getActivity(), this);
    }

    /**
     * Camera branch of the take-image dialog. The photo is written to a temp file whose URI is
     * kept in imageUri, so a later crop can read it and delete it.
     */
    @Override
    public void ok() {//拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = Uri.parse("file://" + SDCardUtils.getTempFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        NOW_TYPE = REQUEST_CAREM;
        startActivityForResult(intent, 1);
    }

    /**
     * Gallery branch. Both branches use request code 1, and NOW_TYPE records which one was
     * started.
     */
    @Override
    public void cancel() {//选择图片
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setType("image/*");
        NOW_TYPE = REQUEST_PHONE;
        startActivityForResult(openAlbumIntent, 1);
    }

    /**
     * 处理结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void dealResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (NOW_TYPE) {
                case REQUEST_PHONE:
                    corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                    corpPhoto(data.getData(), corpUri);
                    break;
                case REQUEST_CAREM:
                    if (imageUri != null) {
                        corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                        corpPhoto(imageUri, corpUri);
                    }
                    break;
                case REQUEST_CROP:
                    if (corpUri != null) {
                        String path = corpUri.getPath();
                        File file = new File(path);
                        if (file.exists()) {
                            if (imageList != null) {
                                imageList.add(corpUri);
                                imageSaveAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    corpUri = null;
                    if (imageUri != null) {
                        File tempFile = new File(imageUri.getPath());
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        imageUri = null;
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param sorceUri
     * @param targetUri
     */
    private void corpPhoto(Uri sorceUri, Uri targetUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sorceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);//去黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        NOW_TYPE = REQUEST_CROP;
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
            if (radioButton.isChecked()) {
                i = radioButton.getId();
            }
        }
        switch (i) {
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
        }
    }

    @Override
    public void sendCommentResultOk() {
        alertDialog.dismiss();
        sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("评价成功");
        sweetAlertDialog.setContentText("感谢你最忠诚的评论！");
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

    @Override
    public void sendCommentResultError(String msg) {
        alertDialog.dismiss();

        sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("评论失败");
        sweetAlertDialog.setContentText(msg);
        sweetAlertDialog.setConfirmText("确定");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                OrderDetailCommentFragment.this.getActivity().finish();
            }
        });
        sweetAlertDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the MultiImageSelector started by startChoicePic are handled here.
        // Each returned path gets the next currentId as its key, and the grid is rebuilt.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            //图库选择的图片
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                if (images != null && !images.isEmpty()) {

                    for (String path : images) {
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
     * Rebuilds the thumbnail grid from scratch after each change. Cells are a third of the layout
     * width wide, so a width of 900 px gives 300 px squares, three per row. At most 10 cells are
     * drawn: nine photos plus the add button.
     */
    private void updateImageLayout() {
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean t1, ImageBean t2) {
                return t1.getSort() > t2.getSort() ? 1 : -1;
            }
        });
        linear_add_pic.removeAllViews();
        int count = selectDatas.size();
        int imageWidth = linear_add_pic.getMeasuredWidth() / 3;
        for (int i = 0; i < count && i < 10; i++) {
            ImageBean imageBean = selectDatas.get(i);
            View childView = getLayoutInflater(getArguments()).inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
            ViewGroup.LayoutParams parms = childView.getLayoutParams();
            parms.height = imageWidth;
            parms.width = imageWidth;
            childView.setLayoutParams(parms);

            ImageView hader = (ImageView) childView.findViewById(R.id.image_dynamic_photo);
            ImageView dynamic_delte_image = (ImageView) childView.findViewById(R.id.dynamic_delte_image);

            // Only photo cells get a delete button. Tapping it removes that entry and rebuilds the
            // grid.
            if (imageBean.getSort() != ADD_SORT) {
                dynamic_delte_image.setVisibility(View.VISIBLE);
                dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });
            } else {
                dynamic_delte_image.setVisibility(View.GONE);

            }

            // After sorting, the last entry is the add button, which shows the add icon instead of
            // a loaded image.
            if (i != selectDatas.size() - 1) {
                ImageLoader.loadImage(getContext(), imageBean.getUrl(), hader);
            } else {
                hader.setBackground(getResources().getDrawable(R.mipmap.add_pic_icon));
            }

            linear_add_pic.addView(childView);

            if (imageBean.getSort() == ADD_SORT) {
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selector may return only the remaining room: with 3 photos,
                        // selectDatas has 4 entries, so 9 − 4 + 1 = 6.
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            }

        }
    }

    /**
     * Opens the multi-select image picker with a camera tile and at most maxNum picks; its result
     * comes back to onActivityResult under REQUEST_IMAGE.
     */
    private void startChoicePic(int maxNum) {
        MultiImageSelector.create()
                .showCamera(true)
                .count(maxNum)
                .multi()
                .start(this, REQUEST_IMAGE);
    }

}
