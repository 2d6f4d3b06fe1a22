/*
 * Collects a designer certification application and submits it to the server: name, phone, reason,
 * optional weixin and qq, one or more tags, and two ID-card photos. onCreate binds views, then
 * initView reads the launch extras and, for status 2, asks IsDesignerController for the earlier
 * application so isDesignerOnSuccess can prefill the form; initData wires the tag layout and
 * requests the tag list. Each photo slot is either a local file from the image picker or a photo
 * already stored on the server, tracked by the isChoicePic and isNetPic flags. On submit, local
 * photos are uploaded first; onComplete counts finished uploads against allPic and sends the form
 * through DesignerCertifiController once all of them have succeeded.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.TagAdapter;
import com.calmenex.duoji.entity.IsDesignerBean;
import com.calmenex.duoji.entity.TagBean;
import com.calmenex.duoji.mvp.controller.designhallController.DesignerCertifiController;
import com.calmenex.duoji.mvp.controller.designhallController.DesignerTagController;
import com.calmenex.duoji.mvp.controller.designhallController.IsDesignerController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerCertifiView;
import com.calmenex.duoji.mvp.uiView.designhallView.DesignerTagView;
import com.calmenex.duoji.mvp.uiView.designhallView.IsDesignerView;
import com.calmenex.duoji.utils.ImageFileUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;
import com.calmenex.duoji.widgets.flowtag.OnTagSelectListener;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class DesignerCertificationActivity extends BaseActivity implements View.OnClickListener, DesignerTagView, DesignerCertifiView, UpCompleteListener, IsDesignerView {

    /**
     * Multi-select tag layout; the selection listener keeps ids in step with the checked
     * positions.
     */
    @BindView(R.id.mobile_flow_layout)
    FlowTagLayout mobile_flow_layout;
    private TagAdapter<TagBean> mMobileTagAdapter;
    @BindView(R.id.image_zheng_photo)
    ImageView image_zheng_photo;
    @BindView(R.id.zheng_delte_image)
    ImageView zheng_delte_image;
    @BindView(R.id.image_fan_photo)
    ImageView image_fan_photo;
    @BindView(R.id.fan_delte_image)
    ImageView fan_delte_image;
    @BindView(R.id.activity_login_tv_login)
    TextView activity_login_tv_login;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.fragment_order_detail_apply_reason)
    EditText fragment_order_detail_apply_reason;
    @BindView(R.id.edit_weixin)
    EditText edit_weixin;
    @BindView(R.id.edit_qq)
    EditText edit_qq;
    @BindView(R.id.activity_register_agreement)
    CheckBox activity_register_agreement;
    @BindView(R.id.linear_back_reason)
    LinearLayout linear_back_reason;
    @BindView(R.id.text_reason)
    TextView text_reason;
    @BindView(R.id.text_xieyi)
    TextView text_xieyi;
    private DesignerTagController tagController;
    private DesignerCertifiController certifiController;
    private LoadingView loadingView;
    /**
     * Read from the launch extra, then replaced by the id in the server record when one is loaded.
     */
    private int desigerId;
    /**
     * Request codes that tell onActivityResult which photo slot, front or back, a picker result
     * belongs to.
     */
    private static final int REQUEST_IMAGE1 = 0x44;
    private static final int REQUEST_IMAGE2 = 0x45;
    /**
     * Paths returned by the picker for each slot; the picker is set to single mode, so only
     * element 0 is used.
     */
    private ArrayList<String> datas1;
    private ArrayList<String> datas2;
    /**
     * True while a slot holds a picture, local or from the server; a tap then opens a preview
     * instead of the picker.
     */
    private boolean isChoicePic1 = false;
    private boolean isChoicePic2 = false;

    /**
     * True while a slot shows the photo stored on the server; submit then reuses the stored name
     * instead of uploading.
     */
    private boolean isNetPic2 = false;
    private boolean isNetPic1 = false;

    /**
     * Upload paths returned by updataImage, sent as the photo values once uploads finish.
     */
    private String savePath1;
    private String savePath2;
    /**
     * Count of uploads that succeeded in the current submission; compared with allPic in
     * onComplete.
     */
    private int unpanNum = 0;
    /**
     * Local file picked for each slot; null means the slot has no local photo.
     */
    private File cameraFile1 = null;
    private File cameraFile2 = null;
    //标签id集合
    private ArrayList<Integer> ids = new ArrayList<>();

    /**
     * Launch status; 2 means the user is re-applying, which loads and shows the earlier
     * application.
     */
    private int status = -1;//设计师状态
    private IsDesignerController isDesignerController;
    /**
     * Stays null until isDesignerOnSuccess parses a record; read only where an isNetPic flag is
     * true, and both flags are set in that same method.
     */
    private IsDesignerBean isDesignerBean = null;
    /**
     * Number of uploads started by the current submission: 0, 1 or 2.
     */
    private int allPic = 0;

    /**
     * The extra keys must match the ones read in initView, or the defaults of -1 are used.
     */
    public static void start(Context context, int desigerId, int status) {
        Intent intent = new Intent(context, DesignerCertificationActivity.class);
        intent.putExtra("DESIGERID", desigerId);
        intent.putExtra("STATUS", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_designer_certification);
        setCenterText(R.string.request_designer_certification_label);
        // Binding has to come before initView and initData, since both touch the bound views.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        desigerId = getIntent().getIntExtra("DESIGERID", -1);
        status = getIntent().getIntExtra("STATUS", -1);
        // For a re-application the earlier record is fetched and the agreement box is pre-checked,
        // because it was already accepted once.
        if (status == 2) {//重新认证
            setCenterText(R.string.again_certification_txt);
            linear_back_reason.setVisibility(View.VISIBLE);
            activity_register_agreement.setChecked(true);
            isDesignerController = new IsDesignerController(this);
            isDesignerController.isDesigner();
        } else {
            linear_back_reason.setVisibility(View.GONE);
        }
        // Both controllers report back through this activity's view callbacks.
        tagController = new DesignerTagController(this);
        certifiController = new DesignerCertifiController(this);
        loadingView = new LoadingView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mMobileTagAdapter = new TagAdapter<>(this);
        //设置多选
        mobile_flow_layout.setTagCheckedMode(2);
        mobile_flow_layout.setAdapter(mMobileTagAdapter);
        mobile_flow_layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Rebuilds ids from the selected positions on every change. An empty selection
                // leaves ids empty.
                ids.clear();
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    ids.clear();

                    for (int index : selectedList) {
                        // Positions index into the adapter, whose items are the TagBean list added
                        // in getTagOnSuccess.
                        TagBean item = (TagBean) parent.getAdapter().getItem(index);
                        sb.append(item.getName());
                        ids.add(item.getId());
                    }
                }
            }
        });
        // Starts with no layout selection; tags the server marked as selected are added to ids in
        // getTagOnSuccess instead.
        mobile_flow_layout.clearAllOption();

        image_zheng_photo.setOnClickListener(this);
        zheng_delte_image.setOnClickListener(this);
        image_fan_photo.setOnClickListener(this);
        fan_delte_image.setOnClickListener(this);
        activity_login_tv_login.setOnClickListener(this);
        text_xieyi.setOnClickListener(this);

        // Asynchronous; the result arrives in getTagOnSuccess or getTagOnFail.
        tagController.getTag();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored, so a cancelled picker leaves the slot as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE1:
                    if (data != null) {
                        isChoicePic1 = true;
                        isNetPic1 = false;
                        zheng_delte_image.setVisibility(View.VISIBLE);
                        datas1 = data.getStringArrayListExtra("select_result");
                        // The slot is marked as chosen before decoding; if decoding throws, the
                        // error is only printed and the file is still submitted.
                        cameraFile1 = new File(datas1.get(0));
                        try {
                            InputStream in = new FileInputStream(cameraFile1);
                            byte[] data1 = ImageFileUtil.readStream(in);
                            // Reads the whole file into memory and decodes it only to show a
                            // preview.
                            Bitmap bm1 = ImageFileUtil.getPicFromBytes(data1, null);//将数组转换为bitmap
                            image_zheng_photo.setImageBitmap(bm1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(R.string.cancel_select_pic_txt);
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
                            InputStream in = new FileInputStream(cameraFile2);
                            byte[] data1 = ImageFileUtil.readStream(in);
                            Bitmap bm1 = ImageFileUtil.getPicFromBytes(data1, null);//将数组转换为bitmap
                            image_fan_photo.setImageBitmap(bm1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(R.string.cancel_select_pic_txt);
                    }
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_zheng_photo:
                // A filled slot opens a preview, from the server address when the photo is stored
                // remotely or from the local path otherwise.
                if (isChoicePic1) {
                    if (isNetPic1) {
                        ShowPhotoActivity.startActivity(this, "https://cdn.app.example/photos/" + isDesignerBean.getIdcardFront());
                    } else {
                        ShowPhotoActivity.startActivity(this, datas1.get(0));
                    }
                } else {
                    // The delete button stays hidden until the picker returns a photo.
                    zheng_delte_image.setVisibility(View.GONE);
                    // Picker opens with a camera option and one image only; its result returns to
                    // onActivityResult under REQUEST_IMAGE1.
                    MultiImageSelector selector1 = MultiImageSelector.create();
                    selector1.showCamera(true);
                    selector1.count(1);
                    selector1.single();
                    selector1.start(this, REQUEST_IMAGE1);
                }

                break;
            case R.id.zheng_delte_image:
                // Clears both flags so the next tap opens the picker again. cameraFile1 is
                // cleared too.
                isChoicePic1 = false;
                isNetPic1 = false;
                cameraFile1 = null;
                zheng_delte_image.setVisibility(View.GONE);
                image_zheng_photo.setImageResource(R.mipmap.add_pic);
                break;
            case R.id.image_fan_photo:
                if (isChoicePic2) {
                    if (isNetPic2) {
                        ShowPhotoActivity.startActivity(this, "https://cdn.app.example/photos/" + isDesignerBean.getIdcardBack());
                    } else {
                        ShowPhotoActivity.startActivity(this, datas2.get(0));
                    }

                } else {
                    fan_delte_image.setVisibility(View.GONE);
                    MultiImageSelector selector1 = MultiImageSelector.create();
                    selector1.showCamera(true);
                    selector1.count(1);
                    selector1.single();
                    selector1.start(this, REQUEST_IMAGE2);
                }
                break;
            case R.id.fan_delte_image:
                // Mirrors the front-photo delete for the back slot.
                isChoicePic2 = false;
                isNetPic2 = false;
                cameraFile2 = null;
                fan_delte_image.setVisibility(View.GONE);
                image_fan_photo.setImageResource(R.mipmap.add_pic);
                break;
            case R.id.activity_login_tv_login:
                // Checks run in order and the first failure shows a toast and stops; weixin and qq
                // are optional and never checked.
                if (TextUtils.isEmpty(edit_name.getText().toString().trim())) {
                    ToastUtil.show(R.string.please_input_username_txt);
                    return;
                }
                if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                    ToastUtil.show(R.string.please_input_phone_txt);
                    return;
                }
                if (TextUtils.isEmpty(fragment_order_detail_apply_reason.getText().toString().trim())) {
                    ToastUtil.show(R.string.please_input_apply_reson_txt);
                    return;
                }
                if (!activity_register_agreement.isChecked()) {
                    ToastUtil.show(R.string.please_check_agree_protocol_txt);
                    return;
                }
                if (ids.size() == 0) {
                    ToastUtil.show(R.string.please_select_apply_tag_txt);
                    return;
                }
                // At most seven tags are accepted; for example, eight selected tags are rejected
                // here.
                if (ids.size() > 7) {
                    ToastUtil.show(R.string.tag_max_seven_txt);
                    return;
                }
                // When both slots still show server photos, nothing is uploaded and the stored
                // names are sent straight away.
                if (isNetPic1 && isNetPic2) {
                    loadingView.show();
                    certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                            edit_weixin.getText().toString().trim(),
                            edit_qq.getText().toString().trim(),
                            edit_phone.getText().toString().trim(),
                            fragment_order_detail_apply_reason.getText().toString().trim(),
                            isDesignerBean.getIdcardFront(),
                            isDesignerBean.getIdcardBack(), ids);
                } else {//必须上传图片
                    // Each slot must hold either a server photo or a local file.
                    if (!isNetPic1 && cameraFile1 == null) {
                        ToastUtil.show(R.string.please_select_idcard_front_txt);
                        return;
                    }
                    if (!isNetPic2 && cameraFile2 == null) {
                        ToastUtil.show(R.string.please_select_idcard_negative_txt);
                        return;
                    }
                    loadingView.show();
                    // 每次提交重新计数上传的图片
                    allPic = 0;
                    unpanNum = 0;
                    if (!isNetPic1) {
                        allPic++;
                        // Passing this activity as the listener routes the upload result to
                        // onComplete; the returned path is kept for the later submission.
                        savePath1 = UpanYunUtils.updataImage(cameraFile1, true, DesignerCertificationActivity.this);
                    }
                    if (!isNetPic2) {
                        allPic++;
                        savePath2 = UpanYunUtils.updataImage(cameraFile2, true, DesignerCertificationActivity.this);
                    }
                }
                break;
            case R.id.text_xieyi:
                LoadUrlActivity.start(this, "https://cdn.app.example/static/designer/protocol.html");
                break;
        }
    }

    @Override
    public void getTagOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void getTagOnSuccess(JSONObject jsonObject) {
        // Only a "result" of "ok" counts as success; otherwise the server's errorMsg is shown.
        if (jsonObject.getString("result").equals("ok")) {
            if (jsonObject.getJSONArray("object") != null && jsonObject.getJSONArray("object").size() > 0) {
                List<TagBean> data = JSONArray.parseArray(jsonObject.getJSONArray("object").toJSONString(), TagBean.class);
                // Tags the server marks as selected are seeded into ids; any later change in the
                // layout rebuilds ids from the checked positions.
                for (TagBean b : data) {
                    if (b.isSelect()) {
                        ids.add(b.getId());
                    }
                }
                mMobileTagAdapter.onlyAddAll(data);
            }
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void setDesignerCertifiOnFail(String errorMsg) {
        // Hides the loading view started on submit before showing the error.
        loadingView.dimiss();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void setDesignerCertifiOnSuccess(JSONObject jsonObject) {
        loadingView.dimiss();
        if (jsonObject.getString("result").equals("ok")) {
            ToastUtil.show(R.string.works_submit_sucess_txt);
            // A successful submission closes the screen.
            finish();
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }

    @Override
    public void onComplete(boolean result, String error) {
        if (result) {
            unpanNum++;
            if (unpanNum == allPic && allPic == 2) {
                certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                        edit_weixin.getText().toString().trim(),
                        edit_qq.getText().toString().trim(),
                        edit_phone.getText().toString().trim(),
                        fragment_order_detail_apply_reason.getText().toString().trim(),
                        savePath1,
                        savePath2, ids);
            } else if (unpanNum == allPic && allPic == 1) {

                if (!isNetPic1) {
                    certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                            edit_weixin.getText().toString().trim(),
                            edit_qq.getText().toString().trim(),
                            edit_phone.getText().toString().trim(),
                            fragment_order_detail_apply_reason.getText().toString().trim(),
                            savePath1,
                            isDesignerBean.getIdcardBack(), ids);
                }
                if (!isNetPic2) {
                    certifiController.setDesignerCertifi(edit_name.getText().toString().trim(),
                            edit_weixin.getText().toString().trim(),
                            edit_qq.getText().toString().trim(),
                            edit_phone.getText().toString().trim(),
                            fragment_order_detail_apply_reason.getText().toString().trim(),
                            isDesignerBean.getIdcardFront(),
                            savePath2, ids);
                }
            }
        } else {
            // A failed upload stops the flow because unpanNum never reaches allPic; the user has
            // to tap submit again, which resets the counters.
            loadingView.dimiss();
            ToastUtil.show(this, error);
        }
    }

    @Override
    public void isDesignerOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void isDesignerOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // The status from the server replaces the launch value.
            status = jsonObject.getJSONObject("object").getInteger("status");
            // If the record has no designer object, the form stays empty and both photo slots stay
            // unfilled.
            JSONObject object = jsonObject.getJSONObject("object").getJSONObject("designer");
            if (object != null) {
                isDesignerBean = JSON.parseObject(object.toJSONString(), IsDesignerBean.class);
                desigerId = isDesignerBean.getId();
                if (!TextUtils.isEmpty(object.getString("backReason"))) {
                    text_reason.setText(object.getString("backReason"));
                }
                //组件填充数据
                edit_name.setText(isDesignerBean.getName());
                edit_phone.setText(isDesignerBean.getPhone());

                if (!TextUtils.isEmpty(object.getString("weixin"))) {
                    edit_weixin.setText(object.getString("weixin"));
                }
                if (!TextUtils.isEmpty(object.getString("qq"))) {
                    edit_qq.setText(object.getString("qq"));
                }
                if (!TextUtils.isEmpty(object.getString("reason"))) {
                    fragment_order_detail_apply_reason.setText(object.getString("reason"));
                }

                // Both slots count as server photos: a tap opens a preview and submit skips
                // uploading unless the user deletes a slot.
                isNetPic1 = true;
                isNetPic2 = true;
                isChoicePic1 = true;
                isChoicePic2 = true;

                //显示图片
                zheng_delte_image.setVisibility(View.VISIBLE);
                fan_delte_image.setVisibility(View.VISIBLE);
                // Images load from the server address built from the stored names, the same form
                // the preview uses.
                ImageLoader.loadImage(this, "https://cdn.app.example/photos/" + isDesignerBean.getIdcardFront(), image_zheng_photo);
                ImageLoader.loadImage(this, "https://cdn.app.example/photos/" + isDesignerBean.getIdcardBack(), image_fan_photo);
            }
        } else {
            ToastUtil.show(this, jsonObject.getString("errorMsg"));
        }
    }
}
