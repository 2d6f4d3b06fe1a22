/*
 * Feedback form with a reason radio group, a reason text box capped at 200 characters with a live
 * remaining count, an optional phone field and up to nine photos. Photos are kept in selectDatas
 * as ImageBean entries ordered by sort key; an add-button entry with sort ADD_SORT sorts after all
 * of them. On submit with photos, the images are compressed on an IO thread and each is then
 * uploaded through UpanYunUtils with this activity as the UpCompleteListener. onComplete counts
 * the callbacks and hands the form to the presenter once all have reported and none failed;
 * without photos the presenter is called at once. The presenter's answer arrives in
 * setFeedBackOnSueecss or setFeedBackOnFail.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.FeedBackController;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.uiView.userInfoView.FeedBackView;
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

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseNew2Activity<FeedBackView, FeedBackController> implements View.OnClickListener
        , FeedBackView, UpCompleteListener {
    /**
     * Maximum number of photos; the add tile is not counted.
     */
    public static final int MAX_NUM = 9;
    /**
     * Sort key of the add tile. As the largest int it sorts after every photo key taken from
     * currentId.
     */
    public static final int ADD_SORT = Integer.MAX_VALUE;
    public static final int MAX_NUM_EDIT = 200;// 编辑文字最大数量

    @BindView(R.id.linear_add_pic)
    LinearLayout linear_add_pic;
    @BindView(R.id.text_ok)
    TextView text_ok;
    @BindView(R.id.edit_reson)
    EditText edit_reson;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.group_reason)
    RadioGroup group_reason;
    @BindView(R.id.text_num)
    TextView text_num;

    private static final int REQUEST_IMAGE = 1005;// 选择图片
    /**
     * Each picked photo takes the next value, so photos keep their pick order when sorted, ahead
     * of the add tile.
     */
    private int currentId = 0; // 自动获取id
    private ArrayList<ImageBean> selectDatas = new ArrayList<>(); // 选择好的图片
    private SweetAlertDialog alertDialog;
    private List<String> picPath = new ArrayList<>();
    private String type;//问题类型
    /**
     * Counts finished upload callbacks, whether they succeeded or failed, and is compared with
     * upyunNum to detect when the last one has reported.
     */
    private int upanSuccess;
    private int upyunNum;
    /**
     * Becomes true if any upload in the current batch reports failure.
     */
    private boolean upanFailed;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "TYPE" extra sets type, but on submit it is replaced whenever one of the four radio
     * buttons is checked.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_feedback);
        type = getIntent().getStringExtra("TYPE");

        setCenterText(R.string.feedback_label);
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText(getString(R.string.feedback_submitting_txt));
        // 默认选择第一项问题
        group_reason.check(R.id.radio_one);
        // 限制输入字数
        edit_reson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("afterTextChanged", s.toString());
                // 防止字数混乱
                if (s.length() > MAX_NUM_EDIT) {
                    // Trims any text past the limit. Changing the Editable here triggers
                    // afterTextChanged again, this time with a length within the limit.
                    s.delete(MAX_NUM_EDIT, s.length());
                }
                // Remaining characters: for example, 150 typed characters leaves 200 - 150 = 50.
                int num = MAX_NUM_EDIT - s.length();
                text_num.setText(String.valueOf(num));
                if (text_num.getText().toString().trim().length() > 0) {
                    text_ok.setEnabled(true);
                } else {
                    text_ok.setEnabled(false);
                }
            }
        });

        // 添加默认的加号图标
        selectDatas.add(new ImageBean(ADD_SORT, "drawable://2131558401"));
        // Deferred until after layout because updateImageLayout reads the container's measured
        // width.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> path = data.getStringArrayListExtra("select_result");
                // A null or empty result leaves the current photos and tiles unchanged.
                if (path == null || path.isEmpty()) {
                    return;
                }
                for (String p : path) {
                    // The increasing keys place new photos after earlier ones but before the
                    // ADD_SORT tile.
                    selectDatas.add(new ImageBean(currentId++, p));
                }
                updateImageLayout();
            } else {
                // 取消选择图片
                ToastUtil.show(R.string.cancel_select_pic_txt);
            }
        }
    }

    /**
     * Sorts selectDatas so the add tile comes last, then rebuilds every tile from scratch. Photo
     * tiles get a delete button and open a viewer; the last tile shows the add icon and opens the
     * picker.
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
        int size = selectDatas.size();
        final int pw = linear_add_pic.getMeasuredWidth() / 3;
        for (int i = 0; i < size; i++) {
            // 最多九张图
            if (i >= MAX_NUM + 1) {
                break;
            }
            final int position = i;
            final ImageBean imageBean = selectDatas.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_feedback_pic, linear_add_pic,
                    false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_dynamic_photo);
            ImageView delete = (ImageView) view.findViewById(R.id.dynamic_delte_image);

            if (imageBean.getSort() != ADD_SORT) {
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除图片
                        new AlertDialog.Builder(FeedBackActivity.this).setMessage(R.string.confirm_delete_pic_txt).
                                setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removes this exact bean and then rebuilds the whole row so that
                                // positions and the add tile are recomputed.
                                selectDatas.remove(imageBean);
                                updateImageLayout();
                            }
                        }).setCancelable(false).show();
                    }
                });
            } else {
                delete.setVisibility(View.GONE);
            }


            // The add-icon image goes on the last entry, which depends on the sort having put the
            // ADD_SORT tile last.
            if (i != selectDatas.size() - 1) {
                ImageLoader.loadImage(FeedBackActivity.this,
                        imageBean.getUrl(), imageView);
            } else {
                imageView.setImageResource(R.mipmap.icon_feedback_addpic);
            }

            if (i != MAX_NUM) {
                linear_add_pic.addView(view);
            }

            if (imageBean.getSort() == ADD_SORT) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 去选择图片
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects only the photo URLs. Because the add tile sorts last, the tile
                        // index position matches its index in this list.
                        List<String> images = new ArrayList<String>();
                        for (ImageBean pic : selectDatas) {
                            if (pic.getSort() != ADD_SORT) {
                                images.add(pic.getUrl());
                            }
                        }
                        ShowPhotoActivity.startActivity(FeedBackActivity.this,
                                images, position);
                    }
                });
            }
        }
    }

    private void startChoicePic(int num) {
        // When only one slot is left the picker opens in single-choice mode; otherwise it allows
        // up to num images.
        if (num == 1) {
            MultiImageSelector.create().showCamera(true)
                    .count(num).single()
                    .start(this, REQUEST_IMAGE);
        } else {
            MultiImageSelector.create().showCamera(true)
                    .count(num).multi()
                    .start(this, REQUEST_IMAGE);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        text_ok.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        //返回时提醒用户保存
        new AlertDialog.Builder(this).setMessage(R.string.content_no_save_txt).
                setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setCancelable(false).show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ok://提交确定按钮
                // Converts the checked radio button into the type code that is sent to the server.
                switch (group_reason.getCheckedRadioButtonId()) {
                    case R.id.radio_one:
                        type = "FUCATION";
                        break;
                    case R.id.radio_two:
                        type = "APP";
                        break;
                    case R.id.radio_three:
                        type = "ORDER";
                        break;
                    case R.id.radio_four:
                        type = "OTHER";
                        break;

                    default:
                        break;
                }
                // An empty or blank reason stops the submit before the progress dialog is shown.
                if (TextUtils.isEmpty(edit_reson.getText().toString().trim())) {
                    ToastUtil.show(R.string.input_reason_txt);
                    return;
                }
                //显示正在提交的提示框
                alertDialog.show();

                // A size above 1 means at least one photo besides the add tile.
                if (selectDatas.size() > 1) {//开线程上传图片
                    Observable.create(new Observable.OnSubscribe<File[]>() {
                        @Override
                        public void call(Subscriber<? super File[]> subscriber) {
                            File[] files = getImageFiles();
                            subscriber.onNext(files);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<File[]>() {
                                @Override
                                public void call(File[] files) {
                                    // Uploads start only when compression produced at least one
                                    // file.
                                    if (files == null || files.length == 0) {
                                        return;
                                    }
                                    getData(files);
                                }
                            });


                } else {
                    // No photos, so the request is sent at once with an empty picPath.
                    picPath.clear();
                    // The picPath cleared just above is passed along with the trimmed reason, type
                    // and trimmed phone.
                    presenter.setFeedBack(picPath, edit_reson.getText().toString().trim()
                            , type, edit_phone.getText().toString().trim());
                }


                break;
            default:
                break;
        }
    }

    /**
     * Resets the counters from any earlier attempt, then starts one upload per file. The path that
     * updataImage returns for each file is stored in picPath in file order, and completion is
     * reported through onComplete.
     */
    private void getData(File[] files) {
        // 重新提交时清空上一次的上传结果
        upanSuccess = 0;
        upanFailed = false;
        picPath.clear();
        // The number of callbacks onComplete must see before it submits; for example, three files
        // means three callbacks.
        upyunNum = files.length;
        for (int i = 0; i < files.length; i++) {
            String path = UpanYunUtils.updataImage(files[i], true, FeedBackActivity.this);
            picPath.add(path);
        }
    }

    /**
     * Runs on the IO thread. It sorts so the add tile is last, turns every other entry's URL into
     * a File and compresses each one through BitmapCompress.
     */
    private File[] getImageFiles() {
        if (selectDatas.size() <= 1) {
            return null;
        }

        // 提交的时候除去加号图标
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                if (o1.getSort() > o2.getSort()) {
                    return 1;
                }
                return -1;
            }
        });
        // One slot per photo, leaving out the trailing add tile: for example, a size of 4 gives 3
        // files.
        File[] files = new File[selectDatas.size() - 1];
        for (int i = 0; i < selectDatas.size() - 1; i++) {
            files[i] = new File(selectDatas.get(i).getUrl());
        }
        // 图片压缩
        File[] compress = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            compress[i] = BitmapCompress.compress(this, files[i]);
        }
        return compress;

    }

    @Override
    public void setFeedBackOnFail(String errorStr) {
        // The progress dialog is closed and a generic network error is shown; errorStr is not
        // displayed.
        alertDialog.dismiss();
        ToastUtil.show(R.string.net_error);
        return;
    }

    @Override
    public void setFeedBackOnSueecss(JSONObject jsonObject) {
        alertDialog.dismiss();
        // "ok" thanks the user and closes the screen; any other result shows the server's
        // "errorMsg" and keeps the form open.
        if (jsonObject.getString("result").equals("ok")) {//提交成功
            ToastUtil.show(R.string.thanks_help_txt);
            finish();
        } else {//返回失败，得到提示信息
            ToastUtil.show(FeedBackActivity.this, jsonObject.getString("errorMsg"));

        }
    }

    /**
     * Every callback increments the counter whatever the outcome. Once the counter equals
     * upyunNum, the form is submitted only if no upload failed. For example, if 3 uploads run and
     * the second fails, the third callback reaches 3, closes the dialog and shows an error without
     * submitting.
     */
    @Override
    public void onComplete(boolean isSuccess, String url) {
        upanSuccess++;
        if (!isSuccess) {
            upanFailed = true;
        }
        if (upanSuccess == upyunNum) {
            if (upanFailed) {
                alertDialog.dismiss();
                ToastUtil.show(R.string.net_error);
                return;
            }
            presenter.setFeedBack(picPath, edit_reson.getText().toString().trim()
                    , type, edit_phone.getText().toString().trim());
        }

    }

    /**
     * A photo entry that pairs a sort key with a path or URL. The default of 1000 is always
     * replaced by the constructor argument.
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
}
