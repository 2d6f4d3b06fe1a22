/*
 * Plays one video, whose path comes from an intent extra, in a GSY player on a full-screen layout.
 * Rotation handling starts off disabled and is turned on once playback is prepared. A lock toggle
 * switches it off and on again. While a video is playing and not paused, configuration changes
 * enter or leave window fullscreen. Back presses leave fullscreen before they close the screen,
 * and the lifecycle callbacks pause, resume and release the player.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.SwitchVideoModel;
import com.calmenex.duoji.utils.SampleListener;
import com.calmenex.duoji.utils.VideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity {


    @BindView(R.id.video_player)
    VideoPlayer detailPlayer;

    /**
     * Intent extra keys that startActivity writes and onCreate reads.
     */
    public static final String TITLE = "TITLE";
    public static final String URL = "URL";
    public static void startActivity(Context context,String url,String title){
       Intent intent = new Intent(context,VideoPlayerActivity.class);
        intent.putExtra(URL,url);
        intent.putExtra(TITLE,title);
        context.startActivity(intent);
    }
    private String url;
    private String tilte;
    /**
     * isPlay becomes true once the player reports it is prepared, and isPause follows onPause and
     * onResume. Together they gate the fullscreen switch in onConfigurationChanged.
     */
    private boolean isPlay;
    private boolean isPause;
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the plain content view, not the base frame, and must come before ButterKnife.bind
        // so that video_player can be found.
        setContentView(R.layout.activity_video_player);
        url = getIntent().getStringExtra(URL);
        tilte = getIntent().getStringExtra(TITLE);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra is appended to a fixed base address. A missing extra is a null string, which
        // concatenates as the text "null".
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("普通", "https://media.shop.example/photos/" + url);
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(switchVideoModel);
        detailPlayer.setUp(list,true,"");
        resolveNormalVideoUI();
        // Rotation stays disabled until onPrepared turns it on, so turning the device before
        // playback starts does nothing.
        orientationUtils = new OrientationUtils(this,detailPlayer);
        orientationUtils.setEnable(false);
        detailPlayer.setIsTouchWiget(true);
        detailPlayer.setRotateViewAuto(true);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
        detailPlayer.setSeekRatio(1);

        // The player's own close image goes through onBackPressed, so it leaves fullscreen before
        // finishing.
        detailPlayer.getImage_finsh().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(VideoPlayerActivity.this, true, true);
            }
        });
        detailPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }

            }
        });
        // A lock makes setEnable(false), so turning the device does not rotate the locked player.
        // Unlocking turns rotation back on.
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // Started only after every listener is in place, so onPrepared reaches the callback above.
        detailPlayer.startPlayLogic();
    }

    /**
     * First returns the orientation to portrait. If a fullscreen window was open,
     * backFromWindowFull closes it and the press ends there; otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also sets isPause, which stops rotation from opening fullscreen while the app is
        // in the background.
        detailPlayer.onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailPlayer.onVideoResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then removes the orientation listener.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    /**
     * Example: while playing, turning to landscape opens window fullscreen unless it is already
     * open. Turning back to portrait closes it and turns rotation back on. Before the player is
     * prepared, or while paused, changes are ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!detailPlayer.isIfCurrentIsFullscreen()) {
                    detailPlayer.startWindowFullscreen(VideoPlayerActivity.this, true, true);
                }
            } else {
                if (detailPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    private void resolveNormalVideoUI() {
        //显示空标题，隐藏返回按钮
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getTitleTextView().setText("");
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }
}
