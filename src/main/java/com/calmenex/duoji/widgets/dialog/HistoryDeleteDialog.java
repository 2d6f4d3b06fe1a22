/*
 * Confirmation dialog for deleting history: the OK button calls the listener's deleteOnClick and
 * then dismisses, while the cancel button only dismisses.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calmenex.duoji.R;

/**
 * 删除历史记录弹窗
 */
public class HistoryDeleteDialog extends Dialog implements View.OnClickListener {
    private TextView text_cancel,text_ok,text_title;
    private CommunityDeleteListener listener;

    public HistoryDeleteDialog(Activity context, CommunityDeleteListener listener) {
        super(context, R.style.cart_edit_dialog);
        this.listener=listener;
        // setContentView runs before init, whose findViewById calls need the layout to be in
        // place.
        setContentView(R.layout.history_delete_dialog);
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
                this.dismiss();
                break;
            case R.id.text_ok://确定按钮
                listener.deleteOnClick();
                this.dismiss();
                break;
        }
    }

    /**
     * This nested interface is a separate type from CommunityDeleteDialog's interface of the same
     * name, so a listener written for one does not fit the other.
     */
    public interface CommunityDeleteListener {
        void deleteOnClick();
    }
}
