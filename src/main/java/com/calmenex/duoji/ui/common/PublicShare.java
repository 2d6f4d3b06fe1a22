/*
 * Shares content to WeChat friends, WeChat Moments, Sina Weibo, QQ and QZone through ShareSDK, and
 * can copy a link to the clipboard. A caller stores the content with shareData, shows the
 * PopupWindow built by getPopWindow, and onClick sends the stored fields to the matching share
 * method. Each share method first checks that the target client is valid, then registers this
 * object as the platform listener. The ShareSDK callbacks pack the result into a Message that
 * handleMessage turns into a toast, and a success also posts the "SHARE" event on RxBus.
 */
package com.calmenex.duoji.ui.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.calmenex.duoji.model.RxBus;
import com.calmenex.duoji.utils.ToastUtil;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * One object plays every role: ShareSDK result listener, message callback for UIHandler, and click
 * listener for the popup's items.
 */
public class PublicShare implements PlatformActionListener, Handler.Callback, View.OnClickListener {
    /**
     * Holds the instance created by the first getInstance call; later calls return it and ignore
     * their context argument.
     */
    private static volatile PublicShare sint = null;
    private Context context;

    /**
     * Stores the application context rather than the caller's context, so the shared instance does
     * not hold on to an Activity.
     */
    public static PublicShare getInstance(Context context){
        if(null == sint){
            sint = new PublicShare(context.getApplicationContext());
        }
        return sint;
    }

    public PublicShare(Context context) {
        this.context = context;
    }

    /**
     * Shares a picture to whichever platform is passed in, using WechatMoments.ShareParams for all
     * of them; a non-null bitmap takes precedence and the path is only used when bitmap is null.
     */
    public  void shareImage(Platform platform, String loaclImagePath, Bitmap bitmap) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        if (bitmap != null) {
            sp.setImageData(bitmap);
        } else {
            sp.setImagePath(loaclImagePath);
        }
        platform.setPlatformActionListener(this);
        platform.share(sp);

    }

    /**
     * <li>enableSSO</li>
     * <li>theme</li>
     * <li>title</li>
     * <li>titleUrl</li>
     * <li>text</li>
     * <li>imagePath</li>
     * <li>imageUrl</li>
     * <li>url</li>
     * <li>filePath</li>
     * <li>comment</li>
     * <li>site</li>
     * <li>siteUrl</li>
     * <li>venueName</li>
     * <li>venueDescription</li>
     */
    private static final String[] KEYS = {
            "enableSSO(1,0)", "theme(classic,skyblue)",
            "title", "titleUrl", "text", "imagePath", "imageUrl", "url",
            "filePath", "comment", "site", "siteUrl", "venueName", "venueDescription"};
    /**
     * Sized to the KEYS count; getString reads from it and falls back to the supplied default for
     * any key it lacks.
     */
    private static final HashMap<String, String> storeMap =
            new HashMap<String, String>(KEYS.length);
    /**
     * 新浪微博分享
     */
    public void shareSinaWeibo(String shareImage, String title, String shareContent, String targetUrl) {
        // When the client is not valid, only a toast is shown and nothing is shared; the same
        // guard opens every platform method below.
        Platform circle = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        if (!circle.isClientValid()) {
            ToastUtil.show(context, "您没有安装新浪微博客户端，无法分享！");
        } else {
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            // Weibo gets one text line made of the title, a newline, the target URL and a fixed
            // mention; an empty shareImage is replaced by the default logo URL.
            sp.setText(title + "\n" + targetUrl + " @示例商城");
            circle.setPlatformActionListener(this);
            sp.setImageUrl(TextUtils.isEmpty(shareImage) ?"https://cdn.shop.example/default/logo/108.png" : shareImage);
            circle.share(sp);
        }
    }

    /**
     * 微信好友分享
     */
    public void shareWechat(String shareImage, String title, String shareContent, String targetUrl) {
        // Shares as a web page: title, text and url come straight from the arguments, and the
        // thumbnail is passed as bitmap data, not as a URL.
        Platform circle = ShareSDK.getPlatform(context, Wechat.NAME);
        if (!circle.isClientValid()) {
            ToastUtil.show(context, "您没有安装微信客户端，无法分享！");
        } else {
            final Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(shareContent);
            sp.setUrl(targetUrl);

            circle.setPlatformActionListener(this);

            // With no image URL, the launcher icon is decoded and the share runs at once;
            // otherwise share is called later, inside the Glide callback, once the bitmap has
            // arrived.
            if (TextUtils.isEmpty(shareImage)) {
                sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                circle.share(sp);
            } else {
                // Glide is given the application instance, so the download is not tied to an
                // Activity's lifecycle.
                Glide.with(DuoJiApp.getInstance()).load(shareImage).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        sp.setImageData(resource);
                        circle.share(sp);
                    }
                });

            }
        }
    }

    /**
     * 微信朋友圈分享
     */
    public void shareWechatMonment(String shareImage, String title, String shareContent, String targetUrl) {
        // Like shareWechat, but sets no separate text: the title and content are joined, so for
        // example "Sale" and "50% off" become "Sale\n50% off".
        Platform circle = ShareSDK.getPlatform(context, WechatMoments.NAME);
        if (!circle.isClientValid()) {
            ToastUtil.show(context, "您没有安装微信客户端，无法分享！");
        } else {
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title+"\n"+shareContent);
            sp.setUrl(targetUrl);
            circle.setPlatformActionListener(this);

            if (TextUtils.isEmpty(shareImage)) {
                sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                circle.share(sp);
            } else {
                Glide.with(DuoJiApp.getInstance()).load(shareImage).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        sp.setImageData(resource);
                        circle.share(sp);
                    }
                });

            }
        }
    }


    /**
     * QQ好友分享
     */
    public void share_QQFriend(String shareImage, String title, String shareContent, String targetUrl) {
        // QQ uses titleUrl as the link target and takes the image as a URL, which falls back to
        // the default logo when shareImage is empty.
        Platform circle = ShareSDK.getPlatform(context, QQ.NAME);
        if (!circle.isClientValid()) {
            ToastUtil.show(context, "您没有安装QQ客户端，无法分享！");
        } else {
            QQ.ShareParams sp = new QQ.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(targetUrl);
            sp.setText(shareContent);
            circle.setPlatformActionListener(this);

            if (!TextUtils.isEmpty(shareImage)) {
                sp.setImageUrl(shareImage);
            } else {
                sp.setImageUrl("https://cdn.shop.example/default/logo/108.png");
            }
            circle.share(sp);
        }
    }

    /**
     * Same fields as share_QQFriend, but no share type is set on the QZone parameters.
     */
    public void share_QZone(String shareImage, String title, String shareContent, String targetUrl) {
        Platform circle = ShareSDK.getPlatform(context, QZone.NAME);
        if (!circle.isClientValid()) {
            ToastUtil.show(context, "您没有安装QQ客户端，无法分享！");
        } else {
            QZone.ShareParams sp = new QZone.ShareParams();
            sp.setTitle(title);
            sp.setTitleUrl(targetUrl);
            sp.setText(shareContent);
            circle.setPlatformActionListener(this);

            if (!TextUtils.isEmpty(shareImage)) {
                sp.setImageUrl(shareImage);
            } else {
                sp.setImageUrl("https://cdn.shop.example/default/logo/108.png");
            }
            circle.share(sp);
        }
    }

    /**
     * 分享成功
     */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
        // arg1 encodes the outcome (1 success, 2 error, 3 cancel), arg2 carries the ShareSDK
        // action, and obj carries the platform; UIHandler delivers it to handleMessage through
        // this callback.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /***
     * 取消分享
     */
    @Override
    public void onCancel(Platform plat, int action) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /***
     * 分享失败
     */
    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        // On error, obj holds the Throwable instead of the platform, because handleMessage reads
        // its class name to pick the message.
        msg.obj = t;
        UIHandler.sendMessage(msg, this);

    }

    /**
     * Maps the outcome code in arg1 to a toast; any other code shows nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String toast = "";
        switch (msg.arg1) {
            case 1: {
                // 成功
                toast = "分享成功";
                ToastUtil.show(context, toast);
                // Subscribers listening for the "SHARE" tag on RxBus learn of a successful share;
                // cancels and errors post nothing.
                RxBus.get().post("SHARE", "updata");
            }
            break;
            case 2: {
                // 失败
                toast = context.getString(R.string.ssdk_oks_share_failed);
                actionToString(msg.arg2);

                // The exception is matched by its simple class name; both WeChat cases replace the
                // generic failure text with the client-unavailable string.
                String sname = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(sname)) {
                    toast = context.getString(R.string.ssdk_wechat_client_inavailable);
                } else if ("WechatTimelineNotSupportedException".equals(sname)) {
                    toast = context.getString(R.string.ssdk_wechat_client_inavailable);
                }
                ToastUtil.show(context, toast);
            }
            break;
            case 3: {
                // 取消
                toast = "取消分享";
                ToastUtil.show(context, toast);
            }
            break;
        }

        // Returning false reports the message as not consumed by this callback.
        return false;
    }

    /**
     * Returns the stored value for key, or def when the key is absent; a key present with a null
     * value returns null.
     */
    public static String getString(String key, String def) {
        if (storeMap.containsKey(key)) {
            return storeMap.get(key);
        }
        return def;
    }

    /**
     * Turns a ShareSDK action constant into its name; any value without a case, for example -1,
     * gives "UNKNOWN".
     */
    public static String actionToString(int action) {
        String s;
        switch (action) {
            case Platform.ACTION_AUTHORIZING:
                s = "ACTION_AUTHORIZING";
                break;
            case Platform.ACTION_GETTING_FRIEND_LIST:
                s = "ACTION_GETTING_FRIEND_LIST";
                break;
            case Platform.ACTION_FOLLOWING_USER:
                s = "ACTION_FOLLOWING_USER";
                break;
            case Platform.ACTION_SENDING_DIRECT_MESSAGE:
                s = "ACTION_SENDING_DIRECT_MESSAGE";
                break;
            case Platform.ACTION_TIMELINE:
                s = "ACTION_TIMELINE";
                break;
            case Platform.ACTION_USER_INFOR:
                s = "ACTION_USER_INFOR";
                break;
            case Platform.ACTION_SHARE:
                s = "ACTION_SHARE";
                break;
            default: {
                s = "UNKNOWN";
            }
            break;
        }
        return s;
    }


    /**
     * Static, so onClick can dismiss the window created by the most recent getPopWindow call,
     * whichever instance created it.
     */
    public static PopupWindow popupWindow = null;

    /**
     * Inflates a fresh layout and window on every call and wires each of the seven items to
     * onClick, so every tap both acts and closes the popup.
     */
    public PopupWindow getPopWindow() {
        // 设置内容view
        View view = View.inflate(context, R.layout.pop_public_share, null);
        TextView itemWechatFriend = (TextView) view.findViewById(R.id.item_share_wechat_friend);
        TextView itemWechatMoments = (TextView) view.findViewById(R.id.item_share_wechat_moments);
        TextView itemQqFriend = (TextView) view.findViewById(R.id.item_qq_friend);
        TextView itemSineWeibo = (TextView) view.findViewById(R.id.item_sine_weibo);

        TextView item_qq_kongjian = (TextView) view.findViewById(R.id.item_qq_kongjian);

        TextView shareCancel = (TextView) view.findViewById(R.id.text_share_cancel);

        //复制连接
        TextView item_lianjie = (TextView) view.findViewById(R.id.item_lianjie);

        shareCancel.setOnClickListener(this);
        itemWechatFriend.setOnClickListener(this);
        itemWechatMoments.setOnClickListener(this);
        itemQqFriend.setOnClickListener(this);
        itemSineWeibo.setOnClickListener(this);
        item_qq_kongjian.setOnClickListener(this);
        item_lianjie.setOnClickListener(this);

        // Full width and wrap-content height; the window is focusable and has a background, so
        // PopupWindow can close it on an outside touch or the back key.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The ColorDrawable takes ARGB, so this backdrop is translucent black, and it replaces the
        // BitmapDrawable set just above.
        ColorDrawable dw = new ColorDrawable(0x8F000000);
        popupWindow.setBackgroundDrawable(dw);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);


        return popupWindow;
    }


    /**
     * 分享的内容
     */
    private String sImage, sTitle, sContent, sTagetUrl;
    private int sTypeId;

    /**
     * Must run before the user taps an item, since onClick reads only these fields; until then
     * they are null and zero.
     */
    public void shareData(String image, String title, String content, String tagetUrl, int typeId) {
        this.sImage = image;
        this.sTitle = title;
        this.sContent = content;
        this.sTagetUrl = tagetUrl;
        this.sTypeId = typeId;
    }

    @Override
    public void onClick(View v) {
        // Each case forwards the same four stored fields; the copy-link case writes only the
        // target URL to the clipboard.
        switch (v.getId()) {
            // 微信好友分享
            case R.id.item_share_wechat_friend:
                //分享
                shareWechat(sImage, sTitle, sContent, sTagetUrl);
                break;
            //朋友圈分享
            case R.id.item_share_wechat_moments:
                shareWechatMonment(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_sine_weibo:
                shareSinaWeibo(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_qq_friend:
                share_QQFriend(sImage, sTitle, sContent, sTagetUrl);
                break;
            case R.id.item_qq_kongjian:
                share_QZone(sImage, sTitle, sContent, sTagetUrl);
                break;
            //复制连接
            case R.id.item_lianjie: {
                //获取剪贴板管理服务
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(sTagetUrl);
                ToastUtil.show(context, "复制成功");
            }
                break;
        }
        // Runs after every click, including cancel, and is skipped only when no popup has been
        // built yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
