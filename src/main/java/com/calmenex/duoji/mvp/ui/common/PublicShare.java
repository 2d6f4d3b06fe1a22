/*
 * Shares a title, text, link and image to WeChat friends, WeChat Moments, QQ, QZone and Sina Weibo
 * through ShareSDK, and drives a share popup that also copies the link or shows it as a QR code.
 * Callers usually get the shared instance with getInstance, store the content with shareData, then
 * show the PopupWindow from getPopWindow; each item click dismisses it and calls the matching
 * share method with the stored fields. Every share method sets this object as the platform
 * listener, so results arrive in onComplete, onError or onCancel. Those callbacks pack a code into
 * a Message and hand it to handleMessage through UIHandler, which shows a toast and, on success,
 * posts RxBus events.
 */
package com.calmenex.duoji.mvp.ui.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calmenex.duoji.R;
import com.calmenex.duoji.application.DuoJiApp;
import com.calmenex.duoji.mvp.model.RxBus;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.widgets.dialog.QrcodeDialog;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class PublicShare implements PlatformActionListener, Handler.Callback, View.OnClickListener {

    private Context context;

    /**
     * Shared instance handed out by getInstance; the public constructor can still create separate
     * instances that do not share this state.
     */
    private static volatile PublicShare sInstance;
    private static final String[] KEYS = new String[]{ "enableSSO(1,0)", "theme(classic,skyblue)", "title", "titleUrl",
            "text", "imagePath", "imageUrl", "url", "filePath", "comment", "site", "siteUrl", "venueName", "venueDescription" };
    /**
     * Only read by getString; its initial capacity is the number of KEYS, fourteen.
     */
    private static final HashMap<String, String> storeMap = new HashMap<String, String>(KEYS.length);


    /**
     * Later calls return the same instance, rebound to the context they pass.
     */
    public static PublicShare getInstance(Context context) {
        // The first call builds the instance. A later call with a different context swaps the
        // context and drops the cached QrcodeDialog, so the next QR click builds a new dialog on
        // the new context instead of reusing one tied to the old context.
        if (sInstance == null) {
            sInstance = new PublicShare(context);
        } else if (sInstance.context != context) {
            sInstance.context = context;
            sInstance.dialog = null;
        }
        return sInstance;
    }

    public PublicShare(Context context) {
        this.context = context;
    }

    /**
     * Raw bitmap data wins over the path: with a non-null bitmap, imageUrl is ignored and passed
     * nowhere.
     */
    public void shareImage(Platform platform, String imageUrl, Bitmap bitmap) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        if (bitmap != null) {
            sp.setImageData(bitmap);
        } else {
            // imageUrl goes to setImagePath, so it is treated as a local file path here, not as a
            // network URL.
            sp.setImagePath(imageUrl);
        }
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    public void shareSinaWeibo(String imageUrl, String title, String content, String targetUrl) {
        Platform Tencent = ShareSDK.getPlatform(SinaWeibo.NAME);
        // With no client installed, the method only toasts and returns, so none of the listener
        // callbacks fire.
        if (!Tencent.isClientValid()) {
            ToastUtil.show(context, "您没有安装新浪微博客户端，无法分享！");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets a single text line made of the title, a line break, the target URL and a
        // fixed mention suffix; the title is not set separately.
        sp.setText(title + "\n" + targetUrl + " @示例商城");
        Tencent.setPlatformActionListener(this);
        // An empty or null imageUrl falls back to a fixed hosted logo image.
        sp.setImageUrl(TextUtils.isEmpty(imageUrl)
                ? "https://cdn.shop.example/default/logo/108.png" : imageUrl);
        Tencent.share(sp);

    }

    public void shareWechat(String imageUrl, String title, String content, String targetUrl) {
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {
            ToastUtil.show(context, "您没有安装微信客户端，无法分享！");
            return;
        }
        final Platform.ShareParams sp = new Platform.ShareParams();
        // A webpage share, so WeChat shows title, text and thumbnail and opens targetUrl when
        // tapped.
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(targetUrl);
        wechat.setPlatformActionListener(this);
        if (TextUtils.isEmpty(imageUrl)){
            // With no image URL, the app launcher icon is decoded synchronously and the share goes
            // out at once.
            sp.setImageData(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher));
            wechat.share(sp);
        }else {
            // The share is deferred until Glide delivers the bitmap, which is why sp and wechat
            // are final. If the load fails, onResourceReady is not called, so nothing is shared
            // and a failure message is shown instead.
            Glide.with(DuoJiApp.getInstance()).load(imageUrl).asBitmap().
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            sp.setImageData(bitmap);
                            wechat.share(sp);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            ToastUtil.show(context, context.getString(R.string.ssdk_oks_share_failed));
                        }
                    });
        }
    }

    public void shareWechatMonment(String imageUrl, String title, String content,
                                   String targetUrl) {
        final Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!wechatMoments.isClientValid()) {
            ToastUtil.show(context, "您没有安装微信客户端，无法分享！");
            return;
        }
        final Platform.ShareParams sp = new Platform.ShareParams();
        // Only the title (with the truncated content appended) is set; no separate text is passed
        // for Moments.
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        String subContent = content == null ? "" : content;
        // Moments shows only the title, so up to 30 UTF-16 chars of content are appended under it.
        // For example, 45 chars of content leaves the first 30; short content is used as is and
        // null content counts as empty.
        if (!TextUtils.isEmpty(content) && content.length() > 30) {
            subContent = content.substring(0, 30);
        }
        sp.setTitle(title + "\n" + subContent);
        sp.setUrl(targetUrl);
        wechatMoments.setPlatformActionListener(this);
        if (TextUtils.isEmpty(imageUrl)){
            sp.setImageData(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher));
            wechatMoments.share(sp);
        }else {
            // Same deferred loading as the WeChat friends path: the share runs only once Glide
            // delivers the bitmap, and a failed load only shows a toast.
            Glide.with(DuoJiApp.getInstance()).load(imageUrl).asBitmap().
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            sp.setImageData(bitmap);
                            wechatMoments.share(sp);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            ToastUtil.show(context, context.getString(R.string.ssdk_oks_share_failed));
                        }
                    });
        }

    }

    public void share_QQFriend(String imageUrl, String title, String content, String targetUrl) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            ToastUtil.show(context, "您没有安装QQ客户端，无法分享！");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // QQ gets a webpage share whose title links to targetUrl; missing images fall back to the
        // same hosted logo as Weibo.
        sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(targetUrl);
        sp.setText(content);
        qq.setPlatformActionListener(this);
        if(!TextUtils.isEmpty(imageUrl)){
            sp.setImageUrl(imageUrl);
        }else{
            sp.setImageUrl("https://cdn.shop.example/default/logo/108.png");
        }
        qq.share(sp);
    }

    public void share_QZone(String imageUrl, String title, String content, String targetUrl) {

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        if (!qzone.isClientValid()) {
            ToastUtil.show(context, "您没有安装QQ客户端，无法分享！");
            return;
        }
        // Unlike the QQ path, no share type is set here, so the SDK default applies to QZone.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(targetUrl);
        sp.setText(content);
        qzone.setPlatformActionListener(this);
        if(!TextUtils.isEmpty(imageUrl)){
            sp.setImageUrl(imageUrl);
        }else{
            sp.setImageUrl("https://cdn.shop.example/default/logo/108.png");
        }
        qzone.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        // arg1 carries the outcome code read by handleMessage: 1 for success, 2 for error, 3 for
        // cancel; arg2 carries the platform action code.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        // The result is not handled here; UIHandler delivers the message to handleMessage on this
        // object, where the toasts and bus posts happen.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }


    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        // For errors, obj holds the Throwable rather than the platform, since handleMessage
        // inspects its class to pick the message.
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);

    }

    /**
     * Returns the stored value when the key is present, even if that value is null; otherwise
     * defValue.
     */
    public static String getString(String resName, String defValue) {
        if (storeMap.containsKey(resName)) {
            return storeMap.get(resName);
        }
        return defValue;
    }

    @Override
    public boolean handleMessage(Message message) {
        // A message whose arg1 is not 1, 2 or 3 falls through every case and does nothing.
        switch (message.arg1) {
            case 1: {
                // 成功
                ToastUtil.show(context, "分享成功");
                // Success is broadcast on two RxBus tags, "SHARE" and "WEI_PAY_RESULT", so
                // subscribers on either tag react to any completed share, whatever the platform.
                RxBus.get().post("SHARE", "updata");
                RxBus.get().post("WEI_PAY_RESULT","wechat_success");
            }
            break;
            case 2: {
                // 失败
                String expName = actionToString(message.arg2);
                String chars = null;
                // Matching is by simple class name only, so any exception class with one of these
                // two names gets the WeChat-unavailable text; every other error gets the generic
                // share-failed text.
                if ("WechatClientNotExistException".equals(message.obj.getClass().getSimpleName())) {
                    chars = context.getString(R.string.ssdk_wechat_client_inavailable);
                }else if ("WechatTimelineNotSupportedException".equals(message.obj.getClass().getSimpleName())){
                    chars = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else {
                    chars = context.getString(R.string.ssdk_oks_share_failed);
                }
                ToastUtil.show(context, chars);
            }
            break;
            case 3: {
                // 取消
                ToastUtil.show(context, "取消分享");
            }
            break;
        }

        // Returning false reports the message as not consumed.
        return false;
    }

    /**
     * Turns a ShareSDK action constant into its name; any value outside the seven listed constants
     * yields "UNKNOWN".
     */
    public static String actionToString(int action) {
        switch (action) {
            case Platform.ACTION_AUTHORIZING: {
                return "ACTION_AUTHORIZING";
            }
            case Platform.ACTION_GETTING_FRIEND_LIST: {
                return "ACTION_GETTING_FRIEND_LIST";
            }
            case Platform.ACTION_FOLLOWING_USER: {
                return "ACTION_FOLLOWING_USER";
            }
            case Platform.ACTION_SENDING_DIRECT_MESSAGE: {
                return "ACTION_SENDING_DIRECT_MESSAGE";
            }
            case Platform.ACTION_TIMELINE: {
                return "ACTION_TIMELINE";
            }
            case Platform.ACTION_USER_INFOR: {
                return "ACTION_USER_INFOR";
            }
            case Platform.ACTION_SHARE: {
                return "ACTION_SHARE";
            }
            default: {
                return "UNKNOWN";
            }
        }
    }

    //-------------------------------------------pop_Share start -------------------------------------------------
    private QrcodeDialog dialog;
    // 分享弹框
    public static PopupWindow popupWindow = null;
    //分享数据
    private String sImage,sTitle, sContent, sTagetUrl;
    /**
     * Content for the popup items; it stays null until shareData is called, and each click reads
     * whatever was stored last.
     */
    private int sTypeId;

    /**
     * Each call inflates a fresh view and replaces the static popupWindow, so onClick dismisses
     * the most recently built window. All eight items, cancel included, route to onClick on this
     * object.
     */
    public PopupWindow getPopWindow() {
        View popupView = View.inflate(context, R.layout.pop_public_share, null);
        LinearLayout  wechat_friend = (LinearLayout)popupView.findViewById(R.id.item_share_wechat_friend);
        LinearLayout  wechat_monents = (LinearLayout)popupView.findViewById(R.id.item_share_wechat_moments);
        LinearLayout qq_friend = (LinearLayout)popupView.findViewById(R.id.item_qq_friend); //qq
        LinearLayout  sinweibo=(LinearLayout)popupView.findViewById(R.id.item_sine_weibo); //微博
        LinearLayout  qq_kongjian=(LinearLayout)popupView.findViewById(R.id.item_qq_kongjian);
        ImageView cancel = (ImageView) popupView.findViewById(R.id.text_share_cancel);
        LinearLayout linkLL = (LinearLayout) popupView.findViewById(R.id.item_lianjie);
        LinearLayout qrCodeLL = (LinearLayout)popupView.findViewById(R.id.linear_qrcode);
        cancel.setOnClickListener(this);
        wechat_friend.setOnClickListener(this);
        wechat_monents.setOnClickListener(this);
        qq_friend.setOnClickListener(this);
        sinweibo.setOnClickListener(this);
        qq_kongjian.setOnClickListener(this);
        linkLL.setOnClickListener(this);
        qrCodeLL.setOnClickListener(this);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A focusable window with a background drawable lets the back key and outside touches
        // dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The BitmapDrawable set just above is replaced here; the window ends up with a
        // translucent black background (alpha 0x8f, about 56 percent).
        ColorDrawable dw = new ColorDrawable(0x8f000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);//设置动画
        return popupWindow;
    }

    /**
     * Must run before a popup item is clicked, since onClick passes these fields straight to the
     * share methods.
     */
    public void shareData(String sImage, String sTitle, String sContent, String sTagetUrl, int sTypeId){
        this.sImage = sImage;
        this.sTitle = sTitle;
        this.sContent = sContent;
        this.sTagetUrl = sTagetUrl;
        this.sTypeId = sTypeId;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before any action, including the cancel button, which matches no
        // case below and so does only this.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.item_share_wechat_friend:
                shareWechat(sImage, sTitle, sContent, sTagetUrl);
                //  微信分享
                break;
            case R.id.item_share_wechat_moments:
                shareWechatMonment(sImage, sTitle, sContent, sTagetUrl);
                // 朋友圈分享
                break;
            case R.id.item_qq_friend:
                //qq
                share_QQFriend(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_sine_weibo:
                //新浪微博
                shareSinaWeibo(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_qq_kongjian:
                //qq空间
                share_QZone(sImage, sTitle, sContent, sTagetUrl);
                //   QQ 空间
                break;
            case R.id.item_lianjie:
                // Copies only the target URL, not the title or text.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(sTagetUrl);
                ToastUtil.show(context,"已复制到剪贴板，快去分享给您的朋友吧");
                // 复制链接
                break;
            case R.id.linear_qrcode:
                // 二维码
                //延迟300ms后弹出二维码窗口
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built once per context and reused; the URL is set again
                        // each time so it shows the latest shared link.
                        if(dialog==null){
                            dialog =new QrcodeDialog(context);
                        }
                        dialog.setUrl(sTagetUrl);
                        dialog.show();
                    }
                }, 300);
                break;
            default:
                break;
        }
    }
    //-------------------------------------------pop_Share end -------------------------------------------------
}
