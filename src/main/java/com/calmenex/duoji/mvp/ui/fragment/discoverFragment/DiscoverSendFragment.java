/*
 * Lets a user write a post about one ordered product, attach photos and publish it. The product
 * arrives as a JSON argument parsed into itemsBean. Photos come from the camera or the album, each
 * goes through a square crop, and the cropped file Uris collect in imageList. All picker steps use
 * one request code, so NOW_TYPE records which step the next onActivityResult belongs to. The
 * host's right bar button calls sendShare, which passes text, ids and photo paths to
 * ShareProductController; the answer comes back through shareProductOk or shareProductError.
 */
package com.calmenex.duoji.mvp.ui.fragment.discoverFragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calmenex.duoji.R;
import com.calmenex.duoji.adapter.ImageSaveAdapter;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.controller.discoverController.ShareProductController;
import com.calmenex.duoji.entity.OrderEntity;
import com.calmenex.duoji.mvp.ui.activity.DiscoverActivity;
import com.calmenex.duoji.mvp.ui.activity.ShowPhotoActivity;
import com.calmenex.duoji.mvp.ui.fragment.BaseFragmentV4;
import com.calmenex.duoji.mvp.uiView.wingmanView.ShareProductView;
import com.calmenex.duoji.utils.DialogUtil;
import com.calmenex.duoji.utils.SDCardUtils;
import com.calmenex.duoji.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiscoverSendFragment extends BaseFragmentV4 implements ImageSaveAdapter.ItemImageSaveListener, DialogUtil.OnOkOrCancel, ShareProductView {
    /**
     * These are stage tags stored in NOW_TYPE, not request codes; every startActivityForResult
     * here passes Activity.RESULT_FIRST_USER.
     */
    public static final int REQUEST_PHONE = 17, REQUEST_CAREM = 34, REQUEST_CROP = 51;
    private RecyclerView rvPhoto;
    private LinearLayoutManager photoManager;
    private ImageView ivProductPreview;
    private TextView tvProductName, tvProductPrice;
    private EditText contentEditText;
    private String productData;
    private OrderEntity.OrderDetailResponsesBean itemsBean;
    /**
     * Holds the Uris of cropped files in the order they were added; the adapter is built over this
     * list and refreshed after each add.
     */
    private List<Uri> imageList;
    private ImageSaveAdapter imageSaveAdapter;
    /**
     * imageUri is the camera's output temp file, deleted after its crop; corpUri is the crop's
     * target file, cleared once the crop result is handled.
     */
    private Uri imageUri, corpUri;
    private int NOW_TYPE;
    private ShareProductController controller;
    private DiscoverActivity activity;
    ProgressDialog dialog2;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_discover_send);

        Bundle bundle = getArguments();
        if (bundle != null) {
            productData = bundle.getString("productData");
        }
        controller = new ShareProductController();
        // The host must be a DiscoverActivity, because initView uses its tvBarRight.
        activity =  (DiscoverActivity) getActivity();
        initView();
        initData();
    }

    /**
     * 创建新的Fragment
     *
     * @return Fragment
     */
    public static DiscoverSendFragment newInstance(String productData) {
        DiscoverSendFragment fragment = new DiscoverSendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productData", productData);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        ivProductPreview = $(R.id.item_product_discover_share_choose_preview);
        tvProductName = $(R.id.item_product_discover_share_choose_name);
        tvProductPrice = $(R.id.item_product_discover_share_choose_price);
        contentEditText = $(R.id.fragment_discover_send_et_content);
        // The shared bar button becomes this screen's publish button, and this listener replaces
        // any listener set on it before.
        activity.tvBarRight.setVisibility(View.VISIBLE);
        activity.tvBarRight.setText("发布");

        activity.tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendShare();
            }
        });


        // itemsBean and rvPhoto are set only when productData is present, and initData uses both.
        if (productData != null) {
            itemsBean = JSON.parseObject(productData, OrderEntity.OrderDetailResponsesBean.class);
            rvPhoto = $(R.id.fragment_discover_send_rv_image);
            photoManager = new LinearLayoutManager(getActivity());
            photoManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPhoto.setLayoutManager(photoManager);
        }
    }

    private void sendShare() {
        String content = contentEditText.getText().toString();
        // Blank text stops the send with a prompt; photos are optional, so an empty imageList
        // sends an empty path list.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getActivity(), "请填写内容");
        } else {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                images.add(imageList.get(i).getPath());
            }

            // The progress dialog stays up until one of the controller callbacks dismisses it.
            dialog2 = ProgressDialog.show(getActivity(),"","提交中");

            // Sends the logged-in user's id and the product id as strings, along with the text and
            // the local file paths.
            controller.sendShareProduct(String.valueOf(DuoJiApp.loginUser.getId()), String.valueOf(itemsBean.getProductId()), content, images, this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tvProductName.setText(itemsBean.getProductName());

        imageList = new ArrayList<>();
        imageSaveAdapter = new ImageSaveAdapter(imageList, this);
        rvPhoto.setAdapter(imageSaveAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only results for the shared request code that ended with RESULT_OK are handled; a
        // cancelled camera, album or crop leaves the list unchanged.
        if (requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_OK) {
            dealResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void itemImageSavePhotoOnClick(String path) {
        ShowPhotoActivity.startActivity(getActivity(), path);
    }

    @Override
    public void itemImageSaveMadePhotoOnClick() {
        // The dialog reports back through ok for the camera and cancel for the album.
        DialogUtil.getTakeImageAlertDialog(getActivity(), this);
    }

    @Override
    public void ok() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this temp file, which the crop step later reads.
        imageUri = Uri.parse("file://" + SDCardUtils.getTempFile());
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        NOW_TYPE = REQUEST_CAREM;
        startActivityForResult(i, Activity.RESULT_FIRST_USER);
    }

    @Override
    public void cancel() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setType("image/*");
        NOW_TYPE = REQUEST_PHONE;
        this.startActivityForResult(openAlbumIntent,
                Activity.RESULT_FIRST_USER);
    }

    private void dealResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Example: an album pick arrives as REQUEST_PHONE and is cropped from data.getData()
            // into a new temp file, which sets NOW_TYPE to REQUEST_CROP. The crop's own result
            // then lands in the REQUEST_CROP branch, which adds the file.
            switch (NOW_TYPE) {
                case REQUEST_PHONE:
                    corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                    corpPhoto(data.getData(), corpUri);
                    break;
                case REQUEST_CAREM:
                    // The camera photo is read from imageUri, the file named in ok, not from data.
                    if (imageUri != null) {
                        corpUri = Uri.fromFile(SDCardUtils.getTempFile());
                        corpPhoto(imageUri, corpUri);
                    }
                    break;
                case REQUEST_CROP:
                    if (corpUri != null) {
                        String path = corpUri.getPath();
                        File file = new File(path);
                        // Only a crop file that exists on disk is added to the list.
                        if (file.exists()) {
                            if (imageList != null) {
                                imageList.add(corpUri);
                                imageSaveAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // This cleanup runs whether or not a file was added: the crop target is
                    // forgotten, and the camera's temp original is deleted because only the
                    // cropped copy is kept.
                    corpUri = null;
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

    private void corpPhoto(Uri sorceUri, Uri tagetUri) {
        // Requests a 1:1 crop saved as JPEG to tagetUri; with return-data set to false the image
        // is not sent back in the result intent, so it is read from the file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sorceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tagetUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        NOW_TYPE = REQUEST_CROP;
        startActivityForResult(intent, Activity.RESULT_FIRST_USER);
    }

    @Override
    public void shareProductOk() {
        if(dialog2 != null && dialog2.isShowing()){
            dialog2.dismiss();
        }
        ToastUtil.show(getActivity(), "提交成功");
        // On success the whole host activity closes, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void shareProductError(String promptMessage) {
        if(dialog2 != null && dialog2.isShowing()){
            dialog2.dismiss();
        }
        // Shows the server's message if there is one, otherwise a generic failure text; the screen
        // stays open so the user can send again.
        ToastUtil.show(getActivity(), TextUtils.isEmpty(promptMessage) ? "提交失败" : promptMessage);
    }
}
