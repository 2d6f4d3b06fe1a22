/*
 * Dialog asking whether to cancel a payment, with a description line filled by setText. The cancel
 * button dismisses it, while the OK button calls okCancelOnClick and leaves it open.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;

/**
 * 支付取消弹窗
 */
public class OrderPayCancelDialog extends Dialog implements View.OnClickListener {
    private TextView text_cancel,text_ok,text_title,text_desc;
    private OrderPayCancelListener listener;
    /**
     * Kept for the getString call in setText; the constructor accepts any Context, not only an
     * Activity.
     */
    Context context;
    public OrderPayCancelDialog(Context context, OrderPayCancelListener listener) {
        super(context, R.style.cart_edit_dialog);
        this.context=context;
        this.listener=listener;
        setContentView(R.layout.order_pay_cancel_dialog);
        init();
    }

    private void init() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title = (TextView) findViewById(R.id.text_title);
        text_desc = (TextView) findViewById(R.id.text_desc);
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    public void setText(String text){
        // The given text fills the format argument of the leave_time_ops_txt string resource.
        // text_desc is already set because the constructor ran init.
        text_desc.setText(String.format(context.getString(R.string.leave_time_ops_txt),text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel://取消按钮
                this.dismiss();
                break;
            case R.id.text_ok://确定按钮
                // OK does not dismiss; the dialog stays open unless the listener closes it.
                listener.okCancelOnClick();
                break;
        }
    }

    public interface OrderPayCancelListener {
        void okCancelOnClick();
    }
}
