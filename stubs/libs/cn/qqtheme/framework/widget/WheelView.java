// Stand-in for AndroidPicker's WheelView: a scrolling wheel of text items (over the platform NumberPicker) with a coloured line round the chosen row.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    /** The line drawn above and below the chosen row. */
    public static class LineConfig {
        private int color = 0xFF83CDE6;
        private int alpha = 220;
        private float ratio = 0.1f;

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        /** Part of the width left out at each end of the line, from 0 to 0.5. */
        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    private static final int VISIBLE_ITEMS = 3;

    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private LineConfig lineConfig = new LineConfig();
    private boolean cycleDisable;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(0);
        }
        setWillNotDraw(false);
    }

    public void setItems(List<String> newItems, int selectedIndex) {
        items.clear();
        items.addAll(newItems);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setSelectedIndex(selectedIndex);
        setWrapSelectorWheel(!cycleDisable);
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            setValue(index);
        }
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(getValue());
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        setWrapSelectorWheel(!cycleDisable);
    }

    public void setTextColor(int focusColor, int normalColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(focusColor);
        }
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(lineConfig.color);
        linePaint.setAlpha(lineConfig.alpha);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        float inset = getWidth() * Math.max(0f, Math.min(0.5f, lineConfig.ratio));
        float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
        float top = (getHeight() - rowHeight) / 2f;
        canvas.drawLine(inset, top, getWidth() - inset, top, linePaint);
        canvas.drawLine(inset, top + rowHeight, getWidth() - inset, top + rowHeight, linePaint);
    }

}
