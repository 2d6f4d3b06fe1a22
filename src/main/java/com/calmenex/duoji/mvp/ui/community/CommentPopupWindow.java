/*
 * Shows a full-width comment entry popup that takes focus, lets the soft keyboard resize it, and
 * passes non-empty text to a CommentListener. Both constructors inflate the same layout, look up
 * the views and apply the same window settings, then wire the clicks and schedule the keyboard;
 * the second one also sets a title and a fixed hint. A touch-down above linear_bg dismisses the
 * popup, and cancel clears the field and dismisses. Ok sends the trimmed text and clears the field
 * but leaves the popup open, while empty input shows a toast instead.
 */
package com.calmenex.duoji.mvp.ui.community;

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

import com.calmenex.duoji.R;
import com.calmenex.duoji.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Context context;
    private RelativeLayout relative_bg;
    private EditText fragment_order_detail_apply_reason;
    private CommentListener commentListener;
    private TextView text_cancel;
    private TextView text_ok;
    private TextView tv_title;

    /**
     * The view lookups must come before setOnClick, which attaches listeners to text_cancel and
     * text_ok. initView runs last and starts the keyboard timer when the popup is constructed, not
     * when it is shown.
     */
    public CommentPopupWindow(Activity context, CommentListener commentListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_shequ_comment, null);

        relative_bg = (RelativeLayout) mMenuView.findViewById(R.id.relative_bg);
        text_cancel = (TextView) mMenuView.findViewById(R.id.text_cancel);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        fragment_order_detail_apply_reason = (EditText) mMenuView.findViewById(R.id.fragment_order_detail_apply_reason);
        text_ok = (TextView) mMenuView.findViewById(R.id.text_ok);
        this.commentListener=commentListener;
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // With adjust-resize, the popup's window is resized when the soft keyboard opens instead
        // of being overlapped by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnClick();
        initView();
    }
    /**
     * Same setup as the two-argument constructor, plus tv_title set from name and a fixed hint on
     * the input field.
     */
    public CommentPopupWindow(Activity context, CommentListener commentListener,String name) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_shequ_comment, null);

        relative_bg = (RelativeLayout) mMenuView.findViewById(R.id.relative_bg);
        text_cancel = (TextView) mMenuView.findViewById(R.id.text_cancel);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        tv_title.setText(name);
        fragment_order_detail_apply_reason = (EditText) mMenuView.findViewById(R.id.fragment_order_detail_apply_reason);
        fragment_order_detail_apply_reason.setHint("点赞的都是套路，评论才是真爱");
        text_ok = (TextView) mMenuView.findViewById(R.id.text_ok);
        this.commentListener=commentListener;
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnClick();
        initView();
    }
    private void setOnClick() {
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down whose y is above the top of linear_bg counts as a tap on the
                // backdrop. For example, with that top at 600 px, y = 300 dismisses and y = 700
                // does not.
                int height = mMenuView.findViewById(R.id.linear_bg).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, whether it dismissed the
                // popup or not.
                return true;
            }
        });
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }
    /**
     * A one-shot Timer asks the input method to show the keyboard for the input field 200 ms after
     * construction. The request runs on the timer's own thread.
     */
    public void initView() {
        final Timer timer = new Timer();
        //设置timerTask
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                //设置键盘可用
                InputMethodManager inputManager = (InputMethodManager) fragment_order_detail_apply_reason.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(fragment_order_detail_apply_reason, 0);
                // Cancelling after the single run ends the timer's thread.
                timer.cancel();
            }
        };
        //200毫秒后执行
        timer.schedule(timerTask, 200);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
            // The field is cleared before dismissing, so a later show of this same instance starts
            // empty.
            fragment_order_detail_apply_reason.setText("");
                dismiss();
                break;
            case R.id.text_ok:
                // Trimming makes whitespace-only input count as empty, and "  hi " reaches the
                // listener as "hi". The popup is not dismissed here, so closing it after a send is
                // left to the listener.
                if(!TextUtils.isEmpty(fragment_order_detail_apply_reason.getText().toString().trim())){
                    commentListener.getCommentList(fragment_order_detail_apply_reason.getText().toString().trim());
                    fragment_order_detail_apply_reason.setText("");
                }else {
                    ToastUtil.show(context,"请输入评论内容");
                }
                break;
        }
    }

    /**
     * Callback that receives each trimmed, non-empty comment from the ok button.
     */
    public interface CommentListener {
        /**
         * 评论内容
         */
        void getCommentList(String comment);
    }
}
