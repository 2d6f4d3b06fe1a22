/*
 * Bottom sheet with up to three action rows and a cancel row for a comment. Labels and visibility
 * depend on isList and on whether userID equals the logged-in user's id from UserMode, so each
 * callback means a different action per mode. In list mode, one's own comment gets delete and
 * detail, and another user's comment gets reply, report and detail. Each row tap calls its
 * positional listener method and then dismisses.
 */
package com.calmenex.duoji.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.model.UserMode;

/**
 * 评论弹窗
 */
public class CommentDialog extends Dialog implements View.OnClickListener {
    private TextView text_cancel, text_one, text_two, text_three, text_title;
    private LinearLayout linear_title;
    private View view_one,view_two;
    private Boolean    isList = false;
    private int userID = 0;
    private CommentListener listener;
    private String title;

    /**
     * setContentView runs first because init and initView use the window and look up views in that
     * content. The fields must be set before initView, which reads isList, userID and title.
     */
    public CommentDialog(Activity context, String title, boolean isList, int userID, CommentListener listener) {
        super(context, R.style.ActionListDialogStyle);
        setContentView(R.layout.comment_dialog);
        this.isList = isList;
        this.userID = userID;
        this.listener = listener;
        this.title = title;
        init();
        initView();
        initOnClick();
    }
    private void init() {
        Window dialogWindow = this.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A MATCH_PARENT width lets the bottom sheet span the screen from edge to edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置Dialog的高度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }
    private void initView() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_one = (TextView) findViewById(R.id.text_one);
        text_two = (TextView) findViewById(R.id.text_two);
        text_three = (TextView) findViewById(R.id.text_three);
        text_title = (TextView) findViewById(R.id.text_title);
        linear_title = (LinearLayout) findViewById(R.id.linear_title);
        view_one = findViewById(R.id.view_one);
        view_two = findViewById(R.id.view_two);
        // The title row starts hidden and is shown only in list mode, for another user's comment,
        // with a non-empty title.
        linear_title.setVisibility(View.GONE);
        if (isList) {
            // UserMode's current user must be non-null here, since its id is read without a check.
            if (userID==UserMode.getInstance().getUser().getId()) {
                text_one.setText(R.string.delete_btn);
                text_two.setText(R.string.detail_btn);
                // Hiding text_three together with its divider view_two leaves just the delete and
                // detail rows.
                text_three.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
            } else {
                text_one.setText(R.string.replay_btn);
                text_two.setText(R.string.report_btn);
                text_three.setText(R.string.detail_btn);

                if(!TextUtils.isEmpty(title)){
                    linear_title.setVisibility(View.VISIBLE);
                    text_title.setText(title);
                }
            }
        } else {
            // Outside list mode, another user's id gets reply and report. A matching userID gets
            // delete in text_one, and both dividers are hidden.
            if (userID!=UserMode.getInstance().getUser().getId()) {
                text_one.setText(R.string.replay_btn);
                text_two.setText(R.string.report_btn);
                text_three.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
            } else {
                text_one.setText(R.string.delete_btn);
                view_two.setVisibility(View.GONE);
                view_one.setVisibility(View.GONE);
            }
        }
    }

    private void initOnClick() {
        text_cancel.setOnClickListener(this);
        text_one.setOnClickListener(this);
        text_two.setOnClickListener(this);
        text_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each action row calls its callback before dismissing, so the listener runs while the
            // dialog is still showing; cancel only dismisses.
            case R.id.text_cancel:
                this.dismiss();
                break;
            case R.id.text_one:
                listener.onClickOne();
                this.dismiss();
                break;
            case R.id.text_two:
                listener.onClickTwo();
                this.dismiss();
                break;
            case R.id.text_three:
                listener.onClickThree();
                this.dismiss();
                break;
        }
    }

    /**
     * The methods are named by row position, not by action; what each one means depends on the
     * mode chosen in initView.
     */
    public interface CommentListener {
        void onClickOne();

        void onClickTwo();

        void onClickThree();
    }
}
