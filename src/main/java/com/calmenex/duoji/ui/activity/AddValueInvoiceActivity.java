/*
 * Screen where the user fills in and submits a value-added invoice qualification: six company and
 * bank fields plus one entrust certificate picture. On start it asks AddValueInvoiceController for
 * any saved qualification. If one comes back, the form is filled, the server picture is shown, and
 * the status decides whether the form is locked, the button hidden, or a new application offered.
 * On submit, a newly picked local picture is uploaded first and the form is sent from the upload
 * callback with the returned path, while a server picture is sent at once with its stored name.
 * The flags isChoicePic and isNetPic track which picture source is current, and a Handler brings
 * the agreement image download result back to the main thread.
 */
package com.calmenex.duoji.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.controller.userInfoController.AddValueInvoiceController;
import com.calmenex.duoji.entity.AddValueInvoiceBean;
import com.calmenex.duoji.ui.LoadUrlActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.userInfoView.AddValueInvoiceView;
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


    @Bind(R.id.text_download)
    TextView text_download;
    @Bind(R.id.edit_danwei)
    EditText edit_danwei;
    @Bind(R.id.edit_code)
    EditText edit_code;
    @Bind(R.id.edit_address)
    EditText edit_address;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.edit_bank)
    EditText edit_bank;
    @Bind(R.id.edit_bank_content)
    EditText edit_bank_content;
    @Bind(R.id.text_ok)
    TextView text_ok;
    @Bind(R.id.image_dynamic_photo)
    ImageView image_dynamic_photo;
    @Bind(R.id.dynamic_delte_image)
    ImageView dynamic_delte_image;
    /**
     * Request code given to the image picker and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 68;
    private ArrayList<String> datas;  //从相册返回的数据
    private File cameraFile = null;  //当前需要上传的文件
    /**
     * True while a picture is shown, whether picked locally or loaded from the saved
     * qualification; submit is refused while it is false.
     */
    private boolean isChoicePic = false;
    /**
     * True when the shown picture is the server copy named in invoiceBean, false after a local
     * pick; on submit it chooses between uploading and reusing the stored name.
     */
    private boolean isNetPic = false;
    /**
     * Set from UpanYunUtils.updataImage when the upload starts, and sent with the form in
     * onComplete.
     */
    private String savePath;  //又拍云返回的保存路径
    private LoadingView loadingView;
    private TextView rightText;
    private AddValueInvoiceController controller;
    /**
     * Saved qualification from the server, or null when there is none; its status gates submit.
     */
    private AddValueInvoiceBean invoiceBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddValueInvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.activity_addvalue_invoice);
        setCenterText("添加增票资格");
        // Must follow the layout call and precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        setLeftImageToBack(this);
        rightText = getRightTextView();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rightText.setText("帮助");
        isChoicePic = false;
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadUrlActivity.start(AddValueInvoiceActivity.this, "https://cdn.shop.example/static/invoice/qualification-help.html");
            }
        });
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on in the
        // next line.
        text_download.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text_download.getPaint().setAntiAlias(true);//抗锯齿
        image_dynamic_photo.setOnClickListener(this);
        dynamic_delte_image.setOnClickListener(this);
        loadingView = new LoadingView(this);
        text_ok.setOnClickListener(this);
        controller = new AddValueInvoiceController(this);
        // The loading view is shown before the request, and both getData callbacks dismiss it.
        loadingView.show();
        controller.getData();


        text_download.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, since only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // 获取返回的图片列表
                    if (data != null) {
                        // A local pick overrides any server picture, so the next submit uploads
                        // this file.
                        isChoicePic = true;
                        isNetPic = false;
                        dynamic_delte_image.setVisibility(View.VISIBLE);
                        datas = data.getStringArrayListExtra("select_result");
                        // Only the first path is read; the picker is started in single mode with a
                        // count of one.
                        cameraFile = new File(datas.get(0));
                        ImageLoader.loadImage(this, datas.get(0), image_dynamic_photo);//传图片

                    } else {
                        ToastUtil.show(this, "取消选择图片");
                    }
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_dynamic_photo:
                // Tapping a picture that is present opens it full screen, from the server URL or
                // the local path; tapping the empty placeholder opens the picker.
                if (isChoicePic) {
                    if (isNetPic) {
                        ShowPhotoActivity.startActivity(this, "https://cdn.shop.example/photos/" + invoiceBean.getEntrustPicture());
                    } else {
                        ShowPhotoActivity.startActivity(this, datas.get(0));
                    }

                } else {
                    dynamic_delte_image.setVisibility(View.GONE);
                    MultiImageSelector.create()
                            .showCamera(true) // 是否显示相机
                            .count(1) // 最大选择图片数量
                            .single() // 单选模式
                            .start(AddValueInvoiceActivity.this, REQUEST_IMAGE);

                }
                break;
            case R.id.dynamic_delte_image:
                // Clearing resets only isChoicePic; isNetPic keeps its value until a new pick or
                // data load sets it.
                isChoicePic = false;
                dynamic_delte_image.setVisibility(View.GONE);
                image_dynamic_photo.setImageResource(R.mipmap.add_pic);
                break;
            case R.id.text_download:
                loadingView.show();
                onDownLoad("https://cdn.shop.example/default/protocol/img/authorize-protocol-by-invoice.jpg");

                break;
            case R.id.text_ok:
                // Status 0 (under review) and 1 (approved) block resubmission. Any other status,
                // or no saved record, falls through to validation.
                if (invoiceBean != null) {
                    switch (invoiceBean.getStatus()) {
                        case 0:
                            ToastUtil.show(this, "审核中");
                            return;
                        case 1:
                            ToastUtil.show(this, "审核通过");
                            return;
                        default:
                            break;
                    }
                }
                // Fields are checked in screen order, and only the first empty one is reported.
                // Text is trimmed, so a field holding only spaces counts as empty.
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
                // A local file is uploaded first and onComplete submits; a server picture is
                // submitted here with its stored name.
                if (!isNetPic) {
                    savePath = UpanYunUtils.updataImage(cameraFile, true, this);
                } else {
                    controller.addValueInvoice(edit_danwei.getText().toString().trim(), edit_code.getText().toString().trim(),
                            edit_address.getText().toString().trim(), edit_phone.getText().toString().trim(),
                            edit_bank.getText().toString().trim(), edit_bank_content.getText().toString().trim()
                            , invoiceBean.getEntrustPicture());
                }

                break;

        }

    }


    /**
     * 下载图片
     *
     * @param url
     */
    private void onDownLoad(String url) {
        // The download runs on a new thread. Its callbacks post message 1 (success) or 2 (failure)
        // to the handler below after 100 ms.
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                url, new ImageDownLoadCallBack() {

            // The File variant does nothing; only the Bitmap variant reports success.
            @Override
            public void onDownLoadSuccess(File file) {

            }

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
        });
        new Thread(service).start();
    }

    /**
     * Created as a field on the main thread, so handleMessage runs there and may dismiss the
     * loading view and start an activity. Any code other than 1 counts as failure.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            loadingView.dimiss();
            if (msg.what == 1) {
                ToastUtil.show(AddValueInvoiceActivity.this, "下载成功");
                ShowPhotoActivity.startActivity(AddValueInvoiceActivity.this,"https://cdn.shop.example/default/protocol/img/authorize-protocol-by-invoice.jpg");
            } else {
                ToastUtil.show(AddValueInvoiceActivity.this, "下载失败");
            }
            return false;
        }
    });


    @Override
    public void addValueInvoiceOnFail(String message) {
        loadingView.dimiss();
        ToastUtil.show(this, message);
    }

    @Override
    public void addValueInvoiceOnSuccess(JSONObject result) {
        loadingView.dimiss();
        // On ok the screen closes; otherwise the server's errorMsg is shown and the form stays for
        // another try.
        if (result.getString("result").equals("ok")) {
            ToastUtil.show(this, "提交成功，尽情等待审核!");
            finish();
        } else
            ToastUtil.show(this, result.getString("errorMsg"));
    }

    @Override
    public void getDataOnFail(String message) {
        loadingView.dimiss();
        ToastUtil.show(this, message);
    }

    @Override
    public void getDataOnSuccess(JSONObject result) {
        loadingView.dimiss();
        if (result.getString("result").equals("ok")) {
            // A missing object or qualification leaves the form empty and invoiceBean null, as for
            // a first application.
            if (result.getJSONObject("object") != null && result.getJSONObject("object").getJSONObject("qualification") != null) {
                invoiceBean = JSONObject.parseObject(result.getJSONObject("object").getJSONObject("qualification").toJSONString(),
                        AddValueInvoiceBean.class);
                if (invoiceBean != null) {
                    edit_danwei.setText(invoiceBean.getUnitName());
                    edit_code.setText(invoiceBean.getCode());
                    edit_address.setText(invoiceBean.getRegisterAddress());
                    edit_phone.setText(invoiceBean.getRegisterPhone());
                    edit_bank.setText(invoiceBean.getOpenBank());
                    edit_bank_content.setText(invoiceBean.getBankAccount());
                    // Both flags are set because the picture now comes from the server, so
                    // submitting without a new pick reuses its stored name.
                    isChoicePic = true;
                    isNetPic = true;
                    dynamic_delte_image.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageByUrl(this, "https://cdn.shop.example/photos/" + invoiceBean.getEntrustPicture(), image_dynamic_photo);//传图片
                    switch (invoiceBean.getStatus()) {
                        case 0:
                            text_ok.setText("审核中");
                            // Status 0 shows the review state and locks the form; status 1 hides
                            // the button and locks the form; status 2 only relabels the button for
                            // a new application and leaves the form editable.
                            text_ok.setBackground(getResources().getDrawable(R.mipmap.login_button_un));
                            setEdit();
                            break;
                        case 1:
                            setCenterText("增票资格");
                            text_ok.setVisibility(View.GONE);
                            setEdit();
                            break;
                        case 2:
                            text_ok.setText("重新申请");
                            break;
                        default:
                            break;
                    }
                }
            }
        } else ToastUtil.show(this, result.getString("errorMsg"));
    }


    /**
     * Locks the form by removing each field's key listener, which stops typing but keeps the text
     * shown, and hides the delete button so the picture cannot be cleared. Nothing here restores
     * editing.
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

    //图片上传回调到这里
    @Override
    public void onComplete(boolean isSuccess, String result) {
        // Runs when the upload started by submit ends. Success sends the form with savePath;
        // failure only dismisses the loading view, so the user can submit again.
        if (isSuccess) {
            controller.addValueInvoice(edit_danwei.getText().toString().trim(), edit_code.getText().toString().trim(),
                    edit_address.getText().toString().trim(), edit_phone.getText().toString().trim(),
                    edit_bank.getText().toString().trim(), edit_bank_content.getText().toString().trim()
                    , savePath);
        } else {
            loadingView.dimiss();
            ToastUtil.show(this, "图片上传失败");
        }

    }
}
