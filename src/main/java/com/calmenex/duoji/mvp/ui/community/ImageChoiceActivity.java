/*
 * Opens the multi-image picker when the screen is first created and turns the chosen file paths
 * into EditImageBean entries. Those entries become the app-wide image list, then "refresh" is
 * posted on the ACTIVITY_CHOICE_IMAGE bus channel and EditImagesActivity starts. The activity
 * finishes once the picker returns, whatever the outcome. It also listens on that same channel, so
 * another screen can close it by posting "finish".
 */
package com.calmenex.duoji.mvp.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.entity.EditImageBean;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.mvp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 发布笔记选图：picks up to 9 pictures, puts them in the app-wide image data and opens
 * EditImagesActivity on them. "finish" on ACTIVITY_CHOICE_IMAGE closes it.
 */
public class ImageChoiceActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 1;
    private static final int MAX_COUNT = 9;

    private Observable<String> observable;

    public static void start(Context context) {
        Intent intent = new Intent(context, ImageChoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed before the picker starts, so a "finish" post can close this screen while the
        // picker is in front. The "refresh" this class posts on the same channel reaches this
        // subscriber too, which ignores it.
        observable = RxBus.get().register("ACTIVITY_CHOICE_IMAGE");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if ("finish".equals(s)) {
                    finish();
                }
            }
        });
        // Only on a fresh create: after a recreation the picker is already on the back stack and
        // still delivers its result here, so launching it again would open a second picker.
        if (savedInstanceState == null) {
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(MAX_COUNT)
                    .multi()
                    .start(this, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE) {
            return;
        }
        // A null result Intent gives a null list here instead of a NullPointerException.
        ArrayList<String> images = data == null ? null : data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        // A cancelled or empty selection goes straight to finish() without touching the shared
        // image data.
        if (resultCode == RESULT_OK && images != null && images.size() > 0) {
            List<EditImageBean> datas = new ArrayList<>();
            for (String image : images) {
                EditImageBean imageBean = new EditImageBean();
                imageBean.setImageUrl(image);
                datas.add(imageBean);
            }
            // The app-wide list is set before "refresh" is posted and before EditImagesActivity
            // starts. The order of the entries follows the picker's result.
            DuoJiApp.getInstance().resetImageData(datas);
            RxBus.get().post("ACTIVITY_CHOICE_IMAGE", "refresh");
            EditImagesActivity.start(this);
        }
        // Runs on every outcome for REQUEST_IMAGE, so this screen never stays open after the
        // picker returns.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription; without this the channel would keep referencing the
        // destroyed activity.
        RxBus.get().unregister("ACTIVITY_CHOICE_IMAGE", observable);
    }
}
