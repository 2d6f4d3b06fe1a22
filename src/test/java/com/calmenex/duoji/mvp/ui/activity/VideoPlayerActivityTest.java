package com.calmenex.duoji.mvp.ui.activity;

import android.content.Intent;

import com.calmenex.duoji.Launch;
import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product video opened from the detail pictures: the player starts at once and its close button leaves. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void videoStartsAndCloseButtonLeaves() {
        VideoPlayerActivity.startActivity(RuntimeEnvironment.getApplication(), "video/p1001.mp4", "亚麻收腰连衣裙");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoPlayer player = screen.findViewById(R.id.video_player);
        // the stand-in player has no renderer: starting playback shows that it can't play
        assertTrue(Launch.texts(player).toString(), Launch.texts(player).contains("视频无法播放"));
        player.getImage_finsh().performClick();
        assertTrue(screen.isFinishing());
    }
}
