/*
 * A bottom popup where the user types a comment for one community id and submits it through
 * ShequCommentController. The constructor inflates the layout, finds its views and sets window
 * options, then wires touch and click handling, schedules the soft keyboard and creates the
 * controller. On submit the trimmed text is sent; an "ok" reply calls
 * CommentListener.setCommentClickSuccess and dismisses, while any other reply or a failure shows a
 * toast and keeps the popup open.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.controller.shequ.ShequCommentController;
import com.calmenex.duoji.mvp.uiView.shequView.ShequCommentView;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SignPopupWindow extends PopupWindow implements View.OnClickListener, ShequCommentView {
    private Context context;
    private RelativeLayout relative_bg;
    private TextView text_cancel;
    private EditText fragment_order_detail_apply_reason;
    private TextView text_ok;

    private View mMenuView;
    private ShequCommentController commentController;
    private int communityId;
    private CommentListener commentListener;

    public SignPopupWindow(Activity context, int communityId, CommentListener commentListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_shequ_comment, null);

        relative_bg = (RelativeLayout) mMenuView.findViewById(R.id.relative_bg);
        text_cancel = (TextView) mMenuView.findViewById(R.id.text_cancel);
        fragment_order_detail_apply_reason = (EditText) mMenuView.findViewById(R.id.fragment_order_detail_apply_reason);
        text_ok = (TextView) mMenuView.findViewById(R.id.text_ok);

        this.communityId = communityId;
        this.commentListener = commentListener;

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // Full width and content height; the focusable flag and resize mode set next let the
        // EditText take input and let the window shrink when the keyboard opens.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        //设置软键盘
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Order matters: the views are found above before these calls use them, and the controller
        // exists before the popup can be shown and clicked.
        setOnClick();
        initView();
        getData();

    }


    // 弹框外面的部分也可自由返回
    private void setOnClick() {
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches above the top of linear_bg dismiss the popup; e.g. with that top at 600
                // px, a press at y 400 dismisses and a press at y 700 does not.
                int height = mMenuView.findViewById(R.id.linear_bg).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, not only the ones that
                // dismiss.
                return true;
            }
        });

        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    private void initView() {
        // The TimerTask runs on the Timer's own thread about 200 ms later to request the keyboard
        // for the EditText, then cancels the timer so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) fragment_order_detail_apply_reason.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(fragment_order_detail_apply_reason, 0);
                timer.cancel();
            }
        }, 200);
    }

    private void getData() {
        commentController = new ShequCommentController(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                dismiss();
                break;
            case R.id.text_ok://确定
                // The text is trimmed, so input of only spaces counts as empty and shows a prompt
                // instead of sending.
                if (!TextUtils.isEmpty(fragment_order_detail_apply_reason.getText().toString().trim())) {
                    commentController.sendComment(communityId, fragment_order_detail_apply_reason.getText().toString().trim());
                } else {
                    ToastUtil.show(context, "请输入评论内容");
                }
                break;
        }
    }

    @Override
    public void seedCommentOnSuccess(JSONObject json) {
        // commentListener must be non-null, since it is called on every "ok" reply.
        if (json.getString("result").equals("ok")) {
            commentListener.setCommentClickSuccess();
            dismiss();
        } else {
            // A non-"ok" reply shows the server's "errorMsg" and leaves the popup open for another
            // try.
            ToastUtil.show(context, json.getString("errorMsg"));
        }
    }

    @Override
    public void seedCommentOnFail(String message) {
        // Request failures only show a toast; the typed text stays so it can be sent again.
        ToastUtil.show(context, message);
    }


    /**
     * Implemented by the caller to react once a comment is accepted; it is called just before the
     * popup dismisses.
     */
    public interface CommentListener {
        void setCommentClickSuccess();
    }
}
