// Stand-in for com.pribevia.statelayout.StateLayout (state layout library): shows its content view, or an empty, error or time-out view in its place; a tap on the error or time-out view asks the listener to refresh.
package com.pribevia.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class StateLayout extends FrameLayout {
    /** State types for setTipImg. */
    public static final int ERROR = 1;
    public static final int EMPTY = 2;
    public static final int TIMEOUT = 3;

    public interface OnViewRefreshListener {
        void refreshClick();

        void loginClick();
    }

    private View emptyView, errorView, timeoutView;
    private CharSequence emptyText, errorText, timeoutText;
    private final int[] tipImages = new int[4];
    private OnViewRefreshListener refreshListener;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(OnViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Sets the image of the ERROR, EMPTY or TIMEOUT view. */
    public void setTipImg(int type, int imgResId) {
        if (type >= ERROR && type <= TIMEOUT) {
            tipImages[type] = imgResId;
            View view = type == ERROR ? errorView : type == EMPTY ? emptyView : timeoutView;
            if (view != null) {
                applyImage(view, imgResId);
            }
        }
    }

    private static void applyImage(View view, int imgResId) {
        ImageView image = view.findViewById(R.id.iv_img);
        if (image != null && imgResId != 0) {
            image.setImageResource(imgResId);
        }
    }

    public void showContentView() {
        showOnly(null);
    }

    public void showEmptyView() {
        showEmptyView(null);
    }

    public void showEmptyView(int msgResId) {
        showEmptyView(getContext().getString(msgResId));
    }

    public void showEmptyView(String msg) {
        if (emptyView == null) {
            emptyView = inflateState(R.layout.layout_empty, EMPTY, false);
            emptyText = textOf(emptyView);
        }
        show(emptyView, msg, emptyText);
    }

    /** Shows the empty view with this message and this image. */
    public void showEmptyView(String msg, int imgResId) {
        setTipImg(EMPTY, imgResId);
        showEmptyView(msg);
    }

    public void showErrorView() {
        showErrorView(null);
    }

    public void showErrorView(String msg) {
        if (errorView == null) {
            errorView = inflateState(R.layout.layout_error, ERROR, true);
            errorText = textOf(errorView);
        }
        show(errorView, msg, errorText);
    }

    public void showTimeoutView() {
        showTimeoutView(null);
    }

    public void showTimeoutView(String msg) {
        if (timeoutView == null) {
            timeoutView = inflateState(R.layout.layout_time_out, TIMEOUT, true);
            timeoutText = textOf(timeoutView);
        }
        show(timeoutView, msg, timeoutText);
    }

    private View inflateState(int layoutId, int type, boolean retry) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        applyImage(view, tipImages[type]);
        if (retry) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.refreshClick();
                    }
                }
            });
        }
        addView(view);
        return view;
    }

    private static CharSequence textOf(View view) {
        TextView message = view.findViewById(R.id.tv_message);
        return message != null ? message.getText() : null;
    }

    /** Shows the state view with the message, or with the layout's own text when there is none. */
    private void show(View view, String msg, CharSequence defaultText) {
        TextView message = view.findViewById(R.id.tv_message);
        if (message != null) {
            message.setText(msg != null && msg.length() > 0 ? msg : defaultText);
        }
        showOnly(view);
    }

    /** Shows one state view, or with null every child that is not a state view (the content). */
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean state = child == emptyView || child == errorView || child == timeoutView;
            child.setVisibility(child == shown || (shown == null && !state) ? VISIBLE : GONE);
        }
    }
}
