/*
 * Non-cancellable two-button dialog for an order without an address. Both buttons only forward to
 * the listener, which is left to act and to close the dialog.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;

/**
 * 无地址弹窗
 */
public class OrderNoAddressDialog extends Dialog implements View.OnClickListener {
    private TextView text_cancel,text_ok,text_title;
    private OrderNoAddressListener listener;

    public OrderNoAddressDialog(Activity context, OrderNoAddressListener listener) {
        super(context, R.style.cart_edit_dialog);
        this.listener=listener;
        // The back key and outside taps cannot close this dialog, so the listener's handling of
        // the two buttons is the only way out.
        setCancelable(false);
        setContentView(R.layout.order_no_address_dialog);
        init();
    }

    private void init() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title = (TextView) findViewById(R.id.text_title);
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel://取消按钮
                // Neither branch dismisses; whether the dialog closes is up to the listener.
                listener.cancelAddressOnClick();
                break;
            case R.id.text_ok://确定按钮
                listener.okAddressOnClick();
                break;
        }
    }

    public interface OrderNoAddressListener {
        void okAddressOnClick();
        void cancelAddressOnClick();
    }
}
