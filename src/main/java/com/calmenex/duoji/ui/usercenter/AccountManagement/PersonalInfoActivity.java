/*
 * Shows the user's profile and lets them change their nickname and avatar. Profile data is fetched
 * through PersonInfoController on create and again on every resume, and getPerfonInfoOnSuccess
 * fills the name and avatar views and stores the user in UserMode. Changing the avatar runs as a
 * chain of results: the image picker returns a path, cropRawPhoto sends it to a system crop
 * activity that writes a fixed file on external storage, setImageToHeadView uploads that file, and
 * onComplete submits the returned path as the new avatar. A successful update posts a refresh on
 * the RxBus "USER_CENTER" channel and fetches the profile again.
 */
package com.calmenex.duoji.ui.usercenter.AccountManagement;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.api.Constants;
import com.calmenex.duoji.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.model.UserMode;
import com.calmenex.duoji.ui.activity.BaseActivity;
import com.calmenex.duoji.ui.customView.LoadingView;
import com.calmenex.duoji.uiView.userInfoView.PersonInfoView;
import com.calmenex.duoji.utils.ImageFileUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.Log;
import com.calmenex.duoji.utils.MobUtils;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.UpanYunUtils;
import com.upyun.library.listener.UpCompleteListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener,PersonInfoView,UpCompleteListener {

    /**
     * Request code for the picker. It must differ from CODE_RESULT_REQUEST, because
     * onActivityResult tells the two results apart by code alone.
     */
    private static final int REQUEST_IMAGE=0x44;

    /**
     * Crop output size in pixels, 320 by 320, sent as outputX and outputY.
     */
    private static int output_X = 320;
    private static int output_Y = 320;
    //裁剪返回码
    private static final int CODE_RESULT_REQUEST = 0xa2;
    //得到的是File格式的图片
    private File cameraFile = null;
    private CircleImageView ivUserImage;
    private TextView tvUserName;
    /**
     * Fixed name of the crop output in the external storage root. Each crop overwrites the
     * previous file, and the crop result handler reads this same file back.
     */
    private static final String C_IMAGE_FILE_NAME="c_temp_head_image.jpg";
    /**
     * Remote path returned by the upload call, kept until onComplete submits it.
     */
    private String savePath;
    private ArrayList<String> datas;

    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(starter);
    }

    private PersonInfoController personInfoController;
    private LoadingView loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setBaseContentView(R.layout.fragment_manage_user);
        setCenterText("个人信息");
        setLeftImageToBack(this);
        personInfoController=new PersonInfoController(this);
        // This is the first fetch, and onResume fetches again, so opening the screen sends two
        // requests.
        personInfoController.getPersonInfo(Constants.TOKEN_VALUE);
        loadingView=new LoadingView(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_manage_user_change_user_name:
                // The nickname is edited on its own screen, and the fetch in onResume shows the
                // new name on return.
                ChangNameActivity.start(this);
                break;
            case R.id.fragment_manage_user_change_user_image:
                // Only one image can be picked, and the camera entry lets the user take a new
                // photo instead.
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机
                        .count(1) // 最大选择图片数量
                        .single() // 单选模式
                        .start(this, REQUEST_IMAGE);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again here keeps the shown profile current after returning from
        // ChangNameActivity or from the picker and crop screens.
        personInfoController.getPersonInfo(Constants.TOKEN_VALUE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and crops come back with other result codes and are ignored.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case REQUEST_IMAGE:
                    if (data != null) {
                        /**获取选择器返回的数据*/
                        datas = data.getStringArrayListExtra("select_result");
                        // Single mode means the selected path is at index 0.
                        cameraFile=new File(datas.get(0));
                        //调用剪切方法
                        cropRawPhoto(cameraFile);
                    } else {
                        ToastUtil.show(this,"取消选择图片");
                    }
                    break;
                //调用剪切返回
                case CODE_RESULT_REQUEST:
                    if (data != null) {
                        // The crop Intent asked for its output in this file, so the image is read
                        // from there rather than from the returned Intent.
                        setImageToHeadView(new File(Environment.getExternalStorageDirectory(),C_IMAGE_FILE_NAME));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示修改昵称的对话框
     */
    private void showEditDialog() {
        final EditText editText = new EditText(this);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
        inputDialog.setMessage("修改用户名").setView(editText);
        inputDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确认修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = editText.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(PersonalInfoActivity.this, "请输入昵称");
                } else {
                    personInfoController.setPersonInfo(1, name);
                }
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_manage_user_change_user_name).setOnClickListener(this);
        $(R.id.fragment_manage_user_change_user_image).setOnClickListener(this);
        ivUserImage=(CircleImageView) $(R.id.fragment_manage_user_iamge);
        tvUserName= (TextView) $(R.id.fragment_manage_user_name);
    }

    /**
     * 剪切图片
     *
     **/
    public void cropRawPhoto(File imageFile) {
        //判断文件是否存在

        if (!imageFile.exists()) {
            ToastUtil.show(PersonalInfoActivity.this, "文件不存在");
            return;
        }

        Uri uri = Uri.fromFile(imageFile);
        // Uses the implicit crop action. The activity that handles it writes the result to the
        // "output" Uri and returns with CODE_RESULT_REQUEST.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        //X方向上的比例
        //判断手机的厂商是不是华为的
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
            Log.d("super","这个是华为手机----");
        } else {//其他的机型照样按1:1来
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            Log.d("super","这个是LowB手机---");
        }

        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // This is the same file that setImageToHeadView later uploads.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(),C_IMAGE_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * 上传头像图片
     *
     **/
    private void setImageToHeadView(File originalFile) {
        // Kept so onComplete can decode the same file into the avatar view once the upload ends.
        cameraFile=originalFile;
        loadingView.show();
        // This activity is the upload listener, so onComplete is called when the upload finishes,
        // and the loading view stays up until then.
        savePath= UpanYunUtils.updataImage(originalFile,true,this);
    }

    @Override
    public void setPerfonInfoOnFail(String errorMsg) {

        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject data) {
        // Any result other than "ok" is ignored without a message.
        if (data.getString("result").equals("ok")) {
            // Tells other screens listening on "USER_CENTER" to reload the user data.
            RxBus.get().post("USER_CENTER", "refresh");
            personInfoController.getPersonInfo(Constants.TOKEN_VALUE);
            ToastUtil.show(this, "操作成功!");
        }
    }

    @Override
    public void getPerfonInfoOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject data) {
        if (data.getString("result").equals("ok")) {
            // The profile fields sit under "object", and "avastar" holds the avatar path that is
            // appended to the image base address.
            JSONObject da = data.getJSONObject("object");
            tvUserName.setText(da.getString("nickName"));
            ImageLoader.loadImageHeader(this, "https://cdn.shop.example/photos/" + da.getString("avastar"), ivUserImage);
            // The JSON object is parsed again into a UserBean and stored in UserMode. The stored
            // user's phone number is then passed to MobUtils for the profile sign-in.
            UserMode.getInstance().setUserData(JSON.parseObject(da.toJSONString(), UserBean.class));
            MobUtils.getInstance().onProfileSignIn(UserMode.getInstance().getUser().getPhone());
        }
    }

    @Override
    public void validatePassOnSuccess(JSONObject data) {

    }

    @Override
    public void validatePassOnFail(String errorMsg) {

    }

    @Override
    public void onComplete(boolean isSuccess, String result) {
        // Dismissed on both success and failure.
        loadingView.dimiss();
        Log.e("chqu", result);
        if (isSuccess) {
            // The 0 argument submits the uploaded path as the avatar, unlike the nickname flow,
            // which passes 1.
            personInfoController.setPersonInfo(0, savePath);

            // The local file is shown at once rather than waiting for the profile fetch. If
            // reading or decoding fails, the error is only printed and the old image stays.
            try {
                FileInputStream fis=new FileInputStream(cameraFile);
                byte[] bytes = ImageFileUtil.readStream(fis);
                Bitmap bitmap = ImageFileUtil.getPicFromBytes(bytes, null);
                ivUserImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
