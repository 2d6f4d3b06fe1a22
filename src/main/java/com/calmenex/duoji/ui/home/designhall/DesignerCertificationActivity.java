/*
 * Runs the designer certification form: it loads selectable tags, collects name, phone, reason,
 * two optional contact fields and front and back ID-card photos, checks them, and sends an
 * application through the certification controller. When started with status 2, it first fetches
 * the existing application, fills the form from it and marks both photos as already stored on the
 * server. On submit, stored photos are reused by their path, while locally picked ones are
 * uploaded first. Upload callbacks are counted in unpanNum against allPic, and the application
 * goes out only once every upload has succeeded. Controllers answer through the view-interface
 * callbacks this class implements.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TagAdapter;
import com.calmenex.duoji.controller.designhallController.DesignerCertifiController;
import com.calmenex.duoji.controller.designhallController.DesignerTagController;
import com.calmenex.duoji.controller.designhallController.IsDesignerController;
import com.calmenex.duoji.entity.IsDesignerBean;
import com.calmenex.duoji.entity.TagBean;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.designhallView.DesignerCertifiView;
import com.calmenex.duoji.uiView.designhallView.DesignerTagView;
import com.calmenex.duoji.uiView.designhallView.IsDesignerView;
import com.calmenex.duoji.utils.ImageFileUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;
import com.calmenex.duoji.widgets.flowtag.OnTagSelectListener;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 设计师认证页面
 */

public class DesignerCertificationActivity extends BaseActivity implements
        View.OnClickListener, DesignerTagView, DesignerCertifiView,UpCompleteListener ,IsDesignerView{

    @Bind(R.id.mobile_flow_layout)
    FlowTagLayout mobile_flow_layout;

    //正面
    @Bind(R.id.image_zheng_photo)
    ImageView image_zheng_photo;
    @Bind(R.id.zheng_delte_image)
    ImageView zheng_delte_image;
    //反面
    @Bind(R.id.image_fan_photo)
    ImageView image_fan_photo;
    @Bind(R.id.fan_delte_image)
    ImageView fan_delte_image;

    //提交
    @Bind(R.id.activity_login_tv_login)
    TextView activity_login_tv_login;

    @Bind(R.id.edit_name)
    EditText edit_name;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.fragment_order_detail_apply_reason)
    EditText fragment_order_detail_apply_reason;

    @Bind(R.id.edit_weixin)
    EditText edit_weixin;
    @Bind(R.id.edit_qq)
    EditText edit_qq;

    /**
     * 同意协议
     */
    @Bind(R.id.activity_register_agreement)
    CheckBox activity_register_agreement;

    private TagAdapter<TagBean> mMobileTagAdapter;
    /**
     * These distinct request codes let onActivityResult tell the front-photo pick from the
     * back-photo pick.
     */
    private static final int REQUEST_IMAGE1 = 68;
    private static final int REQUEST_IMAGE2 = 69;
    /**
     * Path lists returned by the image selector. Only the first entry is used, and it is also what
     * the preview opens for a local photo.
     */
    private ArrayList<String> datas1, datas2;

    /**
     * True while a slot shows a photo, either picked or loaded from the server. A tap on the slot
     * then previews the photo instead of opening the picker.
     */
    private boolean isChoicePic1 = false, isChoicePic2 = false;

    /**
     * True while the slot shows the photo already stored on the server, so submit reuses the path
     * from isDesignerBean instead of uploading. Picking a new photo or deleting the current one
     * clears it.
     */
    private boolean isNetPic2 = false;
    private boolean isNetPic1 = false;

    /**
     * Number of uploads that finished successfully in the current submit; onComplete compares it
     * with allPic.
     */
    private int unpanNum = 0;

    private DesignerCertifiController certifiController;


    /**
     * Local files picked for each side. Null means nothing is picked, which fails validation
     * unless that side shows a server photo.
     */
    private File cameraFile1 = null;
    private File cameraFile2 = null;
    private int desigerId;
    /**
     * Values returned by UpanYunUtils.updataImage when each upload starts; they are sent as the
     * photo paths once the uploads complete.
     */
    private String savePath1,savePath2;

    private DesignerTagController tagController;
    private  LoadingView loadingView;
    /**
     * Holds -1 when no STATUS extra was passed, and 2 selects the prefilled resubmission mode.
     * isDesignerOnSuccess overwrites it with the server's value.
     */
    private int status=-1;
    @Bind(R.id.linear_back_reason)
    LinearLayout linear_back_reason;  //审核不通过原因
    @Bind(R.id.text_reason)
    TextView text_reason;
    private IsDesignerController isDesignerController;
    /**
     * Set only in isDesignerOnSuccess. The server-photo paths are read from it, and the isNetPic
     * flags also become true only there.
     */
    private IsDesignerBean isDesignerBean=null;

    /**
     * 协议
     */
    @Bind(R.id.text_xieyi)
    TextView text_xieyi;


    /**
     * The caller supplies both extras. initView reads them back, with -1 as the default for either
     * one when it is absent.
     */
    public static void start(Context context, int desigerId, int status) {
        Intent intent = new Intent(context, DesignerCertificationActivity.class);
        intent.putExtra("DESIGERID", desigerId);
        intent.putExtra("STATUS",status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after the layout is set and before initView, which reads bound
        // views. initData runs last because it uses the controllers and loading view that initView
        // creates.
        setBaseContentLineView(R.layout.activity_designer_certification);
        setCenterText("申请设计师认证");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();

    }


    @Override
    protected void initView() {
        super.initView();
        desigerId = getIntent().getIntExtra("DESIGERID",-1);
        status=getIntent().getIntExtra("STATUS",-1);

        // In status 2 the agreement is pre-checked and the existing application is requested. The
        // answer arrives in isDesignerOnSuccess or isDesignerOnFail.
        if(status==2){
            setCenterText("重新认证");
            linear_back_reason.setVisibility(View.VISIBLE);
            activity_register_agreement.setChecked(true);
            isDesignerController=new IsDesignerController(this);
            isDesignerController.isDesigner();
        }else{
            linear_back_reason.setVisibility(View.GONE);
        }

        tagController = new DesignerTagController(this);
        certifiController = new DesignerCertifiController(this);
        loadingView = new LoadingView(DesignerCertificationActivity.this);
    }

    @Override
    protected void initData() {
        super.initData();

        mMobileTagAdapter = new TagAdapter<>(this);
        // The listener below keeps ids in step with whatever the user selects in the layout.
        mobile_flow_layout.setTagCheckedMode(2);
        mobile_flow_layout.setAdapter(mMobileTagAdapter);
        mobile_flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // An empty selection clears ids; a non-empty one replaces ids with the
                // ids of the selected tags.
                ids.clear();
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i : selectedList) {
                        // selectedList holds adapter positions, so each position is mapped back to
                        // its TagBean to read its id.
                        TagBean bean = (TagBean) parent.getAdapter().getItem(i);
                        sb.append(bean.getName());
                        ids.add((bean.getId()));
                    }

                }
            }
        });

        mobile_flow_layout.clearAllOption();

        image_zheng_photo.setOnClickListener(this);
        zheng_delte_image.setOnClickListener(this);
        image_fan_photo.setOnClickListener(this);
        fan_delte_image.setOnClickListener(this);
        activity_login_tv_login.setOnClickListener(this);
        text_xieyi.setOnClickListener(this);

        // The result of the tag request arrives in getTagOnSuccess or getTagOnFail.
        tagController.getTag();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than RESULT_OK is ignored, so backing out of the picker leaves the
        // slot as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE1:
                    if (data != null) {

                        // The flags are set before the file is read, so a picked photo counts as
                        // chosen even if decoding below fails, and its file is still uploaded on
                        // submit.
                        isChoicePic1 = true;
                        isNetPic1 = false;
                        zheng_delte_image.setVisibility(View.VISIBLE);

                        datas1 = data.getStringArrayListExtra("select_result");
                        // Only the first selected path is used, since the picker was started with
                        // count 1 in single mode.
                        cameraFile1 = new File(datas1.get(0));
                        try {
                            FileInputStream fis = new FileInputStream(cameraFile1);//读数据
                            Bitmap bitmap = ImageFileUtil.getPicFromBytes(ImageFileUtil.readStream(fis), null);
                            image_zheng_photo.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.show(DesignerCertificationActivity.this, "取消选择图片");
                    }
                    break;
                case REQUEST_IMAGE2:
                    if (data != null) {
                        isChoicePic2 = true;
                        isNetPic2 = false;
                        fan_delte_image.setVisibility(View.VISIBLE);

                        datas2 = data.getStringArrayListExtra("select_result");
                        cameraFile2 = new File(datas2.get(0));

                        try {
                            FileInputStream fis = new FileInputStream(cameraFile2);//读数据
                            Bitmap bitmap = ImageFileUtil.getPicFromBytes(ImageFileUtil.readStream(fis), null);
                            image_fan_photo.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.show(DesignerCertificationActivity.this, "取消选择图片");
                    }
                    break;
            }


        }
    }

    /**
     * Tag ids sent with the application. getTagOnSuccess seeds them from server-flagged tags, and
     * the select listener replaces them on each user selection.
     */
    private ArrayList<Integer> ids=new ArrayList<>();
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //提交认证
            case R.id.activity_login_tv_login: {
                // The checks run in a fixed order and stop at the first failure: name, phone,
                // reason, agreement, then between 1 and 7 tags. edit_weixin and edit_qq are never
                // checked, so they may be empty.
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    ToastUtil.show(DesignerCertificationActivity.this, "请输入姓名");
                } else if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                    ToastUtil.show(DesignerCertificationActivity.this, "请输入电话号码");
                } else if (TextUtils.isEmpty(fragment_order_detail_apply_reason.getText().toString().trim())) {
                    ToastUtil.show(DesignerCertificationActivity.this, "请输入申请原因");
                } else if (!activity_register_agreement.isChecked()) {

                    ToastUtil.show(DesignerCertificationActivity.this, "请确实是否同意服务协议");

                } else if (ids.size()==0) {
                    ToastUtil.show(DesignerCertificationActivity.this, "请选择标签");
                }else if( ids.size()>7){
                    ToastUtil.show(DesignerCertificationActivity.this, "标签最多可选7个");
                }
                else {
                    //判断图片
                    if (isNetPic1 && isNetPic2) {
                        loadingView.show();
                        certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                                edit_weixin.getText().toString().trim(),
                                edit_qq.getText().toString().trim(),
                                edit_phone.getText().toString().trim(),
                                fragment_order_detail_apply_reason.getText().toString().trim(),
                                isDesignerBean.getIdcardFront(), isDesignerBean.getIdcardBack(), ids);
                        return;
                    }

                    // A side that is neither a server photo nor a picked file blocks the submit.
                    if (isNetPic1 == false && cameraFile1 == null) {
                        ToastUtil.show(DesignerCertificationActivity.this, "请选择身份证正面照片");
                        return;
                    }
                    if (isNetPic2 == false && cameraFile2 == null) {
                        ToastUtil.show(DesignerCertificationActivity.this, "请选择身份证反面照片");
                        return;
                    }


                    loadingView.show();

                    //每次提交重新计数上传数量
                    allPic = 0;
                    // Both counters are reset so counts left by an earlier failed attempt cannot
                    // make onComplete submit too early or never.
                    unpanNum = 0;

                    //上传身份证照片
                    if (!isNetPic1) {
                        // allPic ends as 1 or 2. For example, with the server's front photo and a
                        // newly picked back photo, only the back is counted and uploaded, so
                        // allPic is 1.
                        allPic++;
                        // The activity passes itself as the UpCompleteListener, so each upload
                        // ends in onComplete.
                        savePath1 = UpanYunUtils.updataImage(cameraFile1, true, this);
                    }

                    if (!isNetPic2) {
                        allPic++;
                        savePath2 = UpanYunUtils.updataImage(cameraFile2, true, this);
                    }

                }
            }
            break;

            case R.id.image_zheng_photo:
                if (isChoicePic1) {

                    if (isNetPic1) {
                        // A server photo is previewed from the fixed photo base URL plus its
                        // stored path; a local photo is previewed from its file path.
                        ShowPhotoActivity.startActivity(DesignerCertificationActivity.this, "https://cdn.app.example/photos/" + isDesignerBean.getIdcardFront());
                    } else {
                        ShowPhotoActivity.startActivity(DesignerCertificationActivity.this, datas1.get(0));
                    }

                } else {
                    zheng_delte_image.setVisibility(View.GONE);
                    // Opens the picker for one image, with the camera offered. The result returns
                    // to onActivityResult under REQUEST_IMAGE1.
                    MultiImageSelector.create()
                            .showCamera(true)
                            .count(1)
                            .single()
                            .start(DesignerCertificationActivity.this, REQUEST_IMAGE1);
                }

                break;

            case R.id.zheng_delte_image:
                // Clearing both flags and the file empties the slot: the next tap opens the
                // picker, and submit refuses until a new photo is chosen.
                isChoicePic1 = false;
                isNetPic1 = false;
                cameraFile1 = null;
                zheng_delte_image.setVisibility(View.GONE);
                image_zheng_photo.setImageResource(R.mipmap.add_pic);
                break;

            case R.id.image_fan_photo:
                if (isChoicePic2) {

                    if (isNetPic2) {
                        ShowPhotoActivity.startActivity(DesignerCertificationActivity.this, "https://cdn.app.example/photos/" + isDesignerBean.getIdcardBack());
                    } else {
                        ShowPhotoActivity.startActivity(DesignerCertificationActivity.this, datas2.get(0));
                    }

                } else {
                    // Same flow as the front slot, with the result returning under REQUEST_IMAGE2.
                    fan_delte_image.setVisibility(View.GONE);

                    MultiImageSelector.create()
                            .showCamera(true)
                            .count(1)
                            .single()
                            .start(DesignerCertificationActivity.this, REQUEST_IMAGE2);
                }
                break;

            case R.id.fan_delte_image:
                // Same reset as the front delete button, applied to the back slot.
                isChoicePic2 = false;
                isNetPic2 = false;
                cameraFile2 = null;
                fan_delte_image.setVisibility(View.GONE);
                image_fan_photo.setImageResource(R.mipmap.add_pic);
                break;

                case  R.id.text_xieyi:
                    // Opens the agreement page that the checkbox refers to.
                    LoadUrlActivity.start(this,"https://cdn.app.example/static/designer/protocol.html");
                    break;
        }
    }


    //获取标签失败
    @Override
    public void getTagOnFail(String message) {
        ToastUtil.show(DesignerCertificationActivity.this, message);

    }

    //获取标签成功
    @Override
    public void getTagOnSuccess(JSONObject object) {
        // Only a result of ok is used; any other value shows errorMsg. A missing or empty object
        // array adds no tags.
        if(object.getString("result").equals("ok")){
            if(object.getJSONArray("object") != null && object.getJSONArray("object").size() > 0){
                List<TagBean> lists = JSONArray.parseArray(object.getJSONArray("object").toJSONString(), TagBean.class);
                for(TagBean bean:lists){
                    // Tags the server flags as selected are added to ids, so they count without a
                    // user tap. The first user selection then replaces them all.
                    if(bean.isSelect()){
                        ids.add(bean.getId());
                    }
                }
                mMobileTagAdapter.onlyAddAll(lists);
            }
        }else{
            ToastUtil.show(DesignerCertificationActivity.this, object.getString("errorMsg"));
        }
    }


    //添加设计师认证失败
    @Override
    public void setDesignerCertifiOnFail(String message) {
        // Hides the loading view shown at submit so the user can try again.
        loadingView.dimiss();
        ToastUtil.show(DesignerCertificationActivity.this, message);
    }

    //添加设计师认证成功
    @Override
    public void setDesignerCertifiOnSuccess(JSONObject object) {
        loadingView.dimiss();
        // Only a result of ok closes the screen; otherwise the server's errorMsg is shown and the
        // form stays filled in.
        if(object.getString("result").equals("ok")){
            ToastUtil.show(DesignerCertificationActivity.this, "作品提交成功，待审核!");
            finish();
        }else{
            ToastUtil.show(DesignerCertificationActivity.this, object.getString("errorMsg"));
        }
    }

    private int allPic=0;

    @Override
    public void onComplete(boolean isSuccess, String result) {

        // Each successful upload raises unpanNum, and the request is sent only when it reaches
        // allPic. For example, two new photos give allPic 2: the first callback (count 1) sends
        // nothing, and the second (count 2) sends both savePaths.
        if (isSuccess) {
            unpanNum++;
            if(unpanNum == allPic && allPic == 2) {
                certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                        edit_weixin.getText().toString().trim(),
                        edit_qq.getText().toString().trim(),
                        edit_phone.getText().toString().trim(),
                        fragment_order_detail_apply_reason.getText().toString().trim(), savePath1, savePath2, ids);
            }
            else if(unpanNum == allPic && allPic == 1) {

                if (!isNetPic1) {
                    certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                            edit_weixin.getText().toString().trim(),
                            edit_qq.getText().toString().trim(),
                            edit_phone.getText().toString().trim(),
                            fragment_order_detail_apply_reason.getText().toString().trim(), savePath1, isDesignerBean.getIdcardBack(), ids);
                }
                if (!isNetPic2) {
                    certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                            edit_weixin.getText().toString().trim(),
                            edit_qq.getText().toString().trim(),
                            edit_phone.getText().toString().trim(),
                            fragment_order_detail_apply_reason.getText().toString().trim(), isDesignerBean.getIdcardFront(), savePath2, ids);
                }
            }
        } else {
            // A failed upload does not raise unpanNum, so this attempt never submits. Tapping
            // submit again resets both counters and uploads every non-server photo again.
            loadingView.dimiss();
            ToastUtil.show(DesignerCertificationActivity.this, "图片上传失败，请重试");
        }
    }

    @Override
    public void isDesignerOnFail(String message) {
        ToastUtil.show(DesignerCertificationActivity.this, message);
    }

    @Override
    public void isDesignerOnSuccess(JSONObject object) {
        if(object.getString("result").equals("ok")){
            // The server's status replaces the one passed in the Intent.
            status=  object.getJSONObject("object").getInteger("status");
            JSONObject desinger=  object.getJSONObject("object").getJSONObject("designer");
            if(desinger!=null){
                  isDesignerBean=  JSON.parseObject(desinger.toJSONString(),IsDesignerBean.class);
                desigerId=isDesignerBean.getId();
                // The optional fields are set only when the server value is non-empty; otherwise
                // the field is left as it is.
                if(!TextUtils.isEmpty(desinger.getString("backReason"))){
                    text_reason.setText(desinger.getString("backReason"));
                }
                edit_name.setText(isDesignerBean.getName());
                edit_phone.setText(isDesignerBean.getPhone());
                if(!TextUtils.isEmpty(desinger.getString("weixin"))){
                    edit_weixin.setText(desinger.getString("weixin"));
                }
                if(!TextUtils.isEmpty(desinger.getString("qq"))){
                    edit_qq.setText(desinger.getString("qq"));
                }if(!TextUtils.isEmpty(desinger.getString("reason"))){
                    fragment_order_detail_apply_reason.setText(desinger.getString("reason"));
                }
                // Marking both sides as server photos and as chosen lets submit skip the uploads
                // and makes a tap preview the photo. The delete buttons are shown so the user can
                // replace either photo.
                isNetPic1 = true;
                isNetPic2 = true;
                isChoicePic1 = true;
                isChoicePic2 = true;
                zheng_delte_image.setVisibility(View.VISIBLE);
                fan_delte_image.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this,"https://cdn.app.example/photos/" + isDesignerBean.getIdcardFront(),
                        image_zheng_photo);
                ImageLoader.loadImage(this,"https://cdn.app.example/photos/" + isDesignerBean.getIdcardBack(),
                        image_fan_photo);
            }
        }else{
            ToastUtil.show(DesignerCertificationActivity.this, object.getString("errorMsg"));
        }
    }


}
