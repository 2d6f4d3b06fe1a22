/*
 * Gives SpringView one centred grey TextView as the header and only changes its text as the
 * library calls the drag and animation hooks. getView must run before any hook, since the hooks
 * write to the view it creates.
 */
package com.calmenex.duoji.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;

/**
 * SpringView 的下拉刷新头: 下拉刷新 / 松开刷新 / 正在刷新
 */
public class RefreshHeader extends BaseHeader {

    private final Context context;
    private TextView textView;

    public RefreshHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // The inflater and parent go unused; the view is built in code with 16dp top and bottom
        // padding.
        textView = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, pad, 0, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("下拉刷新");
        return textView;
    }

    @Override
    public void onPreDrag(View rootView) {
        textView.setText("下拉刷新");
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // The flag picks between the release prompt (true) and the pull prompt (false).
        textView.setText(upORdown ? "松开刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnim() {
        textView.setText("正在刷新...");
    }

    @Override
    public void onFinishAnim() {
        // Goes back to the idle text, so the next pull starts from the same label.
        textView.setText("下拉刷新");
    }
}
