/*
 * Non-cancellable dialog shown when there is no network; its OK button opens the device settings
 * through NetUtils.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.NetUtils;

/**
 * 无网弹窗
 */
public class NoNetDialog extends Dialog implements View.OnClickListener {
    private TextView text_ok,text_title,text_desc;
    private Activity activity;

    public NoNetDialog(Activity context) {
        super(context, R.style.cart_edit_dialog);
        this.activity=context;
        setContentView(R.layout.no_net_dialog);
        init();
        // With cancelable set to false, neither the back key nor a tap outside closes this dialog.
        this.setCancelable(false);
    }

    private void init() {
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title = (TextView) findViewById(R.id.text_title);
        text_desc = (TextView) findViewById(R.id.text_desc);
        text_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ok://确定按钮
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from settings unless other code closes it.
                NetUtils.startToSettings(activity);
                break;
        }
    }
}
