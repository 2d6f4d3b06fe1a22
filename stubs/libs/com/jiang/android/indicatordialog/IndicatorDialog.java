// Stand-in for jiang IndicatorDialog's IndicatorDialog: a dialog holding a RecyclerView under an arrow, placed at its anchor view.
package com.jiang.android.indicatordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * This stub always clears the dimming behind its window, while the library's builder lets the
 * caller turn that dimming on or off.
 */
public class IndicatorDialog {

    private final IndicatorBuilder builder;
    private final Dialog dialog;
    private final int arrowSize;

    IndicatorDialog(IndicatorBuilder builder) {
        this.builder = builder;
        Context context = builder.activity;
        arrowSize = (int) (10 * context.getResources().getDisplayMetrics().density);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final int maxHeight = builder.height;
        RecyclerView list = new RecyclerView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        list.setBackgroundColor(builder.bgColor);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Arrow arrow = new Arrow(context);
        boolean top = builder.arrowDirection != IndicatorBuilder.BOTTOM;
        if (top) root.addView(arrow, ViewGroup.LayoutParams.MATCH_PARENT, arrowSize);
        root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!top) root.addView(arrow, ViewGroup.LayoutParams.MATCH_PARENT, arrowSize);
        dialog.setContentView(root);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Shows the dialog below (arrow on top) or above (arrow below) anchor, its arrow at the anchor's centre. */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        location[1] -= frame.top;
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int x = (int) (location[0] + anchor.getWidth() / 2f - builder.width * builder.arrowRectage);
        x = Math.max(0, Math.min(x, screenWidth - builder.width));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = builder.width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = x;
        if (builder.arrowDirection == IndicatorBuilder.BOTTOM) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.y = frame.height() - location[1];
        } else {
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.y = location[1] + anchor.getHeight();
        }
        window.setAttributes(params);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The triangle that points at the anchor. */
    private class Arrow extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Arrow(Context context) {
            super(context);
            paint.setColor(builder.bgColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float tip = getWidth() * builder.arrowRectage;
            float half = getHeight();
            path.reset();
            if (builder.arrowDirection == IndicatorBuilder.BOTTOM) {
                path.moveTo(tip - half, 0);
                path.lineTo(tip + half, 0);
                path.lineTo(tip, getHeight());
            } else {
                path.moveTo(tip - half, getHeight());
                path.lineTo(tip + half, getHeight());
                path.lineTo(tip, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
