/*
 * Form for applying for value-added invoice qualification. On opening it requests any existing
 * application; if one comes back, it fills the fields, shows the stored authorisation picture, and
 * locks or relabels the form by review status. Submitting checks every field and a picture. A
 * newly picked local picture is uploaded first and the form is sent from onComplete; a stored
 * picture is sent by name right away. isChoicePic and isNetPic together record whether a picture
 * is attached and whether it is the stored one. A sample authorisation image can be downloaded on
 * a worker thread, with the outcome routed back through handler.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.AddValueInvoiceBean;
import com.calmenex.duoji.mvp.controller.userInfoController.AddValueInvoiceController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.customView.LoadingView;
import com.calmenex.duoji.mvp.uiView.userInfoView.AddValueInvoiceView;
import com.calmenex.duoji.utils.DownLoadImageService;
import com.calmenex.duoji.utils.ImageDownLoadCallBack;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AddValueInvoiceActivity extends BaseActivity implements View.OnClickListener, AddValueInvoiceView, UpCompleteListener {
    @BindView(R.id.edit_danwei)
    EditText edit_danwei;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.edit_address)
    EditText edit_address;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_bank)
    EditText edit_bank;
    @BindView(R.id.edit_bank_content)
    EditText edit_bank_content;
    @BindView(R.id.image_dynamic_photo)
    ImageView image_dynamic_photo;
    @BindView(R.id.text_ok)
    TextView text_ok;
    private LoadingView loadingView;
    private AddValueInvoiceController controller;
    /**
     * True while a picture is attached. It gates submission and decides whether a tap on the photo
     * previews it or opens the picker.
     */
    private boolean isChoicePic = false;
    private File cameraFile = null;
    @BindView(R.id.dynamic_delte_image)
    ImageView dynamic_delte_image;
    /**
     * Paths returned by the picker. Only the first entry is used because the picker is limited to
     * one image.
     */
    private ArrayList<String> datas;
    /**
     * True when the attached picture is the one already stored on the server, so submission reuses
     * its name instead of uploading. getDataOnSuccess sets it and picking a local picture clears
     * it.
     */
    private boolean isNetPic = false;

    @BindView(R.id.text_download)
    TextView text_download;

    /**
     * Created with the activity on the main thread, so results sent from the download thread run
     * on the UI thread, where the loading view and toasts can be touched. what 1 means success;
     * anything else is shown as failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            loadingView.dimiss();
            if (msg.what == 1) {
                ToastUtil.show(AddValueInvoiceActivity.this, "下载成功");
                // After a successful download, the same sample URL is opened in the photo viewer.
                ShowPhotoActivity.startActivity(AddValueInvoiceActivity.this, "https://cdn.shop.example/default/protocol/img/authorize-protocol-by-invoice.jpg");
            } else {
                ToastUtil.show(AddValueInvoiceActivity.this, "下载失败");
            }
            return false;
        }
    });
    private AddValueInvoiceBean invoiceBean;
    public static void start(Context _Context) {
        Intent intent = new Intent(_Context, AddValueInvoiceActivity.class);
        _Context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_addvalue_invoice);
        setCenterText("添加增票资格");
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        // rightText must be fetched before initView, because initView sets its text and click
        // listener.
        rightText = getRightTextView();
        initView();
        initData();
    }
    private TextView rightText;
    @Override
    protected void initView() {
        super.initView();
        rightText.setText("帮助");
        isChoicePic = false;
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadUrlActivity.start(AddValueInvoiceActivity.this,"https://cdn.shop.example/static/invoice/qualification-help.html");
            }
        });

        // Draws the download link with an underline; anti-aliasing smooths the underlined text.
        text_download.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text_download.getPaint().setAntiAlias(true);

        image_dynamic_photo.setOnClickListener(this);
        dynamic_delte_image.setOnClickListener(this);
        loadingView = new LoadingView(this);
        text_ok.setOnClickListener(this);
        controller = new AddValueInvoiceController(this);
        // The loading view is shown before the existing-application request; getDataOnSuccess or
        // getDataOnFail dismisses it.
        loadingView.show();
        controller.getData();
        text_download.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Path returned by UpanYunUtils.updataImage; onComplete sends it as the picture field.
     */
    private String savePath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_IMAGE is handled; cancelling the picker returns a
        // different result code and changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                if (null != data) {
                    isChoicePic = true;
                    // A new local picture replaces any stored one, so isNetPic is cleared and the
                    // file will be uploaded on submit.
                    isNetPic = false;
                    dynamic_delte_image.setVisibility(View.VISIBLE);
                    datas = data.getStringArrayListExtra("select_result");
                    // select_result holds the chosen paths; in single mode the first entry is the
                    // picked file.
                    cameraFile = new File(datas.get(0));
                    ImageLoader.loadImage(this, datas.get(0), image_dynamic_photo);
                } else {
                    ToastUtil.show(this, "取消选择图片");
                }

            }
        }
    }

    private static final int REQUEST_IMAGE = 0x44;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_delte_image:
                // Removing the picture clears only isChoicePic and restores the placeholder.
                // isNetPic keeps its value until the next pick resets it.
                isChoicePic = false;
                dynamic_delte_image.setVisibility(View.GONE);
                image_dynamic_photo.setImageResource(R.mipmap.add_pic);
                break;
            case R.id.image_dynamic_photo:
                //选择照片
                if (isChoicePic) {
                    if(isNetPic) {
                        ShowPhotoActivity.startActivity(this, "https://cdn.shop.example/photos/" + invoiceBean.getEntrustPicture());
                    }else{
                        ShowPhotoActivity.startActivity(this,datas.get(0));
                    }
                } else {
                    dynamic_delte_image.setVisibility(View.GONE);
                    MultiImageSelector.create()
                            .showCamera(true)
                            .count(1)
                            .single()
                            .start(this, REQUEST_IMAGE);
                }
                break;
            case R.id.text_download:
                loadingView.show();
                onDownLoad("https://cdn.shop.example/default/protocol/img/authorize-protocol-by-invoice.jpg");
                break;
            case R.id.text_ok:
                if(invoiceBean!=null){
                    // Status 0 (under review) and status 1 (approved) block resubmission. Status 2
                    // or any other value falls through to validation, so a rejected application
                    // can be sent again.
                    switch (invoiceBean.getStatus()) {
                        case 0:
                            //审核中
                            ToastUtil.show(AddValueInvoiceActivity.this, "审核中");
                            return;
                        case 1:
                            //审核成功
                            ToastUtil.show(AddValueInvoiceActivity.this, "审核通过");
                            return;
                    }
                }
                //提交
                if (TextUtils.isEmpty(edit_danwei.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入单位名称");
                    return;
                }
                if (TextUtils.isEmpty(edit_code.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入纳税人识别码");
                    return;
                }
                if (TextUtils.isEmpty(edit_address.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入注册地址");
                    return;
                }
                if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入注册电话");
                    return;
                }
                if (TextUtils.isEmpty(edit_bank.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入开户银行");
                    return;
                }
                if (TextUtils.isEmpty(edit_bank_content.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入银行账户");
                    return;
                }
                if (!isChoicePic) {
                    ToastUtil.show(this, "请选择委托证书");
                    return;
                }
                loadingView.show();
                // A local picture must be uploaded first, and the form is sent from onComplete
                // once the upload ends. A stored picture is sent by its existing name without
                // uploading.
                if(!isNetPic){
                    savePath=UpanYunUtils.updataImage(cameraFile,true, AddValueInvoiceActivity.this);
                }else{
                    controller.addValueInvoice(edit_danwei.getText().toString().trim(),
                            edit_code.getText().toString().trim(),
                            edit_address.getText().toString().trim(),
                            edit_phone.getText().toString().trim(),
                            edit_bank.getText().toString().trim(),
                            edit_bank_content.getText().toString().trim(),
                            invoiceBean.getEntrustPicture());
                }

                break;
        }
    }

    /**
     * Runs the download on a new plain Thread. Results go to handler with a 100 ms delay; the File
     * variant of the success callback is empty.
     */
    private void onDownLoad(String downURL) {
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(), downURL
                , new ImageDownLoadCallBack() {

            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, 100);
            }

            @Override
            public void onDownLoadFailed() {
                Message message = new Message();
                message.what = 2;
                handler.sendMessageDelayed(message, 100);
            }

            @Override
            public void onDownLoadSuccess(File file) {

            }
        });
        //启动图片下载的线程
        new Thread(service).start();

    }

    @Override
    public void addValueInvoiceOnFail(String msg) {
        loadingView.dimiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void addValueInvoiceOnSuccess(JSONObject result) {
        // Dismisses the loading view shown on submit. Only an ok result closes the screen;
        // otherwise the server's errorMsg is shown.
        loadingView.dimiss();
        if (result.getString("result").equals("ok")) {
            ToastUtil.show(this,"提交成功，尽情等待审核!");
            finish();
        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    @Override
    public void getDataOnFail(String msg) {
        loadingView.dimiss();
        ToastUtil.show(this, msg);
    }

    @Override
    public void getDataOnSuccess(JSONObject result) {
        loadingView.dimiss();
        if (result.getString("result").equals("ok")) {
            // An ok answer without an object or a qualification means there is no earlier
            // application, so the form stays empty and editable.
            if(result.getJSONObject("object")!=null){
                if(result.getJSONObject("object").getJSONObject("qualification")!=null){
                    invoiceBean = JSONObject.parseObject(result.getJSONObject("object").getJSONObject("qualification").toJSONString(), AddValueInvoiceBean.class);
                    if(invoiceBean!=null){
                        edit_danwei.setText(invoiceBean.getUnitName());
                        edit_code.setText(invoiceBean.getCode());
                        edit_address.setText(invoiceBean.getRegisterAddress());
                        edit_phone.setText(invoiceBean.getRegisterPhone());
                        edit_bank.setText(invoiceBean.getOpenBank());
                        edit_bank_content.setText(invoiceBean.getBankAccount());
                        //显示委托证书的照片
                        isChoicePic = true;
                        // The stored picture counts as attached, so a resubmission can reuse it
                        // without a new upload.
                        isNetPic = true;
                        dynamic_delte_image.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageByUrl(AddValueInvoiceActivity.this, "https://cdn.shop.example/photos/"+invoiceBean.getEntrustPicture(), image_dynamic_photo);
                        // Status 0 locks the form and greys the button. Status 1 locks it and
                        // hides the button. Status 2 relabels the button and leaves the form
                        // editable for a new application.
                        switch (invoiceBean.getStatus()){
                            case 0:
                                //审核中
                                text_ok.setText("审核中");
                                text_ok.setBackground(getResources().getDrawable(R.mipmap.login_button_un));
                                setEdit();
                                break;
                            case 1:
                                //审核通过
                                setCenterText("增票资格");
                                text_ok.setVisibility(View.GONE);
                                setEdit();
                                break;
                            case 2:
                                //审核失败
                                text_ok.setText("重新申请");
                                break;
                        }
                    }
                }
            }
        } else {
            ToastUtil.show(this, result.getString("errorMsg"));
        }
    }

    /**
     * Locks the form: removing each key listener stops typing into its EditText, and hiding the
     * delete button keeps the stored picture attached, though a tap on it still opens a preview.
     */
    private void setEdit() {
        dynamic_delte_image.setVisibility(View.GONE);
        edit_danwei.setKeyListener(null);
        edit_code.setKeyListener(null);
        edit_address.setKeyListener(null);
        edit_phone.setKeyListener(null);
        edit_bank.setKeyListener(null);
        edit_bank_content.setKeyListener(null);
    }

    @Override
    public void onComplete(boolean isSuccess, String result) {
        // Submits only after a successful upload. The fields are read again at this point, so edits
        // made during the upload are sent.
        if (isSuccess) {
            controller.addValueInvoice(edit_danwei.getText().toString().trim(),
                    edit_code.getText().toString().trim(),
                    edit_address.getText().toString().trim(),
                    edit_phone.getText().toString().trim(),
                    edit_bank.getText().toString().trim(),
                    edit_bank_content.getText().toString().trim(),
                    savePath);
        } else {
            // A failed upload ends the submission without sending the form, so tapping submit
            // again starts a fresh upload.
            loadingView.dimiss();
            ToastUtil.show(this, "图片上传失败");
        }
    }
}
