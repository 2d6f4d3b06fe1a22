/*
 * Lets the user change the nickname and the avatar of the logged-in user. For the avatar, a single
 * image is picked with the multi-image selector and cropped by the system crop action into a fixed
 * 320 by 320 JPEG file. The file is read back, shown at once and uploaded through
 * UserInfoController. For the nickname, an edit dialog sends the trimmed name through the same
 * controller. Successful replies update the shared logged-in user object and post it on EventBus.
 * A failed avatar upload reloads the previously stored image.
 */
package com.calmenex.duoji.ui.fragment.infoFragment;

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
import com.calmenex.duoji.controller.wingmanController.UserInfoController;
import com.calmenex.duoji.ui.fragment.BaseFragment;
import com.calmenex.duoji.uiView.wingmanView.ChangeUserIconView;
import com.calmenex.duoji.uiView.wingmanView.ChangeUserNickNameView;
import com.calmenex.duoji.utils.DialogUtil;
import com.calmenex.duoji.utils.ImageFileUtil;
import com.calmenex.duoji.utils.ImageLoader;
import com.calmenex.duoji.utils.SDCardUtils;
import com.calmenex.duoji.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ManageUserFragment extends BaseFragment implements
        View.OnClickListener, DialogUtil.OnOkOrCancel, ChangeUserNickNameView, ChangeUserIconView {

    private TextView tvUserName;
    private CircleImageView ivUserImage;
    /**
     * Built in onCreateView. Results come back through the view interfaces this fragment
     * implements, passed as the last argument of each call.
     */
    private UserInfoController userInfoController;

    /**
     * 拍摄图片上传—类型
     */
    private int NOW_TYPE;
    public static final int REQUEST_PHONE = 17;
    public static final int REQUEST_CAREM = 34;
    /**
     * Request code for the multi-image selector. onActivityResult answers it by starting a crop.
     */
    private static final int REQUEST_IMAGE = 68;

    public static final int REQUEST_CROP = 51;
    /**
     * 拍照的照片的存储位置
     */
    private Uri imageUri;
    private Uri corpUri;


    // 拍照上传图片
    /* 裁剪头像的绝对路径 */
    private static final String C_IMAGE_FILE_NAME = "c_temp_head_image.jpg";

    /**
     * Request code for the crop started by cropRawPhoto. The cropped image is read from the fixed
     * file C_IMAGE_FILE_NAME, not from the returned intent.
     */
    private static final int CODE_RESULT_REQUEST = 162;
    /**
     * Crop output size in pixels. With the 1:1 aspect ratio this gives a 320 by 320 avatar.
     */
    private static int output_X = 320;
    private static int output_Y = 320;
    /**
     * Holds the selected file first, then the cropped file once setImageToHeadView runs.
     */
    private java.io.File cameraFile = null;
    /**
     * Selector results. In single mode only index 0 is used.
     */
    private ArrayList<String> datas;
    private List<Uri> imageList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built before the layout so it already exists by the time any click or result callback
        // reaches it.
        userInfoController = new UserInfoController();

        initFragment(R.layout.fragment_manage_user, inflater);

        initView();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled or failed results fall through with no action.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_IMAGE:

                    // A null intent is taken to mean the user backed out of the selector.
                    if (data == null) {
                        ToastUtil.show(getActivity(), "取消选择图片");
                    } else {
                        datas = data.getStringArrayListExtra("select_result");
                        // Single mode with a count of 1 means the list holds one path. That file
                        // is passed to the cropper.
                        cameraFile = new File(datas.get(0));
                        cropRawPhoto(cameraFile);
                    }

                    break;
                case CODE_RESULT_REQUEST:
                    if (data != null) {
                        // The crop wrote to the fixed file given as "output" in cropRawPhoto, so
                        // the image is read from there. The intent is only checked for null.
                        setImageToHeadView(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME));
                    }
                    break;
            }
        }
    }

    /**
     * The file must exist; if it does not, only a toast shows and no crop starts.
     */
    public void cropRawPhoto(File bitmapFile) {

        if (!bitmapFile.exists()) {
            ToastUtil.show(getActivity(), "文件不存在");
            return;
        }
        Uri uri = Uri.fromFile(bitmapFile);
        // The crop app returns no bitmap in the intent. It writes JPEG data to the output Uri, and
        // onActivityResult reads that file back.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // Output always goes to the same file in the external storage root, so each new crop
        // overwrites the previous one.
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    private void setImageToHeadView(File file) {
        try {
            // Assigned before reading, so cameraFile points at the cropped file even if reading
            // fails.
            cameraFile = file;
            InputStream input = new FileInputStream(file);
            byte[] data = ImageFileUtil.readStream(input);
            Bitmap bitmap = ImageFileUtil.getPicFromBytes(data, null);
            ivUserImage.setImageBitmap(bitmap);
            // The upload starts only after the bitmap is shown and only if no step above threw.
            // The user id is sent as a string.
            userInfoController.changeUserIcon(DuoJiApp.loginUser.getId() + "", file.getPath(), this);
        } catch (Exception e) {
            // Any exception while reading, decoding or starting the upload ends here with a toast.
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
        // Without a logged-in user, the avatar and name keep their layout defaults.
        if (DuoJiApp.loginUser != null) {
            // The avatar URL is a fixed base address followed by the user's stored head image
            // name.
            ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + DuoJiApp.loginUser.getHeadImg(), ivUserImage);
            tvUserName.setText(DuoJiApp.loginUser.getNickname());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_manage_user_change_user_name:
                showEditDialog();
                break;
            case R.id.fragment_manage_user_change_user_image:
                // Opens the selector with a camera entry, limited to one image. The result comes
                // back with REQUEST_IMAGE.
                MultiImageSelector.create(getActivity())
                        .showCamera(true)
                        .count(1)
                        .single()
                        .start(this, REQUEST_IMAGE);
                break;
        }
    }

    private void showEditDialog() {
        final EditText editText = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setMessage("修改用户名").setView(editText).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确认修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = editText.getText().toString().trim();
                // An empty or whitespace-only name stops with a toast. The dialog closes in either
                // case.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getActivity(), "请输入昵称", Toast.LENGTH_SHORT).show();
                } else {
                    // ManageUserFragment.this is needed because plain this here is the click
                    // listener. Results arrive in changeUserNicknameOk or changeUserNicknameError.
                    userInfoController.changeUserNickname(DuoJiApp.loginUser.getId() + "", name, ManageUserFragment.this);
                }
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void ok() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = Uri.parse("file://" + SDCardUtils.getTempFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        NOW_TYPE = REQUEST_CAREM;
        startActivityForResult(intent, 1);
    }

    @Override
    public void cancel() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setType("image/*");
        NOW_TYPE = REQUEST_PHONE;
        startActivityForResult(openAlbumIntent, 1);
    }

    private void dealResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            switch (NOW_TYPE) {
                case REQUEST_PHONE:
                    // 选择图片后, 调用裁剪模块对图片进行裁剪.
                    corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                    corpPhoto(data.getData(), corpUri);
                    break;
                case REQUEST_CAREM:
                    // 拿到图片后，调用裁剪模块进行裁剪.
                    if (imageUri != null) {
                        corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                        corpPhoto(imageUri, corpUri);
                    }


                    break;
                case REQUEST_CROP:
                    //显示裁剪后的图片,并且调用网络请求上传图片
                    if (corpUri != null) {
                        String picturePath = corpUri.getPath();
                        File file = new File(picturePath);
                        if (file.exists()) {

                            userInfoController.changeUserIcon(DuoJiApp.loginUser.getId() + "", picturePath, this);

                            ImageLoader.loadImageByFile(getActivity(), file, ivUserImage);
                        }


                    }
                    corpUri = null;

                    //删除来自相机的图片
                    if (imageUri != null) {
                        File file = new File(imageUri.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                        imageUri = null;
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪图片
     *
     * @param sorceUri 原来的图片
     * @param tagetUri 要保存的图片
     */
    private void corpPhoto(Uri sorceUri, Uri tagetUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sorceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("output", tagetUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        NOW_TYPE = REQUEST_CROP;
        startActivityForResult(intent, 1);
    }


    @Override
    public void changeUserNicknameOk(String nickName) {
        // Updates the shared user object and posts it, so other EventBus subscribers can refresh.
        DuoJiApp.loginUser.setNickname(nickName);
        tvUserName.setText(nickName);
        EventBus.getDefault().post(DuoJiApp.loginUser);
    }

    @Override
    public void changeUserNicknameError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeUserIconOk(String iconUrl) {
        // Only the stored URL changes and the event is posted. The image view already shows the
        // cropped bitmap.
        DuoJiApp.loginUser.setHeadImg(iconUrl);
        EventBus.getDefault().post(DuoJiApp.loginUser);
    }

    @Override
    public void changeUserIconError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // Reloads the last stored head image, undoing the local preview that was set before the
        // upload.
        ImageLoader.loadImageByUrl(getActivity(), "https://cdn.shop.example/photos/" + DuoJiApp.loginUser.getHeadImg(), ivUserImage);
    }
}
