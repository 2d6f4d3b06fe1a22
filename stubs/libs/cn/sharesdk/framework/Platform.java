// Plain stand-in for ShareSDK's Platform (third-party share and sign-in, not rebuilt): no platform client is available here, so every share and sign-in ends in the listener's onError.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_TIMELINE = 7;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What a share sends; the stand-in only holds it. */
    public static class ShareParams {
        private int shareType;
        private String title, titleUrl, text, url, imageUrl, imagePath;
        private Bitmap imageData;

        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setUrl(String url) { this.url = url; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** Whether the platform's own app is installed: never, here. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE);
    }

    /** Signs in and fetches the user's profile: reported as not available. */
    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    private void fail(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, action,
                        new IllegalStateException(getName() + " is not available on this device"));
            }
        });
    }
}
