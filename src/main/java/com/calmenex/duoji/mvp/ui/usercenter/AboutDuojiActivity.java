/*
 * Shows the about screen: the installed version in two labels, a QR code for the download page,
 * and rows for checking updates, rating the app in the store, sharing, and opening the terms page.
 * onCreate builds the views first and then the listeners, and one onClick handles all four rows.
 * The update row asks the presenter, which answers through getUpdataOnSuccess or getUpdataOnFail.
 * The share row opens a bottom popup taken from PublicShare, which initView must have created
 * beforehand.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.entity.UpdataBean;
import com.calmenex.duoji.mvp.base.BaseNew2Activity;
import com.calmenex.duoji.mvp.controller.mainController.UpdataController;
import com.calmenex.duoji.mvp.ui.LoadUrlActivity;
import com.calmenex.duoji.mvp.ui.common.PublicShare;
import com.calmenex.duoji.mvp.uiView.mainView.UpdataView;
import com.calmenex.duoji.updata.UpdatasDialog;
import com.calmenex.duoji.utils.Html5Api;
import com.calmenex.duoji.utils.PackageUtils;
import com.calmenex.duoji.utils.QRCodeUtil;
import com.calmenex.duoji.utils.ToastUtil;
import com.calmenex.duoji.utils.Utils;

public class AboutDuojiActivity extends BaseNew2Activity<UpdataView, UpdataController> implements UpdataView,View.OnClickListener {

    private TextView tvVersion;
    private LinearLayout mUpdataLinear;
    private UpdatasDialog updatasDialog;
    private LinearLayout linear_go_comment;
    private LinearLayout linear_share;
    private PublicShare publicShare = null;
    private PopupWindow sharePop = null;
    private ImageView right;
    private TextView text_version;
    private LinearLayout linaer_tiaokuan;
    private ImageView image_qrcode;

    /**
     * Starts the screen from any context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutDuojiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLineView(R.layout.fragment_about);
        setCenterText(R.string.about_us_label);
        setLeftImageToBack(this);
        // initView must run before any click can arrive. It creates publicShare, which showShare
        // relies on, and attaches three of the four row listeners; setListener adds the fourth,
        // the update row.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        super.initView();
        tvVersion = (TextView) $(R.id.fragment_about_tv_check_update_version);
        mUpdataLinear = (LinearLayout) $(R.id.fragment_about_ll_check_update);
        linear_go_comment = (LinearLayout) $(R.id.linear_go_comment);
        linear_share = (LinearLayout) $(R.id.linear_share);
        text_version = (TextView) $(R.id.text_version);
        linaer_tiaokuan = (LinearLayout) $(R.id.linaer_tiaokuan);
        image_qrcode = (ImageView) $(R.id.image_qrcode);
        // Both labels read versionName each time. For version 2.1.0 the first label shows v2.1.0
        // and the second shows the prefix text followed by 2.1.0.
        tvVersion.setText("v" + PackageUtils.getPackageInfo(this).versionName);
        text_version.setText("示例商城" + PackageUtils.getPackageInfo(this).versionName);
        // The QR image encodes the same download address that the share row sends, and passes null
        // as the second argument to createCode.
        image_qrcode.setImageBitmap(QRCodeUtil.createCode(Html5Api.getUrl("download").toString(), null));
        if (publicShare == null) {
            publicShare = new PublicShare(this);
        }
        linear_share.setOnClickListener(this);
        linear_go_comment.setOnClickListener(this);
        linaer_tiaokuan.setOnClickListener(this);
    }

    /**
     * Toggles the share popup. A click while the popup is showing dismisses it; otherwise the
     * popup opens at the bottom and the window is dimmed to half opacity.
     */
    private void showShare(View parent, String path, String title, String descri, String url, int type) {
        // The popup is fetched once and kept. Its dismiss listener is set only at that point, so
        // every later dismissal, whether by tapping outside or by the toggle, restores full
        // opacity.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(AboutDuojiActivity.this, 1.0f);
                }
            });
        }

        // Share data is reloaded on every call, even when the call only closes the popup.
        publicShare.shareData(path, title, descri, url, type);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            Utils.backgroundAlpha(this, 0.5f);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void setListener() {
        mUpdataLinear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_about_ll_check_update:
                // Sends the platform name and the current versionName. The answer arrives later in
                // getUpdataOnSuccess or getUpdataOnFail.
                presenter.updata("android", PackageUtils.getPackageInfo(this).versionName);
                break;
            case R.id.linear_go_comment:
                // Starting the store listing throws when no app handles the market scheme, and the
                // catch turns that into a toast.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(R.string.phone_no_market_txt);
                    e.printStackTrace();
                }
                break;
            case R.id.linear_share:
                // Passes an empty path and type 1 to PublicShare, along with the share title, the
                // text and the download address.
                showShare(linear_share, "", getString(R.string.share_title_txt), getString(R.string.share_content_txt), Html5Api.getUrl("download").toString(), 1);
                break;
            case R.id.linaer_tiaokuan:
                LoadUrlActivity.start(this, "https://cdn.shop-cdn.example/default/protocol/reg-app.html");
                break;
        }
    }

    @Override
    public void getUpdataOnSuccess(JSONObject json) {
        // Only an ok result is handled; any other result shows nothing. Inside it, status 1 means
        // a newer version exists, and its topNewVersion object is mapped to UpdataBean.
        if (json.getString("result").equals("ok")) {
            if (json.getJSONObject("object").getInteger("status") == 1) {
                UpdataBean updataBean = JSONObject.parseObject(json.getJSONObject("object").getJSONObject("topNewVersion").toJSONString(), UpdataBean.class);
                // The dialog is built from the first result and then reused, so later checks show
                // the same dialog again.
                if (updatasDialog == null) {
                    updatasDialog = new UpdatasDialog(this, updataBean);
                }
                updatasDialog.show();
            } else {
                ToastUtil.show(this, "当前已经是最新版本，谢谢您的支持！");
            }
        }
    }

    /**
     * Failures are ignored, so a failed check gives no feedback.
     */
    @Override
    public void getUpdataOnFail(String msg) {
    }
}
