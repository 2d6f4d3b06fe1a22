/*
 * Runs the designer application form: a works name, an application reason and up to nine pictures.
 * When started with an id, it loads an earlier application, shows its review reason and prefills
 * the form. selectDatas holds the pictures plus an add-button entry with sort ADD_SORT, which
 * sorting keeps last, and updateImageLayout redraws the grid from it after each change. On submit,
 * pictures already on the server go straight into picPath, while local ones are compressed on an
 * io thread and uploaded, with their returned paths appended to picPath. onComplete counts
 * finished uploads and sends the form once all have succeeded.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.WorkDetailBean;
import com.calmenex.duoji.mvp.controller.designhallController.DesignerSubmitController;
import com.calmenex.duoji.mvp.controller.designhallController.WorkDetailController;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerSumbitView;
import com.calmenex.duoji.mvp.uiView.designhallView.WorkDetailView;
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
 * 描述：申请设计师
 */

public class DesignerSubmitActivity extends BaseActivity implements View.OnClickListener, UpCompleteListener, DesignerSumbitView,
        WorkDetailView {
    @BindView(R.id.linear_add_pic)
    FlowLayout linear_add_pic;
    @BindView(R.id.activity_login_tv_login)
    TextView activity_login_tv_login;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_reson)
    EditText edit_reson;
    @BindView(R.id.linear_back_reason)
    LinearLayout linear_back_reason;
    @BindView(R.id.text_reason)
    TextView text_reason;
    /**
     * All grid entries in display order after sorting, including the add-button entry; a size of 1
     * means no picture has been chosen.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();
    /**
     * Rebuilt on each submit from entries with type 2. It also holds the add-button entry, whose
     * type stays at the default 2, so a size above 1 means at least one local picture needs
     * uploading.
     */
    private ArrayList<ImageBean> needUpDatas = new ArrayList<>();
    /**
     * Paths sent with the form: server picture names first, then the string returned for each
     * upload, in the order the uploads are started.
     */
    private List<String> picPath = new ArrayList<>();
    private static final int REQUEST_IMAGE = 1005;
    /**
     * Next sort value for an added picture; it only increases, so new pictures sort after earlier
     * ones and always before the ADD_SORT entry.
     */
    private int currentId = 0;
    public static final int ADD_SORT = Integer.MAX_VALUE; //添加按钮的sort值, 为Integer的最大值
    private DesignerSubmitController  submitController;
    private SweetAlertDialog alertDialog;
    /**
     * upanSuccess counts successful upload callbacks in the current batch and upyunNum is the
     * batch size; getData resets both before uploading.
     */
    private int upanSuccess;
    private int upyunNum;
    /**
     * Grid limit: the picker is asked for at most MAX_NUM minus the current pictures, and the view
     * at index MAX_NUM is not added, which hides the add button once nine pictures are shown.
     */
    public static final int MAX_NUM = 9;
    private boolean isNetPic = false,isChoicePic=false;
    /**
     * Id of an earlier application to edit, or -1 when the screen is opened for a new one; it is
     * passed unchanged to the submit request.
     */
    private int desigerId;
    private WorkDetailController detailController;
    private WorkDetailBean detailBean;

    /**
     * Pass -1 for a new application, or an existing id to load that application and resubmit it.
     */
    public static void start(Context context,int id) {
        Intent intent = new Intent(context, DesignerSubmitActivity.class);
        intent.putExtra("DESIGERID",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_designer_submit);
        setCenterText(R.string.online_delivery_title);
        // Views must be bound before initView, which sets listeners and visibility on them.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        desigerId  = getIntent().getIntExtra("DESIGERID",-1);
        activity_login_tv_login.setOnClickListener(this);
        submitController  =new DesignerSubmitController(this);
        detailController = new WorkDetailController(this);
        // One modal progress dialog, shown on submit and closed by any failure or by the submit
        // result; the user cannot cancel it.
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setTitleText(getString(R.string.submit_spplying_txt));
        alertDialog.setCancelable(false);
        // Only an existing application has a review reason to show, so the reason row and the
        // detail request both depend on the id.
        if (desigerId!=-1){
            linear_back_reason.setVisibility(View.VISIBLE);
            detailController.getWorkDetail(desigerId);
        }else
            linear_back_reason.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds the list with the add-button entry; its sort of ADD_SORT keeps it after every
        // picture.
        selectDatas.add(new ImageBean(DesignerSubmitActivity.ADD_SORT, "drawable://2131558401"));
        // Deferred with post because updateImageLayout sizes items from the container's measured
        // width, which is still 0 before the first layout pass.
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
            if (data != null) {
                isChoicePic = true;
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images == null || images.isEmpty()) //判断选择图片不能为空
                    return;

                // Each picked path gets the next currentId as its sort and type 2, marking it as a
                // local file to upload on submit.
                for (String item : images) {
                    ImageBean imageBean = new ImageBean(currentId++, item);
                    imageBean.setType(2);
                    selectDatas.add(imageBean);
                }
                updateImageLayout();
            } else {
                ToastUtil.show(R.string.cancel_select_pic_txt);
            }
        }
    }

    /**
     * 更新动态显示界面
     */
    private void updateImageLayout() {
        //排序ImageBean
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {

                // Ascending by sort, so pictures keep their add order and the ADD_SORT entry ends
                // up last.
                return o1.getSort() > o2.getSort() ? 1 : -1;
            }
        });
        // The grid is rebuilt from scratch on every call, so each item's listeners are bound to
        // its current position.
        linear_add_pic.removeAllViews();

        int count = selectDatas.size();
        // Three square items per row; for example, a 900-pixel-wide container gives 300-pixel
        // items.
        int itemWidth = linear_add_pic.getMeasuredWidth() / 3;
        for (int i = 0; i < count; i++) {
            if (i >10)
                break;
            final ImageBean imageBean = selectDatas.get(i);
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_add_dynamic_pic, linear_add_pic, false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.height = itemWidth;
            layoutParams.width = itemWidth;
            inflate.setLayoutParams(layoutParams);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.image_dynamic_photo);
            ImageView delteImage = (ImageView) inflate.findViewById(R.id.dynamic_delte_image);
            // Only real pictures get a delete button; removing one redraws the grid and so frees a
            // slot.
            if (imageBean.getSort() != ADD_SORT) {
                delteImage.setVisibility(View.VISIBLE);
                delteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDatas.remove(imageBean);
                        updateImageLayout();
                    }
                });
            } else {
                delteImage.setVisibility(View.GONE);
            }
            // The last position holds the add-button entry, which sorting guarantees, so it gets
            // the add icon instead of a loaded image.
            if (i != selectDatas.size() - 1) {
                //非遍历到添加图时加载正常图片
                ImageLoader.loadImage(this, imageBean.getUrl(), imageView);
            } else {
                imageView.setImageResource(R.mipmap.add_pic);
            }
            // With nine pictures the add entry sits at index 9 and is skipped, so no more can be
            // added until one is deleted.
            if (i != MAX_NUM)
                linear_add_pic.addView(inflate);
            //如果是添加按钮, 重写点击事件
            if (imageBean.getSort() == ADD_SORT) {
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks only for the free slots: with three pictures the list size is 4, so
                        // 9 - 4 + 1 = 6 more may be picked.
                        startChoicePic(MAX_NUM - selectDatas.size()+1);
                    }
                });

            } else {
                //点击图片时打开大图预览
                final int finalI = i;
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview list holds every real picture in grid order; local files are
                        // passed as paths, and server pictures get the remote photo base address
                        // prepended. Because the add entry is last, finalI is also the tapped
                        // picture's index in this list.
                        List<String> list = new ArrayList<String>();
                        for (ImageBean bean : selectDatas) {
                            if (bean.getSort() != ADD_SORT) {
                                if(bean.getType()==2)
                                    list.add(bean.getUrl());
                                else
                                    list.add("https://cdn.shop.example/photos/"+bean.getUrl());
                            }
                        }
                        ShowPhotoActivity.startActivity(DesignerSubmitActivity.this, list,finalI);
                    }
                });
            }
        }
    }


    /***
     * 多选图片
     */
    private void startChoicePic(final int num) {
        // A single free slot opens the picker in single mode; otherwise it opens in multi mode
        // with the same limit.
        if (num==1){
            MultiImageSelector.create()
                    .showCamera(true) // 是否显示拍照
                    .count(num) // 最大选择图片数量
                    .single() // 单选
                    .start(this, REQUEST_IMAGE);
        }else{
            MultiImageSelector.create()
                    .showCamera(true) // 是否显示拍照
                    .count(num) // 最大选择图片数量
                    .multi() // 多选
                    .start(this, REQUEST_IMAGE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
            case R.id.activity_login_tv_login:
                // Checks run in the order name, reason, pictures, and the first failure stops the
                // submit with a message.
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())){
                    ToastUtil.show(R.string.please_input_works_name_txt);
                    return;
                }
                if (TextUtils.isEmpty(edit_reson.getText().toString().trim())){
                    ToastUtil.show(R.string.please_input_apply_reason_txt);
                    return;
                }
                // Size 1 means only the add-button entry is present.
                if (selectDatas.size()==1){
                    ToastUtil.show(R.string.please_select_desgnworks_txt);
                    return;
                }
                // Both lists are cleared so a repeated submit does not reuse the previous
                // attempt's entries.
                needUpDatas.clear();
                picPath.clear();
                for (ImageBean bean:selectDatas){
                    if(bean.getType()==2)
                        needUpDatas.add(bean);
                    else
                        picPath.add(bean.getUrl());
                }
                alertDialog.show();
                // Uploading is needed only when a local picture is present besides the add entry;
                // otherwise picPath already holds every server picture and the form is sent at
                // once.
                if (needUpDatas.size()>1)
                unData(needUpDatas);
                else
                    submitController.setDesignerSubmit(desigerId,edit_name.getText().toString().trim(),edit_reson.getText().toString(),picPath);
                break;
        }
    }


    /**
     * 上传图片到又拍云
     */
    private void unData(final ArrayList<ImageBean> selectDatas) {
        // Compression runs on an io thread to keep file work off the UI thread; the result comes
        // back on the main thread, where the uploads start.
        Observable.create(new Observable.OnSubscribe<File[]>() {
            @Override
            public void call(Subscriber<? super File[]> subscriber) {
                File[] files = getImageFiles(selectDatas);
                subscriber.onNext(files);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File[]>() {
                    @Override
                    public void call(File[] files) {
                        if (files == null || files.length == 0)
                            return;
                        getData(files);
                    }
                });
    }

    private void getData(File[] files) {
        // Sets the success target to the file count before any upload starts, so onComplete
        // compares against this batch.
        upyunNum = files.length;
        upanSuccess = 0;
        for (int i = 0; i < files.length; i++) {
            if (i < files.length - 1) {
                // Each upload reports back through onComplete on this activity; the string it
                // returns is appended to picPath when the upload is started.
                picPath.add(UpanYunUtils.updataImage(files[i], true, this));
            } else {
                picPath.add(UpanYunUtils.updataImage(files[i], true, this));
            }
        }
    }


    /**
     * 将提交的的图片转换成文件进行上传
     *
     * @return
     */
    private File[] getImageFiles(ArrayList<ImageBean> list) {
        /*如果只有一张内容为空的图片,不需要上传,直接返回null*/
        if (list.size() <= 1) {
            // A list holding only the add entry has nothing to upload.
            return null;
        }
        //排序ImageBean
        Collections.sort(list, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean o1, ImageBean o2) {
                return o1.getSort() > o2.getSort() ? 1 : -1;
            }
        });

        // The array is one shorter than the list because sorting left the add entry last and it is
        // excluded; for example, two local pictures plus the add entry give two files.
        File[] pictureFiles = new File[list.size() - 1];
        /*从下标为0开始, 比普通遍历少一次循环*/
        for (int i = 0; i < list.size() - 1; i++) {
            pictureFiles[i] = new File(list.get(i).getUrl());
        }
        File[] files = new File[pictureFiles.length];
        for (int i = 0; i < pictureFiles.length; i++) {
            // Each file is replaced by the compressed file that BitmapCompress returns, and those
            // are what get uploaded.
            files[i] = BitmapCompress.compress(DesignerSubmitActivity.this,pictureFiles[i]);
        }

        return files;
    }


    /**
     * 图片上传后回调
     *
     * @param isSuccess 是否成功
     * @param result    其他信息
     */
    @Override
    public void onComplete(boolean isSuccess, String result) {
        // Each success raises the count, and only when it reaches upyunNum is the form sent, with
        // picPath carrying all paths. A failure closes the dialog and shows the message.
        if (isSuccess) {
            upanSuccess++;
            if (upanSuccess == upyunNum)
                submitController.setDesignerSubmit(desigerId,edit_name.getText().toString().trim(),edit_reson.getText().toString(),picPath);
        } else {
            alertDialog.dismiss();
            ToastUtil.show(DesignerSubmitActivity.this,result);
        }
    }

    /**
     * One grid entry: sort fixes its position, and type is 2 for local files to upload or 1 for
     * pictures loaded from an earlier application.
     */
    private class ImageBean {
        public ImageBean(int sort, String url) {
            this.sort = sort;
            this.url = url;
        }

        //图片的sort值, 即图片在列表中的位置, 不会重复
        private int sort = 1000;
        //图片url, 可以是网络url, 也可以是本地路径
        private String url;

        /**
         * Defaults to 2, so any entry not explicitly marked, including the add-button entry, is
         * treated as a local file.
         */
        private int type = 2;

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
    }

    @Override
    public void setDesignerSumbitOnFail(String errorMsg) {
        alertDialog.dismiss();
        com.calmenex.duoji.utils.ToastUtil.show(DesignerSubmitActivity.this,errorMsg);
    }

    @Override
    public void setDesignerSumbitOnSuccess(JSONObject jsonObject) {
        alertDialog.dismiss();
        // Only a result of "ok" moves on to the under-review screen with type 1; this form is
        // finished so that back does not return to it.
        if (jsonObject.getString("result").equals("ok")){
            UnderReviewActivity.start(this,1);
            finish();
        }else
            com.calmenex.duoji.utils.ToastUtil.show(DesignerSubmitActivity.this,jsonObject.getString("errorMsg"));
    }

    @Override
    public void getWorkDetailOnFail(String errorMsg) {
        ToastUtil.show(DesignerSubmitActivity.this,errorMsg);
    }

    @Override
    public void getWorkDetailOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")){
            if (jsonObject.getJSONObject("object")!=null){
                // The nested object is reparsed into WorkDetailBean to prefill the name, the
                // reason text and the review reason.
                detailBean = JSONObject.parseObject(jsonObject.getJSONObject("object").toJSONString(),WorkDetailBean.class);
                edit_name.setText(detailBean.getName());
                edit_reson.setText(detailBean.getDescr());
                text_reason.setText(detailBean.getReason());
                if (detailBean.getWorksPictureList()!=null&&detailBean.getWorksPictureList().size()>0){
                    isNetPic=true;
                    for (WorkDetailBean.WorksPictureListBean bean:detailBean.getWorksPictureList()){
                        // Server pictures are marked type 1 so they are sent by name instead of
                        // being uploaded; each gets the next currentId, which keeps them ahead of
                        // pictures picked later.
                        ImageBean imageBean = new ImageBean(currentId++,bean.getPicture());
                        imageBean.setType(1);
                        selectDatas.add(imageBean);
                        updateImageLayout();
                    }
                }
            }
        }else
            com.calmenex.duoji.utils.ToastUtil.show(DesignerSubmitActivity.this,jsonObject.getString("errorMsg"));
    }
}
