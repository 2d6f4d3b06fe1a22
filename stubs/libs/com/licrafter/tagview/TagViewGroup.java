// Stand-in for com.licrafter.tagview.TagViewGroup (TagView library): a dot on a picture with tags around it; reports taps on the dot and the tags, long presses and drags.
package com.licrafter.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.licrafter.tagview.views.ITagView;

import java.util.ArrayList;
import java.util.List;

public class TagViewGroup extends ViewGroup {
    public interface OnTagGroupClickListener {
        void onCircleClick(TagViewGroup container);

        void onTagClick(TagViewGroup container, ITagView tag, int position);

        void onLongPress(TagViewGroup container);
    }

    public interface OnTagGroupDragListener {
        /** x and y are the new centre point, as fractions of the parent's width and height. */
        void onDrag(TagViewGroup container, float percentX, float percentY);
    }

    private final List<ITagView> tags = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final int radius;
    private final int gap;
    private float percentX = 0.5f, percentY = 0.5f;
    private OnTagGroupClickListener clickListener;
    private OnTagGroupDragListener dragListener;

    public TagViewGroup(Context context) {
        super(context);
        setWillNotDraw(false);
        radius = (int) (5 * getResources().getDisplayMetrics().density);
        gap = radius * 3;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight() && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        if (clickListener != null) {
                            clickListener.onTagClick(TagViewGroup.this, (ITagView) child, i);
                        }
                        return true;
                    }
                }
                if (clickListener != null) {
                    clickListener.onCircleClick(TagViewGroup.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onLongPress(TagViewGroup.this);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                View parent = (View) getParent();
                if (dragListener == null || parent == null || parent.getWidth() == 0 || parent.getHeight() == 0) {
                    return false;
                }
                float x = Math.max(0, Math.min(1, percentX - distanceX / parent.getWidth()));
                float y = Math.max(0, Math.min(1, percentY - distanceY / parent.getHeight()));
                setPercent(x, y);
                dragListener.onDrag(TagViewGroup.this, x, y);
                return true;
            }
        });
    }

    public void addTag(ITagView tag) {
        tags.add(tag);
        addView((View) tag);
    }

    public List<ITagView> getTagList() {
        return tags;
    }

    /** Places the centre point at these fractions of the parent's width and height. */
    public void setPercent(float percentX, float percentY) {
        this.percentX = percentX;
        this.percentY = percentY;
        requestLayout();
    }

    public float getPercentX() {
        return percentX;
    }

    public float getPercentY() {
        return percentY;
    }

    public void setOnTagGroupClickListener(OnTagGroupClickListener listener) {
        clickListener = listener;
    }

    public void setOnTagGroupDragListener(OnTagGroupDragListener listener) {
        dragListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, height);
    }

    /** The group should cover its parent (match_parent); each tag sits beside the centre point on the side its direction names. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (int) (percentX * (r - l));
        int cy = (int) (percentY * (b - t));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            String name = ((ITagView) child).getDirection().name();
            boolean left = name.startsWith("LEFT");
            boolean tilt = name.endsWith("TILT");
            int x = left ? cx - gap - w : cx + gap;
            int y = name.contains("TOP") ? cy - (tilt ? gap : 0) - h : name.contains("BOTTOM") ? cy + (tilt ? gap : 0) : cy - h / 2;
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = percentX * getWidth();
        float cy = percentY * getHeight();
        paint.setColor(0x88000000);
        canvas.drawCircle(cx, cy, radius * 1.6f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float y = child.getTop() + child.getHeight();
            float x = child.getLeft() > cx ? child.getLeft() : child.getRight();
            canvas.drawLine(cx, cy, x, y, paint);
            canvas.drawLine(child.getLeft(), y, child.getRight(), y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!hit(event.getX(), event.getY())) {
                return false;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestures.onTouchEvent(event);
    }

    /** True on the centre point or on a tag: elsewhere the touch goes to the views below. */
    private boolean hit(float x, float y) {
        float dx = x - percentX * getWidth();
        float dy = y - percentY * getHeight();
        if (dx * dx + dy * dy <= gap * gap) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }
}
