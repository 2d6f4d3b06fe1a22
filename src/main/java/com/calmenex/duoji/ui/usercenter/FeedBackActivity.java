/*
 * Collects a feedback reason and optional photos, then sends them through FeedBackController.
 * Picked photos sit in selectDatas with one add tile that always sorts last, and updateImageLayout
 * rebuilds the FlowLayout grid from that list after every change. On submit, the photos are
 * compressed on an io thread and each compressed file goes through UpanYunUtils.updataImage with
 * this activity as listener. onComplete counts those callbacks until every file has reported, then
 * calls setFeedBack with picPath. Without photos the feedback is sent at once, and the controller
 * answers through the FeedBackView callbacks, which close the progress dialog.
 */
package com.calmenex.duoji.ui.usercenter;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.FeedBackController;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.uiView.userInfoView.FeedBackView;
import com.calmenex.duoji.utils.BitmapCompress;
import com.calmenex.duoji.utils.FeedBackType;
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

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, FeedBackView, UpCompleteListener {

    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int REQUEST_IMAGE = 1005;

    /**
     * Photo limit: startChoicePic asks for MAX_NUM - size + 1 more, where size counts the add
     * tile.
     */
    public final static int MAX_NUM = 9;

    /**
     * Sort value of the add tile; as the largest int it places that tile after every photo, whose
     * sort values come from currentId.
     */
    public final static int ADD_SORT = Integer.MAX_VALUE;

    @Bind(R.id.linear_add_pic)
    FlowLayout linear_add_pic;

    @Bind(R.id.text_ok)
    TextView text_ok;

    /**
     * Photos in pick order plus the add tile, which is never removed, so size() > 1 means at least
     * one photo is chosen.
     */
    private ArrayList<ImageBean> selectDatas = new ArrayList<>();

    /**
     * Results of UpanYunUtils.updataImage for the current round, in file order; getData clears it
     * before each round.
     */
    private List<String> picPath = new ArrayList<>();

    /**
     * Next sort value; it grows with each picked photo, so earlier picks stay ahead after sorting.
     */
    private int currentId = 0;

    @Bind(R.id.edit_reson)
    EditText edit_reson;

    private FeedBackController controller;

    private String type;

    /**
     * Number of files in the current round; onComplete submits once upanSuccess reaches it.
     */
    private int upyunNum;

    private int upanSuccess;

    /**
     * Non-cancelable progress dialog shown on submit and dismissed by the failure, success and
     * image-error paths.
     */
    private SweetAlertDialog alertDialog;

    /**
     * The type extra is read back in onCreate under the same key, sets the title and goes with
     * every setFeedBack call.
     */
    public static void start(Context context,String type){
        Intent starter = new Intent(context, FeedBackActivity.class);
        starter.putExtra("TYPE",type);
        context.startActivity(starter);
    }

    /**
     * One grid entry: sort orders it in selectDatas and url holds the photo path; the constructor
     * always sets sort, so the field default is replaced.
     */
    private class ImageBean{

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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the bound ids exist; initView
        // then uses those views.
        setBaseContentLineView(R.layout.activity_feedback);
        type = getIntent().getStringExtra("TYPE");
        setCenterText(FeedBackType.getTypeChina(type));
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();

    }

    @Override
    protected void initView() {
        super.initView();
        controller = new FeedBackController(this);
        alertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.setCancelable(false);
        alertDialog.setTitleText("反馈提交中");
        // The add tile starts the list; its url is not used for display, since the last tile
        // always gets the add_pic icon.
        selectDatas.add(new ImageBean(ADD_SORT,"drawable://2130903041" ));
        // Posted so the grid is built after layout, when getMeasuredWidth, used for the tile size,
        // has been measured.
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
        // Only a successful picker result is handled; a null intent shows a cancel toast and an
        // empty selection changes nothing.
        if(requestCode==REQUEST_IMAGE && resultCode == RESULT_OK){
            if(data!=null){
                ArrayList<String> datas = data.getStringArrayListExtra("select_result");
                if(datas!=null&&!datas.isEmpty()){
                    for (String path : datas) {
                        // Each new path gets the next currentId, so photos keep pick order: ids 0,
                        // 1, 2, and a later pick gets 3.
                        selectDatas.add(new ImageBean(currentId++,path));
                    }
                    updateImageLayout();
                }
            } else {
                ToastUtil.show(this,"取消选择图片");
            }
        }
    }

    /**
     * Rebuilds the whole grid: it sorts so the add tile is last, clears the layout and inflates
     * one square tile per entry, each a third of the grid width, e.g. 900 px gives 300 px tiles.
     */
    private void updateImageLayout(){
        Collections.sort(selectDatas, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean t1, ImageBean t2) {
                return t1.getSort()>t2.getSort()?1:-1;
            }
        });
        linear_add_pic.removeAllViews();
        final int count = selectDatas.size();
        int imageWidth = linear_add_pic.getMeasuredWidth()/3;
        // At most ten entries are looked at: nine photos plus the add tile.
        for (int i = 0; i < count && i < 10; i++) {

            final ImageBean imageBean = selectDatas.get(i);

            View view = LayoutInflater.from(this).inflate(R.layout.item_add_dynamic_pic,linear_add_pic,false);
            ViewGroup.LayoutParams parms = view.getLayoutParams();
            parms.height = imageWidth;
            parms.width = imageWidth;
            view.setLayoutParams(parms);
            final int postion = i;
            ImageView hader = (ImageView) view.findViewById(R.id.image_dynamic_photo);
            ImageView dynamic_delte_image = (ImageView) view.findViewById(R.id.dynamic_delte_image);
            if(imageBean.getSort()!=ADD_SORT) {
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
            // After sorting the last entry is the add tile, so it shows the add_pic icon and every
            // earlier tile loads its photo.
            if(i !=selectDatas.size()-1){
                ImageLoader.loadImage(this,imageBean.getUrl(),hader);
            } else {
                hader.setImageResource(R.mipmap.add_pic);
            }
            // Index 9 is only reached with nine photos, when it is the add tile; leaving it out
            // hides the add tile once the limit is reached.
            if(i!=9) {
                linear_add_pic.addView(view);
            }
            if(imageBean.getSort()==ADD_SORT) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Asks for the remaining room: three photos plus the tile give size 4, and
                        // 9 - 4 + 1 = 6.
                        startChoicePic(MAX_NUM - selectDatas.size()+1);
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview list holds only photos; since the add tile sorts last,
                        // postion indexes this list the same way as the grid.
                        List<String> imgs = new ArrayList<String>();
                        for (ImageBean imageBean:selectDatas) {
                            if(imageBean.getSort()!=ADD_SORT){
                                imgs.add(imageBean.getUrl());
                            }
                        }
                        ShowPhotoActivity.startActivity(FeedBackActivity.this,imgs,postion);
                    }
                });
            }
        }
    }

    /**
     * Opens the multi-select picker with a camera entry, limited to count; the result returns to
     * onActivityResult under REQUEST_IMAGE.
     */
    private void startChoicePic(int count){
        MultiImageSelector.create()
                .showCamera(true)
                .count(count)
                .multi()
                .start(this,REQUEST_IMAGE);
    }

    @Override
    protected void initData() {
        super.initData();
        text_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_ok:
                // A blank or whitespace-only reason stops the submit before the dialog shows.
                if(TextUtils.isEmpty(edit_reson.getText().toString().trim())){
                    ToastUtil.show(this,"请输入原因");
                }else {

                    alertDialog.show();
                    // More than one entry means photos exist, so they are prepared off the main
                    // thread first.
                    if(selectDatas.size()>1) {
                        Observable<File[]> observable = Observable.create(new Observable.OnSubscribe<File[]>() {
                            @Override
                            public void call(Subscriber<? super File[]> subscriber) {
                                File[] imageFiles = getImageFiles();
                                subscriber.onNext(imageFiles);
                            }
                        });
                        // getImageFiles runs on the io scheduler; getData and the error handler
                        // run on the main thread, where the dialog and toasts are touched.
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<File[]>() {
                                    @Override
                                    public void call(File[] files) {
                                        if (files == null || files.length == 0) {
                                            return;
                                        }

                                        getData(files);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        alertDialog.dismiss();
                                        ToastUtil.show(FeedBackActivity.this,"图片处理失败，请重试");
                                    }
                                });

                    }else{
                        // No photos: sends picPath as it stands, with no image step.
                        controller.setFeedBack(picPath,edit_reson.getText().toString().trim(),type);
                    }
                }

                break;
        }
    }

    /**
     * Starts one image call per file; each reports to onComplete, which sends the feedback after
     * the last one.
     */
    private void getData(final File[] files){

        upyunNum = files.length;
        // start a fresh upload round so a retry is counted from zero
        upanSuccess = 0;
        picPath.clear();

        for (int i = 0; i < files.length; i++) {
            picPath.add(UpanYunUtils.updataImage(files[i], true, this));
        }
    }

    /**
     * Runs on the io thread: sorts so the add tile is last, maps every entry before it to a File
     * from its url, and returns the BitmapCompress results in the same order; it returns null when
     * only the add tile exists.
     */
    private File[] getImageFiles(){
        File[] result = null;
        if(selectDatas.size()>1){
            Collections.sort(selectDatas, new Comparator<ImageBean>() {
                @Override
                public int compare(ImageBean t1, ImageBean t2) {
                    return t1.getSort()>t2.getSort()?1:-1;
                }
            });
            File[]  files = new File[selectDatas.size() -1];
            for (int i = 0; i < selectDatas.size()-1; i++) {
                files[i] = new File(selectDatas.get(i).getUrl());
            }
            result = new File[files.length];
            for (int i = 0,length = files.length; i <length; i++) {
                result[i] = BitmapCompress.compress(this,files[i]);
            }
        }
        return result;
    }

    @Override
    public void setFeedBackOnFail(String message) {
        alertDialog.dismiss();
        ToastUtil.show(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void setFeedBackOnSueecss(JSONObject object) {
        alertDialog.dismiss();
        if(object.getString("result").equals("ok")){
            ToastUtil.show(this,"反馈成功，谢谢你的建议或者意见！");
            finish();
        }else {
            ToastUtil.show(this,"反馈失败，在提交一次吧！");
        }
    }

    @Override
    public void onComplete(boolean isSuccess, String result) {
        upanSuccess ++;
        if (upanSuccess == upyunNum) {
            controller.setFeedBack(picPath,edit_reson.getText().toString().trim(),type);
        }
    }
}
