/*
 * Lets the logged-in user change the avatar and nickname and shows both. An avatar change follows
 * one of two chains of activity results. In the first, the image selector's pick goes through a
 * system crop into a fixed file on external storage. In the second, the camera or gallery result
 * goes through a crop into a temp file, and NOW_TYPE tracks the stage because every step of that
 * chain uses request code 1. Both chains end by showing the image and passing its path to
 * UserInfoController, whose callbacks update DuoJiApp.loginUser and post it on EventBus.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.controller.wingmanController.UserInfoController;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragment;
import com.calmenex.duoji.mvp.uiView.wingmanView.ChangeUserIconView;
import com.calmenex.duoji.mvp.uiView.wingmanView.ChangeUserNickNameView;
import com.calmenex.duoji.utils.DialogUtil;
import com.calmenex.duoji.utils.ImageFileUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SDCardUtils;
import com.calmenex.duoji.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ManageUserFragment extends BaseFragment implements View.OnClickListener
        , DialogUtil.OnOkOrCancel,ChangeUserNickNameView,ChangeUserIconView{
    private static final String C_IMAGE_FILE_NAME = "c_temp_head_image.jpg";
    /**
     * Request code for the crop started by cropRawPhoto; its image is read back from
     * C_IMAGE_FILE_NAME on external storage, not from the returned intent.
     */
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int REQUEST_IMAGE = 68;
    public static final int REQUEST_CROP = 51;
    public static final int REQUEST_PHONE = 17;
    public static final int REQUEST_CAREM = 34;
    /**
     * Stage of the request-code-1 chain: REQUEST_CAREM or REQUEST_PHONE after ok() or cancel(),
     * then REQUEST_CROP once corpPhoto starts; dealResult switches on it.
     */
    private int NOW_TYPE;
    /**
     * Camera output location set by ok(); the file is deleted and the field cleared after the crop
     * result is handled.
     */
    private Uri imageUri;
    /**
     * Crop output for the request-code-1 chain; it is read and uploaded at the REQUEST_CROP stage,
     * then cleared.
     */
    private Uri corpUri;
    private CircleImageView ivUserImage;
    private TextView tvUserName;
    /**
     * Last file picked in the selector, replaced by the cropped file in setImageToHeadView.
     */
    private File cameraFile = null;
    /**
     * Crop output is 320 by 320 pixels, which matches the 1:1 aspect ratio set in cropRawPhoto.
     */
    private static int output_X = 320;//定义剪切图片宽
    private static int output_Y = 320;//定义剪切图片高
    private ArrayList<String> datas;
    private UserInfoController userInfoController;
    private List<Uri> imageList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is passed as both the nickname callback and the icon callback.
        userInfoController = new UserInfoController(this, this);
        initFragment(R.layout.fragment_manage_user, inflater);
        initView();
        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code, so no stage runs and no temp state
        // is cleared.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE: // 读取返回码
                    if(data!=null){
                        // Only the first selected path is used; the selector is set to single
                        // choice with a count of one.
                        datas = data.getStringArrayListExtra("select_result");
                        cameraFile = new File(datas.get(0));
                        cropRawPhoto(cameraFile);
                    }else{
                        ToastUtil.show(getActivity(),"取消选择图片");
                    }
                    break;
                case CODE_RESULT_REQUEST:
                    if (data != null) {
                        // The image is read from the same path that cropRawPhoto passed as the
                        // crop's output extra.
                        setImageToHeadView(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME));
                    }
                    break;
                // Camera, gallery and crop results all come back with code 1; dealResult tells
                // them apart by NOW_TYPE.
                case 1:
                    dealResult(requestCode, resultCode, data);
                    break;
            }

        }
    }
    /**
     * 裁剪原始的图片
     */
    public void cropRawPhoto(File file) {
        // A missing file shows a toast and starts no crop, so the chain ends here.
        if (!file.exists()) {
            ToastUtil.show(getActivity(),"文件不存在");
            return;
        }
        Uri imageUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");//打开系统自带的裁剪图片的intent
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", output_X); // 输出图片大小
        intent.putExtra("outputY", output_Y);
        // The crop is written to a fixed name on external storage, so each crop overwrites the
        // previous one.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Shows the cropped file and keeps it as cameraFile. A read or decode exception is reported,
     * and the previous image stays shown.
     */
    private void setImageToHeadView(File o) {
        try{
            cameraFile = o;
            Bitmap bm = ImageFileUtil.getPicFromBytes(ImageFileUtil.readStream(new FileInputStream(o)), null);
            ivUserImage.setImageBitmap(bm);
            // The upload runs only after the file has been decoded and shown; the user id is sent
            // as a decimal string.
            userInfoController.changeUserIcon(""+DuoJiApp.loginUser.getId(),o.getPath());
        }catch (Exception e){
            ToastUtil.show(getActivity(), "头像读取失败");
        }
    }


    @Override
    protected void initView() {
        super.initView();
        $(R.id.fragment_manage_user_change_user_name).setOnClickListener(this);
        $(R.id.fragment_manage_user_change_user_image).setOnClickListener(this);
        ivUserImage = (CircleImageView) $(R.id.fragment_manage_user_iamge);
        tvUserName = (TextView) $(R.id.fragment_manage_user_name);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no logged-in user, the avatar and name stay as the layout has them.
        if (DuoJiApp.loginUser == null) {
            return;
        }
        // The stored head image value is appended to a fixed base address to load the remote
        // avatar.
        ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + DuoJiApp.loginUser.getHeadImg(), ivUserImage);
        tvUserName.setText(DuoJiApp.loginUser.getNickname());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_manage_user_change_user_image:
                // The selector is started from this fragment, so its result reaches
                // onActivityResult here.
                MultiImageSelector.create(getActivity())
                        .showCamera(true) // 是否显示相机. 默认为显示
                        .count(1) // 最大选择图片数量, 默认为9. 只有在选择模式为多选时有效
                        .single() // 单选模式
                        .start(this, REQUEST_IMAGE);
                break;
            case R.id.fragment_manage_user_change_user_name:
                showEditDialog();
                break;
        }
    }

    private void showEditDialog() {//编辑用户昵称的弹窗点击事件
        // The edit field starts empty and is not filled with the current nickname.
        final EditText editText = new EditText(getActivity());
        final AlertDialog.Builder inputDialog = new AlertDialog.Builder(getActivity());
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
                        // The input is trimmed first, so a name made only of spaces counts as
                        // empty and nothing is sent.
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(getActivity(), "请输入昵称", Toast.LENGTH_SHORT).show();
                        } else {

                            userInfoController.changeUserNickname("" + DuoJiApp.loginUser.getId(), name);
                        }
                        // The dialog closes in both cases, including after the empty-name toast.
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void ok() {//拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo to a temp file from SDCardUtils; that uri is cropped later
        // and then deleted.
        imageUri = Uri.parse("file://" + SDCardUtils.getTempFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // NOW_TYPE is set before the start, so the code-1 result goes to the camera branch of
        // dealResult.
        NOW_TYPE = REQUEST_CAREM;
        startActivityForResult(intent, 1);

    }

    @Override
    public void cancel() {//相册获取
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Marks the gallery stage; the picked image's uri comes back as the result intent's data.
        NOW_TYPE = REQUEST_PHONE;
        startActivityForResult(intent, 1);
    }

    private void dealResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (NOW_TYPE) {

                case REQUEST_PHONE: {//裁剪
                    // Each crop gets a fresh temp file from SDCardUtils as its output.
                    corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                    corpPhoto(data.getData(), corpUri);
                    break;
                }
                case REQUEST_CAREM: {
                    // Without a camera uri, nothing is cropped and NOW_TYPE stays REQUEST_CAREM.
                    if (imageUri != null) {
                        corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                        corpPhoto(imageUri, corpUri);
                    }
                    break;
                }
                case REQUEST_CROP: {
                    // 上传裁剪后的头像并显示
                    if (corpUri != null) {
                        String file = corpUri.getPath();
                        File f = new File(file);

                        // Upload and display happen only if the crop left a file at the output
                        // path.
                        if (f.exists()) {
                            userInfoController.changeUserIcon(""+DuoJiApp.loginUser.getId(),file);
                            ImageLoader.loadImageByFile(getActivity(),f,ivUserImage);
                        }
                    }
                    corpUri = null;
                    // Removes the camera capture from ok(), if there is one, once the crop stage
                    // is done.
                    if (imageUri != null) {
                        File file = new File(imageUri.getPath());
                        if (file.exists()) file.delete();
                        imageUri = null;
                    }
                    break;
                }
            }
        }
    }

    private void corpPhoto(Uri uri, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);// 裁剪框比例

        intent.putExtra("aspectY", 1);

        intent.putExtra("scale", true);
        intent.putExtra("output", output);
        // With return-data set to false, the cropped image is written to the output uri instead of
        // coming back in the intent.
        intent.putExtra("return-data", false);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        intent.putExtra("noFaceDetection", true); // no face detection
        // Switching NOW_TYPE here sends the next code-1 result to the REQUEST_CROP branch.
        NOW_TYPE = REQUEST_CROP;
        startActivityForResult(intent, 1);
    }

    @Override
    public void changeUserNicknameOk(String nickname) {
        // Updates the shared user and the label, then posts the user so other EventBus subscribers
        // can refresh.
        DuoJiApp.loginUser.setNickname(nickname);
        tvUserName.setText(nickname);
        EventBus.getDefault().post(DuoJiApp.loginUser);
    }

    @Override
    public void changeUserNicknameError(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeUserIconOk(String msg) {
        // The returned string is stored as the new head image value; the view already shows the
        // local file.
        DuoJiApp.loginUser.setHeadImg(msg);
        EventBus.getDefault().post(DuoJiApp.loginUser);
    }

    @Override
    public void changeUserIconError(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
        // Reloads the stored remote avatar, replacing the local image whose upload failed.
        ImageLoader.loadImageByUrl(getActivity(),"https://cdn.shop.example/photos/"+DuoJiApp.loginUser.getHeadImg(),ivUserImage);
    }
}
