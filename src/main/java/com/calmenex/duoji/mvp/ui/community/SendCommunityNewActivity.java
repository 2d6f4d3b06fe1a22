/*
 * Lets the user write a community note with a title, a body and pictures, then compresses the
 * pictures, uploads each one to UpYun and submits the note once every upload has succeeded. The
 * picture list comes from the app-wide DuoJiApp edit data on each resume and from "SEND_IMAGE"
 * RxBus events. Each entry gets a rising sort value, and a trailing placeholder with ADD_SORT is
 * appended; updateImageLayout redraws the thumbnail row from that sorted list. Tapping OK
 * validates the text, builds compressed files on an IO thread and starts the uploads in getData.
 * Upload results arrive in onComplete, which counts successes against upyunNum and then hands
 * title, content and list to SendCommunityController, whose answer comes back through
 * sendCommunityOnSuccess or sendCommunityOnFail.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.entity.EditImageData;
import com.calmenex.duoji.mvp.controller.communityController.SendCommunityController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.uiView.communityView.SendCommunityView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the OK-button click listener, as the view callback for SendCommunityController and as
 * the completion listener for every UpYun upload it starts.
 */
public class SendCommunityNewActivity extends BaseActivity implements View.OnClickListener, SendCommunityView, UpCompleteListener {

    @BindView(R.id.linear_add_pic)
    LinearLayout linear_add_pic;

    @BindView(R.id.text_ok)
    TextView text_ok;

    @BindView(R.id.edit_title)
    EditText edit_title;

    @BindView(R.id.edit_content)
    EditText edit_content;

    @BindView(R.id.text_num)
    TextView text_num;

    private SendCommunityController sendCommunityController;

    /**
     * Selected pictures plus one trailing placeholder whose sort is ADD_SORT, so a size above 1
     * means at least one real picture; it stays null until onResume runs.
     */
    private List<EditImageBean> imageBeanArrayList;
    /**
     * Source of sort values; it is only ever incremented, so every newly assigned value is larger
     * than all earlier ones and keeps the insertion order.
     */
    private int currentId = 0;
    /**
     * Kept so onDestroy can unregister this exact subscription from the "SEND_IMAGE" channel.
     */
    private Observable<EditImageData> observable = null;

    // Sort value of the trailing "add picture" placeholder, keeps it last
    public static final int ADD_SORT = Integer.MAX_VALUE;

    /**
     * Strings returned by updataImage, stored in the same order as the files passed to getData, so
     * onComplete can copy them onto the list by index.
     */
    private List<String> picPath = new ArrayList<>();
    /**
     * Number of uploads started by the last getData call; onComplete submits when upanSuccess
     * reaches it.
     */
    private int upyunNum;
    private int upanSuccess = 0;



    /**
     * Opens the screen from any Context; no extras are passed.
     */
    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, SendCommunityNewActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_send_community_new);
        setLeftImageToBack(this);
        setCenterText("发表笔记");
        // Binding has to happen before initView, which attaches listeners to text_ok and
        // edit_title.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        text_ok.setOnClickListener(this);
        // Receives picture lists published on "SEND_IMAGE"; the subscription lives until onDestroy
        // unregisters it.
        observable = RxBus.get().register("SEND_IMAGE");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EditImageData>() {
                    @Override
                    public void call(EditImageData editImageData) {
                        // Only an event with more than one entry replaces the current list; the
                        // new entries get fresh sort values, and a new placeholder is appended.
                        if (editImageData.getImageList().size() > 1) {
                            imageBeanArrayList.clear();
                            imageBeanArrayList.addAll(editImageData.getImageList());
                            for (EditImageBean imageBean : imageBeanArrayList) {
                                imageBean.setSort(currentId++);
                            }
                            EditImageBean addImageBean = new EditImageBean();
                            addImageBean.setSort(ADD_SORT);
                            addImageBean.setNewImageUrl("drawable://2131558401");
                            imageBeanArrayList.add(addImageBean);
                            // Posting defers the redraw until the row has been laid out, because
                            // updateImageLayout reads its measured width.
                            linear_add_pic.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateImageLayout();
                                }
                            });
                        }
                    }
                });


        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.i("afterTextChanged", editable.toString());
                // Caps the title at 30 characters. The delete fires this watcher again, and that
                // second pass finds length 30 and leaves it alone. For example, pasting 35
                // characters removes the last 5.
                if (editable.length() > 30) {
                    editable.delete(30, editable.length());
                }
                // Shows the characters left, so a 12-character title displays 18.
                int surplusNum = 30 - editable.length();
                text_num.setText(String.valueOf(surplusNum));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume takes the app-wide list and gives it new sort values that continue from
        // currentId. For example, two pictures on the first resume get 0 and 1, and the
        // placeholder gets ADD_SORT.
        imageBeanArrayList = DuoJiApp.getInstance().getmEditImageDatas();
        for (EditImageBean imageBean : imageBeanArrayList) {
            imageBean.setSort(currentId++);
        }
        EditImageBean addImageBean = new EditImageBean();
        addImageBean.setSort(ADD_SORT);
        addImageBean.setNewImageUrl("drawable://2131558401");
        imageBeanArrayList.add(addImageBean);
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });
    }

    /**
     * Rebuilds the thumbnail row: sorts the list, clears the row and inflates one item per entry,
     * inflating at most ten items (indices 0–9).
     */
    private void updateImageLayout() {
        // Orders entries by ascending sort; because ADD_SORT is Integer.MAX_VALUE, the placeholder
        // ends up last.
        Collections.sort(imageBeanArrayList, new Comparator<EditImageBean>() {
            @Override
            public int compare(EditImageBean t1, EditImageBean t2) {
                if (t1.getSort() > t2.getSort())
                    return 1;
                return -1;
            }
        });

        linear_add_pic.removeAllViews();

        int imageSize = imageBeanArrayList.size();

        // The measured width is zero until the view has been laid out, which is why callers post
        // this method to the row.
        int screenWidth = linear_add_pic.getMeasuredWidth();

        int childItemWidth = screenWidth / 3;

        for (int i = 0; i < imageSize; i++) {

            if (i < 10) {

                final EditImageBean imageBean = imageBeanArrayList.get(i);

                View pictureLayoutView = LayoutInflater.from(this).inflate(R.layout.item_feedback_pic,
                        linear_add_pic, false);


                ImageView image_dynamic_photo = (ImageView) pictureLayoutView.findViewById(R.id.image_dynamic_photo);

                ImageView dynamic_delte_image = (ImageView) pictureLayoutView.findViewById(R.id.dynamic_delte_image);

                // Real pictures get a delete badge, while the placeholder has none.
                if (imageBean.getSort() != ADD_SORT) {
                    dynamic_delte_image.setVisibility(View.VISIBLE);
                    dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            new AlertDialog.Builder(SendCommunityNewActivity.this)
                                    .setMessage("确定删除此图片吗？")
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // On confirmation the picture is dropped from both the
                                            // local list and the app-wide data. The remaining list
                                            // is then posted on "EDIT_IMAGE" for other screens,
                                            // and the row is redrawn.
                                            imageBeanArrayList.remove(imageBean);
                                            DuoJiApp.getInstance().deleteImageData(imageBean);
                                            EditImageData editImageData = new EditImageData();
                                            editImageData.setImageList(imageBeanArrayList);
                                            RxBus.get().post("EDIT_IMAGE", editImageData);
                                            updateImageLayout();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }
                    });
                } else {
                    dynamic_delte_image.setVisibility(View.GONE);
                }


                // After sorting, the last entry is the placeholder and shows the add icon. Other
                // entries show the edited image through ImageLoader when newImageUrl is set, or
                // else the original imageUrl through Glide.
                if (i != imageBeanArrayList.size() - 1) {
                    if (TextUtils.isEmpty(imageBean.getNewImageUrl())) {
                        // The listener records the decoded bitmap's width and height on the bean;
                        // returning false from both callbacks lets Glide still put the image into
                        // the view.
                        Glide.with(this).load(imageBean.getImageUrl())
                                .asBitmap()
                                .listener(new RequestListener<String, Bitmap>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        int realWidth = resource.getWidth();
                                        int realHeight = resource.getHeight();
                                        imageBean.setImageRealHight(realHeight);
                                        imageBean.setImageRealWidht(realWidth);
                                        return false;
                                    }
                                })
                                .into(image_dynamic_photo);

                    } else {
                        ImageLoader.loadImage(this, imageBean.getNewImageUrl(), image_dynamic_photo);
                    }
                } else {
                    image_dynamic_photo.setImageResource(R.mipmap.icon_feedback_addpic);
                }

                // The item at index 9 is built and wired but not added, so the row shows at most
                // nine items, indices 0 to 8.
                if (i != 9) {
                    linear_add_pic.addView(pictureLayoutView);
                }
                // Tapping the placeholder opens picture selection, and tapping a picture opens the
                // editor at that picture's index.
                if (imageBean.getSort() == ADD_SORT) {
                    pictureLayoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageChoiceActivity.start(SendCommunityNewActivity.this);
                        }
                    });
                } else {
                    // The index is copied into a final local so the anonymous listener can use it.
                    final int postion = i;
                    pictureLayoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EditImagesActivity.start(SendCommunityNewActivity.this, postion, false);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After normal back handling, asks the choose, preview and edit picture screens to refresh
        // over RxBus.
        super.onBackPressed();
        RxBus.get().post("ACTIVITY_CHOICE_IMAGE", "refresh");
        RxBus.get().post("ACTIVITY_PREVIEW_IMAGE", "refresh");
        RxBus.get().post("ACTIVITY_EDIT_IMAGE", "refresh");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus from delivering "SEND_IMAGE" events to this destroyed screen.
        RxBus.get().unregister("SEND_IMAGE", observable);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_ok: {
                // Text is trimmed first, so a title or body made only of whitespace counts as
                // empty.
                if (TextUtils.isEmpty(edit_title.getText().toString().trim())
                        ) {
                    ToastUtil.show(this, "请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(edit_content.getText().toString().trim())
                        ) {
                    ToastUtil.show(this, "请输入内容");
                    return;
                }

                // The controller is created on the first valid submit, before any upload starts,
                // so onComplete can rely on it being set.
                if (sendCommunityController == null) {
                    sendCommunityController = new SendCommunityController(this);
                }

                // A size above 1 means at least one real picture sits beside the placeholder;
                // without one, the user is asked to choose a picture.
                if (imageBeanArrayList.size() > 1) {
                    showLoading();
                    // Building and compressing the files runs on an IO thread, and the result is
                    // handled on the main thread.
                    Observable.create(new Observable.OnSubscribe<File[]>() {
                        @Override
                        public void call(Subscriber<? super File[]> subscriber) {
                            subscriber.onNext(getImageFiles());
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<File[]>() {
                                @Override
                                public void call(File[] pics) {
                                    // An empty result starts no upload.
                                    if (pics != null && pics.length != 0) {
                                        getData(pics);
                                    }
                                }
                            });
                } else {
                    ToastUtil.show(this, "请选择图片");
                }
            }
            break;
        }
    }

    /**
     * Resets the counters and paths, then starts one upload per file with this activity as the
     * completion listener. Each returned path is stored at the index of its file.
     */
    private void getData(File[] pics) {
        upyunNum = pics.length;
        upanSuccess = 0;
        picPath.clear();
        for (int i = 0; i < pics.length; i++) {
            String picUrl = UpanYunUtils.updataImage(pics[i], true, this);
            picPath.add(picUrl);
        }
    }

    /**
     * Runs on the IO thread. It sorts so the placeholder is last and then skips it, so three
     * pictures plus the placeholder (four entries) yield three files.
     */
    private File[] getImageFiles() {
        if (imageBeanArrayList.size() <= 1) {
            return null;
        }
        Collections.sort(imageBeanArrayList, new Comparator<EditImageBean>() {
            @Override
            public int compare(EditImageBean t1, EditImageBean t2) {
                if (t1.getSort() > t2.getSort())
                    return 1;
                return -1;
            }
        });
        File[] pics = new File[imageBeanArrayList.size() - 1];

        for (int i = 0; i < imageBeanArrayList.size() - 1; i++) {
            // An edited copy in newImageUrl is preferred over the original imageUrl.
            if (!TextUtils.isEmpty(imageBeanArrayList.get(i).getNewImageUrl())) {
                pics[i] = new File(imageBeanArrayList.get(i).getNewImageUrl());
            } else {
                pics[i] = new File(imageBeanArrayList.get(i).getImageUrl());
            }
        }

        File[] compressPics = new File[pics.length];

        // The compressed copies, not the originals, are the files that get uploaded.
        for (int i = 0; i < pics.length; i++) {
            compressPics[i] = BitmapCompress.compress(this, pics[i]);
        }


        return compressPics;
    }

    @Override
    public void getCommunityOnFail(String message) {

    }

    @Override
    public void getCommunityOnSuccess(JSONObject jsonObject) {

    }

    @Override
    public void sendCommunityOnFail(String message) {
        // Hides the loading indicator that onClick showed before the uploads.
        hideLoading();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void sendCommunityOnSuccess(JSONObject jsonObject) {
        hideLoading();
        // A "result" of "ok" means the note was accepted for review: the three picture screens are
        // told to finish, and this screen closes. Any other result shows the server's errorMsg.
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(this, "笔记提交成功，请等待审核");
            RxBus.get().post("ACTIVITY_CHOICE_IMAGE", "finish");
            RxBus.get().post("ACTIVITY_EDIT_IMAGE", "finish");
            RxBus.get().post("ACTIVITY_PREVIEW_IMAGE", "finish");
            finish();
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void onComplete(boolean isSuccess, String result) {
        Log.e("return", result);
        if (isSuccess) {
            upanSuccess++;
            if (upanSuccess == upyunNum) {
                for (int i = 0; i < picPath.size(); i++) {
                    imageBeanArrayList.get(i).setNetImageUrl(picPath.get(i));
                }
                sendCommunityController.sendCoomuityNew(edit_title.getText().toString().trim(), edit_content.getText().toString().trim(), imageBeanArrayList);
            }
        } else {
            hideLoading();
            ToastUtil.show(this, getResources().getString(R.string.net_error));
        }
    }
}
