/*
 * Replaces its text range with a pill drawn by hand. getSize reports the width to reserve, and
 * draw paints a rounded rectangle and then the text. Both measure with a copy of the line's paint
 * at the span's own text size, so the reserved and drawn widths agree.
 */
package com.calmenex.duoji.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Text drawn on a rounded background, e.g. a discount label inside a price line.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int textColor;
    private final int radius;
    private final int bgColor;
    private final int textSize;

    public RoundBackgroundColorSpan(int textColor, int radius, int bgColor, int textSize) {
        this.textColor = textColor;
        this.radius = radius;
        this.bgColor = bgColor;
        this.textSize = textSize;
    }

    private Paint textPaint(Paint paint) {
        // A copy, so setting the size and colour here leaves the paint used by the rest of the
        // line unchanged.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the text width plus two radii on each side; text 40px wide with radius 6
        // reserves 64px. fm is left unchanged.
        return (int) textPaint(paint).measureText(text, start, end) + radius * 4;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = textPaint(paint);
        float width = p.measureText(text, start, end) + radius * 4;
        Paint.FontMetrics fm = p.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Starts half a radius above the text's ascent; with height textHeight + radius, the
        // bottom lands half a radius below the descent.
        float bgTop = y + fm.ascent - radius / 2f;
        p.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, bgTop, x + width, bgTop + textHeight + radius), radius, radius, p);
        p.setColor(textColor);
        // Starting two radii in centres the text in the extra width, on the surrounding line's
        // baseline y.
        canvas.drawText(text, start, end, x + radius * 2, y, p);
    }
}
