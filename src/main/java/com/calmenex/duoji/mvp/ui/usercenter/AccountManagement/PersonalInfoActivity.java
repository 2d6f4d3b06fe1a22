/*
 * Shows and edits the signed-in user's profile: nickname, avatar, sex, birthday and signature. The
 * presenter loads the profile in onCreate and again on every onResume, and getPerfonInfoOnSuccess
 * fills the views and stores the user in UserMode. Edits go back through presenter.setPersonInfo
 * with a field code, and a successful save posts a refresh on RxBus and reloads the profile.
 * Changing the avatar runs in a fixed order: permission check, single image selection, system crop
 * into a fixed external file, upload, then onComplete saves the returned path and shows the
 * cropped bitmap.
 */
package com.calmenex.duoji.mvp.ui.usercenter.AccountManagement;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.UserBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.userInfoController.PersonInfoController;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.model.UserMode;
import com.calmenex.duoji.mvp.uiView.userInfoView.PersonInfoView;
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
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 个人信息管理activity
 */
@RuntimePermissions
public class PersonalInfoActivity extends BaseNew2Activity<PersonInfoView, PersonInfoController> implements View.OnClickListener,
        PersonInfoView, UpCompleteListener {

    /**
     * cropRawPhoto writes the crop output to this file name and onActivityResult reads the same
     * file back, so both sides depend on this one constant.
     */
    private static final String C_IMAGE_FILE_NAME = "c_temp_head_image.jpg";
    /**
     * onActivityResult uses these request codes to tell the selector result from the crop result,
     * so the two values must differ.
     */
    private static final int REQUEST_IMAGE = 0x44;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * Holds the paths returned by the selector; only the first is read, because the selector is
     * started in single mode.
     */
    private ArrayList<String> datas;
    /**
     * Holds the picked photo first and, after cropping, the cropped file; onComplete reads
     * whatever this holds to show the uploaded image.
     */
    private File cameraFile = null;//相机拍摄文件

    /**
     * These are the crop output width and height in pixels, sent to the crop activity as outputX
     * and outputY.
     */
    private static int output_X = 320;
    private static int output_Y = 320;
    private CircleImageView ivUserImage;//用户照片
    private TextView tvUserName;//用户昵称
    @BindView(R.id.fragment_manage_user_day)
    TextView fragment_manage_user_day;//生日
    @BindView(R.id.fragment_manage_user_sex)
    TextView fragment_manage_user_sex;//性别
    @BindView(R.id.text_user_sign)
    TextView text_user_sign;//个性签名
    /**
     * The picker is built on the first birthday click and reused afterwards, so its range and
     * listener are set only once.
     */
    private DatePicker picker;
    private String year;//选择的年
    /**
     * This is the remote path returned when the upload is started; it is written to the profile
     * only after onComplete reports success.
     */
    private String savePath;//上传后的保存路径

    public static void start(Context context) {

        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_manage_user);
        setCenterText(R.string.user_info_label);
        setLeftImageToBack(this);
        // Binding must come after the layout is set, because it looks the views up in the decor
        // view. It must also come before the profile response writes into these fields.
        ButterKnife.bind(this);
        // The loading indicator stays up until getPerfonInfoOnFail or getPerfonInfoOnSuccess hides
        // it.
        showLoading();
        // onResume always follows onCreate and requests the profile too, so opening the screen
        // sends two profile requests.
        presenter.getPersonInfo();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_manage_user_change_user_name:
                // The current nickname is passed to the editor. Returning from that screen runs
                // onResume, which reloads the profile.
                ChangNameActivity.start(this, tvUserName.getText().toString().trim());
                break;
            case R.id.fragment_manage_user_change_user_image:
                // If camera and storage access are already held, havePermission runs at once;
                // otherwise the system is asked and onRequestPermissionsResult continues the flow.
                PersonalInfoActivityPermissionsDispatcher.havePermissionWithPermissionCheck(this);
                break;
            case R.id.fragment_manage_user_change_user_sex:
                // onConstellationPicker compares the chosen text against the same man string to
                // pick the code, so these entries must come from the same resources.
                List<String> listSex = new ArrayList<String>();
                listSex.add(getString(R.string.sex_man_txt));
                listSex.add(getString(R.string.sex_women_txt));
                onConstellationPicker(listSex);
                break;
            case R.id.fragment_manage_user_change_user_day:

                if (picker == null) {
                    picker = new DatePicker(this);
                    Calendar c = Calendar.getInstance();
                    picker.setRangeStart(1970, 1, 1);//开始日期
                    // Calendar months start at 0, hence the +1; for example, a current MONTH of 2
                    // (March) gives an end month of 3.
                    picker.setRangeEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));//终止日期
                    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String y, String m, String d) {
                            // The parts are joined with dashes and saved under field code 3; for
                            // example, "1990", "05", "12" becomes "1990-05-12".
                            String value = y + "-" + m + "-" + d;
                            presenter.setPersonInfo(3, value);
                        }
                    });
                }
                // This stops a second show while the dialog is already open.
                if (picker.isShowing()) {
                    return;
                } else {
                    String time = fragment_manage_user_day.getText().toString();
                    if (!TextUtils.isEmpty(time)) {
                        // The shown birthday is expected as year-month-day joined by dashes, so
                        // "1990-05-12" preselects 1990, 5, 12; Integer.valueOf throws on any part
                        // that is not a number.
                        String times[] = time.split("-");
                        picker.setSelectedItem(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    }
                    picker.show();
                }
                break;
            case R.id.fragment_manage_user_change_user_sign:
                ChangSignActivity.start(this, text_user_sign.getText().toString().trim());
                break;
        }


    }


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void havePermission() {
        // Opens the selector for one picture, with a camera option; the result returns to
        // onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create().showCamera(true) // show camera or not. true by default
                .count(1) // max select image size, 9 by default. used width #.multi()
                .single() // single mode
                .start(PersonalInfoActivity.this, REQUEST_IMAGE);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("\u4e3a\u4e86\u4fdd\u8bc1\u60a8\u6b63\u5e38\u5730\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u9700\u8981\u83b7\u53d6\u76f8\u5173\u4f7f\u7528\u6743\u9650\uff0c\u8bf7\u5141\u8bb8")
                .setPositiveButton("去允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersonalInfoActivityPermissionsDispatcher.havePermissionWithPermissionCheck(PersonalInfoActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();

    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForCamera() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("\u60a8\u5df2\u5173\u95ed\u76f8\u5173\u4f7f\u7528\u6743\u9650\uff0c\u8bf7\u5f00\u542f\u540e\u4f7f\u7528")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到系统设置页面
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every return picks up changes made in the name and signature screens.
        presenter.getPersonInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // 获取返回的图片列表

                    if (data != null) {
                        datas = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                        cameraFile = new File(datas.get(0));
                        // Sends the picked file to the crop step, whose result returns under
                        // CODE_RESULT_REQUEST.
                        cropRawPhoto(cameraFile);
                    } else
                        ToastUtil.show(R.string.cancel_select_pic_txt);
                    break;
                case CODE_RESULT_REQUEST:
                    if (data != null) {

                        // The crop result is read from the fixed external file that cropRawPhoto
                        // named as output, not from data.
                        setImageToHeadView(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_manage_user_change_user_name).setOnClickListener(this);
        $(R.id.fragment_manage_user_change_user_image).setOnClickListener(this);
        $(R.id.fragment_manage_user_change_user_sex).setOnClickListener(this);
        $(R.id.fragment_manage_user_change_user_day).setOnClickListener(this);
        $(R.id.fragment_manage_user_change_user_sign).setOnClickListener(this);
        ivUserImage = (CircleImageView) $(R.id.fragment_manage_user_iamge);
        tvUserName = (TextView) $(R.id.fragment_manage_user_name);

    }

    /**
     * 裁剪照片
     */
    public void cropRawPhoto(File mUri) {
        /**判断文件是否存在*/
        if (!mUri.exists()) {

            ToastUtil.show(R.string.file_exits_txt);
            return;
        }
        // The content URI comes from FileProvider under this authority, which must match the
        // provider the app declares.
        Uri uri = FileProvider.getUriForFile(this, "com.calmenex.duoji.provider", mUri);

        // Shows the uncropped photo right away while the crop screen is open.
        ivUserImage.setImageURI(uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // These grants let the crop activity read and write through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // On devices whose manufacturer string matches, a near-square 9998:9999 ratio replaces
        // 1:1; per the original comment, this avoids a circular crop.
        if (Build.MANUFACTURER.contains("HUAWEI")) {//华为特殊处理 不然会显示圆
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {//其他机型保持不变
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // The crop is written to the fixed external file, which onActivityResult reads back.
        intent.putExtra("output", Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), C_IMAGE_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void setImageToHeadView(File file) {
        // Replaces the original pick with the cropped file, so onComplete shows the cropped
        // version.
        cameraFile = file;
        showLoading();
        // This activity is passed as the completion listener. The returned path is kept here and
        // saved to the profile only in onComplete.
        savePath = UpanYunUtils.updataImage(file, true, this);

    }

    @Override
    public void validatePassOnFail(String errorMsg) {

    }

    @Override
    public void validatePassOnSuccess(JSONObject JSONMsg) {

    }

    @Override
    public void setPerfonInfoOnFail(String errorMsg) {
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void setPerfonInfoOnSuccess(JSONObject JSONMsg) {
        // Only a "ok" result triggers the refresh. Any other result is dropped without a message,
        // and loading is not touched here.
        if (JSONMsg.getString("result").equals("ok")) {
            // Tells the user-center screen, through the RxBus "USER_CENTER" tag, to refresh its
            // own data.
            RxBus.get().post("USER_CENTER", "refresh");
            presenter.getPersonInfo();//刷新
            ToastUtil.show(R.string.successful_operation_txt);
        }
    }

    @Override
    public void getPerfonInfoOnFail(String errorMsg) {
        hideLoading();
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void getPerfonInfoOnSuccess(JSONObject JSONMsg) {
        hideLoading();
        if (JSONMsg.getString("result").equals("ok")) {
            // The "object" member is parsed into a UserBean, which fills the views and is stored
            // in UserMode.
            UserBean userBean = JSONObject.parseObject(JSONMsg.getJSONObject("object").toJSONString(), UserBean.class);
            tvUserName.setText(userBean.getNickName());
            fragment_manage_user_day.setText(userBean.getBirthday());
            // The avatar URL is built from a fixed base plus the stored file name.
            ImageLoader.loadImageHeader(this, "https://cdn.shop.example/photos/" + userBean.getAvastar(), ivUserImage);
            text_user_sign.setText(userBean.getMallSummary());
            // A code of 1 shows the man label and any other value shows the women label, matching
            // the codes onConstellationPicker writes (1 for man, 0 otherwise).
            if (Integer.valueOf(userBean.getSex()) == 1) {
                fragment_manage_user_sex.setText(R.string.sex_man_txt);
            } else {
                fragment_manage_user_sex.setText(R.string.sex_women_txt);

            }
            // The user is stored in UserMode first, because the next line reads the phone number
            // back from it to report the sign-in through MobUtils.
            UserMode.getInstance().setUserData(userBean);
            //通知Mob用户登录
            MobUtils.getInstance().onProfileSignIn(UserMode.getInstance().getUser().getPhone());

        }
    }

    @Override
    public void onComplete(boolean isSuccess, String result) {
        // Loading is hidden whatever the outcome, but the profile is updated only on success, with
        // field code 0 and savePath.
        hideLoading();
        Log.e("chqu", result);
        if (isSuccess) {
            presenter.setPersonInfo(0, savePath);
            try {
                // The cropped file is decoded into the avatar view; if reading fails, the stack
                // trace is printed and the view keeps its earlier image.
                Bitmap bitmap = ImageFileUtil.getPicFromBytes(ImageFileUtil.readStream(new FileInputStream(cameraFile)), null);
                ivUserImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    //性别选择
    public void onConstellationPicker(List<String> data) {

        // A new picker is built on each call, so styling and the listener are applied every time.
        OptionPicker picker = new OptionPicker(this, data);
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(15);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setTextColor(0xFFEE0000, 0xFF999999);
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setColor(0xFFEE0000);//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFe1e1e1);
        // Preselects the option whose text matches the sex label currently shown.
        if (!TextUtils.isEmpty(fragment_manage_user_sex.getText().toString().trim())) {
            picker.setSelectedItem(fragment_manage_user_sex.getText().toString().trim());
        }
        picker.setSelectedIndex(7);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Any item other than the man string maps to code 0; the value is saved under
                // field code 2.
                int sex = 0;
                if (item.equals(getString(R.string.sex_man_txt))) {
                    sex = 1;
                }
                presenter.setPersonInfo(2, sex + "");


            }
        });
        picker.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls havePermission or one of the two denial
        // dialogs.
        PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
