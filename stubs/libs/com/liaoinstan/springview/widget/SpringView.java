// Stand-in for com.liaoinstan.springview.widget.SpringView (SpringView library): pull-down refresh and pull-up load-more around one content view, calling the code's OnFreshListener; a list with no footer set still loads more when pulled up.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view, and the calls it gets while it is dragged and while it works. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** Distance the view must be dragged before a release refreshes or loads. */
        int getDragLimitHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        /** Called when the drag crosses the limit: upORdown is true when it goes past it. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private DragHander header, footer;
    private View headerView, footerView, contentView;
    private int offset;
    private int state = IDLE;
    private boolean dragging, pastLimit;
    private float lastY, downY;
    private final int touchSlop;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /** FOLLOW: the header and footer move with the content; OVERLAP: they stay put behind it. */
    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView, 0);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView, 0);
    }

    public boolean isEnable() {
        return isEnabled();
    }

    /** Starts a refresh as if the header had been pulled and released. */
    public void callFresh() {
        if (header == null || state != IDLE) {
            return;
        }
        header.onPreDrag(headerView);
        startWork(REFRESHING);
    }

    /** Ends a running refresh or load-more and slides the content back. */
    public void onFinishFreshAndLoad() {
        if (state == REFRESHING && header != null) {
            header.onFinishAnim();
        } else if (state == LOADING && footer != null) {
            footer.onFinishAnim();
        }
        state = IDLE;
        pastLimit = false;
        animateTo(0);
    }

    private int limit(boolean top) {
        View view = top ? headerView : footerView;
        int height = view == null ? 0 : top ? header.getDragLimitHeight(view) : footer.getDragLimitHeight(view);
        if (height <= 0 && view != null) {
            height = view.getMeasuredHeight();
        }
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void startWork(int work) {
        state = work;
        boolean top = work == REFRESHING;
        animateTo(top ? limit(true) : -limit(false));
        if (top && header != null) {
            header.onStartAnim();
        } else if (!top && footer != null) {
            footer.onStartAnim();
        }
        if (listener != null) {
            if (top) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
        invalidate();
    }

    // ---- touch ----

    private boolean canPull(float dy) {
        if (!isEnabled() || state != IDLE || contentView == null) {
            return false;
        }
        if (dy > 0) {
            return header != null && !contentView.canScrollVertically(-1);
        }
        return dy < 0 && !contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                    if ((dy > 0 ? header : footer) != null) {
                        (dy > 0 ? header : footer).onPreDrag(dy > 0 ? headerView : footerView);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return onInterceptTouchEvent(ev);
                }
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                boolean top = offset > 0 || (offset == 0 && dy > 0);
                int next = (int) (offset + dy);
                next = top ? Math.max(0, Math.min(next, 3 * limit(true))) : Math.min(0, Math.max(next, -3 * limit(false)));
                if (top && header == null) {
                    return true;
                }
                setOffset(next);
                DragHander hander = top ? header : footer;
                View view = top ? headerView : footerView;
                if (hander != null) {
                    hander.onDropAnim(view, Math.abs(offset));
                }
                boolean past = Math.abs(offset) >= limit(top);
                if (past != pastLimit) {
                    pastLimit = past;
                    if (hander != null) {
                        hander.onLimitDes(view, past);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && pastLimit;
                    pastLimit = false;
                    if (released) {
                        startWork(offset > 0 ? REFRESHING : LOADING);
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (child == headerView) {
                int top = type == Type.FOLLOW ? offset - h : 0;
                child.layout(0, top, width, top + h);
            } else if (child == footerView) {
                int top = type == Type.FOLLOW ? height + offset : height - h;
                child.layout(0, top, width, top + h);
            } else {
                child.layout(0, offset, width, offset + h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
