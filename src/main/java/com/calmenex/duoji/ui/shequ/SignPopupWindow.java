/*
 * Comment box shown as a full-width popup over a translucent background. The constructor inflates
 * the layout, sets up the window, wires clicks, opens the keyboard after a short delay and creates
 * ShequCommentController. On confirm the trimmed text is sent for one community post; the
 * controller answers through the ShequCommentView callbacks, and on an "ok" result the
 * CommentListener is told and the popup closes, otherwise the server's errorMsg is shown. Cancel,
 * or a touch above the input panel, dismisses it.
 */
package com.calmenex.duoji.ui.shequ;

import android.annotation.SuppressLint;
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
import com.calmenex.duoji.controller.shequ.ShequCommentController;
import com.calmenex.duoji.uiView.shequView.ShequCommentView;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 评论的popupWindow
 */

public class SignPopupWindow extends PopupWindow implements View.OnClickListener, ShequCommentView {

    private Context context;
    private View mMenuView;
    private RelativeLayout relative_bg;
    private TextView text_cancel;
    private EditText fragment_order_detail_apply_reason;
    private TextView text_ok;

    private ShequCommentController commentController;
    private int communityId;
    /**
     * The opener's callback, called only after the server accepts a comment.
     */
    private CommentListener commentListener;

    @SuppressLint("InflateParams")
    public SignPopupWindow(Activity context, int communityId, CommentListener commentListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_shequ_comment, null);

        relative_bg = (RelativeLayout) mMenuView.findViewById(R.id.relative_bg);
        text_cancel = (TextView) mMenuView.findViewById(R.id.text_cancel);

        fragment_order_detail_apply_reason = (EditText) mMenuView.findViewById(R.id.fragment_order_detail_apply_reason);

        text_ok = (TextView) mMenuView.findViewById(R.id.text_ok);

        this.communityId = communityId;
        this.commentListener = commentListener;

        // 设置SignPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SignPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SignPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SignPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置SignPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Lets the keyboard resize the window so the input stays visible above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnClick();
        initView();
        // commentController is created here in the constructor, so it exists before text_ok can be
        // tapped.
        getData();
    }

    private void setOnClick() {

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // linear_bg's top in mMenuView's coordinates; a touch-down above it (e.g. y 300
                // with top 600) lands on the translucent area and closes the popup.
                int height = mMenuView.findViewById(R.id.linear_bg).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view.
                return true;
            }
        });
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);

    }

    private void initView() {

        // 延时弹出软键盘
        final Timer timer = new Timer();
        // The task runs once after 200 ms on the Timer's own thread, shows the keyboard for the
        // input, then cancels the Timer so its thread ends.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) fragment_order_detail_apply_reason.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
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
            case R.id.text_ok:
                // Text that is empty after trimming, such as only spaces, is not sent; the user is
                // asked to enter a comment.
                if (!TextUtils.isEmpty(fragment_order_detail_apply_reason.getText().toString().trim())) {
                    commentController.sendComment(communityId, fragment_order_detail_apply_reason.getText().toString().trim());
                } else {
                    ToastUtil.show(context,"请输入评论内容");
                }
                break;
            case R.id.text_cancel:
                dismiss();
                break;

        }

    }

    @Override
    public void seedCommentOnFail(String msg) {
        ToastUtil.show(context, msg);
    }

    @Override
    public void seedCommentOnSuccess(JSONObject jsonObject) {
        if (jsonObject.getString("result").equals("ok")) {
            // The listener is told before dismiss, so the opener learns of the new comment while
            // the popup closes.
            commentListener.setCommentClickSuccess();
            dismiss();
        } else {
            ToastUtil.show(context, jsonObject.getString("errorMsg"));
        }
    }

    /**
     * Implemented by the screen that opens the popup, so it can react once a comment is accepted.
     */
    public interface CommentListener {
        void setCommentClickSuccess();
    }


}
