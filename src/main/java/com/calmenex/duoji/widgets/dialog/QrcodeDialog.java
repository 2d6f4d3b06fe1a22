/*
 * Dialog showing a QR code for a URL. setUrl stores the URL and renders it through
 * QRCodeUtil.createCode into image_qrcode, and the close icon dismisses the dialog.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.QRCodeUtil;

/**
 * 二维码弹窗
 */
public class QrcodeDialog extends Dialog implements View.OnClickListener {
    private ImageView text_share_cancel,image_qrcode;
    private String url;

    public QrcodeDialog(Context context) {
        super(context, R.style.animin_dialog);
        setContentView(R.layout.qrcode_dialog);
        this.init();
    }

    /**
     * Returns the last URL passed to setUrl, or null before the first call.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // The bitmap is rebuilt on every call; this works any time after construction because init
        // has already looked up image_qrcode.
        image_qrcode.setImageBitmap(QRCodeUtil.createCode(url,null));
    }

    private void init() {
        text_share_cancel = (ImageView) findViewById(R.id.text_share_cancel);
        image_qrcode = (ImageView) findViewById(R.id.image_qrcode);
        text_share_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_share_cancel:
                QrcodeDialog.this.dismiss();
                break;
        }
    }
}
