/*
 * Lets a designer submit a work with a name, a reason and up to nine pictures, or reload an
 * existing work by id together with its reason and resubmit it. Pictures sit in selectDatas as
 * ImageBean entries ordered by sort key, with an add tile keyed ADD_SORT kept last, and
 * updateImageLayout rebuilds the grid from that list after each change. On submit, network
 * pictures go straight into picPath, while local ones are compressed on an IO thread and uploaded.
 * The form is sent only once onComplete has counted every upload as successful.
 */
package com.calmenex.duoji.ui.home.designhall;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.designhallController.DesignerSubmitController;
import com.calmenex.duoji.controller.designhallController.WorkDetailController;
import com.calmenex.duoji.entity.WorkDetailBean;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.uiView.designhallView.DesignerSumbitView;
import com.calmenex.duoji.uiView.designhallView.WorkDetailView;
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

//在线投稿
public class DesignerSubmitActivity extends BaseActivity implements View.OnClickListener, UpCompleteListener, DesignerSumbitView, WorkDetailView {
    /**
     * Request code for the image picker; onActivityResult only reads results that carry it
     * together with RESULT_OK.
     */
    private static final int REQUEST_IMAGE = 1005;
    @Bind(R.id.linear_add_pic)
    FlowLayout linear_add_pic;
    @Bind(R.id.activity_login_tv_login)
    TextView activity_login_tv_login;
    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_reson)
    EditText edit_reson;
    @Bind(R.id.linear_back_reason)
    LinearLayout linear_back_reason;
    @Bind(R.id.text_reason)
    TextView text_reason;
    private DesignerSubmitController submitController;

    private WorkDetailController detailController;
    private WorkDetailBean detailBean;
    /**
     * Picture limit: the picker is asked for MAX_NUM minus the pictures already shown, and the
     * tile at index MAX_NUM is not added to the grid.
     */
    public static final int MAX_NUM = 9;
    /**
     * Sort key of the add tile; as the largest int it sorts after every picture keyed from
     * currentId, which lets the code treat the last entry as the add tile.
     */
    public static final int ADD_SORT = Integer.MAX_VALUE;
    /**
     * Next sort key handed to a new picture, so pictures keep the order in which they were added.
     */
    private int currentId = 0;
    /**
     * Tiles shown in the grid: the pictures plus the one add tile, so a size of 1 means no picture
     * is chosen.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    /**
     * Entries of type 2 gathered at submit; because the add tile also has type 2, this holds the
     * local pictures plus that tile.
     */
    private ArrayList<ImageBean> needUpDatas = new ArrayList<>();
    /**
     * Uploads reported as successful during the current submission; reset to 0 before each
     * submission.
     */
    private int upanSuccess;
    /**
     * Paths sent with the form: the stored paths of network pictures first, then the value
     * returned when each upload is started.
     */
    private List<String> picPath = new ArrayList<>();
    /**
     * Number of uploads started, compared with upanSuccess to know when all of them have finished.
     */
    private int upyunNum;
    private SweetAlertDialog alertDialog;
    private boolean isNetPic = false;
    private boolean isChoicePic = false;
    /**
     * Id of the work to reload, or -1 when the screen is opened for a new submission.
     */
    private int desigerId;

    /**
     * Opens the screen for the given id; passing -1 gives an empty submission, because initView
     * treats -1 as no id.
     */
    public static void start(Context context, int desigerId) {
        Intent intent = new Intent(context, DesignerSubmitActivity.class);
        intent.putExtra("DESIGERID", desigerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_designer_submit);
        setCenterText("在线投稿");
        // Views are bound before both init steps because both of them use the bound fields.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        desigerId = getIntent().getIntExtra("DESIGERID", -1);
        activity_login_tv_login.setOnClickListener(this);
        submitController = new DesignerSubmitController(this);
        detailController = new WorkDetailController(this);
        // A single non-cancelable progress dialog is reused for every submission; the failure and
        // result callbacks dismiss it.
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setTitleText("提交申请中");
        alertDialog.setCancelable(false);
        // With an id, the reason section is shown and the work detail is fetched; its fields and
        // pictures arrive later in getWorkDetailOnSuccess.
        if (desigerId != -1) {
            linear_back_reason.setVisibility(View.VISIBLE);
            detailController.getWorkDetail(desigerId);
        } else {
            linear_back_reason.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds the list with the add tile, so the grid has it as its last entry from the start.
        selectDatas.add(new ImageBean(ADD_SORT, "drawable://2130903041"));
        // Deferred with post so the grid has been measured; updateImageLayout sizes tiles from the
        // measured width, which would be 0 before layout.
        linear_add_pic.post(new Runnable() {
            @Override
            public void run() {
                updateImageLayout();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            //处理返回的照片
            if (data != null) {
                isChoicePic = true;
                // Each returned path becomes a local picture (default type 2) with a fresh, rising
                // sort key, so it lands before the add tile.
                ArrayList<String> resultPaths = data.getStringArrayListExtra("select_result");
                if (resultPaths != null && !resultPaths.isEmpty()) {
                    for (String s : resultPaths) {
                        new ImageBean(currentId++, s).setType(2);
                        selectDatas.add(new ImageBean(currentId++, s));
                    }
                    updateImageLayout();
                }
            } else {
                ToastUtil.show(this, "取消选择图片");
            }
        }
    }

    /**
     * Sorts selectDatas by sort key and rebuilds the grid from scratch, with one square tile per
     * entry and delete, add and preview clicks wired up. Each tile is a third of the grid's
     * measured width, so three fit in a row.
     */
    private void updateImageLayout() {
        //这里先进行排序然后进行遍历
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean s, ImageBean t1) {
                // Ascending by sort key, which puts the add tile at the end.
                return s.getSort() > t1.getSort() ? 1 : -1;
            }
        });
        //清空所有的VIEW
        linear_add_pic.removeAllViews();
        int count = selectDatas.size();
        //VIEW的宽
        int imageWidth = linear_add_pic.getMeasuredWidth() / 3;
        for (int i = 0; i < count; i++) {
            if (i > 10) {
                break;
            }
            //进行遍历
            final ImageBean imageBean = selectDatas.get(i);
            //进行添加VIEW
            final int postion = i;
            View view = LayoutInflater.from(this).inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
            ViewGroup.LayoutParams parms = view.getLayoutParams();
            parms.height = imageWidth;
            parms.width = imageWidth;
            view.setLayoutParams(parms);

            ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo);
            final ImageView dynamic_delte_image = (ImageView) view.findViewById(R.id.dynamic_delte_image);
            if (imageBean.getSort() != ADD_SORT) {
                dynamic_delte_image.setVisibility(View.VISIBLE);
                dynamic_delte_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the bean and then rebuilding the whole grid keeps the positions
                        // and the add-tile-last order in step.
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });
            } else {
                dynamic_delte_image.setVisibility(View.GONE);
            }

            //只有最后一个添加照片的
            if (i != selectDatas.size() - 1) {
                ImageLoader.loadImage(this, imageBean.getUrl(), hader);
            } else {
                hader.setImageResource(R.mipmap.add_pic);
            }
            // With nine pictures the add tile sits at index 9 and is not added, so it disappears
            // at the limit; for example, 9 pictures plus the tile gives a count of 10, and only
            // the pictures are shown.
            if (i != MAX_NUM) {
                linear_add_pic.addView(view);
            }
            if (imageBean.getSort() == ADD_SORT) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks only for the free slots: with 3 pictures the size is 4, so 9 - 4 +
                        // 1 = 6 may be picked.
                        startChoicePic(MAX_NUM - selectDatas.size() + 1);
                    }
                });
            } else {
                //点击放大图片游览
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the preview list from pictures only; because the add tile is
                        // last, postion indexes this list the same way it indexes selectDatas.
                        List<String> imgs = new ArrayList<>();
                        for (ImageBean imageBean : selectDatas) {
                            if (imageBean.getSort() != ADD_SORT) {
                                // Local pictures (type 2) are file paths used as they are; network
                                // pictures are stored as relative paths and get a fixed base
                                // address prepended.
                                if (imageBean.getType() == 2) {
                                    imgs.add(imageBean.getUrl());
                                } else {
                                    String url = "https://cdn.example/photos/" + imageBean.getUrl();
                                    imgs.add(url);
                                }
                            }
                        }
                        ShowPhotoActivity.startActivity(DesignerSubmitActivity.this, imgs, postion);
                    }
                });
            }
        }
    }

    //开始选择图片
    private void startChoicePic(int num) {
        MultiImageSelector.create()
                .showCamera(true) // show camera
                .count(num) // max select image size
                .multi() // multi mode
                .start(this, REQUEST_IMAGE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交申请
            case R.id.activity_login_tv_login:
                // The checks run in the order name, reason, pictures; the first one that fails
                // shows its message and stops the submit.
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入作品名");
                } else if (TextUtils.isEmpty(edit_reson.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入申请理由");
                } else if (selectDatas.size() == 1) {
                    ToastUtil.show(this, "请选择设计稿");
                } else {
                    // Per-submission state is reset so that a retry after a failure does not reuse
                    // old paths or counts.
                    needUpDatas.clear();
                    picPath.clear();
                    upanSuccess = 0;
                    for (ImageBean bean : selectDatas) {
                        // Type 2 marks a local file that still has to be uploaded; any other type
                        // is a network picture whose path can be sent directly.
                        if (bean.getType() == 2) {
                            needUpDatas.add(bean);
                        } else {
                            picPath.add(bean.getUrl());
                        }

                    }
                    alertDialog.show();
                    // needUpDatas always contains the add tile, so more than 1 means at least one
                    // local picture must be uploaded first; otherwise the form is sent at once
                    // with only the network paths.
                    if (needUpDatas.size() > 1) {
                        unData(needUpDatas);
                    } else {
                        submitController.setDesignerSubmit(desigerId, edit_name.getText().toString().trim(), edit_reson.getText().toString(), picPath);
                    }
                }
                break;
        }
    }

    /**
     * Compresses the local pictures off the main thread, then starts the uploads back on the main
     * thread; a null or empty result starts nothing.
     */
    private void unData(final ArrayList<ImageBean> selectDatas) {
        //  处理图片上传
        Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
            @Override
            public void call(Subscriber<? super File[]> subscriber) {
                // getImageFiles does the bitmap compression, which is why this step runs on the IO
                // scheduler.
                File[] files = getImageFiles(selectDatas);
                subscriber.onNext(files);
            }
        });
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File[]>() {
            @Override
            public void call(final File[] files) {
                if (files != null && files.length != 0) {
                    getData(files);
                }

            }
        });
    }

    /**
     * Starts one upload per file and records the returned path at once; completion is reported
     * later to onComplete, which submits only after upyunNum successes.
     */
    private void getData(final File[] files) {
        // Set before any upload starts, so onComplete has the target count.
        upyunNum = files.length;
        for (int i = 0; i < files.length; i++) {
            picPath.add(UpanYunUtils.updataImage(files[i], true, this));
        }
    }

    /**
     * Returns compressed copies of the entries' files with the last entry dropped, or null when
     * the list holds only the add tile.
     */
    private File[] getImageFiles(final ArrayList<ImageBean> selectDatas) {
        File[] compresFiles = null;
        //图片文件:ADD_SORT作为一个简单的标记
        if (selectDatas.size() > 1) {
            // Sorting puts the add tile last, so dropping the final slot removes exactly that
            // tile; for example, 2 pictures plus the tile give 2 files.
            Collections.sort(selectDatas, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean o1, ImageBean o2) {
                    return o1.getSort() > o2.getSort() ? 1 : -1;
                }
            });
            //去掉最后一个ADD_SORT
            File[] files = new File[selectDatas.size() - 1];
            for (int i = 0; i < selectDatas.size() - 1; i++) {
                files[i] = new File(selectDatas.get(i).getUrl());
            }

            //对图片进行压缩
            compresFiles = new File[files.length];
            for (int i = 0; i < compresFiles.length; i++) {
                compresFiles[i] = BitmapCompress.compress(this, files[i]);
            }
        }
        return compresFiles;
    }

    @Override
    public void onComplete(boolean isComplete, String result) {
        // Each success counts up, and the submit fires when the count equals the number of started
        // uploads, for example on the third of three.
        if (isComplete) {
            upanSuccess++;
            if (upanSuccess == upyunNum) {
                submitController.setDesignerSubmit(desigerId, edit_name.getText().toString().trim(), edit_reson.getText().toString(), picPath);
            }
        } else {
            // One failed upload ends the wait: the dialog closes and the user is asked to try
            // again.
            alertDialog.dismiss();
            ToastUtil.show(this, "图片上传失败，请重试");
        }
    }

    @Override
    public void setDesignerSumbitOnFail(String errorMsg) {
        alertDialog.dismiss();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void setDesignerSumbitOnSuccess(JSONObject jsonObject) {
        alertDialog.dismiss();
        // The server reports success with a result equal to ok; only then is the screen closed.
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(this, "提交申请成功，等待审核！");
            finish();
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }

    }

    @Override
    public void getWorkDetailOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void getWorkDetailOnSuccess(JSONObject jsonObject) {
        // Fills the form from the fetched work; its pictures are added as network pictures (type
        // 1) with fresh sort keys, and the grid is rebuilt after each one.
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONObject("object") != null) {
                detailBean = JSONObject.parseObject(jsonObject.getJSONObject("object").toJSONString(), WorkDetailBean.class);
                edit_name.setText(detailBean.getName());
                edit_reson.setText(detailBean.getDescr());
                text_reason.setText(detailBean.getReason());
                if (detailBean.getWorksPictureList() != null && detailBean.getWorksPictureList().size() > 0) {
                    isNetPic = true;
                    for (WorkDetailBean.WorksPictureListBean pictureListBean : detailBean.getWorksPictureList()) {
                        //网络图片
                        ImageBean bean = new ImageBean(currentId++, pictureListBean.getPicture());
                        bean.setType(1);
                        selectDatas.add(bean);
                        updateImageLayout();
                    }
                }
            }

        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * One grid entry: a sort key that fixes its position in the grid, plus its url or local path.
     * The constructor always replaces the default sort of 1000.
     */
    private class ImageBean {
        private int sort = 1000;

        private int type = 2;//1代表网络图片 2代表本地图片

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        private String url;

        public ImageBean(int sort, String url) {
            this.sort = sort;
            this.url = url;
        }
    }
}
